/*
 * Renders a sprint as its name, or as '?' when StringUtilities.hasContent rejects the name; a null
 * value is left to the superclass rendering.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SprintRenderer extends ModelObjectRenderer<Sprint> {
	private static final long serialVersionUID = 1L;

	public SprintRenderer() {
		super();
	}

	public SprintRenderer(final IUIContext context)
			throws IllegalArgumentException {
		super(context, Sprint.class, false);
	}

	@Override
	public String toText(final Object value) {
		final String result;

		if (value == null) {
			result = super.toText(value);
		} else {
			final Sprint decodedValue;
			final StringBuilder builder;

			decodedValue = (Sprint) value;
			builder = new StringBuilder();

			if (StringUtilities.hasContent(decodedValue.getName())) {
				builder.append(decodedValue.getName());
			} else {
				builder.append('?');
			}

			result = builder.toString();
		}

		return result;
	}
}
