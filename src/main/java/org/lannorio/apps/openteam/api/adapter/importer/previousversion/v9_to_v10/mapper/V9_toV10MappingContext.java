/*
 * Supplies the state and callbacks shared by the version 9 to version 10 mappers, and also acts as
 * the context for the holiday calendar version 2 to version 3 mapper. That mapper asks it, through
 * toRegion, which location a holiday calendar belongs to. The answer comes only from the
 * calendar's name: four German state names get a full subdivision, any other non-empty name gets a
 * division that only names the country.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.util.UUID;

import org.lannorio.collection.IIndexedList;
import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.country.CountrySubdivision_DE;
import org.lannorio.i18n.country.ICountrySubdivision;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.calendar.mapper.v2_to_v3.kind.holiday.HolidayCalendarV2_to_HolidayCalendarV3_Mapper;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.commonfunctionals.v3.location.AdministrativeDivision;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.key.IKey;
import org.lannorio.value.mapping.MappingContext;

public final class V9_toV10MappingContext
		extends
			MappingContext
		implements
			HolidayCalendarV2_to_HolidayCalendarV3_Mapper.IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext
{
	/**
	 * A public, mutable products list keyed by IKey; nothing in this class reads or writes it.
	 */
	public IIndexedList<IKey, Product> products;


	/**
	 * Example: "Bayern" gives a German division with the label and subcode of BY. "Hamburg" gives
	 * a division with country DE and no label or subcode. A null calendar, or one whose name has
	 * no content, gives null.
	 */
	@Override
	public ILocation toRegion(final HolidayCalendar holidayCalendar)
	{
		final ILocation result;

		/*@formatter:off*/
		if ((holidayCalendar != null)
				&&
			StringUtilities.hasContent(holidayCalendar.getName()))
		{
			final ICountrySubdivision countrySubdivision;

			// Matching is on the exact string, so "bayern" or "Bayern " falls through to the
			// default case.
			switch (holidayCalendar.getName())
			{
			case "Bayern":
				countrySubdivision = CountrySubdivision_DE.BY;
				break;
			case "Berlin":
				countrySubdivision = CountrySubdivision_DE.BE;
				break;
			case "Sachsen":
				countrySubdivision = CountrySubdivision_DE.SN;
				break;
			case "Nordrhein-Westfalen":
				countrySubdivision = CountrySubdivision_DE.NW;
				break;
			default:
				countrySubdivision = null;
			} /* switch */

			final AdministrativeDivision administrativeDivision = new AdministrativeDivision();
			// A new random id is made on every call, so asking twice for the same calendar yields
			// two distinct divisions.
			administrativeDivision.setId(UUID.randomUUID());
			administrativeDivision.setCountry(Country.DE);
			// The division takes the calendar's creation date rather than the current time.
			administrativeDivision.setCreationDate(holidayCalendar.getCreationDate());
			if (countrySubdivision != null)
			{
				administrativeDivision.setLabel(countrySubdivision.getLabel());
				administrativeDivision.setSubcode(countrySubdivision.getSubcode());
			} /* if */
			result = administrativeDivision;
		}
		else
		{
			result = null;
		} /* if */
		/*@formatter:on*/

		return result;
	} /* Method. */
} /* Class. */
