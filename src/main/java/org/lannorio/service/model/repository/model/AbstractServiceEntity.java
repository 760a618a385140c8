/*
 * Base for UUID-identified service entities that adds an editable description of up to 1024
 * characters and an identifying, editable name of up to 128 characters, both declared through
 * field annotations. The accessors are final, so subclasses cannot change how either value is read
 * or written. Cloning copies both fields on top of the superclass's copy.
 */
package org.lannorio.service.model.repository.model;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public abstract class AbstractServiceEntity extends AbstractUuidIdentifiedEntity implements IServiceEntity
{
	private final static long serialVersionUID = 1L;

	@StringValidator(maxLength = 1024)
	@Value(editable = true)
	private String description;
	@StringValidator(maxLength = 128)
	@Value(identifying = true, editable = true)
	private String name;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// The superclass copies its own state first; the strings are immutable, so sharing the
		// references is enough.
		super.completeClone(clone);
		((AbstractServiceEntity)clone).description = this.description;
		((AbstractServiceEntity)clone).name = this.name;
	}

	@Override
	public final String getDescription()
	{
		return this.description;
	}

	@Override
	public final String getName()
	{
		return this.name;
	}

	@Override
	public final void setDescription(final String value)
	{
		this.description = value;
	}

	@Override
	public final void setName(final String value)
	{
		this.name = value;
	}
}
