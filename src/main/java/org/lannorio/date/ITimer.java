package org.lannorio.date;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.MissingItemException;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.system.IDisposable;

/**
 * A timer supplies the current date and time to the application and measures durations with
 * named stopwatches.
 * 
 * @see AbstractTimer
 * @see Timer
 */
public interface ITimer extends IDisposable {

	/**
	 * The notifications of a timer.
	 */
	@I18N
	public static enum Notifications implements INotificationTemplateOwner {

		/** Reports the measured duration of a stopwatch, attributes ${key} and ${duration}. */
		TimeOfExecution("The execution of '${key}' took ${duration} ms.");

		private CslTemplate template;

		private Notifications(final String templateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, templateSource);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}

	/**
	 * Returns the current date in the default time zone.
	 * 
	 * @return the current date
	 */
	LocalDate getCurrentLocalDate();

	/**
	 * Returns the current date and time in the default time zone.
	 * 
	 * @return the current date and time
	 */
	LocalDateTime getCurrentLocalDateTime();

	/**
	 * Returns the current instant as {@link Date}.
	 * 
	 * @return the current instant
	 */
	Date getCurrentUtcDate();

	/**
	 * Returns the current instant in milliseconds since 1970-01-01T00:00:00Z.
	 * 
	 * @return the milliseconds since the epoch
	 */
	long getCurrentUtcMilliseconds();

	/**
	 * Returns the current instant as {@link Timestamp}; it is built from
	 * {@link #getCurrentUtcMilliseconds()}.
	 * 
	 * @return the current instant
	 */
	default Timestamp getCurrentUtcTimestamp() {
		return new Timestamp(getCurrentUtcMilliseconds());
	}

	/**
	 * Returns the current date and time with the default time zone.
	 * 
	 * @return the current zoned date and time
	 */
	ZonedDateTime getCurrentZonedDateTime();

	/**
	 * Starts the stopwatch with the given key.
	 * 
	 * @param key the non-empty key of the stopwatch
	 * @return the key
	 * @throws AlreadyExistingItemException if the stopwatch is already running
	 * @throws IllegalArgumentException if the key is empty
	 */
	String startStopwatch(String key) throws AlreadyExistingItemException, IllegalArgumentException;

	/**
	 * Stops the stopwatch with the given key and logs its duration as debug notification.
	 * 
	 * @param context the context whose notification handler logs; {@code null} logs nothing
	 * @param source the source of the notification
	 * @param key the key of the running stopwatch
	 * @return the duration in milliseconds
	 * @throws IllegalArgumentException if the key is empty
	 * @throws MissingItemException if no stopwatch with that key runs
	 */
	long stopStopwatchAndLogDuration(IContext context, Object source, String key)
		throws IllegalArgumentException, MissingItemException;
}
