package org.lannorio.models.commonfunctionals.v3.location;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.lannorio.i18n.country.Country;

/**
 * Address-related default values and structures.
 * 
 *
 */
public final class AddressDefaults
{
	/**
	 * Either a single non-whitespace character, or text that starts and ends with non-whitespace.
	 * For example "a b" passes, while " ab" and the empty string fail.
	 */
	public static final String REGEX_ADDRESS_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String REGEX_HOUSE_NUMBER_ADDITION = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String REGEX_DISTRICT = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	/**
	 * The total length is 3 to 12: one edge character, 1 to 10 inner characters, and one edge
	 * character. For example "12" fails because it is too short.
	 */
	public static final Pattern PATTERN_POSTAL_CODE = Pattern.compile( "^[^ ][0-9A-Z -]{1,10}[^ ]$" );

	private static final Map<Country, Pattern> POSTAL_CODE_PATTERNS;

	/**
	 * REGEX_POST_OFFICE_BOX_ID: Digits only.
	 */
	public static final String REGEX_POST_OFFICE_BOX_ID = "^[0-9]*$"; // $NON-NLS-1$

	public static final String REGEX_STREET = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String REGEX_STREET_AND_HOUSE_NUMBER = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	public static final String REGEX_TOWN = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";

	/**
	 * The map is built once when the class loads. A country without an entry gets no format check.
	 */
	static
	{
		final Map<Country, Pattern> postalCodePatterns = new HashMap<Country, Pattern>();

		postalCodePatterns.put( Country.AT, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.BE, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.CH, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.CZ, Pattern.compile( "[0-9]{3}[ ][0-9]{2}" ) );
		postalCodePatterns.put( Country.DE, Pattern.compile( "[0-9]{5}" ) );
		postalCodePatterns.put( Country.DK, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.ES, Pattern.compile( "[0-9]{5}" ) );
		postalCodePatterns.put( Country.FI, Pattern.compile( "[0-9]{5}" ) );
		postalCodePatterns.put( Country.FR, Pattern.compile( "[0-9]{5}" ) );
		// The outward part has 2 to 4 characters and the inward part 3, separated by one space.
		// For example "AB1 2CD" fits.
		postalCodePatterns.put( Country.GB, Pattern.compile( "[0-9A-Z]{2,4}[ ][0-9A-Z]{3}" ) );
		postalCodePatterns.put( Country.GR, Pattern.compile( "[0-9]{5}" ) );
		postalCodePatterns.put( Country.IS, Pattern.compile( "[0-9]{3}" ) );
		postalCodePatterns.put( Country.IT, Pattern.compile( "[0-9]{5}" ) );
		postalCodePatterns.put( Country.LU, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.NL, Pattern.compile( "[0-9]{4}[ ][A-Z]{2}" ) );
		postalCodePatterns.put( Country.NO, Pattern.compile( "[0-9]{4}" ) );
		postalCodePatterns.put( Country.PL, Pattern.compile( "[0-9]{2}[-][0-9]{3}" ) );
		postalCodePatterns.put( Country.PT, Pattern.compile( "[0-9]{4}[-][0-9]{3}" ) );
		postalCodePatterns.put( Country.SE, Pattern.compile( "[0-9]{3}[ ][0-9]{2}" ) );
		postalCodePatterns.put( Country.SK, Pattern.compile( "[0-9]{3}[ ][0-9]{2}" ) );
		postalCodePatterns.put( Country.VA, Pattern.compile( "[0-9]{5}" ) );

		POSTAL_CODE_PATTERNS = postalCodePatterns;
	}

	private AddressDefaults()
	{
		super();
	}

	/**
	 * Provides the ready-to-use postal code pattern for a given country.
	 * 
	 * @param country
	 *            Takes the country.
	 * @return Returns the postal code pattern if available for the given country. Otherwise returns {@code null}.
	 */
	public static Pattern getPostalCodePattern(
		final Country country )
	{
		/*
		  Store result.
		 */
		final Pattern result;

		// A null country yields null, which callers treat as "no format check".
		if( country == null )
		{
			result = null;
		}
		else
		{
			/*
			  Retrieve pattern.
			 */
			result = POSTAL_CODE_PATTERNS.get( country );
		}

		return( result );
	}
}
