package org.lannorio.interaction.notification.listeners;

import java.time.format.DateTimeFormatter;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.NotificationUtilities;
import org.lannorio.interaction.notification.events.AbstractNotificationListener;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;

/**
 * Abstract implementation of {@link INotificationListener}. It defines an {@link NotificationScope#LOG} scope
 * and a variable {@link #dateTimeFormatter} that can be used to convert date/time values to {@link String}s.
 * In addition, it implements three of the interface's processing methods by creating a log message and then
 * calling an abstract log method. Subclasses need only implement this abstract log method.
 */
public abstract class AbstractLogger extends AbstractNotificationListener {

	/**
	 * Converts date/time values to {@link String} values.
	 */
	protected DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz");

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
	protected AbstractLogger(NotificationLevel level) throws IllegalArgumentException {
		// Every logger uses the LOG scope; only the severity threshold varies between instances.
		super(level, NotificationScope.LOG);
	}


	/**
	 * Performs no operation.
	 *
	 * @see org.lannorio.system.IDisposable#dispose()
	 */
	@Override
	public void dispose() {

		// Does nothing because there are currently no objects to dispose of.
	}


	/**
	 * Performs the logging of an {@link ExceptionEvent}.
	 *
	 * @param logMessage
	 * The message that shall be logged.
	 *
	 * @param event
	 * A {@link ExceptionEvent} that contains all values that have to be processed so that the
	 * {@link NotificationScope#LOG} behaves as expected.
	 */
	protected abstract void log(String logMessage, ExceptionEvent event);

	/**
	 * Performs the logging of a {@link NotificationEvent}.
	 *
	 * @param logMessage
	 * The message that shall be logged.
	 *
	 * @param event
	 * A {@link NotificationEvent} that contains all values that have to be processed so that the
	 * {@link NotificationScope#LOG} behaves as expected.
	 */
	protected abstract void log(String logMessage, NotificationEvent event);

	/**
	 * Performs the logging of a {@link QuestionEvent}.
	 *
	 * @param logMessage
	 * The message that shall be logged.
	 *
	 * @param event
	 * A {@link QuestionEvent} that contains all values that have to be processed so that the
	 * {@link NotificationScope#LOG} behaves as expected.
	 */
	protected abstract void log(String logMessage, QuestionEvent event);


	/**
	 * Processes the specified {@link ExceptionEvent} by creating a log message and then calling the {@link #log} method.
	 *
	 * @param event
	 * The {@link ExceptionEvent} that shall be processed.
	 */
	@Override
	protected final void processException(ExceptionEvent event) {

		// Overload resolution uses the static type, so this calls toLogMessage(ExceptionEvent).
		// That version builds on the NotificationEvent version, which a subclass may override.
		var logMessage = toLogMessage(event).toString();
		log(logMessage, event);
	}

	/**
	 * Processes the specified {@link NotificationEvent} by creating a log message and then calling the {@link #log} method.
	 *
	 * @param event
	 * The {@link NotificationEvent} that shall be processed.
	 */
	@Override
	protected final void processMessage(NotificationEvent event) {

		// A subclass that overrides toLogMessage(NotificationEvent) changes this header and also
		// the header of exception and question messages.
		var logMessage = toLogMessage(event).toString();
		log(logMessage, event);
	}

	/**
	 * Processes the specified {@link QuestionEvent} by creating a log message and then calling the {@link #log} method.
	 *
	 * @param event
	 * The {@link QuestionEvent} that shall be processed.
	 */
	@Override
	protected final void processQuestion(QuestionEvent event) {

		// This calls toLogMessage(QuestionEvent), which needs the notification to implement
		// IQuestion.
		var logMessage = toLogMessage(event).toString();
		log(logMessage, event);
	}


	/**
	 * Creates a log message from the specified event. The log message consists of two parts: the values created by
	 * {@link #toLogMessage(NotificationEvent)} and a list of causes.
	 *
	 * @param event
	 * The event from which the log message will be created.
	 *
	 * @return
	 * A log message that represents all data that are contained in the specified {@code event}.
	 */
	protected StringBuilder toLogMessage(ExceptionEvent event) {

		// The cast selects the NotificationEvent overload. Without it, the call would resolve to
		// this method and recurse until the stack overflows. It is still a virtual call, so a
		// subclass override of that overload supplies the header.
		var result = toLogMessage((NotificationEvent)event);

		// When there are no causes, the message is only the header line produced above.
		if(CollectionUtilities.hasContent(event.getCauses())) {

			for(var cause : event.getCauses()) {

				// Each cause goes on its own tab-indented line with the same timestamp format as
				// the header, e.g. "\n\t<timestamp>: <cause text>".
				result.append("\n\t");
				result.append(ZonedDateTimeEncoder.INSTANCE.encode(NotificationUtilities.toLogTimestamp(cause.getDate()), dateTimeFormatter));
				result.append(": ");
				result.append(cause.getText());
			}

			return result;
		}
		else {

			return result;
		}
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
	protected StringBuilder toLogMessage(NotificationEvent event) {

		// Builds a single line of the form "<timestamp>: <text>", with the timestamp written using
		// dateTimeFormatter.
		var notification = event.getNotification();
		var result = new StringBuilder();

		// The date is passed through NotificationUtilities.toLogTimestamp before encoding, so
		// headers and causes follow the same conversion.
		result.append(ZonedDateTimeEncoder.INSTANCE.encode(NotificationUtilities.toLogTimestamp(notification.getDate()), dateTimeFormatter));
		result.append(": ");
		result.append(notification.getText());

		return result;
	}

	/**
	 * Creates a log message from the specified event. The log message consists of two parts: the values created by
	 * {@link #toLogMessage(NotificationEvent)} and the text of the question.
	 *
	 * @param event
	 * The event from which the log message will be created.
	 *
	 * @return
	 * A log message that represents all data that are contained in the specified {@code event}.
	 */
	protected StringBuilder toLogMessage(QuestionEvent event) {

		var notification = event.getNotification();
		// The cast selects the NotificationEvent overload so this method does not call itself. The
		// question is then appended to the same line after one space.
		var result = toLogMessage((NotificationEvent)event);

		result.append(' ');
		// Assumes a QuestionEvent always carries an IQuestion. Any other notification type throws
		// ClassCastException here.
		result.append(((IQuestion)notification).getQuestion());

		return result;
	}
}
