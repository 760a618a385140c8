package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;

/**
 * Compares {@link ISkillKind} instances lexically by their names.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public final class SkillKindComparator extends AbstractComparatorWithContext<ISkillKind> {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	public SkillKindComparator () {

		super();

	}

	/**
	 * @param context The context to use.
	 * @throws IllegalArgumentException
	 */
	public SkillKindComparator (final IContext context) throws IllegalArgumentException {

		super(context, null);

	}

	@Override
	public int compare(ISkillKind value1, ISkillKind value2, String flavor) {

		final SerializableCollator collator;
		final int result;

		// The collator is looked up on every comparison, so the context's current lexical collator
		// applies.
		collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
		// A null kind throws NullPointerException here. The flavor argument is ignored.
		result = collator.compare(value1.getName(), value2.getName());

		return result;

	}

}
