package org.lannorio.model.entity.entities;

import java.sql.Timestamp;
import java.util.UUID;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.keybuilder.IntegerKeyBuilder;
import org.lannorio.value.key.keybuilder.KeyBuilder;

/**
 * Base class of entities identified by an integer ID.
 */
@KeyBuilder(type=IntegerKeyBuilder.class)
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractIntegerIdentifiedEntity extends AbstractEntity implements IIntegerIdentifiedEntity
{
	/**
	 * The serial version UID.
	 */
	private static final long			serialVersionUID	= 1L;

	/**
	 * The key cache.
	 */
	private transient Key<Integer>		key;

	/**
	 * The ID.
	 */
	@Value(editable = true, keyValue = true)
	protected Integer	id;

	/**
	 * Default constructor.
	 */
	protected AbstractIntegerIdentifiedEntity()
	{
		// clone() calls this no-argument constructor reflectively, so it must remain.
		this(null, null, null);
	}

	/**
	 * Sets the specified ID.
	 *
	 * @param id the ID.
	 */
	protected AbstractIntegerIdentifiedEntity( final Integer id )
	{
		this(id, null, null);
	}

	/**
	 * Sets the specified ID.
	 *
	 * @param id the ID.
	 * @param creationDate the creation date.
	 * @param ownerId the owner's ID.
	 */
	protected AbstractIntegerIdentifiedEntity( final Integer id, final Timestamp creationDate,
		final UUID ownerId )
	{
		super(creationDate, ownerId);
		this.id = id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone( final Object clone ) throws CloneNotSupportedException
	{
		// The base fields are copied first, then the ID. The key cache is cleared so that the copy
		// builds its own key on first use.
		super.completeClone(clone);

		((AbstractIntegerIdentifiedEntity)clone).id = this.id;
		((AbstractIntegerIdentifiedEntity)clone).key = null;
	}

	/**
	 * <p>
	 * Returns whether an ID has been set.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#hasKey()
	 */
	@Override
	public final boolean hasKey()
	{
		// Only a null ID counts as "no key". equals() relies on this: two instances without an ID
		// are never equal.
		if (this.id != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * Gets the ID.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final Integer getId()
	{
		return this.id;
	}

	/**
	 * <p>
	 * Gets the key representing this instance.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#getKey()
	 */
	@Override
	public final Key<Integer> getKey()
	{
		// The key is built lazily from the runtime class and the ID, and stays null while the ID
		// is null. Because it is cached, every change of the ID must clear it.
		if (this.key == null && this.id != null)
		{
			this.key = new Key<>(this.getClass(), this.id);
		}

		return this.key;
	}

	/**
	 * <p>
	 * Sets the ID.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setId( final Integer value )
	{
		this.id = value;
		// Clearing the cache keeps getKey from returning the key of the previous ID.
		this.key = null;
	}

	/**
	 * <p>
	 * If the specified instance is not valid for this instance a {@link InvalidKeyException} is
	 * thrown. Sets the key of this instance. If the specified value is <code>null</code>,
	 * the key of this instance is reset to <code>null</code> as well.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setKey( final IKey value )
	{
		if (value == null)
		{
			// A null key clears the ID too, so hasKey() turns false.
			this.id = null;
			this.key = null;
		}
		else
		{
			// The key must apply to this runtime class and hold an Integer. Otherwise
			// InvalidKeyException is thrown and the instance is left unchanged.
			if (!value.isApplicable(this.getClass()) || !(value.getId() instanceof Integer))
			{
				throw new InvalidKeyException();
			}

			// Only the ID is taken from the given key. The cached key is rebuilt from the ID on
			// the next getKey() call, not taken over.
			this.id = (Integer)value.getId();
			this.key = null;
		}
	}

	/**
	 * Base builder of entities identified by an integer ID.
	 */
	public static abstract class AbstractIntegerIdentifiedEntityBuilder<E extends AbstractIntegerIdentifiedEntity, B extends AbstractIntegerIdentifiedEntityBuilder<E, B>>
	extends
	AbstractEntity.AbstractEntityBuilder<E, B>
	{
		/**
		 * Creates a builder for the specified type.
		 *
		 * @param type the type of the instance to be built.
		 */
		protected AbstractIntegerIdentifiedEntityBuilder( final Class<E> type )
			throws IllegalArgumentException
		{
			super(type);
		}

		/**
		 * Sets the specified value to the ID of this instance to be built.
		 *
		 * @param value the ID to set.
		 * @return This instance.
		 */
		public final B withId( final Integer value )
		{
			((AbstractIntegerIdentifiedEntity)this.instance).setId(value);
			return this.thisBuilder();
		}

		/**
		 * Sets an instance of {@link Key} to this instance to be built.
		 *
		 * @param value the key to set. If <code>null</code>, the ID is reset to <code>null</code> as
		 *     well.
		 * @return This instance to allow Method Chaining.
		 *
		 * @throws InvalidKeyException If the types of the value and the instance do not match.
		 */
		public final B withKey( final IKey value )
		{
			((AbstractIntegerIdentifiedEntity)this.instance).setKey(value);
			return this.thisBuilder();
		}
	}
}
