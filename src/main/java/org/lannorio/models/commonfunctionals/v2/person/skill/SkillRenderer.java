package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders {@link Skill} entities.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public final class SkillRenderer extends ModelObjectRenderer<Skill> {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	public SkillRenderer () {

		super();

	}

	/**
	 * @param context The context to use.
	 * @throws IllegalArgumentException
	 */
	public SkillRenderer (final IUIContext context) throws IllegalArgumentException {

		super(context, Skill.class, false);

	}

	/**
	 * Renders the skill as its kind's name followed by its level in percent, using {@code ?} for missing parts.
	 */
	@Override
	public String toText(final Object value) {

		final StringBuilder encodedValue;
		final ISkillKind skillKind;
		final String result;

		if (value == null) {

			result = super.toText(value);

		} else {

			encodedValue = new StringBuilder();

			// Values that are not Skill instances throw ClassCastException.
			Skill skill = ((Skill)value);

			// The result looks like "Java 80%", and "? ?%" when both the kind and the level are
			// missing.
			skillKind = skill.getKind();
			if ((skillKind != null) && StringUtilities.hasContent(skillKind.getName())) {

				encodedValue.append(skillKind.getName());

			} else {

				encodedValue.append('?');

			}

			encodedValue.append(' ');

			if (skill.getLevel() != null) {

				// The byte widens to int, so level 80 prints as "80" and not as a character.
				encodedValue.append(skill.getLevel().byteValue());

			} else {

				encodedValue.append('?');

			}

			encodedValue.append('%');

			result = encodedValue.toString();

		}

		return result;

	}

}
