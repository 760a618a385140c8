/*
 * Splits a single text such as "Doe, John" into a surname and a first name, and can write the
 * result into an IPerson. separateSurnameAndFirstName does the parsing.
 * separateAndSetSurnameAndFirstName calls it and copies both parts into the person.
 */
package org.lannorio.models.commonfunctionals.v1.person;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;

/**
 * Contains utility methods for persons and related entities.
 */
@Deprecated
public final class PersonUtilities {
	
	/**
	 * A private constructor means the class is only used through its static methods.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private PersonUtilities( ) {
		// Intentionally left blank.
	}
	
	/**
	 * A null person, or content that yields no names, leaves the person untouched. Otherwise both
	 * setters run, so a part that is missing overwrites the existing value with null.
	 */
	public static void separateAndSetSurnameAndFirstName(String content, char delimiter, boolean surnameIsFirst, IPerson person) {
		if(person == null) {
			return;
		}
		
		Pair<String, String> surnameAndFirstName = separateSurnameAndFirstName(content, delimiter, surnameIsFirst);
		if(surnameAndFirstName != null) {
			person.setFirstName(surnameAndFirstName.getSecondary());
			person.setSurname(surnameAndFirstName.getPrimary());
		}
	}
	
	/**
	 * Returns a Pair with the surname as primary and the first name as secondary, or null when
	 * neither part has content. For example, "Doe, John" with ',' and surnameIsFirst=true gives
	 * ("Doe", "John").
	 */
	public static Pair<String, String> separateSurnameAndFirstName(String content, char delimiter, boolean surnameIsFirst) {
		if( !StringUtilities.hasContent(content)) {
			return null;
		}
		
		int delimiterIndex;
		String firstName;
		String surname;
		// split takes a regular expression, so the delimiter is passed through escapeRegex first.
		// Trailing empty pieces are dropped, so "Doe," splits to one piece and "," to none.
		String[] splittedContent = content.split(StringUtilities.escapeRegex(delimiter)) ;
		switch(splittedContent.length) {
		case 0:
			firstName = null;
			surname = null;
			break;
		case 1:
			firstName = surnameIsFirst ? null : splittedContent[0];
			surname = surnameIsFirst ? splittedContent[0] : null;
			break;
		case 2:
			firstName = surnameIsFirst ? splittedContent[1] : splittedContent[0];
			surname = surnameIsFirst ? splittedContent[0] : splittedContent[1];
			break;
		// For example, "Doe,John,Jr" with surnameIsFirst=true gives surname "Doe" and first name
		// "John,Jr".
		default:
			// The string contained more than one delimiter.
			// It is split at the first delimiter only; the rest stays with the second part.
			
			delimiterIndex = content.indexOf(delimiter); 
			
			firstName = surnameIsFirst ?
					content.substring(delimiterIndex + 1) :
					content.substring(0, delimiterIndex);
			surname = surnameIsFirst ?
					content.substring(0, delimiterIndex) :
					content.substring(delimiterIndex + 1);
			break;
		}
		
		// Each part is trimmed, and a part without content becomes null. For example, ",John" with
		// surnameIsFirst=true gives surname null and first name "John".
		firstName = StringUtilities.hasContent(firstName) ? firstName.trim() : null;
		surname = StringUtilities.hasContent(surname) ? surname.trim() : null;
		
		return	surname == null && firstName == null
				? null
				: new Pair<>(surname, firstName); 
	}
}
