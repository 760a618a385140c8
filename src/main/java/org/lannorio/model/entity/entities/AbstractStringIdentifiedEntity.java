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
import org.lannorio.value.key.keybuilder.StringKeyBuilder;

/**
 * Base class of entities identified by a string ID.
 */
@KeyBuilder(type=StringKeyBuilder.class)
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractStringIdentifiedEntity extends AbstractEntity
implements IStringIdentifiedEntity
{
	/**
	 * The serial version UID.
	 */
	private static final long		serialVersionUID	= 1L;

	/**
	 * The key cache.
	 */
	private transient Key<String>	key;

	/**
	 * The ID.
	 */
	@Value(editable = true, keyValue = true)
	protected String				id;

	/**
	 * Default constructor.
	 */
	protected AbstractStringIdentifiedEntity()
	{
		// clone() calls this no-argument constructor reflectively, so it must remain.
		this(null, null, null);
	}

	/**
	 * Sets the specified ID.
	 *
	 * @param id the ID.
	 */
	protected AbstractStringIdentifiedEntity( final String id )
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
	protected AbstractStringIdentifiedEntity( final String id, final Timestamp creationDate,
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
		// Base fields are copied before the ID. The key cache is reset so the copy creates a key
		// of its own.
		super.completeClone(clone);

		((AbstractStringIdentifiedEntity)clone).id = this.id;
		((AbstractStringIdentifiedEntity)clone).key = null;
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
		// Only null means "no key". An empty string still counts as an ID here.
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
	public final String getId()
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
	public final Key<String> getKey()
	{
		// The key is created on first use from the runtime class and the ID, and is null while no
		// ID is set. Since it is cached, any change of the ID has to clear it.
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
	public final void setId( final String value )
	{
		this.id = value;
		// Without this reset, getKey would keep returning the key of the former ID.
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
	public final void setKey( final IKey value )
	{
		if (value == null)
		{
			// A null key also removes the ID, and hasKey() then returns false.
			this.id = null;
			this.key = null;
		}
		else
		{
			// The key must apply to this runtime class and carry a String ID. Otherwise
			// InvalidKeyException is thrown before any field changes.
			if (!value.isApplicable(this.getClass()) || !(value.getId() instanceof String))
			{
				throw new InvalidKeyException();
			}

			// Only the ID is adopted. The cached key is recreated from it later, not copied from
			// the argument.
			this.id = (String)value.getId();
			this.key = null;
		}
	}

	/**
	 * Base builder of entities identified by a string ID.
	 */
	public static abstract class AbstractStringIdentifiedEntityBuilder<E extends AbstractStringIdentifiedEntity, B extends AbstractStringIdentifiedEntityBuilder<E, B>>
	extends
	AbstractEntity.AbstractEntityBuilder<E, B>
	{
		/**
		 * Creates a builder for the specified type.
		 *
		 * @param type the type of the instance to be built.
		 */
		protected AbstractStringIdentifiedEntityBuilder( final Class<E> type )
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
		public final B withId( final String value )
		{
			((AbstractStringIdentifiedEntity)this.instance).setId(value);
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
			((AbstractStringIdentifiedEntity)this.instance).setKey(value);
			return this.thisBuilder();
		}
	}
}
