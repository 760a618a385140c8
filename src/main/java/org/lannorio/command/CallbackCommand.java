package org.lannorio.command;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.SecurityUtilities;
import org.lannorio.value.Assertions;

/**
 * Defines an invoke-able ICommand by calling a {@link Method} of a given target.
 *
 */
public class CallbackCommand extends AbstractCommand implements ICallbackCommand {

	private static final long serialVersionUID = 1L;

	/** The arguments for the method call. */
	private Object[] args;

	/** The method. */
	private transient Method callback;

	/** Flag, if an security context is needed for the execution of the callback. */
	private boolean secured;

	/** The target. */
	private Object target;

	/**
	 * Instantiates an <strong>empty</strong> callback command.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 */
	protected CallbackCommand(final IContext context, final String name) throws IllegalArgumentException {
		// Empty command: with no target, invoke passes its checks and then does nothing.
		super(context, name);

		this.args = null;
		this.callback = null;
		this.secured = false;
		this.target = null;
	}

	/**
	 * Instantiates a callback command.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 * @param target The target.
	 * @param args (Optional) arguments for the callback.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 * @throws MissingCommandException if an according method does not exist.
	 */
	public CallbackCommand(final IContext context, final String name, final Object target, final Object... args) throws IllegalArgumentException,
			MissingCommandException {
		super(context, name);

		// Checked here so that a null target fails with IllegalArgumentException before any
		// reflection.
		Assertions.assertNotNull("target", target);

		this.args = args;
		// Resolved eagerly, so construction fails if the target's class has no public method with
		// this name and these argument types.
		this.callback = determineCallback(name, target, args);
		// Whether the command is secured follows from the resolved callback method.
		this.secured = SecurityUtilities.isSecured(callback);
		this.target = target;
	}

	private Method determineCallback(final String name, final Object target, final Object... args) throws IllegalArgumentException, MissingCommandException {
		Assertions.assertHasContent("name", name);
		Assertions.assertNotNull("target", target);

		try {
			Class<?>[] parameterTypes = getParameterTypes(args);

			return target.getClass().getMethod(name, parameterTypes);
		} catch (NoSuchMethodException exception) {
			throw new MissingCommandException(name, target, exception);
		}
	}

	/**
	 * Types are taken from the runtime classes of the arguments, so the match must be exact. An
	 * Integer does not match an int or Object parameter. Arguments must be non-null.
	 */
	protected Class<?>[] getParameterTypes(final Object... args) {
		Class<?>[] result;

		if (ArrayUtilities.hasContent(args)) {
			result = new Class<?>[args.length];

			for (int i = 0; i < args.length; i++) {
				result[i] = args[i].getClass();
			}
		} else {
			// getMethod treats null parameter types as a lookup for a no-argument method.
			result = null;
		}

		return result;
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		if (target != null) {
			try {
				this.callback = determineCallback(name, target, args);
			} catch (MissingCommandException exception) {
				InvalidObjectException invalid = new InvalidObjectException(name);
				invalid.initCause(exception);
				throw invalid;
			}
		}
	}

	// <ICommand>

	@Override
	public final void invoke() throws DisabledCommandException, InsufficientPrivilegesException, Throwable {
		// Order: privileges first, then the enabled flag, then the call.
		if (secured) {
			Assertions.assertCanExecute(context, context.getSecurityContext().getAuthContext(), name);
		}

		if (!enabled) {
			throw new DisabledCommandException(this);
		}

		if (target != null) {
			try {
				callback.invoke(target, args);
			} catch (Throwable exception) {
				Throwable newException;

				// Unwraps reflection so callers see the callback's own exception. Other reflective
				// errors are rethrown unchanged.
				if (exception instanceof InvocationTargetException) {
					newException = ((InvocationTargetException) exception).getTargetException();
				} else {
					newException = exception;
				}

				throw newException;
			}
		}
	}

	@Override
	public final boolean isSecured() {
		return secured;
	}

	// </ICommand>

	// <ICallbackCommand>

	@Override
	public final Object getTarget() {
		return target;
	}

	// </ICallbackCommand>

}
