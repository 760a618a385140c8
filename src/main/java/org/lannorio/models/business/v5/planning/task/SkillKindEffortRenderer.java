/*
 * Renders a skill kind effort as one line of text: the skill kind as its own renderer shows it,
 * then net and gross hours in parentheses. Any missing part is shown as '?', and a null effort is
 * left to the superclass.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

@SuppressWarnings("synthetic-access")
public final class SkillKindEffortRenderer extends ModelObjectRenderer<SkillKindEffort> {
	private static final long serialVersionUID = 1L;

	public SkillKindEffortRenderer() {
		super();
	}

	public SkillKindEffortRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context,
				SkillKindEffort.class,
				false);
	}

	@Override
	public String toText(final Object value) {
		final String result;

		if (value == null) {
			result = super.toText(value);
		} else {
			final StringBuilder encodedValue;
			final SkillKindEffort decodedValue;
			final ISkillKind skillKind;

			encodedValue = new StringBuilder();
			decodedValue = (SkillKindEffort) value;

			skillKind = decodedValue.getSkillKind();
			if (skillKind != null) {
				final IStatelessRenderer skillKindRenderer;

				// The renderer is looked up by the skill kind's runtime class, so each concrete
				// kind type uses its own registered renderer.
				skillKindRenderer = this.context.getUIContext().getRenderer(skillKind.getClass());
				encodedValue.append(skillKindRenderer.toText(skillKind));
			} else {
				encodedValue.append('?');
			}

			// Net comes before gross: a kind rendered as Java with net 6 and gross 8 gives "Java
			// (6 | 8h)", and with no net value "Java (? | 8h)".
			encodedValue.append(" (");
			if (decodedValue.getEstimatedNetEffort() != null) {
				encodedValue.append(decodedValue.getEstimatedNetEffort().intValue());
			} else {
				encodedValue.append('?');
			}
			encodedValue.append(" | ");
			if (decodedValue.getEstimatedGrossEffort() != null) {
				encodedValue.append(decodedValue.getEstimatedGrossEffort().intValue());
			} else {
				encodedValue.append('?');
			}
			encodedValue.append("h)");

			result = encodedValue.toString();
		}

		return result;
	}
}
