/*
 * Holds the patterns that Address validates against: a shared free-text pattern under several
 * field names, a digits pattern for post-office boxes, a general postal-code pattern, and a fixed
 * table of per-country postal-code formats. The table is filled once in the static initializer. It
 * is read only through getPostalCodePattern, which PostalCodeValidator calls with the address's
 * country.
 */
package org.lannorio.models.commonfunctionals.v2.location;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.lannorio.i18n.country.Country;

@Deprecated
public final class AddressDefaults
{
	public static final String _REGEX_ADDRESS_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String _REGEX_DISTRICT = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String _REGEX_HOUSE_NUMBER_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String _REGEX_POST_OFFICE_BOX_ID = "[0-9]*";

	public static final String _REGEX_STREET = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	/**
	 * An alias of the street pattern, not a separate definition.
	 */
	public static final String _REGEX_STREET_AND_HOUSE_NUMBER = _REGEX_STREET;

	public static final String _REGEX_TOWN = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	/**
	 * One to ten digits, capitals, spaces or hyphens, framed by one non-space character on each
	 * side, so 3 to 12 characters in total. Example: "1234 AB" is 1 + 5 + 1.
	 */
	public static final Pattern PATTERN_POSTAL_CODE = Pattern.compile("^[^ ][0-9A-Z -]{1,10}[^ ]$");

	/**
	 * Twenty-one countries have an entry; a country without one yields no pattern, so its postal
	 * codes are not format-checked.
	 */
	private static final Map<Country, Pattern> POSTAL_CODE_PATTERNS;

	static
	{
		final Map<Country, Pattern> tempPostalCodePatterns = new HashMap<Country, Pattern>();

		tempPostalCodePatterns.put(Country.AT, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.BE, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.CH, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.CZ, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.DE, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.DK, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.ES, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.FI, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.FR, Pattern.compile("[0-9]{5}"));
		// Two to four capitals or digits, a space, then three more; "AB12 3CD" fits.
		tempPostalCodePatterns.put(Country.GB, Pattern.compile("[0-9A-Z]{2,4}[ ][0-9A-Z]{3}"));
		tempPostalCodePatterns.put(Country.GR, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.IS, Pattern.compile("[0-9]{3}"));
		tempPostalCodePatterns.put(Country.IT, Pattern.compile("[0-9]{5}"));
		tempPostalCodePatterns.put(Country.LU, Pattern.compile("[0-9]{4}"));
		// Four digits, a space and two capitals, as in "1234 AB".
		tempPostalCodePatterns.put(Country.NL, Pattern.compile("[0-9]{4}[ ][A-Z]{2}"));
		tempPostalCodePatterns.put(Country.NO, Pattern.compile("[0-9]{4}"));
		tempPostalCodePatterns.put(Country.PL, Pattern.compile("[0-9]{2}[-][0-9]{3}"));
		tempPostalCodePatterns.put(Country.PT, Pattern.compile("[0-9]{4}[-][0-9]{3}"));
		tempPostalCodePatterns.put(Country.SE, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.SK, Pattern.compile("[0-9]{3}[ ][0-9]{2}"));
		tempPostalCodePatterns.put(Country.VA, Pattern.compile("[0-9]{5}"));
		POSTAL_CODE_PATTERNS = tempPostalCodePatterns;
	}

	private AddressDefaults()
	{
		// empty
	}

	/**
	 * Returns null both for a null country and for one missing from the table; callers must treat
	 * null as "no format to check", as PostalCodeValidator does.
	 */
	public static Pattern getPostalCodePattern(final Country pCountry)
	{
		final Pattern result;

		if (pCountry == null)
		{
			result = null;
		}
		else
		{
			result = POSTAL_CODE_PATTERNS.get(pCountry);
		}

		return result;
	}
}
