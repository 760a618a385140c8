/*
 * Shows notification and exception events as modal Swing message dialogs over the application's
 * main window, and ignores clear, question and remove events. Only events whose feature id
 * complies with the INTERACTION scope are shown. The dialog title comes from the renderer
 * registered for NotificationLevel and the body from the one registered for INotification, while
 * the level also picks the dialog icon. Both renderers are fetched on first use and cached in
 * transient fields, so a null field just triggers a fresh lookup.
 */
package org.lannorio.ui.swing.interaction.notification.listeners;

import java.awt.Window;

import javax.swing.JOptionPane;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.events.ClearEvent;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.INotificationListener;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.interaction.notification.events.RemoveEvent;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * A message box displaying notifications in Swing design. Note that this
 * listener will display only notifications complying with the
 * {@link NotificationScope#INTERACTION} scope.
 */
public final class SwingMessageBox implements IContextProvider,
		INotificationListener {

	/** Supported scope. */
	private static final NotificationScope SUPPORTED_SCOPE = NotificationScope.INTERACTION;
	/** Context of application. */
	private IContext context;
	/** Renderer for notification levels. */
	private transient IStatelessRenderer notificationLevelRenderer;
	/** Renderer for notifications. */
	private transient IStatelessRenderer messageRenderer;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context of application.
	 * @throws IllegalArgumentException
	 *             thrown if context is null.
	 */
	public SwingMessageBox(final IContext context) {
		if (context == null) {
			throw new IllegalArgumentException("context",
					new NullPointerException());
		}
		this.context = context;
		notificationLevelRenderer = null;
	}

	@Override
	public void clearRequest(final ClearEvent event) {
		// not managed.
	}

	@Override
	public void exceptionOccurred(final ExceptionEvent event) {
		if (SUPPORTED_SCOPE.complyWith(event.getFeatureId())) {
			// An ExceptionEvent takes the same path as a plain notification, which the
			// NotificationEvent parameter of showMessageBox requires it to extend.
			showMessageBox(event);
		}
	}

	@Override
	public void notificationReceived(final NotificationEvent event) {
		if (SUPPORTED_SCOPE.complyWith(event.getFeatureId())) {
			showMessageBox(event);
		}
	}

	@Override
	public void questionAsked(final QuestionEvent event) {
		// not managed.
	}

	@Override
	public void removeRequest(final RemoveEvent event) {
		// not managed.
	}

	private void showMessageBox(final NotificationEvent event) {
		String title = getNotificationLevelRenderer()
				.toText(event.getLevel());
		String message = getMessageRenderer().toText(
				event.getNotification());

		// The stored context is cast to ISwingContext and its main window to Window, so a context
		// of another kind fails here with ClassCastException rather than in the constructor.
		JOptionPane
				.showMessageDialog(
						(Window) ((ISwingContext) context).getUIContext()
								.getMainWindow(), message, title,
						toMessageType(event.getLevel()));
	}

	private int toMessageType(final NotificationLevel level) {
		int messageType;
		// Debug and Info both map to the information icon, Error and Fatal to the error icon, and
		// Warn to the warning icon. Any other level falls back to a plain dialog.
		switch (level) {
		case Debug:
			messageType = JOptionPane.INFORMATION_MESSAGE;
			break;
		case Error:
		case Fatal:
			messageType = JOptionPane.ERROR_MESSAGE;
			break;
		case Info:
			messageType = JOptionPane.INFORMATION_MESSAGE;
			break;
		case Warn:
			messageType = JOptionPane.WARNING_MESSAGE;
			break;
		default:
			messageType = JOptionPane.PLAIN_MESSAGE;
			break;
		}
		return messageType;
	}

	@Override
	public IContext getContext() {
		return context;
	}

	private IStatelessRenderer getNotificationLevelRenderer() {
		// The renderer is cached after the first non-null lookup, and a null result is looked up
		// again for the next message.
		if (notificationLevelRenderer == null) {
			notificationLevelRenderer = context.getUIContext().getRenderer(
					NotificationLevel.class);
		}
		return notificationLevelRenderer;
	}

	private IStatelessRenderer getMessageRenderer() {
		if (messageRenderer == null) {
			messageRenderer = context.getUIContext().getRenderer(
					INotification.class);
		}
		return messageRenderer;
	}
}
