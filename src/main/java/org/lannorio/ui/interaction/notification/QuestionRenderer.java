package org.lannorio.ui.interaction.notification;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.AbstractTextRenderer;

/**
 * A renderer presenting instances decoded by the {@link TranslationUtilities#getText(IContext, IQuestion, boolean)}
 * static method.
 */
public final class QuestionRenderer extends AbstractTextRenderer {
	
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
	public QuestionRenderer() {}
	
	/**
	 * Creates a new renderer.
	 * @param context the UI context
	 * @throws IllegalArgumentException if the parameter <code>context</code> is <code>null</code>
	 */
	public QuestionRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, IQuestion.class, false);
	}
	
	////////////////////////
	// Methods
	////////////////////////
	@Override
	public String toText(final Object value) {
		// Uses false as the flag, the same value NotificationRenderer passes for questions, so
		// both render a question alike.
		return toText(value, false);
	}
	
	/**
	 * Translates the provided question.
	 * @param value the related value
	 * @param returnQuestion the flag passed on to the translation of the question
	 * @return the text to display for the specified value
	 */
	public String toText(final Object value, final boolean returnQuestion) {
		// Null is handled by the base renderer, whatever the flag.
		if (value == null) {
			return super.toText(value);
		}
		else {
			// A non-null value that is not an IQuestion fails here with ClassCastException.
			return TranslationUtilities.getText(context, (IQuestion)value, returnQuestion);
		}
	}
	
}
