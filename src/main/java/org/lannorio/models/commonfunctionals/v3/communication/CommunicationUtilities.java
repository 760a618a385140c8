package org.lannorio.models.commonfunctionals.v3.communication;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.i18n.country.Country;
import org.lannorio.models.commonfunctionals.v3.communication.areacode.AreaCode;
import org.lannorio.string.StringDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;

/**
 * 〈CommunicationUtilities〉.
 *
 * For a good overview which root domain belongs to which country see https://data.iana.org/TLD/tlds-alpha-by-domain.txt
 *
 * TODO - replace countries by contact code (E.164 or similar)
 */
public final class CommunicationUtilities
{
	/**
	* Disable the constructor for general utility classes.
	*/
	private CommunicationUtilities()
	{ }

	public static String beautifyPhone(final Country predefinedCountry, final IIndexedList<IKey, AreaCode> areaCodes, final String phone)
	{
		/*
		 * formats phone according to E.164 and internationally known standards
		 */
		String result = null;

		result = CommunicationUtilities.normalizePhone(result);

		throw new UnsupportedOperationException();
	}

	/*
	 * Returns a country only if all countries detected from the passed arguments are equal, otherwise "null".
	 */
	public static Country determineCountry(final String email, final String fax, final String homepage, final String phone, final String postalCode)
	{
		// Each source adds at most one country. Matching countries are expected; with none found
		// the result stays null.
		List<Country> tempCountries = new ArrayList<Country>(5);
		Country result = null;

		if (StringUtilities.hasContent(email))
		{
			Country tempCountry = toCountryFromEmail(email);

			if (tempCountry != null)
			{
				tempCountries.add(tempCountry);
			}
		}

		if (StringUtilities.hasContent(fax))
		{
			Country tempCountry = toCountryFromPhone(fax);

			if (tempCountry != null)
			{
				tempCountries.add(tempCountry);
			}
		}

		if (StringUtilities.hasContent(homepage))
		{
			Country tempCountry = toCountryFromHomepage(homepage);

			if (tempCountry != null)
			{
				tempCountries.add(tempCountry);
			}
		}

		if (StringUtilities.hasContent(phone))
		{
			Country tempCountry = toCountryFromPhone(phone);

			if (tempCountry != null)
			{
				tempCountries.add(tempCountry);
			}
		}

		if (StringUtilities.hasContent(postalCode))
		{
			String tempValue = postalCode;
			// Only the text before the first digit is read as a vehicle code, and only when at
			// least two characters come before it. "D-80331" gives "D-", then "D", then DE;
			// "D80331" is skipped.
			int tempPostalCodePos = StringUtilities.indexOf(postalCode, StringDefaults.DIGITS);

			if (tempPostalCodePos > 1)
			{
				// at least two characters before postal code
				tempValue = tempValue.substring(0, tempPostalCodePos);
				tempValue = tempValue.replaceAll("[\\W]", "");

				if (StringUtilities.hasContent(tempValue))
				{
					Country tempCountry = toCountryFromInternationalVehicleRegistrationCode(tempValue);

					if (tempCountry != null)
					{
						tempCountries.add(tempCountry);
					}
				}
			}
		}

		if (CollectionUtilities.hasContent(tempCountries))
		{
			Country tempCountry = tempCountries.get(0);

			// Any country that differs from the first makes the result null, so a .de email with a
			// +43 phone gives no country.
			for (int i = 1; i < tempCountries.size(); i++)
			{
				if (!tempCountry.equals(tempCountries.get(i)))
				{
					tempCountry = null;
					break;
				}
			}

			result = tempCountry;
		}

		return result;
	}

	/*
	 * Returns the top level domain (TLD) from email, homepage or fully qualified domain name.
	 *
	 * By using Public Suffix List (PSL) defined at https://publicsuffix.org the identification of TLD can be improved.
	 */
	public static String getTopLevelDomain(final String domainName)
	{
		if (!StringUtilities.hasContent(domainName))
		{
			return null;
		}

		// A scheme, a path, a query and a port are not part of the domain name.
		String tempDomainName = domainName.replaceFirst("^[^/]*://", "").replaceFirst("[/?#].*$", "").replaceFirst(":\\d*$", "");
		int tempTldIndex = tempDomainName.lastIndexOf('.');

		return tempDomainName.substring(tempTldIndex + 1);
	}

	public static String normalizePhone(final String phone)
	{
		// format: E.123

		if (!StringUtilities.hasContent(phone))
		{
			// Input without content gives an empty string, not null.
			return "";
		}

		String result = phone;

		// Only a leading 00 becomes +; a 00 further along is kept.
		if (result.startsWith("00"))
		{
			result = result.replaceFirst("00", "+");
		}

		// (0) has to be removed while its parentheses still mark it; once non-digits are stripped,
		// that zero can't be told apart. "0049 (0)89 12-34" gives "+49891234".
		result = result.replaceAll("\\(0\\)", "");
		result = result.replaceAll("[^0-9+]", "");

		return result;
	}

	public static Country toCountryFromEmail(final String email)
	{
		Country result = null;
		String tempTld = CommunicationUtilities.getTopLevelDomain(email);

		if (tempTld != null)
		{
			try
			{
				// Any exception from the lookup turns into null, so an unmatched TLD gives no
				// country.
				result = Country.valueOf(tempTld.toUpperCase());
			}
			catch (Throwable exception)
			{
				result = null;
			}
		}

		return result;
	}

	/*
	 * @return Returns "null", if country could not be identified.
	 */
	public static Country toCountryFromHomepage(final String homepage)
	{
		Country result = null;
		String tempTld = CommunicationUtilities.getTopLevelDomain(homepage);

		if (tempTld != null)
		{
			try
			{
				result = Country.valueOf(tempTld.toUpperCase());
			}
			catch (Throwable exception)
			{
				result = null;
			}
		}

		return result;
	}

	public static Country toCountryFromInternationalVehicleRegistrationCode(final String vrc)
	{
		if (!StringUtilities.hasContent(vrc))
		{
			return null;
		}

		// Matching is exact and case-sensitive; "d" or "DE" return null.
		switch (vrc)
		{
			// TODO - start at http://de.wikipedia.org/wiki/KFZ-Kennzeichen_(%C3%96sterreich)
			// TODO - more cases

			// austria
			case "A" :
				return Country.AT;

			// germany
			case "D" :
				return Country.DE;

			// switzerland
			case "CH" :
				return Country.CH;

			default :
				return null;
		}
	}

	public static Country toCountryFromPhone(final String phone)
	{
		// "+"+1 --> United States of America (aka. US)
		String tempValue = normalizePhone(phone);

		if (!StringUtilities.hasContent(tempValue))
		{
			return null;
		}

		String tempPrefix;

		// normalizePhone already turns a leading 00 into +, so this branch only sees a 00 that had
		// stripped characters in front of it, as in " 0049".
		if (tempValue.startsWith("00"))
		{
			tempPrefix = tempValue.substring(2, Math.min(6, tempValue.length()));
		}
		else if (tempValue.startsWith("+"))
		{
			tempPrefix = tempValue.substring(1, Math.min(5, tempValue.length()));
		}
		else
		{
			tempPrefix = null;
		}

		if (tempPrefix != null)
		{
			// The prefix is matched one digit at a time: "+49 (0)89 123" normalizes to "+4989123",
			// the prefix is "4989", and the result is DE. Two-digit codes return before the third
			// digit is read.
			switch (charAtOrZero(tempPrefix, 0))
			{
				// TODO - start at http://de.wikipedia.org/wiki/Internationale_Telefonvorwahl
				// TODO - more cases

				case '3' :
					switch (charAtOrZero(tempPrefix, 1))
					{
						// greece
						case '0' :
							return Country.GR;

						// spain
						case '4' :
							return Country.ES;

						case '5' :
							switch (charAtOrZero(tempPrefix, 2))
							{
								// cyprus
								case '7' :
									return Country.CY;

								default :
									break;
							}
							break;

						default :
							break;
					}
					break;

				case '4' :
					switch (charAtOrZero(tempPrefix, 1))
					{
						// switzerland
						case '1' :
							return Country.CH;

						case '2' :
							switch (charAtOrZero(tempPrefix, 2))
							{
								// czech republic
								case '0' :
									return Country.CZ;

								default :
									break;
							}
							break;

						// austria
						case '3' :
							return Country.AT;

						// united kingdom
						case '4' :
							return Country.GB;

						// norway
						case '7' :
							return Country.NO;

						// germany
						case '9' :
							return Country.DE;

						default :
							break;
					}
					break;

				default :
					break;
			}
		}

		return null;
	}

	private static char charAtOrZero(final String value, final int index)
	{
		return (index < value.length()) ? value.charAt(index) : '\0';
	}
}
