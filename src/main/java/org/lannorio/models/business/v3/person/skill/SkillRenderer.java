package org.lannorio.models.business.v3.person.skill;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Default renderer of {@link Skill}
 * 
 * It renders the kind and the level of a skill.
 */
public final class SkillRenderer extends ModelObjectRenderer<Skill> {

    /** Serial ID. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new Skill renderer.
     */
    public SkillRenderer() {
        // Does nothing
    }

    /**
     * Creates a new Skill renderer.
     * 
     * @param context
     *            the UI context (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public SkillRenderer(final IUIContext context) throws IllegalArgumentException {
        super(context, Skill.class, false);
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @SuppressWarnings("nls")
    @Override
    public String toText(final Object value) {
        final String result;
        if (value == null) {
            result = super.toText(value);
        } else {
            // The text is "<kind> <level>%"; for example, kind text "Java" with level 80 gives
            // "Java 80%". Missing parts are shown as '?', giving "? ?%".
            final StringBuffer result2 = new StringBuffer();
            final Skill value2 = (Skill) value;
            final ISkillKind kind = value2.getKind();
            if (kind != null) {
                @SuppressWarnings("unchecked")
                final IStatelessRenderer renderer = context.getUIContext().getRenderer(kind.getClass());
                result2.append(renderer.toText(kind));
            } else {
                result2.append('?');
            }

            result2.append(' ');
            if (value2.getLevel() != null) {
                // byteValue narrows the level, so only levels from -128 to 127 print unchanged; a
                // level of 200 prints as -56.
                result2.append(value2.getLevel().byteValue());
            } else {
                result2.append('?');
            }
            result2.append('%');

            result = result2.toString();
        }
        return result;
    }
}
