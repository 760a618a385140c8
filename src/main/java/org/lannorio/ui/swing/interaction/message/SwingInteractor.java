/*
 * Asks the user a question through a modal Swing confirm dialog owned by the application's main
 * window, and turns the chosen button into a Response. The dialog text is the question's body and
 * question line, rendered by a QuestionRenderer when the UI context registers one for IQuestion,
 * or taken raw otherwise. That renderer is looked up on first use and cached.
 */
package org.lannorio.ui.swing.interaction.message;

import java.awt.Window;

import javax.swing.JOptionPane;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.notification.IInteractor;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.interaction.notification.Response;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.interaction.notification.QuestionRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.value.Assertions;

/**
 * Implementation a specialized interactor working on a Swing application.
 */
public final class SwingInteractor implements IContextProvider, IInteractor {

	private static final long serialVersionUID = 1L;

	/** Coontext of application; */
	private ISwingContext context;

	/** Renderer for questions. */
	private QuestionRenderer questionRenderer;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context of application.
	 * @throws IllegalArgumentException
	 *             thrown if context is <code>null</code>.
	 */
	public SwingInteractor(final ISwingContext context) {
		Assertions.assertNotNull("context", context);
		this.context = context;
	}

	@Override
	public Response ask(final IQuestion question) {
		Assertions.assertNotNull("question", question);

		Response response;
		// The main window must be a java.awt.Window, or this cast throws ClassCastException.
		Window owner = (Window) context.getUIContext().getMainWindow();
		String message;
		String renderedQuestion;
		if (getQuestionRenderer() == null) {
			message = question.getText();
			renderedQuestion = question.getQuestion();
		} else {
			// With false the renderer yields the body and with true the question line, matching
			// getText and getQuestion in the raw branch.
			message = getQuestionRenderer().toText(question, false);
			renderedQuestion = getQuestionRenderer().toText(question, true);
		}
		// The value of the available responses is passed as the option type, so it picks which
		// buttons appear. Response.toResponse maps the returned button code back.
		response = Response.toResponse(JOptionPane.showConfirmDialog(owner,
				message + "\n\n" + renderedQuestion, null, question
						.getAvailableResponses().getValue()));

		return response;

	}

	@Override
	public ISwingContext getContext() {
		return context;
	}

	private QuestionRenderer getQuestionRenderer() {
		if (questionRenderer == null) {
			IStatelessRenderer renderer = context.getUIContext().getRenderer(
					IQuestion.class);
			// A renderer of any other type leaves the cache null, so the lookup is repeated on
			// every later call.
			if (renderer != null && renderer instanceof QuestionRenderer) {
				questionRenderer = (QuestionRenderer) renderer;
			} else {
				questionRenderer = null;
			}
		}
		return questionRenderer;
	}
}
