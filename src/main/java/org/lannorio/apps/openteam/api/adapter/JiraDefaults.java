/*
 * Holds the fixed vocabulary used to read issue tracker data: divider characters with their split
 * regexes, German issue type and status names, sprint name patterns and date formats, and a board
 * label color table. Everything is static and final; the color table is filled once in the static
 * initializer, and the status arrays group the German status names into open and closed sets.
 */
package org.lannorio.apps.openteam.api.adapter;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.lannorio.color.converter.decoder.ColorDecoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;

public final class JiraDefaults {
	
	public static final char			COMPONENTS_DIVIDER												= ',';
	
	public static final String			ISSUE_TYPE_EPIC													= "Epic";
	
	public static final char			LABELS_DIVIDER													= ',';
	
	public static final char			TRACKING_SYSTEM_ID_AND_SUMMARY_DIVIDER							= '-';
	
	public static final char			SPRINTS_DIVIDER													= ',';
	
	public static final String			ISSUE_TYPE_ERROR												= "Fehler";
	
	/**
	 * Fits sprint names of the form 03/15/21, the same shape that the slash date pattern below
	 * accepts.
	 */
	public static final DateFormat		SPRINT_NAME_DATE_FORMAT_MM_DD_YY_SLASH							= new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
	
	public static final DateFormat		SPRINT_NAME_DATE_FORMAT_YYYY_MM_DD_TRAIN					= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	
	/**
	 * Regex forms of the divider characters for String.split, each a character class holding only
	 * a comma.
	 */
	public static final String			REGEX_COMPONENTS_DIVIDER										= "[,]";
	
	public static final String			REGEX_LABELS_DIVIDER											= "[,]";
	
	/**
	 * Accepts a C or K followed by W and a week number without leading zero, for example KW12 or
	 * cw3; KW0 and KW07 are rejected.
	 */
	public static final String			REGEX_SPRINT_NAME_IS_CALENDAR_WEEK								= "^([Cc]|[Kk])[Ww][1-9][0-9]*$";
	
	public static final String			REGEX_SPRINT_NAME_IS_DATE_MM_DD_YY_SLASH					= "^[0-9]{2}[/][0-9]{2}[/][0-9]{2}$";
	
	/**
	 * Accepts a year from 2000 to 2099, an underscore, a week prefix as above and a one or two
	 * digit week, optionally followed by a dash and an end week, for example 2021_KW5 or
	 * 2021_CW50-2; the week number therefore always starts at character index 7.
	 */
	public static final String			REGEX_SPRINT_NAME_IS_YEAR_AND_CALENDAR_WEEK						= "^20[0-9]{2}_([Cc]|[Kk])[Ww][1-9][0-9]?(-[1-9][0-9]?)?$";
	
	public static final String			REGEX_SPRINTS_DIVIDER											= "[,]";
	
	public static final Pattern			PATTERN_SPRINT_NAME_IS_CALENDAR_WEEK							= Pattern.compile(REGEX_SPRINT_NAME_IS_CALENDAR_WEEK);
	
	public static final Pattern			PATTERN_SPRINT_NAME_IS_DATE_MM_DD_YY_SLASH				= Pattern.compile(REGEX_SPRINT_NAME_IS_DATE_MM_DD_YY_SLASH);
	
	public static final Pattern			PATTERN_SPRINT_NAME_IS_YEAR_AND_CALENDAR_WEEK					= Pattern.compile(REGEX_SPRINT_NAME_IS_YEAR_AND_CALENDAR_WEEK);
	
	/**
	 * Maps board label style names to colors; as a TreeMap it iterates in key order, so
	 * ghx-label-1 comes first.
	 */
	public static final Map<String, Color>	COLOR_MAPPING													= new TreeMap<String, Color>();
	
	/**
	 * The status constants are declared further down, but as compile-time string constants they
	 * already hold their values here, so neither array contains null.
	 */
	public static final String[]			OPENED_ISSUE_STATUS												= { JiraDefaults.ISSUE_STATUS_DE_IN_PROGRESS, JiraDefaults.ISSUE_STATUS_DE_IN_REVIEW, JiraDefaults.ISSUE_STATUS_DE_OPEN, JiraDefaults.ISSUE_STATUS_DE_REOPENED, JiraDefaults.ISSUE_STATUS_DE_RESOLVED, JiraDefaults.ISSUE_STATUS_DE_TO_BE_PLANNED, JiraDefaults.ISSUE_STATUS_DE_UNDER_DEVELOPMENT };
	
	public static final String[]			CLOSED_ISSUE_STATUS											= { JiraDefaults.ISSUE_STATUS_DE_DEFERRED, JiraDefaults.ISSUE_STATUS_DE_DISCONTINUED, JiraDefaults.ISSUE_STATUS_DE_DONE, JiraDefaults.ISSUE_STATUS_DE_RELEASED, JiraDefaults.ISSUE_STATUS_DE_TESTED };
	
	static {
		try {
			COLOR_MAPPING.put("ghx-label-1", ColorDecoder.INSTANCE.decode("#815b3a"));
			COLOR_MAPPING.put("ghx-label-2", ColorDecoder.INSTANCE.decode("#ea632b"));
			COLOR_MAPPING.put("ghx-label-3", ColorDecoder.INSTANCE.decode("#d39c3f"));
			COLOR_MAPPING.put("ghx-label-4", ColorDecoder.INSTANCE.decode("#3b7fc4"));
			COLOR_MAPPING.put("ghx-label-5", ColorDecoder.INSTANCE.decode("#4a6785"));
			COLOR_MAPPING.put("ghx-label-6", ColorDecoder.INSTANCE.decode("#8eb021"));
			COLOR_MAPPING.put("ghx-label-7", ColorDecoder.INSTANCE.decode("#ac707a"));
			COLOR_MAPPING.put("ghx-label-8", ColorDecoder.INSTANCE.decode("#654982"));
			COLOR_MAPPING.put("ghx-label-9", ColorDecoder.INSTANCE.decode("#f15c75"));
		} catch (InvalidFormatException exception) {
			// A color literal that fails to decode aborts class initialization, so JiraDefaults
			// becomes unusable rather than partly filled.
			throw new FatalException(exception);
		}
	}
	
	
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private JiraDefaults() {
	}
	
	
	// German issue status names
	
	public static final String	ISSUE_STATUS_DE_DEFERRED					= "Zur\u00fcckgestellt";
	
	public static final String	ISSUE_STATUS_DE_DISCONTINUED					= "abgek\u00fcndigt";
	
	public static final String	ISSUE_STATUS_DE_DONE							= "erledigt";
	
	public static final String	ISSUE_STATUS_DE_IN_PROGRESS				= "Begonnen";
	
	public static final String	ISSUE_STATUS_DE_IN_REVIEW					= "in_Pr\u00fcfung";
	
	public static final String	ISSUE_STATUS_DE_OPEN							= "Erfasst";
	
	public static final String	ISSUE_STATUS_DE_RELEASED						= "freigegeben";
	
	public static final String	ISSUE_STATUS_DE_REOPENED					= "Erneut ge\u00f6ffnet";
	
	public static final String	ISSUE_STATUS_DE_RESOLVED					= "Bearbeitet";
	
	public static final String	ISSUE_STATUS_DE_TESTED						= "Getestet";
	
	public static final String	ISSUE_STATUS_DE_TO_BE_PLANNED		= "einzuplanen";
	
	public static final String	ISSUE_STATUS_DE_UNDER_DEVELOPMENT	= "in_Entwicklung";
	
}
