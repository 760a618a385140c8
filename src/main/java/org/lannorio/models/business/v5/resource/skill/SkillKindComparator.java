/*
 * Orders skill kinds for display. Two kinds with equal keys compare as 0; otherwise each kind is
 * turned into text by the renderer that the UI context returns for its runtime class, and the two
 * texts are compared with the context's lexical collator. The resulting order therefore follows
 * the text the user sees, not the keys.
 */
package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.SerializableCollator;
import org.lannorio.value.key.KeyUtilities;

public final class SkillKindComparator
	extends AbstractComparatorWithContext<ISkillKind> {

	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;
	
	
	
	/*----- Methods -----*/
	/** Constructor.
	 */
	@SuppressWarnings("nls")
	public SkillKindComparator() {
		
	}

	/** Constructor.
	 * @param context Context.
	 * @throws IllegalArgumentException
	 */
	public SkillKindComparator(final IContext context)
												throws IllegalArgumentException {
		super(
			context,
			null /*parameters*/);
	}
	
	
	
	/*----- Comparator interface implementation -----*/
	/** @see org.lannorio.interaction.comparator.IComparatorWithContext#compare(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	@Override
	public int compare(final ISkillKind o1,
						final ISkillKind o2,
						@SuppressWarnings("hiding") final String mode) {
		final int result;

		
		// The key test comes first, so one kind always compares equal to itself without any
		// rendering. Two kinds with different keys still yield 0 when their rendered texts collate
		// as equal.
		if (KeyUtilities.areEqual(o1.getKey(), o2.getKey())) {
			result = 0;
		}
		else {
			final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
			// Each operand gets a renderer for its own runtime class, because the two ISkillKind
			// implementations being compared may differ.
			final IStatelessRenderer renderer1 = this.context.getUIContext().getRenderer(o1.getClass());
			final IStatelessRenderer renderer2 = this.context.getUIContext().getRenderer(o2.getClass());
			result = collator.compare(
								renderer1.toText(o1),
								renderer2.toText(o2));
		}
		
		return result;
	}
}
