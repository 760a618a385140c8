package org.lannorio.ui.interaction.notification;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.AbstractTextRenderer;

/**
 * A renderer presenting instances decoded by the {@link TranslationUtilities#getText(IContext, INotification)}
 * static method.
 */
public final class NotificationRenderer extends AbstractTextRenderer {
	
	//######################
	//# Constants
	//######################
	private static final long serialVersionUID = 1L;
	
	
	//######################
	//# Constructors
	//######################
	/**
	 * Creates a new renderer.
	 */
	public NotificationRenderer() {}
	
	/**
	 * Creates a new renderer.
	 * @param context the UI context
	 * @throws IllegalArgumentException if the parameter <code>context</code> is <code>null</code>
	 */
	public NotificationRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, INotification.class, false);
	}
	
	////////////////////////
	// Methods
	////////////////////////
	@Override
	public String toText(final Object value) {
		// Null is handled by the base renderer rather than by the translation utilities.
		if (value == null) {
			return super.toText(value);
		}
		else
		if (value instanceof IQuestion) {
			// Questions are matched first so they get the question-specific translation, with
			// false passed as the flag.
			return TranslationUtilities.getText(context, (IQuestion)value, false);
		}
		else {
			// Any other non-null value must be an INotification, or the cast throws
			// ClassCastException.
			return TranslationUtilities.getText(context, (INotification)value);
		}
	}
	
}
