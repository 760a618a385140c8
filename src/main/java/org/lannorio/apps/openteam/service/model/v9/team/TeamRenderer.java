package org.lannorio.apps.openteam.service.model.v9.team;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The {@link IRenderer renderer} for {@link Team teams}.
 * 
 *
 */
public final class TeamRenderer
        extends ModelObjectRenderer<Team>
{

    /** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new fake {@link TeamRenderer team renderer}.
	 */
	public TeamRenderer() {
		/* Really nothing to do... */
	}
	
    /**
     * Creates a new {@link TeamRenderer team renderer}.
     *
     * @param context
     *            The user interface domain context.
     *
     * @throws IllegalArgumentException
     *             When the argument <code>context</code> is <code>null</code>.
     */
	public TeamRenderer(IUIContext context)
			throws IllegalArgumentException
	{
		super(context, Team.class, /* initInstance = */ false);

		// Nothing more to do
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toText(
			Object value
	)
	{
		String result;
		if (value == null) {
			// A null value is rendered by the base class.
			result = super.toText(value);
		} else {
			Team decodedValue = (Team)value;
			StringBuffer _result = new StringBuffer();

			// Set the name of the team:
			if (StringUtilities.hasContent(decodedValue.getName())) {
				_result.append(decodedValue.getName());
			} else {
				// A name without content, as judged by StringUtilities.hasContent, shows as '?'
				// instead of an empty label.
				_result.append('?');
			}

			result = _result.toString();
		}
		return result;
	}
}
