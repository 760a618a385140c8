package org.lannorio.io.excel;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Contains all default values of the Microsoft Excel related types.
 *
 */
public final class MsExcelDefaults {

	/** Contains the divider between the pieces of the {@code Cell-Sources}. */
	public static final char CELL_SOURCES_DIVIDER = '|';

	/** Contains the divider between the label and the cell of a single {@code Cell-Source}. */
	public static final char CELL_SOURCE_LABEL_CELL_DIVIDER = ':';

	/** Contains the divider between the worksheet-names. */
	public static final char WORKSHEET_NAMES_DIVIDER = CELL_SOURCES_DIVIDER;

	/** Contains the reg-ex of a {@link String} representation of a Cell. */
	public static final String CELL = "[A-Z]+[1-9][0-9]*";

	/** Contains the reg-ex of a {@link String} representation of a Cell's label. */
	public static final String LABEL = "[a-zA-Z0-9äÄüÜöÖ]|[a-zA-Z0-9äÄüÜöÖ][^|^:]*";

	/** Contains the reg-ex of a {@link String} representation of a Worksheet name. */
	public static final String WORKSHEET_NAME = "(.|[\\w]){1,31}";

	/** Contains the reg-ex of a {@link String} representation of the {@code Cell-Sources}. */
	public static final String REGEX_CELL_SOURCES =
			"^(([a-zA-Z0-9äÄüÜöÖ]|[a-zA-Z0-9äÄüÜöÖ][^|^:]*))[:]([A-Z]+[1-9][0-9]*)([|](([a-zA-Z0-9äÄüÜöÖ]|[a-zA-Z0-9äÄüÜöÖ][^|^:]*))[:]([A-Z]+[1-9][0-9]*))*$";

	/** Contains the reg-ex of a {@link String} representation of the {@code Column-Index}. */
	public static final String REGEX_COLUMN_INDEX = "^[A-Z]+$";

	/** Contains the reg-ex of a {@link String} representation of the {@code MsExcel-Worksheet-Name}. */
	public static final String REGEX_WORKSHEET_NAME = "^(.|[\\w]){1,31}$";

	/** Contains the reg-ex of a {@link String} representation of the {@code MsExcel-Worksheet-Names}. */
	public static final String REGEX_WORKSHEET_NAMES = "^((.|[\\w]){1,31})([|]((.|[\\w]){1,31}))*$";

	/**
	 * Contains the compiled {@link Pattern} for the
	 * {@link MsExcelDefaults#REGEX_CELL_SOURCES} value.
	 */
	public static final Pattern PATTERN_CELL_SOURCES = Pattern.compile(REGEX_CELL_SOURCES);

	/**
	 * Contains the compiled {@link Pattern} for the
	 * {@link MsExcelDefaults#REGEX_COLUMN_INDEX} value.
	 */
	public static final Pattern PATTERN_COLUMN_INDEX = Pattern.compile(REGEX_COLUMN_INDEX);

	/**
	 * Contains the compiled {@link Pattern} for the
	 * {@link MsExcelDefaults#REGEX_WORKSHEET_NAME} value.
	 */
	public static final Pattern PATTERN_WORKSHEET_NAME = Pattern.compile(REGEX_WORKSHEET_NAME);

	/**
	 * Contains the compiled {@link Pattern} for the
	 * {@link MsExcelDefaults#REGEX_WORKSHEET_NAMES} value.
	 */
	public static final Pattern PATTERN_WORKSHEET_NAMES = Pattern.compile(REGEX_WORKSHEET_NAMES);

	/**
	 * Prevents instantiation of this class.
	 */
	@SuppressWarningsReason(reasons=Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private MsExcelDefaults() {
	}
}
