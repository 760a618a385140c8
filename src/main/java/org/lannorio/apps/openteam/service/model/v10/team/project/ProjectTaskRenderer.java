package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders a ProjectTask as its summary, with the rounded-up remaining effort in hours as its
 * description.
 */
public final class ProjectTaskRenderer
       extends ModelObjectRenderer<ProjectTask> {




	private static final long						serialVersionUID = 1L;




	// PUBLIC =====================================================================================

	public ProjectTaskRenderer() {

		super();
	}


	public ProjectTaskRenderer(
		final IUIContext								context)
	throws IllegalArgumentException {

		super(context, ProjectTask.class, false);
	}


	/**
	 * Adjusts the color in which the returned description is rendered to the color given.
	 * The default implementation of this method returns a lighter color than the given.
	 * @param value A value representing a detail of the rendered value to be drawn in a lighter
	 *     color.
	 *     Must not be NULL.
	 * @param defaultColor The color in which the returned value would be rendered if this method
	 *     was not overridden.
	 *     Must not be NULL.
	 * @return The color in which to render a detail description of the value to be rendered;
	 *     not NULL.
	 */
	@Override
	protected Color adjustDescriptionColor(final Object value, final Color defaultColor) {

		// Ignores the value and always lightens the default color by 127.
		return ColorUtilities.lightColor(defaultColor, 127);
	}


	/**
	 * Gets a detail description of the given Object to be rendered.
	 * @param value The Object to be rendered.
	 * @return A description of the Object given; not NULL.
	 */
	@Override
	public String toDescription(final Object value) {

		if (value == null) return super.toText(value);

		final ProjectTask decodedValue = (ProjectTask) value;

		final StringBuilder result = new StringBuilder();

		// Rounds up, so 2.1 remaining hours shows as "3h". A remaining effort that rounds to 0
		// yields an empty description.
		final int remainingEffort =
			(int) Math.ceil(PlanningUtilities.sumRemainingTaskEfforts(decodedValue));

		if (remainingEffort != 0) {

			result.append(remainingEffort);
			result.append("h");
		}

		return result.toString();
	}


	@Override
	public String toText(final Object value) {

		if (value == null) return super.toText(value);

		final ProjectTask decodedValue = (ProjectTask) value;

		final StringBuilder result = new StringBuilder();

		String summary = decodedValue.getSummary();

		// An empty summary falls back to the task type's summary. If that is also absent, '?' is
		// shown, so the text is never empty.
		if (!StringUtilities.hasContent(summary)) {
			summary = decodedValue.getTaskType() == null
				? null : decodedValue.getTaskType().getSummary();
		}

		if (StringUtilities.hasContent(summary)) result.append(summary);
		else result.append('?');

		return result.toString();
	}
}
