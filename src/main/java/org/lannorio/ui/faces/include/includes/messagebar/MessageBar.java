package org.lannorio.ui.faces.include.includes.messagebar;

import java.util.Timer;
import java.util.TimerTask;

import org.lannorio.image.icon.IconResource;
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
import org.lannorio.value.ValueUtilities;

/**
 * Message bar component.
 * <p>
 * The message bar displays the text of incoming global notifications together with an icon corresponding to the
 * notification level.
 * The message is removed after the specified delay time.
 * 
 */
@SubController
public final class MessageBar extends AbstractController implements INotificationListener
{
	/** The icons size. */
	private static final IconSize ICON_SIZE = IconSize.ExtraSmall;
	/** The default delay, in milliseconds. */
	private static final long DEFAULT_DELAY = 5000L;
	/** The maximum delay, in milliseconds. */
	private static final long MAX_DELAY = 60 * 1000L;
	/** The minimum delay, in milliseconds. */
	private static final long MIN_DELAY = 500L;

	/** The notification delay, in milliseconds. */
	private long delay;
	/** The timer used to clear the message bar. */
	private Timer timer;

	/**
	 * Create a new instance for the <tt>parentController</tt>.
	 * 
	 * @param parentController
	 *            the parent controller
	 * @throws IllegalArgumentException
	 *             if one of the arguments is invalid
	 */
	public MessageBar(IController parentController) throws IllegalArgumentException
	{
		super(parentController, true);

		// Registers this bar as a notification listener of the parent's context; dispose() is the
		// only place that removes it again.
		initInstance(parentController.getContext());
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.interaction.notification.events.INotificationListener#clearRequest(org.lannorio.interaction.notification.events.ClearEvent)
	 */
	@Override
	public void clearRequest(ClearEvent event)
	{
		// Only events whose feature id complies with the global scope reach the bar; the other
		// handlers apply the same filter.
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			clear();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.interaction.notification.events.INotificationListener#exceptionOccurred(org.lannorio.interaction.notification.events.ExceptionEvent)
	 */
	@Override
	public void exceptionOccurred(ExceptionEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.interaction.notification.events.INotificationListener#notificationReceived(org.lannorio.interaction.notification.events.NotificationEvent)
	 */
	@Override
	public void notificationReceived(NotificationEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.interaction.notification.events.INotificationListener#questionAsked(org.lannorio.interaction.notification.events.QuestionEvent)
	 */
	@Override
	public void questionAsked(QuestionEvent event)
	{
		if (NotificationScope.GLOBAL.complyWith(event.getFeatureId()))
		{
			display(event.getNotification(), event.getLevel());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.interaction.notification.events.INotificationListener#removeRequest(org.lannorio.interaction.notification.events.RemoveEvent)
	 */
	@Override
	public void removeRequest(RemoveEvent event)
	{}

	/**
	 * Clear the {@link MessageBar}.
	 */
	private void clear()
	{
		// clear() and display() lock the same object, so the timer thread emptying the bar cannot
		// interleave with a new message being set.
		synchronized (notificationLevelRenderer)
		{
			IIcon tempIcon = (IIcon)getView().findSubComponent("icon");
			ILabel tempMessage = (ILabel)getView().findSubComponent("message");

			tempIcon.setValue(null);
			tempMessage.setValue(null);
		}
	}

	/**
	 * Display <tt>message</tt> in the {@link MessageBar}.
	 * 
	 * @param message
	 *            the message
	 * @param level
	 *            the notification level
	 */
	private void display(INotification message, NotificationLevel level)
	{
		synchronized (notificationLevelRenderer)
		{
			IIcon tempIcon = (IIcon)getView().findSubComponent("icon");
			ILabel tempMessage = (ILabel)getView().findSubComponent("message");

			// Cancelling the pending timer stops an older message's clear from removing this newer
			// message early.
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}

			// One icon per level: the resource is keyed by NotificationLevel and the level's name,
			// at extra-small size.
			tempIcon.setValue(new IconResource(NotificationLevel.class, level.name(), ICON_SIZE));
			tempMessage.setValue(notificationRenderer.toText(message));

			if (delay != 0L)
			{
				// Each message gets a fresh Timer whose task empties the bar after delay
				// milliseconds, 5000 by default.
				timer = new Timer();
				timer.schedule(new MessageTimerTask(timer), delay);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.controller.IController#dispose()
	 */
	@Override
	public void dispose()
	{
		// Unregisters before the base class disposes, so no notification arrives for a controller
		// that is being torn down.
		getContext().getNotificationHandler().removeNotificationListener(this);

		synchronized (notificationLevelRenderer)
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
		}

		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.controller.AbstractController#initAttributes(org.lannorio.ui.app.client.context.IUIContext)
	 */
	@Override
	protected void initAttributes(IUIContext context)
	{
		super.initAttributes(context);

		this.delay = DEFAULT_DELAY;
		this.timer = null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.controller.AbstractController#initInstance(org.lannorio.ui.app.client.context.IUIContext)
	 */
	@Override
	protected void initInstance(IUIContext context)
	{
		super.initInstance(context);

		context.getNotificationHandler().addNotificationListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see org.lannorio.ui.faces.controller.AbstractController#initView(org.lannorio.ui.app.client.context.IUIContext, org.lannorio.ui.faces.view.IView)
	 */
	@Override
	protected void initView(IUIContext context, IView view)
	{
		// The icon and message sub-components must already be findable here, since clear() casts
		// and sets them before the base initView runs.
		clear();

		super.initView(context, view);
	}

	/**
	 * Return the delay, in milliseconds.
	 * 
	 * @return the delay
	 */
	public long getDelay()
	{
		return delay;
	}

	/**
	 * Set the delay <tt>value</tt>.
	 * 
	 * @param value
	 *            the delay value
	 */
	public void setDelay(long value)
	{
		// Accepted delays lie between 500 ms and 60 000 ms (60 * 1000, one minute); anything else,
		// including 0, throws.
		if (!ValueUtilities.isInRange(value, MIN_DELAY, MAX_DELAY))
		{
			throw new IllegalArgumentException("value");
		}

		if (delay != value)
		{
			delay = value;
		}
	}

	/**
	 * Timer task used to clear the {@link MessageBar}.
	 */
	private class MessageTimerTask extends TimerTask
	{
		/** The timer this task was scheduled on. */
		private final Timer owner;

		MessageTimerTask(Timer owner)
		{
			this.owner = owner;
		}

		@Override
		public void run()
		{
			// Runs on the timer's own thread; cancelling from inside run() lets this task finish
			// and retires that thread, and the null marks that no clear is pending.
			synchronized (notificationLevelRenderer)
			{
				if (timer != owner)
				{
					return;
				}

				timer.cancel();
				timer = null;

				clear();
			}
		}
	}
}
