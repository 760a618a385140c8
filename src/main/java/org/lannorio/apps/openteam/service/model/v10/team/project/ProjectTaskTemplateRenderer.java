/*
 * Renders a ProjectTaskTemplate as its summary text, or as "?" when the summary has no content;
 * the superclass renders a null value.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ProjectTaskTemplateRenderer
       extends ModelObjectRenderer<ProjectTaskTemplate> {




	private static final long						serialVersionUID = 1L;




	// PUBLIC =====================================================================================

	public ProjectTaskTemplateRenderer() {

		super();
	}


	public ProjectTaskTemplateRenderer(
		final IUIContext								context)
	throws IllegalArgumentException {

		super(context, ProjectTaskTemplate.class, false);
	}


	@Override
	public String toText(final Object value) {

		if (value == null) return super.toText(value);

		final ProjectTaskTemplate decodedValue = (ProjectTaskTemplate) value;

		final StringBuilder result = new StringBuilder();

		// A summary with content is shown as is; otherwise the placeholder keeps the text from
		// being blank.
		if (StringUtilities.hasContent(decodedValue.getSummary())) {
			result.append(decodedValue.getSummary());
		} else {
			result.append('?');
		}

		return result.toString();
	}
}
