/*
 * An escort strategy that runs a working thread under an AnimatedWaitingDialog. It converts the
 * dialog's cancel exception into EscortResult.Canceled and a normal return into EscortResult.OK.
 * The context, owner, title and animation are fixed at construction and reused for every escort
 * call.
 */
package org.lannorio.ui.thread;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.image.animation.Animation;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.IWorkingThread;
import org.lannorio.thread.escort.EscortResult;
import org.lannorio.thread.escort.IEscortStrategy;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;

public final class	AnimatedWaitingEscortStrategy
implements	IContextProvider, IEscortStrategy {

	private Animation	animation;
	private IUIContext	context;
	private IController	owner;
	private String title;

	public AnimatedWaitingEscortStrategy(IUIContext context, IController owner, String title, Animation animation) {
		super();
		
		// Checks run in a fixed order: context, then owner, then animation, so only the first null
		// found is reported. The title may be null.
		if (context == null || owner == null || animation == null) {
			if (context == null) {
				throw new IllegalArgumentException("context", new NullPointerException());
			}
			if (owner == null) {
				throw new IllegalArgumentException("owner", new NullPointerException());
			}
			throw new IllegalArgumentException("animation", new NullPointerException());
		}
		
		this.animation = animation;
		this.context = context;
		this.owner = owner;
		this.title = title;
		
	}
	
	@Override
	public EscortResult escort(IWorkingThread thread) {
		try {
			// Blocks for as long as show does. Only a user cancel is mapped, and other exceptions
			// propagate.
			AnimatedWaitingDialog.show(context, owner, title, thread, animation);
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
