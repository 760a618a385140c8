package org.lannorio.models.icalendar.rfc5545;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class ICalendarDefaults {

	/*
	 * Regexes
	 */

	public static final String REGEX_COMPONENT_NAME = "^(VALARM|VEVENT|VFREEBUSY|VJOURNAL|VTIMEZONE|VTODO)$";
	public static final Pattern PATTERN_COMPONENT_NAME = Pattern.compile(REGEX_COMPONENT_NAME);

	public static final String REGEX_IANA_TOKEN = "^[A-Za-z0-9-]+$";
	public static final Pattern PATTERN_IANA_TOKEN = Pattern.compile(REGEX_IANA_TOKEN);

	public static final String REGEX_NAME = "^(([A-Za-z0-9-]+)|(X-([A-Za-z0-9-]{3,})?[A-Za-z0-9-]+))$";
	public static final Pattern PATTERN_NAME = Pattern.compile(REGEX_NAME);

	public static final String REGEX_PARAM_NAME = "^(([A-Za-z0-9-]+)|(X-([A-Za-z0-9-]{3,})?[A-Za-z0-9-]+))$";
	public static final Pattern PATTERN_PARAM_NAME = Pattern.compile(REGEX_PARAM_NAME);

	/*
	 * Notes:
	 * Either unquoted parameter text (all characters except CONTROL, ", ;, : and ,)
	 * or a quoted string (all characters except CONTROL and ")
	 */
	public static final String REGEX_PARAM_VALUE = "^((((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u002B]|[\\u002D-\\u0039]|[\\u003C-\\u007E]|[^\\u0000-\\u007F])*)|([\\u0022]((\\u0020|\\u0009)|[\\u0021]|[\\u0023-\\u007E]|[^\\u0000-\\u007F])*[\\u0022]))$";
	public static final Pattern PATTERN_PARAM_VALUE = Pattern.compile(REGEX_PARAM_VALUE);

	/*
	 * Notes:
	 * All characters except CONTROL
	 * => TEXT                            = WSP / %x21-7E / NON-US-ASCII
	 */
	public static final String REGEX_VALUE = "^((\\u0020|\\u0009)|[\\u0021-\\u007E]|[^\\u0000-\\u007F])*$";
	public static final Pattern PATTERN_VALUE = Pattern.compile(REGEX_VALUE);

	public static final String REGEX_VENDORID = "^[A-Za-z0-9-]{3,}$";
	public static final Pattern PATTERN_VENDORID = Pattern.compile(REGEX_VENDORID);

	public static final String REGEX_X_NAME = "^X-([A-Za-z0-9-]{3,})?[A-Za-z0-9-]+$";
	public static final Pattern PATTERN_X_NAME = Pattern.compile(REGEX_X_NAME);

	/*
	 * Private constructor
	 */

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private ICalendarDefaults() {
		super();
	}
}
