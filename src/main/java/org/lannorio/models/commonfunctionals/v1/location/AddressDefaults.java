/*
 * Supplies the regex strings that Address puts in its field annotations, plus a per-country map of
 * postal code patterns. Address.PostalCodeValidator calls getPostalCodePattern with the address's
 * country and, when a pattern comes back, matches the postal code against it. The map is filled
 * once in the static initializer and only read afterwards.
 */
package org.lannorio.models.commonfunctionals.v1.location;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.lannorio.i18n.country.Country;

@Deprecated
/** Default values for the {@link Address} class. */
public final class AddressDefaults {
	
	/**
	 * The first alternative accepts one non-whitespace character; the second accepts text that
	 * starts and ends with non-whitespace. So "Apt 3" passes and " Apt" fails.
	 */
	public static final String _REGEX_ADDRESS_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	public static final String _REGEX_DISTRICT = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	public static final String _REGEX_HOUSE_NUMBER_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	/**
	 * Accepts digits only, as in "12345" but not "12A". The minimum length of 1 comes from the
	 * Address annotation, not from this pattern.
	 */
	public static final String _REGEX_POST_OFFICE_BOX_ID = "[0-9]*";
	public static final String _REGEX_STREET = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	public static final String _REGEX_STREET_AND_HOUSE_NUMBER = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	public static final String _REGEX_TOWN = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
	/**
	 * Accepts lengths 3 to 12 (1 + 1..10 + 1): "1234" passes, "12" fails.
	 */
	public static final Pattern PATTERN_POSTAL_CODE = Pattern.compile("^[^ ][0-9A-Z -]{1,10}[^ ]$");
	
	/* Postal code patterns per country: */
	private static final java.util.Map<Country, Pattern> POSTAL_CODE_PATTERNS;
	
	static {
		// The map is filled locally and assigned to the static field only once every entry is in.
		Map<Country, Pattern> tempPostalCodePatterns = new HashMap<>();
		
		tempPostalCodePatterns.put(Country.AT, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.BE, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.CH, Pattern.compile("[0-9]{4}"));
		// Three digits, one space, then two digits: "123 45" passes, "12345" fails.
		tempPostalCodePatterns.put(Country.CZ, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.DE, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.DK, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.ES, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.FI, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.FR, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.GB, Pattern.compile("[0-9A-Z]{2,4}[ ][0-9A-Z]{3}"));
		tempPostalCodePatterns.put(Country.GR, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.IS, Pattern.compile("[0-9]{3}"));
		tempPostalCodePatterns.put(Country.IT, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.LU, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.NL, Pattern.compile("[0-9]{4}[ ][A-Z]{2}"));
		tempPostalCodePatterns.put(Country.NO, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.PL, Pattern.compile("[0-9]{2}[-][0-9]{3}"));
		tempPostalCodePatterns.put(Country.PT, Pattern.compile("[0-9]{4}[-][0-9]{3}"));
		tempPostalCodePatterns.put(Country.SE, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.SK, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.VA, Pattern.compile("[0-9]{5}"));
		
		POSTAL_CODE_PATTERNS = tempPostalCodePatterns;
	}
	
	/**
	 * Holds only static members, so instances are never needed.
	 */
	private AddressDefaults() {}
	
	/**
	 * Returns the postal code pattern for a specific country.
	 * 
	 * @param country The country.
	 * @return The regular expression pattern for a postal code.
	 */
	public static Pattern getPostalCodePattern(
			final Country country) {
		
		Pattern result;
		
		// A null country and a country with no entry both give null, and the caller then skips the
		// country-specific postal code check.
		if(country == null) {
			result = null;
		}
		else{
			result = AddressDefaults.POSTAL_CODE_PATTERNS.get(country);
		}
		
		return result;
	}
}
