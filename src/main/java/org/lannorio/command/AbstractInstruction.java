package org.lannorio.command;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.SecurityUtilities;
import org.lannorio.value.Assertions;

/**
 * An instruction is a self contained instance of an action, which can be invoked to perform the action.
 *
 */
public abstract class AbstractInstruction extends AbstractCommand implements IInstruction {

	private static final long serialVersionUID = 1L;

	/** Flag, whether a security context is needed to invoke the instruction. */
	private boolean secured;

	/**
	 * Creates the instruction.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 */
	protected AbstractInstruction(final IContext context, final String name) throws IllegalArgumentException {
		super(context, name);

		// Decided once from this instance at construction and not re-evaluated afterwards.
		this.secured = SecurityUtilities.isSecured(this);
	}

	/**
	 * Performs the action.
	 *
	 * @throws Throwable if an error occurs, while invoking the command target.
	 */
	protected abstract void doOperation() throws Throwable;

	// <IInstruction>

	@Override
	public final void invoke() throws DisabledCommandException, InsufficientPrivilegesException, Throwable {
		// The privilege check comes before the enabled check, so a caller without rights gets
		// InsufficientPrivilegesException even when the command is disabled.
		if (secured) {
			Assertions.assertCanExecute(context, context.getSecurityContext().getAuthContext(), name);
		}

		// This checks the raw flag, not isEnabled.
		if (!enabled) {
			throw new DisabledCommandException(this);
		}

		doOperation();
	}

	@Override
	public final boolean isSecured() {
		return secured;
	}

	// </IInstruction>

}
