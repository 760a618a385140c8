package org.lannorio.interaction.notification.listeners;

import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.value.UnsupportedOptionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a generic {@link INotificationListener} that prints log messages to Slf4j.
 */
public final class Slf4jLogger extends AbstractLogger {


	private Logger logger;

	/**
	 * Creates a new instance.
	 *
	 * @param level
	 * The level of events that shall be logged. This value determines the severity threshold for the implementing
	 * {@link INotificationListener}. Events with a level that is less severe will not be logged.
	 *
	 * @throws IllegalArgumentException
	 * If the specified {@code level} is {@code null}.
	 */
	public Slf4jLogger(NotificationLevel level) throws IllegalArgumentException {
		super(level);

		// The logger name is the literal "logger", so every instance writes to the same SLF4J
		// logger, and it is configured under that name.
		logger = LoggerFactory.getLogger("logger");
	}


	/**
	 * Prints the specified message to Slf4j.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, ExceptionEvent event) {

		// The NotificationLevel is passed through unchanged. The mapping to SLF4J methods lives in
		// the private log method.
		log(logMessage, event.getLevel());
	}

	/**
	 * Prints the specified message to Slf4j.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, NotificationEvent event) {

		log(logMessage, event.getLevel());
	}

	/**
	 * Prints the specified message to Slf4j.
	 *
	 * @param logMessage
	 * The message to record.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, QuestionEvent event) {

		log(logMessage, event.getLevel());
	}


	/**
	 * Logs a message with the specified log level.
	 *
	 * @param logMessage
	 * The message that shall be logged.
	 *
	 * @param level
	 * The {@link NotificationLevel} that shall be used.
	 */
	private void log(String logMessage, NotificationLevel level) {

		// A null level throws NullPointerException from the switch. Unhandled constants throw
		// UnsupportedOptionException.
		switch(level) {

			case Debug: logger.debug(logMessage); break;
			case Error: logger.error(logMessage); break;
			// SLF4J has no fatal method, so Fatal is logged as error and matches Error in the
			// output.
			case Fatal: logger.error(logMessage); break;
			case Info: logger.info(logMessage); break;
			case Warn: logger.warn(logMessage); break;
			default: throw new UnsupportedOptionException(level);
		}
	}
}
