/*
 * An escort strategy that runs a working thread under a ProgressDialog. It returns
 * EscortResult.Canceled when the user cancels and EscortResult.OK otherwise. When no owner is
 * given, the context's main controller owns the dialog.
 */
package org.lannorio.ui.thread;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.IWorkingThread;
import org.lannorio.thread.escort.EscortResult;
import org.lannorio.thread.escort.IEscortStrategy;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Assertions;

public final class	ProgressEscortStrategy
implements	IContextProvider, IEscortStrategy {

	private IUIContext	context;
	private IController	owner;
	private String title;

	public ProgressEscortStrategy(IUIContext context, String title) {
		// Delegates with a null owner, which selects the main controller.
		this(context, null, title);
	}
	
	public ProgressEscortStrategy(IUIContext context, IController owner, String title) throws IllegalArgumentException {
		super();

		Assertions.assertNotNull("context", context);

		this.context = context;
		if (owner == null) {
			// The owner is resolved once, at construction.
			this.owner = context.getUIContext().getMainController();
		} else {
			this.owner = owner;
		}
		this.title = title;
		
	}
	
	@Override
	public EscortResult escort(IWorkingThread thread) {
		try {
			// Only the user-cancel exception is mapped; any other exception propagates.
			ProgressDialog.show(context, owner, title, thread);
		} catch (OperationCanceledByUserException exception) {
			return EscortResult.Canceled;
		}
		
		return EscortResult.OK;
	}

	@Override
	public IUIContext getContext() {
		return context;
	}

}
