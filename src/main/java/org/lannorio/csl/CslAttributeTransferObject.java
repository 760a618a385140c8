/*
 * Holds the same key, type and value attribute as the record class, but extends
 * AbstractUuidIdentifiedEntity instead of the record base. Its validation rules are the same: the
 * key is identifying, required and 1 to 255 characters long, the type is required, and the value
 * may be null.
 */
package org.lannorio.csl;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class CslAttributeTransferObject extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1L;
	public static final String PROPERTY_ATTRIBUTE_KEY = "attributeKey"; //$NON-NLS-1$
	public static final String PROPERTY_ATTRIBUTE_TYPE = "attributeType"; //$NON-NLS-1$
	public static final String PROPERTY_ATTRIBUTE_VALUE = "attributeValue"; //$NON-NLS-1$

	@Value(editable = true, identifying = true, nullable = false)
	@StringValidator(minLength = 1, maxLength = 255)
	private String attributeKey;

	@Value(editable = true, nullable = false)
	private CslAttributeType attributeType;

	@Value(editable = true)
	private String attributeValue;

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The inherited completeClone runs first; the three attribute fields are then assigned to
		// the clone as the same references.
		super.completeClone(clone);
		((CslAttributeTransferObject) clone).attributeKey = attributeKey;
		((CslAttributeTransferObject) clone).attributeType = attributeType;
		((CslAttributeTransferObject) clone).attributeValue = attributeValue;
	}

	public String getAttributeKey() {
		return attributeKey;
	}

	public CslAttributeType getAttributeType() {
		return attributeType;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeKey(String value) {
		attributeKey = value;
	}

	public void setAttributeType(CslAttributeType value) {
		attributeType = value;
	}

	public void setAttributeValue(String value) {
		attributeValue = value;
	}

}
