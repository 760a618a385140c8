/*
 * Entity that pairs a declared calendar element name with a Java class, both editable and
 * required. The name must be a letter, underscore or dollar sign followed by up to 254 of those or
 * digits, so it is 1 to 255 characters long. The two-argument constructor uses the name as the
 * string identifier as well.
 */
package org.lannorio.models.calendar.v1.elements;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Class representing declared element.
 * 
 */
@Deprecated
public final class CalendarElementType
		extends AbstractStringIdentifiedEntity
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name property name.
	 */
	public static final String PROPERTY_NAME = "name";
	/**
	 * Type property name.
	 */
	public static final String PROPERTY_TYPE = "type";

	/**
	 * Empty constructor.
	 */
	public CalendarElementType()
	{
	}

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            Name to use.
	 * @param type
	 *            Type to use.
	 */
	public CalendarElementType(String name, Class<?> type)
	{
		// id and name start out equal, but setName changes only name and leaves id unchanged.
		super();
		id = name;
		this.name = name;
		this.type = type;
	}

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// Superclass state is copied first, then name and type; the Class reference is shared
		// between original and clone.
		super.completeClone(clone);
		((CalendarElementType) clone).name = name;
		((CalendarElementType) clone).type = type;
	}

	public String getName()
	{
		return name;
	}

	public Class<?> getType()
	{
		return type;
	}

	public void setName(String value)
	{
		name = value;
	}

	public void setType(Class<?> value)
	{
		type = value;
	}

	/**
	 * Name.
	 */
	@StringValidator(minLength = 1, regex = "^([A-Za-z_$][0-9A-Za-z_$]{0,254})$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Type.
	 */
	@Value(editable = true, nullable = false)
	private Class<?> type;
}
