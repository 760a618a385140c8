package org.lannorio.models.commonfunctionals.v2.person;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;

/**
 * Several useful functionality to be applied generally to {@link IPerson person}s, or simply persons and names related to persons.
 *
 * @deprecated legacy code leftover, not to be used in new development
 */
@Deprecated
public final class PersonUtilities {

	/**
	 * This is a static utility class, instances SHOULD be avoided.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private PersonUtilities() {

		// Nothing to do here.

	}

	/**
	 * Separates the specified name into surname and first name and sets the properties of the result at the specified {@code person}.
	 * A modified version of the name is <b>not</b> put back into the {@code person}, the separated properties alone are.
	 *
	 * Separation occurs at the specified {@code divider}, only the most significant value is used, i.e., the first one in order of reading.
	 * The results are trimmed by {@link String#trim()}.
	 *
	 * @param name The name to divide, possibly {@code null}.
	 * @param divider The character to use as divider between surname and first name.
	 * @param surnameComesFirst Whether the {@code surname} comes first, meaning it is left of the {@code first name}.
	 * @param person The person to set the properties at, possibly {@code null} in which case nothing happens.
	 *
	 * @see #separateSurnameAndFirstName(String, char, boolean)
	 * @see IPerson#PROPERTY_FIRST_NAME
	 * @see IPerson#setFirstName(String)
	 * @see IPerson#PROPERTY_SURNAME
	 * @see IPerson#setSurname(String)
	 */
	public static void separateAndSetSurnameAndFirstName (String name, char divider, boolean surnameComesFirst, IPerson person) {

		Pair<String, String> surnameAndFirstName;

		if (person != null) {

			// When the person is null, the name is never split.
			surnameAndFirstName = PersonUtilities.separateSurnameAndFirstName(name, divider, surnameComesFirst);

			// A null result leaves both properties untouched. Otherwise both are set, so a part
			// missing from the name clears the existing value.
			if (surnameAndFirstName != null) {

				// The primary value is the surname and the secondary value is the first name.
				person.setFirstName(surnameAndFirstName.getSecondary());
				person.setSurname(surnameAndFirstName.getPrimary());

			}

		}

	}

	/**
	 * Separates the specified name into surname and first name.
	 *
	 * Separation occurs at the specified {@code divider}, only the most significant value is used, i.e., the first one in order of reading.
	 * The results are trimmed by {@link String#trim()}.
	 *
	 * @param name The name to divide, possibly {@code null}.
	 * @param divider The character to use as divider between surname and first name.
	 * @param surnameComesFirst Whether the {@code surname} comes first, meaning it is left of the {@code first name}.
	 *
	 * @return The separated components of the specified {@code name}, the primary value being the surname and the secondary value
	 * the first name; may be {@code null} if the {@code name} itself had no content or neither a surname nor a first name could be
	 * derived from the given {@code name}.
	 */
	public static Pair<String, String> separateSurnameAndFirstName (final String name, char divider, boolean surnameComesFirst) {

		Pair<String, String> result;
		String[] nameComponents;
		String surname;
		String firstName;
		int dividerPosition;

		if (!StringUtilities.hasContent(name)) {

			result = null;

		} else {

			// The divider is escaped so that characters such as '.' or '|' split literally.
			// String.split drops trailing empty parts, so "Smith," yields one component.
			nameComponents = name.split(StringUtilities.escapeRegex(divider));

			switch (nameComponents.length) {

			// String.split returns no components when the name consists only of dividers, for
			// example ",,".
			case 0:

				surname = null;
				firstName = null;
				break;

			case 1:

				// A single component goes to whichever part is said to come first.
				surname = surnameComesFirst ? nameComponents[0] : null;
				firstName = surnameComesFirst ? null : nameComponents[0];
				break;

			case 2:

				surname = surnameComesFirst ? nameComponents[0] : nameComponents[1];
				firstName = surnameComesFirst ? nameComponents[1] : nameComponents[0];
				break;

			// For "Smith, Anne, Marie" with the surname first, the surname is "Smith" and the
			// first name is "Anne, Marie" after trimming.
			default:

				// More than one divider: split at the first one only.
				dividerPosition = name.indexOf(divider);
				surname = surnameComesFirst ? name.substring(0, dividerPosition) : name.substring(dividerPosition + 1);
				firstName = surnameComesFirst ? name.substring(dividerPosition + 1) : name.substring(0, dividerPosition);
				break;

			}

			firstName = StringUtilities.hasContent(firstName) ? firstName.trim() : null;
			surname = StringUtilities.hasContent(surname) ? surname.trim() : null;

			// If neither part remains after trimming, the result is null rather than a pair of
			// nulls.
			if ((surname == null) && (firstName == null)) {

				result = null;

			} else {

				result = new Pair<String, String>(surname, firstName);

			}

		}

		return result;

	}

}
