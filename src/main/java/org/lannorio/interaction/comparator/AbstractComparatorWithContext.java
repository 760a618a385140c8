package org.lannorio.interaction.comparator;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.value.Assertions;

/**
 * Extends {@link AbstractComparator} by a context and therefore
 * through it with the {@link IContextProvider} interface.
 *
 * @param <T> comparable type
 */
public abstract class AbstractComparatorWithContext<T> extends AbstractComparator<T> implements IContextProvider {
	/**
	 * UID required for the serialization.
	 *
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Context of this {@link IContextProvider}.
	 */
	protected IContext context;

	/**
	 * Creates an empty {@link AbstractComparatorWithContext}.
	 */
	protected AbstractComparatorWithContext() {
	}

	/**
	 * Creates {@link AbstractComparator}s with the given context and the given supported and used flavors.
	 *
	 * @param context           the context
	 * @param supportedFlavors  the supported flavors
	 * @param flavors           the flavors to base the comparison on
	 *
	 * @throws IllegalArgumentException if a flavor is not a supported flavor; if the context is <code>null</code>
	 */
	protected AbstractComparatorWithContext(final IContext context, final String[] supportedFlavors, final String... flavors) throws IllegalArgumentException {
		// Flavors are validated before the context, so an unsupported flavor fails first even when
		// the context is null as well.
		super(supportedFlavors, flavors);

		Assertions.assertNotNull("context", context);
		this.context = context;
	}

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The base class copies the flavors first. The context is then shared by reference, so the
		// clone uses the same context instance.
		super.completeClone(clone);
		((AbstractComparatorWithContext<?>) clone).context = this.context;
	}

	@Override
	public final IContext getContext() {
		return this.context;
	}
}
