/*
 * Renders a ProjectTemplate with its category's icon and its name as text, or "?" when the name
 * has no content. Category icons come from the EnumRenderer registered for ProjectCategory, and
 * the icon key is the category's constant name. Templates without a category use the superclass
 * icon and key.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

public final class ProjectTemplateRenderer
       extends ModelObjectRenderer<ProjectTemplate> {




	private static final long serialVersionUID = 1L;




	// PUBLIC =====================================================================================

	public ProjectTemplateRenderer() {

		super();
	}


	public ProjectTemplateRenderer(
		final IUIContext								context)
	throws IllegalArgumentException {

		super(context, ProjectTemplate.class, false);
	}


	@Override
	protected ImageIcon createIcon(
		final Object									value,
		final IconSize									size)
	throws MissingResourceException {

		final ImageIcon result;

		// Casting null succeeds, so the null check below still guards the getter calls.
		final ProjectTemplate decodedValue = (ProjectTemplate) value;

		if (value != null && decodedValue.getCategory() != null) {

			// The renderer registered for ProjectCategory must be an EnumRenderer, or this cast
			// fails at run time.
			@SuppressWarnings("unchecked")
			final EnumRenderer<ProjectCategory> renderer = (EnumRenderer<ProjectCategory>)
				context.getUIContext().getRenderer(ProjectCategory.class);

			result = renderer.getIcon(decodedValue.getCategory(), size);

		} else {
			result = super.createIcon(value, size);
		}

		return result;
	}

	@Override
	protected String getIconKey(final Object value, final IconSize size) {

		final ProjectTemplate decodedValue = (ProjectTemplate) value;

		final String result;

		if (value != null && decodedValue.getCategory() != null) {
			// The key is the enum constant name, for example "CustomerProject".
			result = decodedValue.getCategory().name();
		} else {
			result = super.getIconKey(decodedValue, size);
		}

		return result;
	}


	@Override
	public String toText(final Object value) {

		if (value == null) return super.toText(value);

		final ProjectTemplate decodedValue = (ProjectTemplate) value;

		final StringBuilder result = new StringBuilder();

		// The name comes from the superclass; a name without content shows "?".
		if (StringUtilities.hasContent(decodedValue.getName())) {
			result.append(decodedValue.getName());
		} else {
			result.append('?');
		}

		return result.toString();
	}
}
