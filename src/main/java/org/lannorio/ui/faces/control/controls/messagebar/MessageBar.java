package org.lannorio.ui.faces.control.controls.messagebar;

import java.util.Timer;
import java.util.TimerTask;

import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.events.ClearEvent;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.INotificationListener;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.interaction.notification.events.RemoveEvent;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.include.SubController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.value.Assertions;

/**
 * Stellt die Meldungsleiste, die sogenannte MessageBar, dar.
 *
 * Eine angezeigte Meldung wird nach Ablauf der Zeitverzögerung wieder ausgeblendet.
 */
@SubController
public final class MessageBar extends AbstractController implements INotificationListener
{
	private static final IconSize ICON_SIZE = IconSize.ExtraSmall;
	/**
	 * Delays are in milliseconds, as java.util.Timer expects: 5000 is 5 seconds, and the allowed
	 * range is 0.5 to 60 seconds.
	 */
	private static final long DEFAULT_DELAY = 5000;
	private static final long MIN_DELAY = 500;
	private static final long MAX_DELAY = 60000;
	private static final String COMPONENT_ICON = "icon";
	private static final String COMPONENT_MESSAGE = "message";

	private long delay;
	private Timer timer;

	/**
	 * Erzeugt eine neue MessageBar.
	 *
	 * @param parentController
	 *        Der Parent-Controller der MessageBar.
	 */
	public MessageBar(IController parentController) throws IllegalArgumentException
	{
		super(parentController, true);

		// Registers this bar as a notification listener. dispose removes it again.
		initInstance(parentController.getContext());
	}

	@Override
	public void clearRequest(ClearEvent event)
	{
		// Only notifications whose feature ID matches the global scope reach this bar.
		// Notifications for other scopes are ignored here.
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			clear();
		}
	}

	@Override
	public void exceptionOccurred(ExceptionEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	@Override
	public void notificationReceived(NotificationEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	@Override
	public void questionAsked(QuestionEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	@Override
	public void removeRequest(RemoveEvent event)
	{
		//Keine Aktion.
	}

	/**
	 * Leert Symbol und Text der MessageBar.
	 */
	private void clear()
	{
		// The timer thread also calls clear, so clearing and displaying share one lock and never
		// interleave on the icon and label.
		synchronized(notificationLevelRenderer)
		{
			IIcon icon = (IIcon)getView().findSubComponent(COMPONENT_ICON);
			ILabel message = (ILabel)getView().findSubComponent(COMPONENT_MESSAGE);
			icon.setValue(null);
			message.setValue(null);
		}
	}

	/**
	 * Zeigt die Meldung auf der MessageBar an.
	 *
	 * @param notification
	 *        Das INotification, die angezeigte Meldung.
	 * @param level
	 *        Das NotificationLevel, das Level.
	 */
	private void display(INotification notification, NotificationLevel level)
	{
		synchronized(notificationLevelRenderer)
		{
			IIcon messageIcon = (IIcon)getView().findSubComponent(COMPONENT_ICON);
			ILabel messageLabel = (ILabel)getView().findSubComponent(COMPONENT_MESSAGE);

			// Cancels the pending hide of the previous message. Otherwise that older timer would
			// clear the new message too early.
			if(timer != null)
			{
				timer.cancel();
				timer = null;
			}
			messageIcon.setValue(new ImageResource(NotificationLevel.class, level.name()));
			messageIcon.setIconSize(ICON_SIZE);
			messageLabel.setValue(notificationRenderer.toText(notification));

			// Each message starts its own Timer thread. It runs once and is cancelled either by
			// the task or by the next display.
			if(delay != 0)
			{
				timer = new Timer();
				timer.schedule(new MessageTimerTask(), delay);
			}
		}
	}

	@Override
	public void dispose()
	{
		// Unregisters before the base dispose, so the handler stops delivering events to a
		// disposed view.
		getContext().getNotificationHandler().removeNotificationListener(this);

		synchronized(notificationLevelRenderer)
		{
			if(timer != null)
			{
				timer.cancel();
				timer = null;
			}
		}

		super.dispose();
	}

	@Override
	protected void initAttributes(IUIContext context)
	{
		super.initAttributes(context);
		delay = DEFAULT_DELAY;
		timer = null;
	}

	@Override
	protected void initInstance(IUIContext context)
	{
		super.initInstance(context);
		context.getNotificationHandler().addNotificationListener(this);
	}

	@Override
	protected void initView(IUIContext context, IView view)
	{
		// Starts with an empty icon and label before the base view setup.
		clear();
		super.initView(context, view);
	}

	/**
	 * Der TimerTask, der die MessageBar nach Zeitverzug löscht.
	 */
	private final class MessageTimerTask extends TimerTask
	{
		private final Timer owner = timer;

		@Override
		public void run()
		{
			// Ends the timer's background thread. Only the task of the current timer drops the
			// reference and hides the message.
			synchronized(notificationLevelRenderer)
			{
				owner.cancel();
				if(timer == owner)
				{
					timer = null;
					clear();
				}
			}
		}
	}

	/**
	 * Liefert die Zeitverzögerung für das Ausblenden.
	 *
	 * @return
	 *        Eine {@link long}, die Zeitverzögerung.
	 */
	public long getDelay()
	{
		return delay;
	}

	/**
	 * Setzt die Zeitverzögerung für das Ausblenden.
	 *
	 * @param value
	 *        Eine {@link long}, die zu setzende Zeitverzögerung.
	 * @throws IllegalArgumentException
	 *         Wenn der Wert nicht zwischen 500 und 60000 liegt.
	 */
	public void setDelay(long value) throws IllegalArgumentException
	{
		// Rejects values outside MIN_DELAY to MAX_DELAY. A new delay applies only to messages
		// displayed afterwards, not to a hide that is already scheduled.
		Assertions.assertIsInRange("value", value, MIN_DELAY, MAX_DELAY);

		if (delay != value)
		{
			delay = value;
		}
	}
}
