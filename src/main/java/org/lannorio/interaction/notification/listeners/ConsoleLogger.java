package org.lannorio.interaction.notification.listeners;

import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationUtilities;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;

/**
 * Implements a generic {@link INotificationListener}s that prints log messages to the console.
 */
public final class ConsoleLogger extends AbstractLogger {

	/**
	 * Starts at 0 as a field default. The constructor raises it to the longest name among levels
	 * at or above the threshold.
	 */
	private int maxLevelNameLength;


	/**
	 * Creates a new instance.
	 *
	 * @param logLevel
	 * The level of events that shall be logged. This value determines the severity threshold for the implementing
	 * {@link INotificationListener}. Events with a level that is less severe will not be recorded.
	 *
	 * @throws IllegalArgumentException
	 * If the specified {@code logLevel} is {@code null}.
	 */
	public ConsoleLogger(NotificationLevel logLevel) throws IllegalArgumentException {
		// The superclass rejects a null logLevel before the loop below dereferences it.
		super(logLevel);

		// Levels below the threshold are never printed, so they must not widen the column. For
		// example, if only Info and Warn qualify the width is 4; Debug, Error or Fatal would make
		// it 5.
		for(var level : NotificationLevel.values()) {

			if(level.getSeverity() >= logLevel.getSeverity()) {

				maxLevelNameLength = Math.max(maxLevelNameLength, level.name().length());
			}
			else {
				// This level is less severe than the defined logLevel. So it doesn't
				// matter whether its name is longer than the ones we already have.
			}
		}
	}


	/**
	 * Prints the specified message to the console.
	 *
	 * @param logMessage
	 * The message to log.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, ExceptionEvent event) {

		// Every level, errors included, goes to System.out rather than System.err.
		System.out.println(logMessage);
	}

	/**
	 * Prints the specified message to the console.
	 *
	 * @param logMessage
	 * The message to log.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, NotificationEvent event) {

		System.out.println(logMessage);
	}

	/**
	 * Prints the specified message to the console.
	 *
	 * @param logMessage
	 * The message to log.
	 *
	 * @param event
	 * The event that caused the logging.
	 */
	@Override
	protected void log(String logMessage, QuestionEvent event) {

		System.out.println(logMessage);
	}


	/**
	 * Creates a log message from the specified event.
	 *
	 * @param event
	 * The event from which the log message will be created.
	 *
	 * @return
	 * A log message that represents all data that are contained in the specified {@code event}.
	 */
	@Override
	protected StringBuilder toLogMessage(NotificationEvent event) {

		// This replaces the header for all three event types, because AbstractLogger builds
		// exception and question messages on top of this overload.
		return NotificationUtilities.toConsoleLogMessage(event.getNotification(), event.getLevel(), maxLevelNameLength, dateTimeFormatter);
	}
}
