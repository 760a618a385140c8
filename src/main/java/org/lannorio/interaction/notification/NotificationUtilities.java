package org.lannorio.interaction.notification;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.i18n.translation.MissingTranslationException;
import org.lannorio.image.MissingResourceException;
import org.lannorio.standards.ANSI;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Static utilities for Oasis notifications.
 */
public final class NotificationUtilities {
	
	public static final String KEY_VALUE_SEPARATOR = ":";
	public static final String PROPERTIES_SEPARATOR = ";";
	
	
	/**
	 * Creates the code.
	 * @param object notification or exception
	 * @return notification code or <code>null</code>
	 */
	public static String createNotificationCode(Object object) {
		// Yields the simple class name, so each subclass gets its own code and an anonymous class
		// gets an empty string. A null object gives null.
		@SuppressWarnings("null")
		final String /*@Nullable*/ result = object == null ? null : object.getClass().getSimpleName();
		return result;
	}
	
	/**
	 * Logs an exception thrown during app initialization.
	 * @param e exception
	 */
	public static void logAppStartException(final Throwable /*@Nullable*/ e) {
		if(e != null) {
			// Throwables that are not notifications are wrapped, so any startup failure can use
			// the same console format.
			final INotification notification = e instanceof INotification ? ((INotification)e) : new ExceptionWrapper(null, e);
			// Startup failures are always printed at Fatal level, whatever the exception type.
			final String message = toConsoleLogMessage(notification, NotificationLevel.Fatal).toString();
			//-SI:System.out
			System.out.println(message);
			//+SI:System.out
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets a console color prefix for a notification level.
	 * @param level notification level
	 * @return color prefix (ANSI escape code)
	 * @throws UnsupportedOptionException for an unsupported notification level
	 */
	public static String toPrefixAnsiColorEscapeCode(final /*@Nullable*/ NotificationLevel level) throws UnsupportedOptionException {
		final String /*@Nullable*/ result;
		if(level == null) {
			result = "";
		} else {
			// A level without a color falls to the default branch and ends up with an empty
			// prefix, the same as a null level.
			@SuppressWarnings("fallthrough")
			final String /*@Nullable*/ temp = switch(level) {
				case Debug -> ANSI.FG_BRIGHT_BLACK;
			    case Info -> ANSI.FG_BRIGHT_BLUE;
			    case Warn -> ANSI.FG_BRIGHT_YELLOW;
			    case Error -> ANSI.FG_BRIGHT_RED;
			    // Error and Fatal share one color, so only the bold level name tells them apart.
			    case Fatal -> ANSI.FG_BRIGHT_RED;
			    default -> null;
			};
			result = temp == null ? "" : temp;
		}
		return result;
	}
	
	/**
	 * Gets a console color for the text of a notification.
	 * @param notification the notification
	 * @return text color (ANSI escape code)
	 */
	public static String toTextAnsiColorEscapeCode(final INotification notification) {
		final String result;
		if(notification == null) {
			result = "";
		} else if(notification instanceof MissingResourceException) {
			result = ANSI.FG_BRIGHT_GREEN;
		} else if(notification instanceof MissingTranslationException) {
			result = ANSI.FG_BRIGHT_YELLOW;
		} else if(notification.isSecurityNotification()) {
			result = ANSI.FG_BRIGHT_MAGENTA;
		} else {
			result = "";
		}
		return result;
	}
	
	/**
	 * Converts a notification to a log string.
	 * @param notification the notification
	 * @param level notification level
	 * @return message for console
	 */
	public static StringBuilder toConsoleLogMessage(final INotification notification, final NotificationLevel level) {
		return toConsoleLogMessage(
				notification,
				level,
				//-SI:NotificationLevel
				StringUtilities.getMaxLength((l) -> { return l.name(); }, NotificationLevel.class.getEnumConstants()),
				//+SI:NotificationLevel
				DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz"));
	}
	
	/**
	 * Converts a notification to a log string.
	 * @param notification the notification
	 * @param level notification level
	 * @param maxLevelNameLength length of the longest notification level name
	 * @param dateTimeFormatter an pre-initialized timestamp formatter
	 * @return message for console
	 */
	public static StringBuilder toConsoleLogMessage(final INotification notification, final NotificationLevel level, final int maxLevelNameLength, final DateTimeFormatter dateTimeFormatter) {
		final StringBuilder result = new StringBuilder();
		result.append(NotificationUtilities.toPrefixAnsiColorEscapeCode(level));
		// The date is converted to UTC first, so the printed time does not depend on the machine's
		// default zone.
		result.append(ZonedDateTimeEncoder.INSTANCE.encode(NotificationUtilities.toLogTimestamp(notification.getDate()), dateTimeFormatter));
		result.append(" ");
		result.append(ANSI.BOLD_ON);
		// Level names are right-aligned to the longest name. With a longest name of five
		// characters, Info becomes " INFO". A null level fails here even though the prefix color
		// accepts one, and a null notification fails on the line before.
		result.append(StringUtilities.fill(' ', maxLevelNameLength - level.name().length()) + level.name().toUpperCase());
		// This reset also clears the level color, so the text shows only the color chosen for the
		// notification.
		result.append(ANSI.RESET_ALL);
		result.append(" ");
		result.append(NotificationUtilities.toTextAnsiColorEscapeCode(notification));
		result.append(notification.getText());
		// The final reset keeps colors from leaking into later console output.
		result.append(ANSI.RESET_ALL);
		return result;
	}
	
	/**
	 * Formats key and value pairs for output in a log message.
	 * @param properties key/value data to output
	 * @return log output
	 */
	public static String toLogOutput(final Map<String, ?> properties) {
		final String result;
		// A null or empty map gives null, not an empty string.
		if(CollectionUtilities.hasContent(properties)) {
			final StringBuilder logOutput = new StringBuilder();
			for(final Map.Entry<String, ?> property : properties.entrySet()) {
				// The separator goes only between entries, in the map's iteration order. An
				// ordered map {id=42, name=x} gives id:"42";name:"x".
				if(logOutput.length() > 0) {
					logOutput.append(PROPERTIES_SEPARATOR);
				}
				logOutput.append(toLogOutput(property.getKey(), property.getValue()));
			}
			result = logOutput.toString();
		} else {
			result = null;
		}
		return result;
	}
	
	/**
	 * Formats a key/value pair for output in a log message.
	 * @param key property key
	 * @param value property value
	 * @return log output
	 */
	public static String toLogOutput(final String key, final Object value) {
		final StringBuilder result = new StringBuilder();
		result.append(key);
		result.append(KEY_VALUE_SEPARATOR);
		result.append('"');
		// A null value still gets its quotes, e.g. key:"".
		if(value != null) {
			result.append(value.toString());
		}
		result.append('"');
		return result.toString();
	}
	
	/**
	 * Converts a date to a UTC timestamp for logging.
	 * @param value date to convert.
	 * @return timestamp for logging
	 */
	public static /*@Nullable*/ ZonedDateTime toLogTimestamp(final /*@Nullable*/ Date value) {
		final /*@Nullable*/ ZonedDateTime result;
		if(value == null) {
			result = null;
		} else {
			result = ZonedDateTime.ofInstant(value.toInstant(), ZoneId.of("UTC"));
		}
		return result;
	}
	
	/**
	 * Hidden constructor.
	 */
	@SuppressWarningsReason(
			reasons = {Reason.Checkstyle_ConstructorWithoutParameter}
	)
	private NotificationUtilities() {
		// empty
	}
}
