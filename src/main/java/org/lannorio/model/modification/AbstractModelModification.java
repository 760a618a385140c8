/*
 * Base for model modification records: entities with their own UUID that store the kind of
 * modification and the key of the affected entity. Subclasses must supply toString. Cloning copies
 * both fields onto the clone by reference.
 */
package org.lannorio.model.modification;

import java.util.UUID;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;

public abstract class AbstractModelModification
extends AbstractUuidIdentifiedEntity
implements IModelModification
{
	private static final long serialVersionUID = 1L;

	@Value(nullable = false)
	protected IKey entityKey;
	@Value(nullable = false)
	protected ModelModificationType modificationType;



	/**
	 * Leaves entityKey and modificationType null; the id is whatever the superclass constructor
	 * sets.
	 */
	protected AbstractModelModification()
	{
		super();

		/* nothing else to do or initialize */
	}

	protected AbstractModelModification(ModelModificationType modificationType, IKey entityKey)
	{
		// Every modification built with this constructor gets a fresh random UUID.
		super(UUID.randomUUID());

		this.entityKey = entityKey;
		this.modificationType = modificationType;
	}



	@Override
	protected void completeClone(Object clone)
	throws CloneNotSupportedException
	{
		// The superclass completes its part of the clone first, then both fields are assigned
		// without copying their contents.
		super.completeClone(clone);
		((AbstractModelModification)clone).entityKey = this.entityKey;
		((AbstractModelModification)clone).modificationType = this.modificationType;
	}

	@Override
	public abstract String toString();



	@Override
	public final IKey getEntityKey()
	{
		return(this.entityKey);
	}

	@Override
	public final ModelModificationType getModificationType()
	{
		return(this.modificationType);
	}
}
