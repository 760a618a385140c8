package org.lannorio.model.entity.entities;

import java.sql.Timestamp;
import java.util.UUID;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.keybuilder.KeyBuilder;
import org.lannorio.value.key.keybuilder.UuidKeyBuilder;

/**
 * Base class of entities identified by a UUID.
 */
@KeyBuilder(type=UuidKeyBuilder.class)
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractUuidIdentifiedEntity extends AbstractEntity
implements IUuidIdentifiedEntity
{
	/**
	 * The serial version UID.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The key cache.
	 */
	private transient Key<UUID>	key;

	/**
	 * The ID.
	 */
	@Value(editable=true, keyValue = true)
	protected UUID				id;

	/**
	 * Default constructor.
	 */
	protected AbstractUuidIdentifiedEntity()
	{
		// This no-argument constructor is what clone() invokes by reflection, so it must stay.
		this(null, null, null);
	}

	/**
	 * Sets the specified ID.
	 *
	 * @param id the ID.
	 */
	protected AbstractUuidIdentifiedEntity( final UUID id )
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
	protected AbstractUuidIdentifiedEntity( final UUID id, final Timestamp creationDate,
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
		// The base fields are copied first, then the ID. The cleared key cache makes the copy
		// build its own key.
		super.completeClone(clone);

		((AbstractUuidIdentifiedEntity)clone).id = this.id;
		((AbstractUuidIdentifiedEntity)clone).key = null;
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
		// hasKey() is true exactly when the ID is non-null. equals() depends on this.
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
	public final UUID getId()
	{
		return this.id;
	}

	/**
	 * <p>
	 * Gets the key representing this entity.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#getKey()
	 */
	@Override
	public final Key<UUID> getKey()
	{
		// The key is built lazily from the runtime class and the ID, and stays null without an ID.
		// The cache must be cleared whenever the ID changes.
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
	public void setId( final UUID value )
	{
		// Unlike the other identified bases, this setter is not final, so a subclass may override
		// it. setKey does not call it.
		this.id = value;
		this.key = null;
	}

	/**
	 * <p>
	 * If the specified instance is not valid for this instance a {@link InvalidKeyException} is
	 * thrown. Sets the key of this instance. If the specified instance is <code>null</code>,
	 * the key of this instance is resetted to <code>null</code> as well.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public void setKey( final IKey value )
	{
		// A null key resets the ID as well, so hasKey() becomes false.
		if (value == null)
		{
			this.id = null;
			this.key = null;
		}
		else
		{
			// The key must apply to this runtime class and hold a UUID. Otherwise
			// InvalidKeyException is thrown and nothing is changed.
			if (!value.isApplicable(this.getClass()) || !(value.getId() instanceof UUID))
			{
				throw new InvalidKeyException();
			}

			// Only the ID is taken. The cached key is rebuilt from it on the next getKey() call.
			this.id = (UUID)value.getId();
			this.key = null;
		}
	}

	/**
	 * Base builder of entities identified by a UUID.
	 */
	public static abstract class AbstractUuidIdentifiedEntityBuilder<E extends AbstractUuidIdentifiedEntity, B extends AbstractUuidIdentifiedEntityBuilder<E, B>>
	extends
	AbstractEntity.AbstractEntityBuilder<E, B>
	{
		/**
		 * Creates a builder for the specified type.
		 *
		 * @param type the type of the instance to be built.
		 */
		protected AbstractUuidIdentifiedEntityBuilder( final Class<E> type )
			throws IllegalArgumentException
		{
			super(type);
		}

		/**
		 * Sets the specified value to the ID of this instance to be built.
		 *
		 * @param value the ID to set.
		 *
		 * @return This instance.
		 */
		public final B withId( final UUID value )
		{
			((AbstractUuidIdentifiedEntity)this.instance).setId(value);
			return this.thisBuilder();
		}

		/**
		 * Sets an instance of {@link Key} to this instance to be built.
		 *
		 * @param value the key to set. If <code>null</code>, the ID is resetted to <code>null</code> as
		 *     well.
		 *
		 * @return This instance to allow Method Chaining.
		 *
		 * @throws InvalidKeyException If the types of the value and the instance do not match.
		 */
		public final B withKey( final IKey value )
		{
			((AbstractUuidIdentifiedEntity)this.instance).setKey(value);
			return this.thisBuilder();
		}
	}
}
