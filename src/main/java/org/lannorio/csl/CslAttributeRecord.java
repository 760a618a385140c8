/*
 * Stores one attribute, made of a key, a type and a value, as a UUID-identified record. The key is
 * the identifying column, must not be null and must be 1 to 255 characters long. The type is
 * required and the value may be null, and the PROPERTY_ constants hold these field names for
 * property-based access.
 */
package org.lannorio.csl;

import org.lannorio.db.record.AbstractUuidRecord;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public class CslAttributeRecord extends AbstractUuidRecord {

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ATTRIBUTE_KEY = "attributeKey";
	public static final String PROPERTY_ATTRIBUTE_TYPE = "attributeType";
	public static final String PROPERTY_ATTRIBUTE_VALUE = "attributeValue";

	@Value(editable = true, identifying = true, nullable = false)
	@StringValidator(minLength = 1, maxLength = 255)
	private String attributeKey;

	@Value(editable = true, nullable = false)
	private CslAttributeType attributeType;

	@Value(editable = true)
	private String attributeValue;

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The base copy of id, dates, version, owner and in-memory lists runs first; the three
		// attribute fields are then assigned to the clone as the same references.
		super.completeClone(clone);
		((CslAttributeRecord) clone).attributeKey = attributeKey;
		((CslAttributeRecord) clone).attributeType = attributeType;
		((CslAttributeRecord) clone).attributeValue = attributeValue;
	}

	public final String getAttributeKey() {
		return attributeKey;
	}

	public final CslAttributeType getAttributeType() {
		return attributeType;
	}

	public final String getAttributeValue() {
		return attributeValue;
	}

	public final void setAttributeKey(String value) {
		attributeKey = value;
	}

	public final void setAttributeType(CslAttributeType value) {
		attributeType = value;
	}

	public final void setAttributeValue(String value) {
		attributeValue = value;
	}

}
