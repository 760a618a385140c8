/*
 * Orders skill kind efforts by the text shown for their skill kinds, compared with the context's
 * lexical collator. The context constructor fetches the collator and the SkillKind renderer once,
 * and compare reuses them. The flavor argument is not consulted, since name is the only supported
 * flavor.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.resource.skill.SkillKind;
import org.lannorio.string.SerializableCollator;

@SuppressWarnings("synthetic-access")
public final class SkillKindEffortComparator extends
		AbstractComparatorWithContext<SkillKindEffort> {
	private static final long serialVersionUID = 1L;

	public static final String FLAVOR_SKILL_KIND_NAME = "name";
	public static final String[] SUPPORTED_FLAVORS = { FLAVOR_SKILL_KIND_NAME, };
	public static final String DEFAULT_FLAVOR = FLAVOR_SKILL_KIND_NAME;

	private SerializableCollator collator;
	private IStatelessRenderer skillKindRenderer;

	public SkillKindEffortComparator() {
		super();
	}

	public SkillKindEffortComparator(final IContext context, final String... flavors)
			throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);

		this.collator = context.getI18NContext().getCollator(CollatorType.Lexical);
		this.skillKindRenderer = context.getUIContext().getRenderer(SkillKind.class);
	}

	/**
	 * For example, efforts whose skill kinds render as Design and Testing compare negative, so
	 * Design sorts first.
	 */
	@Override
	public int compare(final SkillKindEffort value1, final SkillKindEffort value2, final String flavor) {
		final int result;

		result = this.collator.compare(this.skillKindRenderer.toText(value1.getSkillKind()),
				this.skillKindRenderer.toText(value2.getSkillKind()));

		return result;
	}
}
