package org.lannorio.standards;

/**
 * ANSI escape codes (ECMA-48 "Select Graphic Rendition") for styling console output.
 */
public final class ANSI {

	/** Control Sequence Introducer. */
	private static final String CSI = "\u001B[";

	/** Resets all attributes. */
	public static final String RESET_ALL = CSI + "0m";

	/** Bold (increased intensity) on. */
	public static final String BOLD_ON = CSI + "1m";

	/** Bright black (grey) foreground. */
	public static final String FG_BRIGHT_BLACK = CSI + "90m";

	/** Bright red foreground. */
	public static final String FG_BRIGHT_RED = CSI + "91m";

	/** Bright green foreground. */
	public static final String FG_BRIGHT_GREEN = CSI + "92m";

	/** Bright yellow foreground. */
	public static final String FG_BRIGHT_YELLOW = CSI + "93m";

	/** Bright blue foreground. */
	public static final String FG_BRIGHT_BLUE = CSI + "94m";

	/** Bright magenta foreground. */
	public static final String FG_BRIGHT_MAGENTA = CSI + "95m";

	private ANSI() {
		super();
	}
}
