/*
 * Adapts a framework action to Swing's Action interface so that Swing components can display and
 * run it. Swing key reads are answered from the wrapped action, and writes are forwarded to it.
 * The constructor subscribes the wrapper to the action's property updates, and propertyUpdated
 * turns those updates into PropertyChangeEvents for the registered Swing listeners; dispose
 * removes that subscription. The small icon is the only value held locally: it is loaded lazily
 * and replaced on icon-resource updates or through putValue.
 */
package org.lannorio.ui.swing.faces.action;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.command.ICommand;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.event.ISwingPropertyChangeEventSender;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IPropertyUpdatedEventListener;
import org.lannorio.value.event.PropertyUpdatedEvent;

public final class SwingActionWrapper implements Action, IContextProvider, IDisposable, IPropertyUpdatedEventListener, ISwingPropertyChangeEventSender {

	private org.lannorio.ui.faces.action.Action action;
	private IContext context;
	private IEventListenerCollection eventListeners;
	/**
	 * Cached ExtraSmall icon; it stays null until it is first needed, or when loading fails.
	 */
	private ImageIcon icon;

	public SwingActionWrapper(
			ISwingContext context,
			org.lannorio.ui.faces.action.Action action
			) throws IllegalArgumentException {

		Assertions.assertNotNull(
				"context",
				context
				);
		Assertions.assertNotNull(
				"action",
				action
				);

		this.action = action;
		this.context = context;
		this.eventListeners = new WeakEventListenerCollection();
		this.icon = null;

		// Paired with dispose, which removes this listener; without dispose the subscription lasts
		// as long as the action keeps it.
		this.action.addPropertyUpdatedEventListener(this);
	}

	@Override
	public void addPropertyChangeListener(
			PropertyChangeListener eventHandler
			) {
		// Listeners are keyed by PropertyChangeListener.class; both propertyUpdated and the icon
		// branch of putValue fire to this same key.
		getEventListeners().add(
				PropertyChangeListener.class,
				eventHandler
			);
	}

	@Override
	public void removePropertyChangeListener(
			PropertyChangeListener eventHandler
			) {
		getEventListeners().remove(
				PropertyChangeListener.class,
				eventHandler
			);
	}

	@Override
	public void actionPerformed(
			ActionEvent e
			) {

		// Any Throwable from the command is reported to every notification scope, so it does not
		// escape into the Swing event thread.
		try {
			this.action.getCommand().invoke();
		} catch (Throwable exception) {
			getContext().getNotificationHandler().errorExc(
					this,
					exception,
					NotificationScope.ALL,
					true
					);
		}
	}

	/**
	 * Maps framework attribute names to Swing action keys. For example, a "text" update from
	 * "Open" to "Open..." reaches listeners as Action.NAME with those two values. Attribute names
	 * that are not mapped pass through unchanged.
	 */
	@Override
	public void propertyUpdated(
			PropertyUpdatedEvent eventArgs
			) {
		PropertyChangeEvent event;

		// Translate the attribute names of the wrapped action into Swing action keys.
		switch (eventArgs.getAttributeName()) {
			case "controlTip":
				event = new PropertyChangeEvent(
						this,
						Action.SHORT_DESCRIPTION,
						eventArgs.getOldValue(),
						eventArgs.getNewValue()
					);
				break;
			case "selected":
				event = new PropertyChangeEvent(
						this,
						Action.SELECTED_KEY,
						eventArgs.getOldValue(),
						eventArgs.getNewValue()
					);
				break;
			case "text":
				event = new PropertyChangeEvent(
						this,
						Action.NAME,
						eventArgs.getOldValue(),
						eventArgs.getNewValue()
					);
				break;

			// The icon is reloaded from the new resource, so the event carries the previously
			// cached icon and the new icon rather than the resources. A missing resource makes the
			// new value null.
			case "iconResource":
				Object oldValue = this.icon;
				this.icon = SwingActionUtilities.loadIcon(
						this.context,
						(ImageResource)eventArgs.getNewValue(),
						IconSize.ExtraSmall
						);

				event = new PropertyChangeEvent(
						this,
						Action.SMALL_ICON,
						oldValue,
						this.icon
					);
				break;

			default :
				event = new PropertyChangeEvent(
						this,
						eventArgs.getAttributeName(),
						eventArgs.getOldValue(),
						eventArgs.getNewValue()
					);
		}


		eventListeners.fireEvent(
				PropertyChangeListener.class,
				ISwingPropertyChangeEventSender::firePropertyChange,
				event
			);
	}

	@Override
	public void dispose() {
		// Ends the subscription made in the constructor; Swing listeners registered on this
		// wrapper are left in place.
		action.removePropertyUpdatedEventListener(this);
	}

	@Override
	public Object getValue(
			String key
			) {
		Object result = null;

		// Keys without content, and keys that are not mapped, return null.
		if(StringUtilities.hasContent(key)) {
			switch (key) {
				case Action.SHORT_DESCRIPTION:
					result = this.action.getControlTip();
					break;
				case Action.SMALL_ICON:
					result = getIcon();
					break;
				case Action.NAME:
					result = this.action.getText();
					break;
				// Reports false when no command is set; otherwise it returns the command's
				// selected state.
				case Action.SELECTED_KEY:
					if (this.action.getCommand() == null) {
						result = false;
					} else {
						result = this.action.getCommand().isSelected();
					}
					break;
				default :
					break;
			}
		}

		return (result);
	}

	@Override
	public boolean isEnabled() {
		return(this.action.isEnabled());
	}

	@Override
	public void putValue(
			String key,
			Object value
			) {
		
		// Keys without content are ignored silently. Keys that have content but are not mapped
		// reach the UnsupportedOperationException below. Each value must match its key's type
		// (String, ImageIcon or Boolean), or the cast throws a ClassCastException.
		if(StringUtilities.hasContent(key)) {
			switch (key) {
				case Action.SHORT_DESCRIPTION:
					this.action.setControlTip((String)value);
					return;
				// The icon is stored only in this wrapper, so its change event is fired here. The
				// other keys are written to the action, and listeners hear of those changes only
				// if the action reports them through propertyUpdated.
				case Action.SMALL_ICON:
					Object oldIcon = this.icon;
					this.icon = (ImageIcon)value;
					eventListeners.fireEvent(
							PropertyChangeListener.class,
							ISwingPropertyChangeEventSender::firePropertyChange,
							new PropertyChangeEvent(
									this,
									Action.SMALL_ICON,
									oldIcon,
									this.icon
								)
						);
					return;
				case Action.NAME:
					this.action.setText((String)value);
					return;
				case Action.SELECTED_KEY:
					// Without a command, the requested selection is dropped.
					if(this.action.getCommand() != null)
					{ this.action.getCommand().setSelected(ValueUtilities.toBoolean((Boolean)value)); }
					return;
			}

			throw (new UnsupportedOperationException());
		}
	}

	//==========================================================================
	//===== Accessors ==========================================================

	public ICommand getCommand() {
		return(this.action.getCommand());
	}

	@Override
	public IContext getContext() {
		return (this.context);
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return (this.eventListeners);
	}

	/**
	 * Loads the icon on the first call. A null result leaves the cache empty, so the next call
	 * tries to load it again.
	 */
	public ImageIcon getIcon() {
		if(this.icon == null) {
			this.icon = SwingActionUtilities.loadIcon(
					this.context,
					this.action.getIconResource(),
					IconSize.ExtraSmall
					);
		}

		return(this.icon);
	}

	public void setCommand(
			ICommand value
			) {
		this.action.setCommand(value);
	}

	@Override
	public void setEnabled(
			boolean b
			) {
		this.action.setEnabled(b);
	}
}
