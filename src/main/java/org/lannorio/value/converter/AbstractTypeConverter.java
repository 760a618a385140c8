package org.lannorio.value.converter;

import org.lannorio.value.Assertions;

/**
 * <p>The <strong><code>abstract</code></strong> class <strong><code>AbstractTypeConverter&lt;T&gt;</code></strong>
 * provides a base implementation of {@link IConverter} that is based on a given {@code Class} instance, which can
 * then be used for type-specific formatting or parsing during concrete subclass method execution.</p>
 *
 */
public abstract class AbstractTypeConverter<T> implements IConverter
{
// Constants /////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1;

// Constructors //////////////////////////////////////////////////////////////

	/**
	 * Instantiates an <strong><code>AbstractTypeConverter</code></strong>.
	 *
	 * @param type A {@code non-null} {@code Class<T>}.
	 *
	 * @throws IllegalArgumentException Thrown if {@code type} is {@code null}.
	 */
	protected AbstractTypeConverter(final Class<T> type)
		throws IllegalArgumentException
	{
		// The null check happens before the assignment, so getType() and subclass code reading the
		// type field can rely on it being non-null after construction.
		Assertions.assertNotNull("type", type);

		this.type = type;
	}

// Public Instance Methods ///////////////////////////////////////////////////

	/**
	 * Returns the {@code Class<T>} instance this <strong><code>AbstractTypeConverter</code></strong> uses as the
	 * basis for its behavior.
	 *
	 * @return A {@code non-null} {@code Class<T>}.
	 */
	public final Class<T> getType()
	{
		// Returns the instance given to the constructor. Subclasses can reassign the protected
		// field, and this method then returns the new value.
		return this.type;
	}

// Fields //////////////////////////////////////////////////////////////////

	/** The {@code non-null} {@code Class<T>} that was used as the basis for the concrete converter instance. */
	protected Class<T> type;
}
