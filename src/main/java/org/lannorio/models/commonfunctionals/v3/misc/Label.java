package org.lannorio.models.commonfunctionals.v3.misc;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A label for an arbitrary thing in the model.
 */
public final class Label extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1L;

	// ******************************************************************************************
	// PROPERTY_* constants (for descriptive meta data's attribute names and for formatting)
	// ******************************************************************************************

	/**
	 * The name of {@link Label#name} is "{@value Label#PROPERTY_NAME}".
	 */
	public static final String PROPERTY_NAME = "name"; //$NON-NLS-1$

	// ******************************************************************************************
	// Fields
	// ******************************************************************************************

	/**
	 * The label's name.
	 */
	@SuppressWarnings("nls")
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 64)
	@Value(identifying = true, nullable = false, editable = true)
	private String name;

	// ******************************************************************************************
	// Methods for AbstractModelObject
	// ******************************************************************************************

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass part is copied first, and only name is added here. Strings are immutable,
		// so sharing the reference is enough.
		super.completeClone(clone);
		((Label)clone).name = this.name;
	}

	// ******************************************************************************************
	// Getters and Setters for the fields
	// ******************************************************************************************

	/**
	 * Gets this object's {@link Label#name}.
	 * 
	 * @return This object's {@link Label#name}
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets this object's {@link Label#name}.
	 * 
	 * @param value The {@link Label#name} to set
	 */
	public void setName(final String value) {
		// The annotation limits the name to 1 to 64 characters with no leading or trailing
		// whitespace, and it is identifying and non-nullable. This setter enforces none of these
		// and accepts null or blank values.
		this.name = value;
	}

}
