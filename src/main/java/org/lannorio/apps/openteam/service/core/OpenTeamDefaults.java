/*
 * Holds the shared constants of the OpenTeam service as public static final fields: theme colors
 * decoded from "#"-prefixed hex strings, the team file type, command and feature IDs, a repository
 * key, validation regexes with their precompiled patterns, and a divider character. Every value is
 * built once during class initialization, so callers share the same Color and Pattern objects
 * instead of decoding or compiling them on each use. The private constructor blocks instantiation,
 * so the class is used only by reading its fields.
 */
package org.lannorio.apps.openteam.service.core;

import java.awt.Color;
import java.util.regex.Pattern;

import org.lannorio.color.converter.decoder.ColorDecoder;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * Static Container with Default-Values for the OpenTeam Service.
 */
public final class OpenTeamDefaults {

	/*
	 * GUI Themes
	 */

	public static final Color THEME_COLOR_ACCEPTANCE = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#18C318");

	/**
	 * Each color is decoded inside the static initializer. If decodeWithRuntimeException throws
	 * for a malformed string, class initialization fails and no field of this class can be read,
	 * not just the color that failed.
	 */
	public static final Color THEME_COLOR_ACCEPTANCE_DARK_1 = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#049A04");

	/**
	 * Together with the two constants above, this forms the acceptance group, which uses numbered
	 * dark steps. The primary, accent and warning groups below use DARK, MAIN and LIGHT suffixes
	 * instead.
	 */
	public static final Color THEME_COLOR_ACCEPTANCE_DARK_2 = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#007200");

	/**
	 * The primary, accent and warning groups each keep their three variants in adjacent fields, so
	 * changing one theme family means editing one block.
	 */
	public static final Color THEME_COLOR_PRIMARY_DARK = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#041A30");

	public static final Color THEME_COLOR_PRIMARY_MAIN = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#3b5c7c");

	public static final Color THEME_COLOR_PRIMARY_LIGHT = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#c4ced8");

	public static final Color THEME_COLOR_ACCENT_DARK = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#5c5c5c");

	public static final Color THEME_COLOR_ACCENT_MAIN = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#797979");

	public static final Color THEME_COLOR_ACCENT_LIGHT = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#d7d7d7");

	/**
	 * Decodes the same string as THEME_COLOR_WARNING_MAIN, so the dark and main warning variants
	 * are equal colors unless one of the two strings is changed.
	 */
	public static final Color THEME_COLOR_WARNING_DARK = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#ff0000");

	public static final Color THEME_COLOR_WARNING_MAIN = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#ff0000");

	public static final Color THEME_COLOR_WARNING_LIGHT = IDecoder.decodeWithRuntimeException(
			ColorDecoder.INSTANCE, "#ffb3b3");

	/*
	 * Content File Types
	 */

	/** {@linkplain FileType Type} of the file, which contains a team. */
	public static final FileType CONTENT_FILE_TYPE = new FileType("team", "[Tt][Ee][Aa][Mm]");

	/*
	 * Plugin Feature IDs
	 */

	public static final String COMMAND_UPDATE_MODEL = "updateModel";
	/**
	 * Unlike the FEATURE_ID constants, this is named a key prefix. Its value also has a segment
	 * before a '|' ahead of the hyphenated import-absences name.
	 */
	public static final String FEATURE_KEY_PREFIX_IMPORT_ABSENCES = "IM|import-absences";
	public static final String FEATURE_ID_EXPORT_ABSENCES = "export-absences";
	public static final String FEATURE_ID_EXPORT_ABSENCES_FOR_ASSISTANCE = "export-absences-for-assistance";
	public static final String FEATURE_ID_EXPORT_ABSENCES_FOR_EMPLOYEE = "export-absences-for-employee";
	public static final String FEATURE_ID_IMPORT_PROJECT_TASKS_FROM_EXCEL = "import-project-tasks-from-excel";
	public static final String FEATURE_ID_INSERT_VACATIONS = "insert-vacations";
	/**
	 * The Berlin and cd vacation-request sources each get the same three import IDs, one each for
	 * absences, employee and vacations.
	 */
	public static final String FEATURE_ID_IMPORT_ABSENCES_FROM_BERLIN_VACATION_REQUEST = "import-absences-from-berlin-vacation-request";
	public static final String FEATURE_ID_IMPORT_EMPLOYEE_FROM_BERLIN_VACATION_REQUEST = "import-employee-from-berlin-vacation-request";
	public static final String FEATURE_ID_IMPORT_VACATIONS_FROM_BERLIN_VACATION_REQUEST = "import-vacations-from-berlin-vacation-request";
	public static final String FEATURE_ID_IMPORT_ABSENCES_FROM_CD_VACATION_REQUEST = "import-absences-from-cd-vacation-request";
	public static final String FEATURE_ID_IMPORT_EMPLOYEE_FROM_CD_VACATION_REQUEST = "import-employee-from-cd-vacation-request";
	public static final String FEATURE_ID_IMPORT_VACATIONS_FROM_CD_VACATION_REQUEST = "import-vacations-from-cd-vacation-request";
	public static final String FEATURE_ID_CREATE_TIMETABLE = "create-timetable";
	public static final String FEATURE_ID_EVALUATE_TEAM = "evaluate-team";
	public static final String FEATURE_ID_EXPORT_TIMETABLE = "export-timetable";
	/**
	 * The three as-file export IDs extend the value of FEATURE_ID_EXPORT_TIMETABLE with an
	 * "-as-<format>-file" suffix, for example "export-timetable" becomes
	 * "export-timetable-as-png-file".
	 */
	public static final String FEATURE_ID_EXPORT_TIMETABLE_AS_MS_EXCEL_FILE = "export-timetable-as-ms-excel-file";
	public static final String FEATURE_ID_EXPORT_TIMETABLE_AS_PNG_FILE = "export-timetable-as-png-file";
	public static final String FEATURE_ID_EXPORT_TIMETABLE_AS_SVG_FILE = "export-timetable-as-svg-file";
	public static final String FEATURE_ID_IMPORT_HOLIDAYS_FROM_ICAL_FILE = "import-holidays-from-ical-file";
	public static final String FEATURE_ID_READ_TEAM_FROM_PREVIOUS_VERSION = "read-team-from-previous-version";

	public static final String FEATURE_ID_CREATE_PROJECT_ON_BASIS_OF_PROJECT_TEMPLATE = "create-project-on-basis-of-project-template";
	public static final String FEATURE_ID_IMPORT_ORGANIZATIONAL_DEFINED_ISSUE_TYPES = "import-organizational-defined-issue-types";
	/**
	 * Equals AbstractUpdateInsertOrDeleteModelModifier.FEATURE_ID_PREFIX followed by "tickets", so
	 * it fits the ID scheme of those modifiers. Their modifyAll checks execute rights for
	 * getFeatureId() before it touches the model.
	 */
	public static final String FEATURE_ID_UPDATE_INSERT_OR_DELETE_TICKETS = "update-insert-or-delete-tickets";
	/**
	 * The ticket, ticket-origin and project-status imports come in v6-export, v9-export and v9-api
	 * forms. The v6 IDs exist only as exports, and ticket origin has no api form.
	 */
	public static final String FEATURE_ID_IMPORT_PROJECT_STATUS_FROM_JIRA_V6_EXPORT = "import-project-status-from-jira-v6-export";
	public static final String FEATURE_ID_IMPORT_PROJECT_STATUS_FROM_JIRA_V9_API = "import-project-status-from-jira-v9-api";
	public static final String FEATURE_ID_IMPORT_TICKET_ORIGIN_FROM_JIRA_V6_EXPORT = "import-ticket-origin-from-jira-v6-export";
	public static final String FEATURE_ID_IMPORT_TICKETS_FROM_JIRA_V6_EXPORT = "import-tickets-from-jira-v6-export";
	public static final String FEATURE_ID_IMPORT_PROJECT_STATUS_FROM_JIRA_V9_EXPORT = "import-project-status-from-jira-v9-export";
	public static final String FEATURE_ID_IMPORT_TICKET_ORIGIN_FROM_JIRA_V9_EXPORT = "import-ticket-origin-from-jira-v9-export";
	public static final String FEATURE_ID_IMPORT_TICKETS_FROM_JIRA_V9_API = "import-tickets-from-jira-v9-api";
	public static final String FEATURE_ID_IMPORT_TICKETS_FROM_JIRA_V9_EXPORT = "import-tickets-from-jira-v9-export";

	/**
	 * Team lookup, reading, writing and modifying each have their own ID.
	 */
	public static final String FEATURE_ID_FIND_STORED_TEAMS = "find-stored-teams";
	public static final String FEATURE_ID_FIND_TEAMS = "find-teams";
	public static final String FEATURE_ID_MODIFY_TEAM = "modify-team";
	public static final String FEATURE_ID_READ_TEAM = "read-team";
	public static final String FEATURE_ID_WRITE_TEAM = "write-team";

	/*
	 * Repository Keys
	 */

	/** {@linkplain String Key} of the team datas in the repository. */
	public static final String REPOSITORY_KEY_TEAM_DATAS = "team-datas";

	/*
	 * Regular Expressions
	 */

	public static final String REGEX_TEAM_NAME = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]*[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$";

	/** {@linkplain String RegEx} for the ID of a tracking system. */
	public static final String REGEX_TRACKING_SYSTEM_ID = "^[A-Z0-9]{1,32}$";

	/*
	 * Patterns
	 */

	public static final Pattern PATTERN_TEAM_NAME = Pattern.compile(REGEX_TEAM_NAME);

	/**
	 * Compiled once, like PATTERN_TEAM_NAME above. The anchored regex accepts 1 to 32 uppercase
	 * ASCII letters or digits: "ABC1" matches, while "abc1", "" and a 33-character string do not.
	 * Matching IDs therefore never contain TRACKING_SYSTEM_ID_AND_SUMMARY_DIVIDER '-'.
	 */
	public static final Pattern PATTERN_TRACKING_SYSTEM_ID = Pattern.compile(REGEX_TRACKING_SYSTEM_ID);

	/*
	 * Miscellaneous
	 */

	public static final char TRACKING_SYSTEM_ID_AND_SUMMARY_DIVIDER = '-';

	/**
	 * Creates a new {@linkplain OpenTeamDefaults} object.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private OpenTeamDefaults() {
		// Do nothing
	}
}
