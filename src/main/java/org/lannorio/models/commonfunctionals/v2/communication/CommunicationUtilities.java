package org.lannorio.models.commonfunctionals.v2.communication;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.i18n.country.Country;
import org.lannorio.models.commonfunctionals.v2.communication.areacode.AreaCode;
import org.lannorio.string.StringDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;

/**
 * Deprecated, non-instantiable set of static helpers that derive a Country from contact data or
 * normalize phone strings.
 */
@Deprecated
public final class CommunicationUtilities {
    /** CONSTRUCTORS **/
    /**
     * Instantiates a new communication utilities.
     */
    private CommunicationUtilities(){}

    /** METHODS **/
    /**
     * Beautifies the phone number provided.
     * 
     * @param homelandContry identifies the predominant country to use as a reference, if possible
     * @param areaCodes the illustration of the area codes (according to the INDEXED_LIST definition but KNOWN to be unique for any area,
     *        i.e. separated for countries)
     * @param phone the number to beautify
     * @return the international beautified phone number (E.g. +XXX (0) XXX XXXXXXXX)
     */
    public static String beautifyPhone(final Country homelandContry, final IIndexedList<IKey, AreaCode> areaCodes, final String phone){
        //FIXME not implemented yet, always throws
        String result = null;
        result = normalizePhone(result);
        throw new UnsupportedOperationException();
    }

    /**
     * Determines the country all of the provided information agrees on (if any).
     * 
     * @param email the clear email for which to determine a country (if any)
     * @param fax the means by which to communicate via fax (if any)
     * @param homepage the web site address (if any)
     * @param phone the means by which to communicate via phone (if any)
     * @param vehicleRegistrationPlateCode the postal code, possibly prefixed with a vehicle registration's plate code (such as 'D-' for Deutschland)
     * @return the country (if any)
     */
    public static Country determineCountry(final String email, final String fax, final String homepage, final String phone, final String vehicleRegistrationPlateCode){
        // Collects one candidate per source that yields a country; blank sources and sources with
        // no recognized country add nothing and so cannot veto.
        List<Country> tempCountries = new ArrayList<>(5);
        Country result = null;
        if (StringUtilities.hasContent(email)){
            Country tempCountry = toCountryFromEmail(email);
            if (tempCountry != null){
                tempCountries.add(tempCountry);
            }
        }
        // The fax number goes through the same prefix parsing as the phone number, so a fax from
        // another country blocks agreement.
        if (StringUtilities.hasContent(fax)){
            Country tempCountry = toCountryFromPhone(fax);
            if (tempCountry != null){
                tempCountries.add(tempCountry);
            }
        }
        if (StringUtilities.hasContent(homepage)){
            Country tempCountry = toCountryFromHomepage(homepage);
            if (tempCountry != null){
                tempCountries.add(tempCountry);
            }
        }
        if (StringUtilities.hasContent(phone)){
            Country tempCountry = toCountryFromPhone(phone);
            if (tempCountry != null){
                tempCountries.add(tempCountry);
            }
        }
        if (StringUtilities.hasContent(vehicleRegistrationPlateCode)){
            String tempValue = vehicleRegistrationPlateCode;
            // Example: "D-80331" gives a first-digit position of 2, so "D-" is cut off and later
            // reduced to "D", which maps to DE.
            int tempPostalCodePos = StringUtilities.indexOf(vehicleRegistrationPlateCode, StringDefaults.DIGITS);
            // A position of 0 or 1 skips the plate entirely, so a code needs two characters before
            // its digits ("D80331" is ignored).
            if (tempPostalCodePos > 1){
                tempValue = tempValue.substring(0, tempPostalCodePos);
                // Removes every non-word character, such as the hyphen in "D-"; letters, digits
                // and underscores are kept.
                tempValue = tempValue.replaceAll("[\\W]", "");
                if (StringUtilities.hasContent(tempValue)){
                    Country tempCountry = toCountryFromInternationalVehicleRegistrationCode(tempValue);
                    if (tempCountry != null){
                        tempCountries.add(tempCountry);
                    }
                }
            }
        }
        // With no candidates the result stays null; otherwise every candidate must equal the first
        // one, so one disagreeing source yields null.
        if (CollectionUtilities.hasContent(tempCountries)){
            // only a country all sources agree on is returned
            Country tempCountry = tempCountries.get(0);
            for (int i = 1; i < tempCountries.size(); i++){
                if (!tempCountry.equals(tempCountries.get(i))){
                    tempCountry = null;
                    break;
                }
            }
            result = tempCountry;
        }
        return result;
    }

    /**
     * Returns the top-level Domain of the email (if existent).
     * 
     * @param email the email from which to extract the top-level domain (if existent)
     * @return the top-level domain (if existent)
     */
    public static String getTopLevelDomain(final String email){
        // A null or blank input returns null rather than an empty string.
        if (! StringUtilities.hasContent(email)){
            return null;
        }
        // Keeps only the host part: text up to the last '@', a leading scheme and anything from the
        // first path, query or fragment character on are dropped.
        String tempDomain = email.substring(email.lastIndexOf('@') + 1).replaceFirst("^[^/]*//", "").replaceFirst("[/?#].*$", "");
        int tempTldIndex = tempDomain.lastIndexOf('.');
        return tempDomain.substring(tempTldIndex + 1);
    }

    /**
     * Normalizes the phone number provided.
     * <br>Replacing a leading 00 by +.
     * <br>Removing the (0), spaces, brackets and any other character except digits and +.
     * 
     * @param phone the number to normalize
     * @return the normalized phone number (E.g. +XXXXXXXXXXXXX), or an empty string if none was provided
     */
    public static String normalizePhone(final String phone){
        // Unlike the other helpers, this returns "" rather than null for blank input.
        if (! StringUtilities.hasContent(phone)){ return ""; }
        String result = phone;
        // The startsWith guard ensures only a leading "00" becomes "+"; later zero pairs stay
        // digits.
        if (result.startsWith("00")){
            result = result.replaceFirst("00", "+");
        }
        // "(0)" must go before the character filter, otherwise its zero would survive as a digit.
        // Example: "0049 (0) 89-123" becomes "+4989123".
        result = result.replaceAll("\\(0\\)", "");
        result = result.replaceAll("[^0-9+]", "");
        return result;
    }

    /**
     * Converts the email's top-level domain into its presumed country (if any).
     * 
     * @param email the email from which to extract its top-level domain (if any)
     * @return the country (if any)
     */
    public static Country toCountryFromEmail(final String email){
        Country result = null;
        String tempTld = getTopLevelDomain(email);
        if (tempTld != null){
            try {
                // Example: "DE" maps to Country.DE; any name that Country.valueOf rejects is
                // turned into null instead of an exception.
                result = Country.valueOf(tempTld.toUpperCase());
            } catch (Throwable exception) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Converts the homepages's top-level domain into its presumed country (if any).
     * 
     * @param homepage the homepage from which to extract its top-level domain (if any)
     * @return the country (if any)
     */
    public static Country toCountryFromHomepage(final String homepage){
        Country result = null;
        String tempTld = getTopLevelDomain(homepage);
        if (tempTld != null){
            try {
                result = Country.valueOf(tempTld.toUpperCase());
            } catch (Throwable exception) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Converts the provided code of a vehicle's registration plate (prefix) into the presumed country (if any).
     * 
     * @param vehicleRegistrationPlatePrefixCode the prefix of a vehicle registration's plate code (such as 'D' for Deutschland)
     * @return the country (if any)
     */
    public static Country toCountryFromInternationalVehicleRegistrationCode(final String vehicleRegistrationPlatePrefixCode){
        // Matching is exact and case-sensitive: "d" or "D " returns null.
        if (! StringUtilities.hasContent(vehicleRegistrationPlatePrefixCode)){ return null; }
        switch (vehicleRegistrationPlatePrefixCode){
            case "A":
                return Country.AT;
            case "CH":
                return Country.CH;
            case "D":
                return Country.DE;
            default:
                //does not compute
        }
        return null;
    }

    /**
     * Converts the phone number's prefix (+XX etc) into its presumed country (if any).
     * 
     * @param phone the phone number from which to extract the prefix (if any)
     * @return the country (if any)
     */
    public static Country toCountryFromPhone(final String phone){
        // Normalizing first turns a leading "00" into "+", strips the formatting and returns ""
        // for blank input.
        String tempValue = normalizePhone(phone);
        if (! StringUtilities.hasContent(tempValue)){ return null; }
        String tempPrefix;
        if (tempValue.startsWith("00")){
            tempPrefix = tempValue.substring(2, Math.min(6, tempValue.length()));
        } else if (tempValue.startsWith("+")){
            // The prefix is at most four digits. Example: "+4989123" gives "4989".
            tempPrefix = tempValue.substring(1, Math.min(5, tempValue.length()));
        } else {
            tempPrefix = null;
        }
        // APPEND still missing: RU, EE, LT, LV, MT
        if (tempPrefix != null){
            // Padding lets a short prefix reach the switches below; a blank position matches no case.
            tempPrefix = tempPrefix + "   ";
            // Two-digit country codes are decided by the second digit, and three-digit codes also
            // by the third. Anything unmatched falls through to null.
            switch (tempPrefix.charAt(0)){
                case '3':
                    switch (tempPrefix.charAt(1)){
                        case '0':
                            return Country.GR;
                        case '4':
                            return Country.ES;
                        case '5':
                            switch (tempPrefix.charAt(2)){
                                case '7':
                                    return Country.CY;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case '4':
                    switch (tempPrefix.charAt(1)){
                        case '1':
                            return Country.CH;
                        case '2':
                            switch (tempPrefix.charAt(2)){
                                case '0':
                                    return Country.CZ;
                                default:
                                    break;
                            }
                            break;
                        case '3':
                            return Country.AT;
                        case '4':
                            return Country.GB;
                        case '7':
                            return Country.NO;
                        case '9':
                            return Country.DE;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }
}
