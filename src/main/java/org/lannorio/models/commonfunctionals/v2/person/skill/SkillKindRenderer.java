package org.lannorio.models.commonfunctionals.v2.person.skill;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This renders {@link SkillKind} entities.
 *
 * @deprecated not to use in new development
 */
@Deprecated
public final class SkillKindRenderer extends ModelObjectRenderer<SkillKind> {

	/**
	 * The class identifier in terms of object serialization.
	 */
	private static final long serialVersionUID = 1L;

	public SkillKindRenderer () {

		super();

	}

	/**
	 * @param context The context to use.
	 * @throws IllegalArgumentException
	 */
	public SkillKindRenderer (final IUIContext context) throws IllegalArgumentException {

		super(context, SkillKind.class, false);

	}

	/**
	 * Renders the name of the skill kind, or {@code ?} if it has none.
	 */
	@Override
	public String toText(final Object value) {

		final StringBuilder encodedValue;
		final String result;

		// The superclass decides how null is rendered.
		if (value == null) {

			result = super.toText(value);

		} else {

			encodedValue = new StringBuilder();

			// Values that are not SkillKind instances throw ClassCastException.
			SkillKind skillKind = ((SkillKind)value);

			// A name without content renders as "?".
			if (StringUtilities.hasContent(skillKind.getName())) {

				encodedValue.append(skillKind.getName());

			} else {

				encodedValue.append('?');

			}

			result = encodedValue.toString();

		}

		return result;

	}

}
