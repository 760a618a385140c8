/*
 * Orders skill kinds by comparing, with the context's lexical collator, the text that each kind's
 * registered renderer produces. Kinds with equal keys compare as 0 before any rendering. The
 * flavor argument is not used. getKey is called on both values directly, so neither may be null.
 */
package org.lannorio.models.business.v3.person.skill;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.SerializableCollator;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;

/**
 * Skill kind comparator from a context.
 */
public final class SkillKindComparator extends AbstractComparatorWithContext<ISkillKind> {

    /** Serial ID. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new comparator without context.
     */
    public SkillKindComparator() {
        // Does nothing
    }

    /**
     * Creates a new comparator.
     * 
     * @param context
     *            the context to use (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public SkillKindComparator(final IContext context) throws IllegalArgumentException {
        super(context, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(ISkillKind value1, ISkillKind value2, String flavor) {
        int result;

        @SuppressWarnings("hiding")
        final IKey key1 = value1.getKey();
        @SuppressWarnings("hiding")
        final IKey key2 = value2.getKey();
        // The key test comes first, so the same kind is always 0 whatever its text, and no
        // renderer lookup is needed.
        if (KeyUtilities.areEqual(key1, key2)) {
            result = 0;
        } else {
            @SuppressWarnings("hiding")
            final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
            // Renderers are looked up by each value's runtime class, so different ISkillKind
            // implementations each supply their own text. Two kinds with distinct keys but the
            // same rendered text still compare as 0.
            @SuppressWarnings("unchecked")
            final IStatelessRenderer renderer1 = context.getUIContext().getRenderer(value1.getClass());
            @SuppressWarnings("unchecked")
            final IStatelessRenderer renderer2 = context.getUIContext().getRenderer(value2.getClass());
            result = collator.compare(renderer1.toText(value1), renderer2.toText(value2));
        }
        return result;
    }

}
