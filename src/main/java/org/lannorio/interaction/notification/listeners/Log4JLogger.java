package org.lannorio.interaction.notification.listeners;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Implements a generic {@link INotificationListener} that prints log messages to a java.util.logging {@link Logger}.
 */
public final class Log4JLogger extends AbstractLogger {


	private Logger logger;


	/**
	 * Creates a new instance.
	 *
	 * @param logger
	 * The {@link Logger} to which logging is to be performed.
	 *
	 * @param level
	 * The level of events that shall be logged. This value determines the severity threshold for the implementing
	 * {@link INotificationListener}. Events with a level that is less severe will not be logged.
	 */
	public Log4JLogger(Logger logger, NotificationLevel level) {
		// The superclass constructor runs first, so a null level is reported before a null logger.
		super(level);

		// A null logger is rejected with an IllegalArgumentException whose cause is a
		// NullPointerException, even though the signature declares no throws.
		if(logger != null) {

			this.logger = logger;
		}
		else {

			throw new IllegalArgumentException("logger", new NullPointerException());
		}
	}


	/**
	 * Prints the specified message to the {@link Logger}.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, ExceptionEvent event) {

		log(logMessage, toLevel(event.getLevel()));
	}

	/**
	 * Prints the specified message to the {@link Logger}.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, NotificationEvent event) {

		log(logMessage, toLevel(event.getLevel()));
	}

	/**
	 * Prints the specified message to the {@link Logger}.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, QuestionEvent event) {

		log(logMessage, toLevel(event.getLevel()));
	}

	/**
	 * Logs a message with the specified log level.
	 *
	 * @param logMessage
	 * The message that shall be logged.
	 *
	 * @param level
	 * The {@link Level} that shall be used.
	 */
	private void log(String logMessage, Level level) {

		// The Logger applies its own level filter after the notification threshold has already
		// been passed. A message must clear both to appear.
		logger.log(level, logMessage);
	}

	/**
	 * Converts a {@link NotificationLevel} to the corresponding {@link Level}.
	 *
	 * @param value
	 * The value to convert.
	 *
	 * @return
	 * The corresponding {@link Level}.
	 */
	private Level toLevel(NotificationLevel value) {

		// A null value throws NullPointerException from the switch itself. Unknown constants throw
		// UnsupportedOptionException.
		switch(value) {

			// Debug maps to CONFIG, so a logger set to INFO or higher drops debug messages.
			case Debug: return Level.CONFIG;
			case Error: return Level.SEVERE;
			// Error and Fatal both become SEVERE and cannot be told apart in the output.
			case Fatal: return Level.SEVERE;
			case Info: return Level.INFO;
			case Warn: return Level.WARNING;
			default: throw new UnsupportedOptionException(value);
		}
	}
}
