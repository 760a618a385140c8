/*
 * Renders a Team as text by its name. A team whose name has no content shows as "?", and a null
 * value is handed to the base renderer. The no-argument constructor is there for cloning, and the
 * context constructor is for normal use.
 */
package org.lannorio.apps.openteam.service.model.v10.team;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * A {@link org.lannorio.ui.app.client.rendering.IRenderer} capable of {@link Team} rendering.
 */
public final class TeamRenderer
        extends ModelObjectRenderer<Team>
{
    //  instance data

    private static final long serialVersionUID = 1L;

    //  constructors

    /** Internal enforcer: createClone(). */
    public TeamRenderer()
    {
        // See initInstance().
    }

    /**
     * Public constructor.
     *
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#ModelObjectRenderer
     */
    public TeamRenderer(
            final IUIContext context)
                    throws IllegalArgumentException
    {
        super(context, Team.class, false);
    }

    //  ModelObjectRenderer

    /** {@inheritDoc} */
    @Override
    public String toText(final Object value)
    {
        if (value == null) {
            return super.toText(value);
        }

        final Team decodedValue = (Team) value;

        final StringBuilder result = new StringBuilder();
        // StringUtilities.hasContent chooses between the two branches; for example, the name "Ops"
        // gives "Ops", and a name without content gives "?".
        if (StringUtilities.hasContent(decodedValue.getName())) {
            result.append(decodedValue.getName());
        }
        else {
            // The same "?" placeholder the skill kind renderer uses for a missing task type.
            result.append('?');
        }

        return result.toString();
    }

}
