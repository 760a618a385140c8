package org.lannorio.app;

import java.util.Locale;
import java.util.regex.Pattern;

import org.lannorio.i18n.language.Language;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Central default values for the enclosing application.
 */
public final class AppDefaults {

	/** Default language used if not specified or supported differently. */
	public static final Language DEFAULT_LANGUAGE = Language.en;

	/** Default {@link Locale} used if not specified or supported differently. */
	public static final Locale DEFAULT_LOCAL = Locale.ENGLISH;

	/** Default key-value separator. */
	public static final char KEY_VALUE_SEPARATOR = '|';

	/** Expiration warning period of the application, approximately measured in days. */
	public static final int APP_EXPIRATION_WARNING = 15;

	/** Application ids must not be empty and must not contain the key-value separator. */
	public static final String REGEX_APP_ID = "^[^" + KEY_VALUE_SEPARATOR + "]+$";

	/**
	 * Compiled once from REGEX_APP_ID. Inside the character class '|' is literal, so "app1"
	 * matches, while "app|1" and the empty string do not.
	 */
	public static final Pattern PATTERN_APP_ID = Pattern.compile(REGEX_APP_ID);

	/** Hidden default constructor to prevent statelessness violation. */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private AppDefaults() {
	}
}
