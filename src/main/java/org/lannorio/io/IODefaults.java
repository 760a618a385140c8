/*
 * Shared I/O constants: buffer sizes, path and extension separators, charset names, and
 * precompiled regex patterns that check directory strings, file names, extensions and supported
 * charset names.
 */
package org.lannorio.io;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@SuppressWarningsReason(reasons = Reason.Checkstyle_NamingConventionBrokenButUsualDesignator)
public final class IODefaults {

	public static final int     BIG_BUFFER_SIZE                 = 8096;
	public static final int     BUFFER_SIZE                     = 1024;
	public static final char    FILE_EXTENSION_SEPARATOR        = '.';
	/**
	 * Read from the platform once, when the class is initialised, so it is "\n" or "\r\n"
	 * depending on the running system.
	 */
	public static final String  NEW_LINE                        = System.getProperty("line.separator");
	public static final char    SEPARATOR                       = '/';
	public static final char    SEPARATOR_MICROSOFT             = '\\';

	public static final String CHARSET_NAME_ISO_8859_1  = "ISO-8859-1";  // Latin-1
	public static final String CHARSET_NAME_US_ASCII    = "US-ASCII";
	public static final String CHARSET_NAME_UTF_8       = "UTF-8";
	public static final String CHARSET_NAME_UTF_16      = "UTF-16";
	public static final String CHARSET_NAME_UTF_16BE    = "UTF-16BE";
	public static final String CHARSET_NAME_UTF_16LE    = "UTF-16LE";

	@SuppressWarnings("nls")
	public static final String _REGEX_DIRECTORY                     = "^[^*?\\\"<>|]+$";
	@SuppressWarnings("nls")
	public static final String REGEX_FILE_EXTENSION                 = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))$";
	@SuppressWarnings("nls")
	public static final String REGEX_FILE_NAME                      = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$";
	@SuppressWarnings("nls")
	public static final String _REGEX_SUPPORTED_CHARSET_NAMES       = CHARSET_NAME_ISO_8859_1+"|"+CHARSET_NAME_US_ASCII+"|"+CHARSET_NAME_UTF_16+"|"+CHARSET_NAME_UTF_16BE+"|"+CHARSET_NAME_UTF_16LE+"|"+CHARSET_NAME_UTF_8;

	public static final Pattern PATTERN_FILE_DIRECTORY                  = Pattern.compile(_REGEX_DIRECTORY);
	public static final Pattern PATTERN_FILE_EXTENSION                  = Pattern.compile(REGEX_FILE_EXTENSION);
	public static final Pattern PATTERN_FILE_NAME                       = Pattern.compile(REGEX_FILE_NAME);
	public static final Pattern PATTERN_SUPPORTED_CHARSET_NAMES         = Pattern.compile(_REGEX_SUPPORTED_CHARSET_NAMES);

	@SuppressWarnings("unused")
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private IODefaults() { }
}
