package org.lannorio.interaction.comparator;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * Provides basic functionality for {@link IComparator}s.
 *
 * @param <T> comparable type
 */
public abstract class AbstractComparator<T> implements IComparator<T> {
	/**
	 * UID required by the serialization system.
	 *
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Comparator flavors.
	 */
	protected String[] flavors;

	/**
	 * Supported comparator flavors.
	 */
	protected String[] supportedFlavors;

	/**
	 * Creates an empty {@link AbstractComparator}.
	 */
	protected AbstractComparator() {
	}

	/**
	 * Creates {@link AbstractComparator}s with the given supported and used flavors.
	 *
	 * @param supportedFlavors the supported flavors
	 * @param flavors          the flavors to base the comparison on
	 *
	 * @throws IllegalArgumentException if a flavor is not a supported flavor
	 */
	protected AbstractComparator(final String[] supportedFlavors, final String... flavors) throws IllegalArgumentException {
		// Flavors are checked only when some are given. A null or empty array skips the check and
		// later makes compare pass a null flavor, meaning all content flavors.
		if (ArrayUtilities.hasContent(flavors)) {
			for (final String flavor : flavors) {
				Assertions.assertIsOneOf("flavors", flavor, supportedFlavors);
			}
		}

		this.flavors = flavors;
		this.supportedFlavors = supportedFlavors;
	}

	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public final Object clone() throws CloneNotSupportedException {
		Object clone = null;
		try {
			// The copy comes from the class's no-argument constructor, so every subclass needs one
			// that reflection can call. A reflection failure ends in FatalException, not
			// CloneNotSupportedException.
			clone = this.getClass().getDeclaredConstructor().newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
				| NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}

		// The fresh instance holds only what the completeClone chain copies onto it.
		this.completeClone(clone);
		return clone;
	}

	@Override
	public final int compare(final T value1, final T value2) {
		int result = 0;
		// Null sorts before any non-null value and two nulls are equal, so the flavor-based
		// compare never sees null.
		if (value1 == null) {
			if (value2 != null) {
				result = -1;
			}
		} else if (value2 == null) {
			result = 1;
		} else {
			if (ArrayUtilities.hasContent(this.flavors)) {
				// Flavors are tried in order and the first non-zero result wins. With flavors
				// {"a", "b"}, if "a" gives 0 and "b" gives -1, the result is -1.
				for (final String flavor : this.flavors) {
					result = this.compare(value1, value2, flavor);
					if (result != 0) {
						break;
					}
				}
			} else {
				result = this.compare(value1, value2, null);
			}
		}

		return result;
	}

	/**
	 * Compares two values having the same content flavors.
	 *
	 * @param value1 a value; not <code>null</code>
	 * @param value2 a value; not <code>null</code>
	 * @param flavor the current content flavor to consider; can be <code>null</code> indicating all content flavors
	 *
	 * @return
	 * <ul>
	 * <li>-1 if value1 is "less" than value2</li>
	 * <li>0 if value1 is equal to value2 regarding the flavor</li>
	 * <li>1 if value1 is "greater" than value2</li>
	 * </ul>
	 */
	protected abstract int compare(final T value1, final T value2, final String flavor);

	/**
	 * Adds to the clone.
	 *
	 * @param clone the freshly created clone to complete
	 *
	 * @throws CloneNotSupportedException not really
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		((AbstractComparator<?>) clone).flavors = this.flavors;
	}

	@Override
	public final String[] getFlavors() {
		// This is the stored array itself, so changing its elements changes this comparator's
		// order.
		return this.flavors;
	}

	@Override
	public final String[] getSupportFlavors() {
		return this.supportedFlavors;
	}
}
