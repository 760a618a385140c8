/*
 * Describes one template attribute by a validated name and a required type, as an editable member
 * description that its name identifies; completeClone carries both fields into copies.
 */
package org.lannorio.csl.description;

import org.lannorio.csl.CslAttributeType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.AbstractMemberDescription;

/**
 * The CslAttributeDescription describes a cslTemplate attribute.
 * 
 * @category Description
 */
public final class CslAttributeDescription
		extends AbstractMemberDescription {

	private static final long serialVersionUID = 1L;
	public static final String PROPERTY_TYPE = "type";
	/**
	 * The name must start with a letter and go on with letters or digits only, 1 to 255 characters
	 * in all: "a1" passes, while "1a" and "a_b" fail.
	 */
	@StringValidator(
			minLength = 1,
			regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
	@Value(
			editable = true,
			identifying = true,
			nullable = false)
	private String name;
	@Value(
			editable = true,
			nullable = false)
	private CslAttributeType type;

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// The superclass part of the clone runs first, then name and type are set on the clone.
		super.completeClone(clone);
		((CslAttributeDescription) clone).name = name;
		((CslAttributeDescription) clone).type = type;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public CslAttributeType getType() {
		return this.type;
	}

	@Override
	public void setName(final String value) {
		this.name = value;
	}

	public void setType(final CslAttributeType value) {
		this.type = value;
	}
}
