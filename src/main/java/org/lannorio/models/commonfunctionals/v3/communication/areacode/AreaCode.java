/*
 * Entity that pairs an area name with a numeric telephone area code. Annotations declare both
 * fields editable, identifying, unique and non-null, the name at least one character long and the
 * code at least 1. Identity comes from the UUID-based entity base, and cloning goes through
 * completeClone, which fills in the two fields of this class.
 */
package org.lannorio.models.commonfunctionals.v3.communication.areacode;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
* 〈AreaCode〉.
*
* An area code is a telephone number code often assigned according to calling area, which in turn is generally based on location.
*/
public final class AreaCode
	extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Property names equal the field names, so code can refer to the fields by string.
	 */
	public static final String PROPERTY_AREA = "area";
	public static final String PROPERTY_CODE = "code";

	@StringValidator(minLength = 1)
	@Value(editable = true,
		identifying = true,
		nullable = false,
		unique = true)
	private String area;

	@IntegerValidator(minValue = 1)
	@Value(editable = true,
		identifying = true,
		nullable = false,
		unique = true)
	private Integer code;

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The base class fills in its part of the clone first; only then are area and code copied
		// onto it.
		super.completeClone(clone);

		((AreaCode) clone).area = this.area;
		((AreaCode) clone).code = this.code;
	}

	public String getArea()
	{
		return this.area;
	}

	public Integer getCode()
	{
		return this.code;
	}

	public void setArea(final String area)
	{
		this.area = area;
	}

	public void setCode(final Integer code)
	{
		this.code = code;
	}
}
