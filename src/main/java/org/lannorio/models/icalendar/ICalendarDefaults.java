package org.lannorio.models.icalendar;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Default names and values for this model module.
 */
public final class ICalendarDefaults {

	/**
	 * The id of the iCalendar provider schulferien.org is {@value ICalendarDefaults#ICAL_PROVIDER_SCHULFERIEN_ORG_ID}.
	 */
	public static final String ICAL_PROVIDER_SCHULFERIEN_ORG_ID = "http://www.schulferien.org";

	/**
	 * The URL of the iCalendar provider schulferien.org is {@value ICalendarDefaults#ICAL_PROVIDER_SCHULFERIEN_ORG_URL}.
	 */
	public static final String ICAL_PROVIDER_SCHULFERIEN_ORG_URL = "http://www.schulferien.org";

	/**
	 * The type name of the original key type is {@value ICalendarDefaults#ORIGINAL_KEY_TYPE_NAME}.
	 */
	public static final String ORIGINAL_KEY_TYPE_NAME = "UID";

	// ******************************************************************************************
	// Construction prevention
	// ******************************************************************************************

	/**
	 * Prevents instantiation.
	 */
	@SuppressWarningsReason(
			reasons	= Reason.Checkstyle_ConstructorWithoutParameter
	)
	private ICalendarDefaults() {
		// Private so the class only carries constants. The provider id and URL hold the same
		// string but stay separate constants, so one can change without the other. The key type
		// name matches the RFC 5545 UID property.
		super();
	}

}
