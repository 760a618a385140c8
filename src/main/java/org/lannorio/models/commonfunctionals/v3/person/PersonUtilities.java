package org.lannorio.models.commonfunctionals.v3.person;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;

/**
 * Utilities for producing or interpreting persons.
 */
public final class PersonUtilities {

	// ******************************************************************************************
	// Construction prevention
	// ******************************************************************************************

	/**
	 * Prevents instantiation.
	 */
	@SuppressWarningsReason(
			reasons	= Reason.Checkstyle_ConstructorWithoutParameter
	)
	private PersonUtilities() {
		super();
	}

	// ******************************************************************************************
	// Local methods
	// ******************************************************************************************

	/**
	 * Derives a surname and a first name from a {@link String} on a best effort basis and sets them on the
	 * {@link IPerson person}. Nothing is done if the {@link IPerson person} is {@code null} or if neither a surname nor a
	 * first name could be derived.
	 *
	 * @param name The {@link String} to interpret
	 * @param divider The {@link Character divider} character (typically a space character)
	 * @param surnameComesFirst If {@code true}, the surname is put in the first position, if {@code false} in the second
	 * @param person The {@link IPerson person} to modify. It's {@link IPerson#getSurname() surname} and its {@link IPerson#getFirstName() firstName} are set.
	 * @see PersonUtilities#separateSurnameAndFirstName(String, char, boolean)
	 */
	public static void separateAndSetSurnameAndFirstName(final String name, final char divider, final boolean surnameComesFirst, final IPerson person) {
		// A null person makes this a no-op, and a null pair leaves the existing names untouched.
		// When only one part is found, the other name is overwritten with null.
		if (null != person) {
			final Pair<String, String> surnameAndFirstName = PersonUtilities.separateSurnameAndFirstName(name, divider, surnameComesFirst);
			if (null != surnameAndFirstName) {
				person.setFirstName(surnameAndFirstName.getSecondary());
				person.setSurname(surnameAndFirstName.getPrimary());
			}
		}
	}

	/**
	 * Based on {@link PersonUtilities#separateAndSetSurnameAndFirstName(String, char, boolean, IPerson)}, a digested form of the
	 * name is returned. If there are more than two parts, the name is split at the first divider.
	 *
	 * @param name The {@link String} to interpret
	 * @param divider The {@link Character divider} character (typically a space character)
	 * @param surnameComesFirst If {@code true}, the surname is put in the first position, if {@code false} in the second
	 * @return The {@link Pair}, containing the surname in the {@link Pair#getPrimary() primary part} and the first name in the
	 *         {@link Pair#getSecondary() secondary part}, or {@code null} if none of these elements is meaningful
	 * @see PersonUtilities#separateAndSetSurnameAndFirstName(String, char, boolean, IPerson)
	 */
	public static Pair<String, String> separateSurnameAndFirstName(final String name, final char divider, final boolean surnameComesFirst) {
		String firstName;
		String surname;
		Pair<String, String> result;
		// Null or content-less input returns null without splitting.
		if (!StringUtilities.hasContent(name)) {
			result = null;
		} else {
			// The divider is escaped so characters like '.' or '|' split literally. String.split
			// drops trailing empty strings, so "Smith " with a space divider gives one component.
			String[] nameComponents = name.split(StringUtilities.escapeRegex(divider));
			switch (nameComponents.length) {
				// Reached when the name consists only of dividers, since split then drops every
				// empty component.
				case 0:
					firstName = null;
					surname = null;
					break;
				case 1:
					firstName = surnameComesFirst ? null : nameComponents[0];
					surname = surnameComesFirst ? nameComponents[0] : null;
					break;
				case 2:
					firstName = surnameComesFirst ? nameComponents[1] : nameComponents[0];
					surname = surnameComesFirst ? nameComponents[0] : nameComponents[1];
					break;
				default:
					// Three or more parts split at the first divider only, so the remainder keeps
					// its inner dividers. With a space divider and surname first, "Smith John
					// Paul" gives surname "Smith" and first name "John Paul".
					int dividerPosition = name.indexOf(divider);
					firstName = surnameComesFirst ? name.substring(dividerPosition + 1) : name.substring(0, dividerPosition);
					surname = surnameComesFirst ? name.substring(0, dividerPosition) : name.substring(dividerPosition + 1);
					break;
			}
			// Trimming comes after the content check, and empty parts become null. A leading
			// divider leaves an empty first part, which ends up null here.
			firstName = StringUtilities.hasContent(firstName) ? firstName.trim() : null;
			surname = StringUtilities.hasContent(surname) ? surname.trim() : null;
			// The result is null only when both parts are missing. The pair's primary is the
			// surname and its secondary the first name.
			if (null == surname && null == firstName) {
				result = null;
			} else {
				result = new Pair<>(surname, firstName);
			}
		}
		return result;
	}

}
