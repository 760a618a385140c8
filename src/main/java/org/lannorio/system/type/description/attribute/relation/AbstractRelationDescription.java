/*
 * Shared base for relation descriptions that holds the foreign-reference flag and the referenced
 * type name. The association-type validators in the subclasses read the flag through
 * isForeignReference, and the cloning step is extended so both values reach copies.
 */
package org.lannorio.system.type.description.attribute.relation;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.AbstractAttributeDescription;

public abstract class AbstractRelationDescription extends AbstractAttributeDescription implements IRelationDescription {
	private static final long serialVersionUID = 1L;
	public static final String PROPERTY_FOREIGN_REFERENCE = "foreignReference";
	public static final String PROPERTY_REFERENCE_TYPE = "referenceType";
	/**
	 * This is a primitive flag whose annotated default is false. While it is true, the subclasses'
	 * association validators accept only Aggregation.
	 */
	@Value(defaultValue="false", editable=true, nullable=false)
	private boolean foreignReference;
	/**
	 * Accepts a name shaped like a Java identifier, 1 to 255 characters long: a letter, underscore
	 * or dollar sign, then up to 254 more that may also be digits. "Order" passes and "1Order"
	 * fails.
	 */
	@StringValidator(minLength=1, regex="^([A-Za-z_$][0-9A-Za-z_$]{0,254})$") 
	@Value(editable=true, nullable=false)
	protected String referenceType;

	@SuppressWarningsReason(reasons={Reason.Checkstyle_ConstructorWithoutParameter})
	protected AbstractRelationDescription() {
	}

	protected AbstractRelationDescription(Class<?> collectionType) throws IllegalArgumentException {
		super(collectionType);
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The superclass copies its fields first, then this level copies its two. A field added
		// here needs its own line to be copied by this step.
		super.completeClone(clone);
		((AbstractRelationDescription)clone).foreignReference = this.foreignReference;
		((AbstractRelationDescription)clone).referenceType = this.referenceType;
	}

	@Override
	public final boolean isForeignReference() {
		return this.foreignReference;
	}

	@Override
	public final String getReferenceType() {
		return this.referenceType;
	}

	@Override
	public final void setForeignReference(boolean value) {
		this.foreignReference = value;
	}

	@Override
	public final void setReferenceType(String value) {
		this.referenceType = value;
	}
}
