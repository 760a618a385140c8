package org.lannorio.command;

import org.lannorio.app.context.IContext;
import org.lannorio.value.Assertions;

/**
 * An abstract operation caller, which invokes an operation and returns a result.
 *
 */
@Deprecated
public abstract class AbstractGadgetCaller<G> extends CallbackCommand implements IGadgetCaller<G> {

	private static final long serialVersionUID = 1L;

	private G gadget;

	/**
	 * Instantiates an operation.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 */
	protected AbstractGadgetCaller(final IContext context, final String name) throws IllegalArgumentException {
		// Empty caller: it has no target and no gadget, so hasGadget returns false.
		super(context, name);

		this.gadget = null;
	}

	/**
	 * Instantiates an operation.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 * @param target The target.
	 * @param gadget The gadget.
	 * @param args (Optional) arguments for the callback.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 * @throws MissingCommandException if an according operation does not exist.
	 */
	protected AbstractGadgetCaller(final IContext context, final String name, final Object target, final G gadget, final Object... args)
			throws IllegalArgumentException, MissingCommandException {
		// The superclass resolves the callback first. A missing method therefore raises
		// MissingCommandException even when the gadget is null.
		super(context, name, target, args);

		// This constructor requires a gadget. Only the empty constructor leaves it null.
		Assertions.assertNotNull("gadget", gadget);

		this.gadget = gadget;
	}

	// <IGadgetCaller>

	@Override
	public final boolean hasGadget() {
		// The gadget is assigned only in the constructors, so this answer never changes over the
		// caller's lifetime.
		if (gadget != null) {
			return true;
		}

		return false;
	}

	@Override
	public final G getGadget() {
		return gadget;
	}

	// </IGadgetCaller>

}
