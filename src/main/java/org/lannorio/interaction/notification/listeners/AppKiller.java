package org.lannorio.interaction.notification.listeners;

import org.lannorio.app.client.IClientApp;
import org.lannorio.interaction.notification.ExceptionWrapper;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.events.ClearEvent;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.INotificationListener;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.interaction.notification.events.RemoveEvent;
import org.lannorio.system.IDisposable;
import org.lannorio.value.Assertions;

/**
 * Terminates an {@link IClientApp} when particular {@link ExceptionEvent}s are produced.
 */
public final class AppKiller implements IDisposable, INotificationListener {

	/**
	 * All three fields are set once by the constructor and are never null after it returns.
	 */
	private IClientApp<?>app;
	private NotificationLevel level;
	private NotificationScope scope;

	/**
	 * Creates a new instance for the specified {@link IClientApp}, {@link NotificationLevel} and {@link NotificationScope}.
	 *
	 * @param app
	 * The {@link IClientApp} that shall be terminated.
	 *
	 * @param level
	 * All messages that has a severitiy that is greater or equal to the specified {@link NotificationLevel} cause a call to
	 * {@link IClientApp#exit(boolean)}.
	 *
	 * @param scope
	 * All messages that are within this {@link NotificationScope} cause a call to
	 * {@link IClientApp#exit(boolean)}.
	 *
	 * @throws IllegalArgumentException
	 * If any of the parameters is {@code null}.
	 */
	public AppKiller(IClientApp<?>app, NotificationLevel level, NotificationScope scope) throws IllegalArgumentException {

		Assertions.assertNotNull("app", app);
		Assertions.assertNotNull("level", level);
		Assertions.assertNotNull("scope", scope);

		this.app = app;
		this.level = level;
		this.scope = scope;
	}

	/**
	 * Only exceptionOccurred reacts. Clear, remove, notification and question events never
	 * terminate the application.
	 */
	@Override
	public void clearRequest(ClearEvent event) {

		// Does nothing.
	}

	@Override
	public void dispose() {

		// Does nothing. All objects that are references here a explicitly provided instances. As a consequence,
		// they will disposed outside of this object.
	}

	/**
	 * Reacts to exception messages by terminating the application if they meet the specified {@link NotificationLevel} and {@link NotificationScope}.
	 *
	 * @see INotificationListener#exceptionOccurred(ExceptionEvent)
	 */
	@Override
	public void exceptionOccurred(ExceptionEvent event) {

		// Both conditions are required. An equal severity counts as meeting the threshold, and the
		// feature id must also comply with the scope.
		if((event.getLevel().getSeverity() >= level.getSeverity()) && scope.complyWith(event.getFeatureId())) {

			Throwable exception;

			// The notification is either an ExceptionWrapper, which is unwrapped to its exception,
			// or itself a Throwable. Anything else throws ClassCastException on the cast below.
			if(event.getNotification() instanceof ExceptionWrapper) {

				exception = ((ExceptionWrapper)event.getNotification()).getException();
			}
			else {

				exception = (Throwable)event.getNotification();
			}

			// The stack trace is printed before exit so the failure that caused termination stays
			// visible.
			exception.printStackTrace();

			app.exit(false);
		}
	}

	@Override
	public void notificationReceived(NotificationEvent event) {

		// Does nothing.
	}

	@Override
	public void questionAsked(QuestionEvent event) {

		// Does nothing.
	}

	@Override
	public void removeRequest(RemoveEvent event) {

		// Does nothing.
	}
}
