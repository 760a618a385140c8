package org.lannorio.models.business.v3.person.skill;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Default renderer of {@link SkillKind}
 * 
 * It renders the name of a skill kind.
 */
public final class SkillKindRenderer extends ModelObjectRenderer<SkillKind> {

    /** Serial ID. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new Skill Kind renderer.
     */
    public SkillKindRenderer() {
        // Does nothing
    }

    /**
     * Creates a new Skill Kind renderer.
     * 
     * @param context
     *            the UI context (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public SkillKindRenderer(final IUIContext context) throws IllegalArgumentException {
        super(context, SkillKind.class, false);
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @SuppressWarnings("nls")
    @Override
    public String toText(final Object value) {
        final String result;
        if (value == null) {
            result = super.toText(value);
        } else {
            // A non-null value must be a SkillKind, or this cast throws.
            final StringBuffer result2 = new StringBuffer();
            final SkillKind value2 = (SkillKind) value;

            // A null or empty name renders as "?", so nameless kinds still show a visible
            // placeholder.
            if (StringUtilities.hasContent(value2.getName())) {
                result2.append(value2.getName());
            } else {
                result2.append('?');
            }
            result = result2.toString();
        }
        return result;
    }
}
