package org.lannorio.model.entity.entities;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.auth.privilege.AttributePrivilege;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;

/**
 * Base class of all entities.
 */
public abstract class AbstractEntity implements IEntity
{
	/**
	 * The serial version UID.
	 */
	private static final long							serialVersionUID	= 1L;

	/**
	 * The decoded original keys cache.
	 */
	private transient Map<OriginalKeyType, OriginalKey>	originalKeys;

	/**
	 * The attributePrivileges.
	 */
	@Relation(editable=true, referenceType=AttributePrivilege.class, relationType=RelationType.OneToMany)
	private List<AttributePrivilege>					attributePrivileges;

	/**
	 * The creation date.
	 */
	@Value(editable=true)
	private Timestamp									creationDate;

	/**
	 * The encoded representation of the original keys of this entity.
	 */
	@Value
	@StringValidator(minLength=1)
	private String										encodedOriginalKeys;

	/**
	 * The modifications.
	 */
	@Relation(
		editable = true,
		referenceType = IModelModification.class,
		relationType = RelationType.OneToMany
	)
	private List<IModelModification>					modifications;

	/**
	 * The owner's ID.
	 */
	@Value(editable=true)
	private UUID										ownerId;

	/**
	 * Default constructor.
	 */
	protected AbstractEntity()
	{
		// The no-argument constructor matters beyond convenience: clone() creates copies through
		// it by reflection.
		this(null, null);
	}

	/**
	 * Constructor that takes the arguments.
	 *
	 * @param creationDate the creation date.
	 * @param ownerId the owner's ID.
	 */
	protected AbstractEntity( final Timestamp creationDate, final UUID ownerId )
	{
		this.creationDate = creationDate;
		this.ownerId = ownerId;
	}

	/**
	 * <p>
	 * Creates and returns a complete copy of this instance.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarningsReason(
	reasons = {
		Reason.Checkstyle_CloneableEntity,
		Reason.Checkstyle_CloneableEntity
	})
	public final Object clone() throws CloneNotSupportedException
	{
		final Object result;

		try
		{
			// getClass() makes the copy the same runtime subclass as this instance. Every concrete
			// subclass therefore needs a declared no-argument constructor that reflection may
			// invoke. If it is missing, inaccessible or throws, the failure surfaces as a
			// FatalException, not as CloneNotSupportedException.
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (final IllegalAccessException |
			IllegalArgumentException |
			InstantiationException |
			InvocationTargetException |
			NoSuchMethodException |
			SecurityException exception)
		{
			throw new FatalException(exception);
		}

		// Fields are copied only after construction, through the overridable completeClone chain.
		// A subclass that adds fields and does not override it gets those fields with their
		// constructor values in the copy.
		this.completeClone(result);

		return result;
	}

	/**
	 * Has to be overwritten by derived classes, if they define own properties.
	 *
	 * @param clone the newly created instance to copy the properties to.
	 * @throws CloneNotSupportedException if a property cannot be cloned.
	 */
	protected void completeClone( final Object clone ) throws CloneNotSupportedException
	{
		((AbstractEntity)clone).attributePrivileges = CollectionUtilities.createClone(this.attributePrivileges);
		((AbstractEntity)clone).creationDate = this.creationDate;
		((AbstractEntity)clone).encodedOriginalKeys = this.encodedOriginalKeys;
		((AbstractEntity)clone).modifications = CollectionUtilities.createClone(this.modifications);
		((AbstractEntity)clone).originalKeys = null;
		((AbstractEntity)clone).ownerId = this.ownerId;
	}

	/**
	 * <p>
	 * Two instances of the same type are considered equal if they have the same ID. It the object
	 * to compare is of a different type it is always considered different. The same is true if only
	 * one of both has not been persisted yet. This method has been intentionally implemented
	 * without a hash code representative, for this implementation of equality is too rigid for a
	 * hash code algorithm. But in contrary it can be expected that this is considered for hash-code
	 * functionality, e.g. within composite unique keys.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarningsReason(
	reasons = Reason.Checkstyle_EqualsHashCodeCheck_UncriticalMissingHashCodeBecauseOfHashCodeFreeImplementation)
	public boolean equals( final Object obj )
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		// The runtime classes must match exactly. A subclass instance never equals a superclass
		// instance, even when both carry the same ID.
		if (!this.getClass().equals(obj.getClass()))
		{
			return false;
		}

		// Equality rests on the key alone. Other attributes such as owner or creation date are not
		// compared.
		if (this.hasKey() && ((IEntity)obj).hasKey())
		{
			return KeyUtilities.areEqual(this.getKey(), ((IEntity)obj).getKey());
		}

		// This is reached when either side has no key. An instance without a key therefore equals
		// only itself.
		return false;
	}

	/**
	 * <p>
	 * Gets the attributePrivileges.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final List<AttributePrivilege> getAttributePrivileges()
	{
		return this.attributePrivileges;
	}

	/**
	 * <p>
	 * Gets the creation date.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final Timestamp getCreationDate()
	{
		return this.creationDate;
	}

	/**
	 * <p>
	 * Gets the serialized representation of the original keys.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#getEncodedOriginalKeys()
	 */
	@Override
	public final String getEncodedOriginalKeys()
	{
		return this.encodedOriginalKeys;
	}

	/**
	 * <p>
	 * Gets the modifications.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final List<IModelModification> getModifications()
	{
		return this.modifications;
	}

	/**
	 * <p>
	 * Gets the original keys. Decodes the encoded representation, if not already done.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#getOriginalKeys()
	 */
	@Override
	public final Map<OriginalKeyType, OriginalKey> getOriginalKeys()
	{
		// The decoded map is a transient cache. It is null after deserialization and in every
		// clone, and is then rebuilt here from encodedOriginalKeys. A decoding error is rethrown
		// as FatalException.
		if (this.originalKeys == null)
		{
			try
			{
				this.originalKeys = CollectionUtilities.toMap(OriginalKey.decodeKeys(this.encodedOriginalKeys));
			}
			catch (final InvalidFormatException exception)
			{
				throw new FatalException(exception);
			}
		}

		// The cached map itself is returned. Changing it does not update encodedOriginalKeys until
		// the map is passed to setOriginalKeys again.
		return this.originalKeys;
	}

	/**
	 * <p>
	 * Gets the ownerId.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final UUID getOwnerId()
	{
		return this.ownerId;
	}

	/**
	 * <p>
	 * Sets the attributePrivileges.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setAttributePrivileges( final List<AttributePrivilege> value )
	{
		this.attributePrivileges = value;
	}

	/**
	 * <p>
	 * Sets the creation date.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setCreationDate( final Timestamp value )
	{
		this.creationDate = value;
	}

	/**
	 * <p>
	 * Sets the modifications.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setModifications( final List<IModelModification> value )
	{
		this.modifications = value;
	}

	/**
	 * <p>
	 * Sets the original keys. If the specified keys have content, their encoded representation is
	 * kept as well, otherwise it is reset to <code>null</code>.
	 * </p>
	 * {@inheritDoc}
	 *
	 * @see IEntity#setOriginalKeys(Map)
	 */
	@Override
	public final void setOriginalKeys( final Map<OriginalKeyType, OriginalKey> value )
	{
		// Both forms are set together so the cache and the encoded string stay in step. A null or
		// empty map leaves the string null, while the cache keeps the given value.
		this.originalKeys = value;
		this.encodedOriginalKeys = CollectionUtilities.hasContent(value) ? OriginalKey.encodeKeys(value.values())
			: null;
	}

	/**
	 * <p>
	 * Sets the ownerId.
	 * </p>
	 * {@inheritDoc}
	 */
	@Override
	public final void setOwnerId( final UUID value )
	{
		this.ownerId = value;
	}

	/**
	 * Base builder of all entities.
	 */
	public static abstract class AbstractEntityBuilder<E extends AbstractEntity, B extends AbstractEntityBuilder<E, B>>
	extends
	AbstractBuilder<E, B>
	{
		/**
		 * Creates a builder for the specified type.
		 *
		 * @param type the type of the instance to be built.
		 */
		protected AbstractEntityBuilder( final Class<E> type ) throws IllegalArgumentException
		{
			super(type);
		}

		/**
		 * Adds the specified value to the original keys collection.
		 *
		 * @param value the item to be added to this collection.
		 * @return This instance to allow Method Chaining.
		 */
		public final B addOriginalKey( final OriginalKey value )
		{
			// Null is ignored. getOriginalKeys decodes the keys already present first, so the new
			// key is added to them instead of replacing them. setOriginalKeys then re-encodes the
			// whole set.
			if (value != null)
			{
				((AbstractEntity)this.instance).setOriginalKeys(CollectionUtilities.addItems(
					((AbstractEntity)this.instance).getOriginalKeys(), value));
			}
			return this.thisBuilder();
		}

		/**
		 * Sets the specified value to the attributePrivileges of this instance to be built.
		 *
		 * @param value the attributePrivileges to set.
		 * @return This instance to allow Method Chaining.
		 */
		public final B withAttributePrivileges( final List<AttributePrivilege> value )
		{
			((AbstractEntity)this.instance).attributePrivileges = value;
			// The list is stored by reference, not copied. Later changes to it by the caller show
			// up in the built instance.
			return this.thisBuilder();
		}

		/**
		 * Sets the specified value to the creationDate of this instance to be built.
		 *
		 * @param value the creation date to set.
		 * @return This instance.
		 */
		public final B withCreationDate( final Timestamp value )
		{
			((AbstractEntity)this.instance).creationDate = value;
			return this.thisBuilder();
		}

		/**
		 * Sets the specified value to the encodedOriginalKeys of this instance to be built.
		 *
		 * @param value the original keys to set.
		 * @return This instance to allow Method Chaining.
		 */
		public final B withEncodedOriginalKeys( final String value )
		{
			((AbstractEntity)this.instance).encodedOriginalKeys = value;
			((AbstractEntity)this.instance).originalKeys = null;
			// The decoded map is reset, so getOriginalKeys decodes the new string on its next call.
			return this.thisBuilder();
		}

		/**
		 * Sets the specified value to the modifications of this instance to be built.
		 *
		 * @param value the modifications to set.
		 * @return This instance to allow Method Chaining.
		 */
		public final B withModifications( final List<IModelModification> value )
		{
			((AbstractEntity)this.instance).modifications = value;
			return this.thisBuilder();
		}

		/**
		 * Sets the specified value to the ownerId of this instance to be built.
		 *
		 * @param value the ownerId to set.
		 * @return This instance to allow Method Chaining.
		 */
		public final B withOwnerId( final UUID value )
		{
			((AbstractEntity)this.instance).ownerId = value;
			return this.thisBuilder();
		}
	}
}
