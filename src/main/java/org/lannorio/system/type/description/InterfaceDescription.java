/*
 * Describes an interface type: its attribute descriptions, references to super interfaces, and the
 * flags apiParameters, properties and readOnly. The three nested validators, one per flag
 * attribute, together enforce one rule: apiParameters may be true only while properties is false
 * and readOnly is true. With the annotated defaults (false, false, true) every validator passes.
 * completeClone extends the TypeDescription copy, and getMembers with getMembersPropertyName
 * present the attributes list to callers that handle any TypeDescription through its members.
 */
package org.lannorio.system.type.description;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.description.attribute.IAttributeDescription;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.InvalidValueException;

public final class InterfaceDescription extends TypeDescription {

	private static final long serialVersionUID = 1;
	public static final String PROPERTY_API_PARAMETERS = "apiParameters";
	public static final String PROPERTY_ATTRIBUTES = "attributes";
	public static final String PROPERTY_PROPERTIES = "properties";
	public static final String PROPERTY_READ_ONLY = "readOnly";
	public static final String PROPERTY_SUPER_INTERFACES = "superInterfaces";
	/**
	 * Defaults to false; when true, the validators below require readOnly true and properties
	 * false.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean apiParameters;
	/**
	 * OneToMany list keyed by IKey; getMembers returns this same list cast to member descriptions.
	 */
	@Relation(editable = true, referenceType = IAttributeDescription.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, IAttributeDescription> attributes;
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean properties;
	@Value(defaultValue = "true", editable = true, nullable = false)
	private boolean readOnly;

	@Relation(editable = true, referenceType = TypeDescriptionReference.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, TypeDescriptionReference> superInterfaces;


	/**
	 * Rejects readOnly false while apiParameters is true: apiParameters=true with readOnly=false
	 * returns an InvalidValueException carrying the attribute's name, and any other combination
	 * returns null. The decision reads the object's stored fields; newValue is not consulted.
	 */
	@AttributeValidator(attributeName = PROPERTY_READ_ONLY)
	public static final class ReadOnlyValidator implements IAttributeValidator<InterfaceDescription> {
		private static final long serialVersionUID = 1;
		@Override
		public Throwable check(final InterfaceDescription object,
				final IAttributeDefinition<InterfaceDescription, ?> attributeDefinition, final Object newValue) {
			Throwable result = null;
			if (!object.readOnly && object.apiParameters)
				result = new InvalidValueException(attributeDefinition.getName());
			return result;
		}
	}


	/**
	 * Only the pair properties=true and apiParameters=true yields an InvalidValueException; every
	 * other combination returns null.
	 */
	@AttributeValidator(attributeName = PROPERTY_PROPERTIES)
	public static final class PropertiesValidator implements IAttributeValidator<InterfaceDescription> {
		private static final long serialVersionUID = 1;
		@Override
		public Throwable check(final InterfaceDescription object,
				final IAttributeDefinition<InterfaceDescription, ?> attributeDefinition, final Object newValue) {
			Throwable result = null;
			if (object.properties && object.apiParameters)
				result = new InvalidValueException(attributeDefinition.getName());
			return result;
		}
	}


	/**
	 * Covers both conflicts from the apiParameters side: with apiParameters true it fails if
	 * properties is true or readOnly is false. For example apiParameters=true, properties=false,
	 * readOnly=true passes, while the same with properties=true, or with readOnly=false, fails. A
	 * null return means valid.
	 */
	@AttributeValidator(attributeName = PROPERTY_API_PARAMETERS)
	public static final class ApiParametersValidator implements IAttributeValidator<InterfaceDescription> {
		private static final long serialVersionUID = 1;
		@Override
		public Throwable check(final InterfaceDescription object,
				final IAttributeDefinition<InterfaceDescription, ?> attributeDefinition, final Object newValue) {
			Throwable result = null;
			if (object.apiParameters && (object.properties || !object.readOnly))
				result = new InvalidValueException(attributeDefinition.getName());
			return result;
		}
	}


	/**
	 * Runs the TypeDescription copy first, then assigns the three flags directly and passes both
	 * lists through CollectionUtilities.createClone rather than assigning them.
	 */
	@Override
	protected void completeClone (final Object target)
			throws CloneNotSupportedException
	{
		super.completeClone(target);
		((InterfaceDescription)target).apiParameters = this.apiParameters;
		((InterfaceDescription)target).attributes = CollectionUtilities.createClone(this.attributes);
		((InterfaceDescription)target).properties = this.properties;
		((InterfaceDescription)target).readOnly = this.readOnly;
		((InterfaceDescription)target).superInterfaces = CollectionUtilities.createClone(this.superInterfaces);
	}


	public boolean isApiParameters() {
		return this.apiParameters;
	}


	public boolean isProperties() {
		return this.properties;
	}


	public boolean isReadOnly() {
		return this.readOnly;
	}


	public IIndexedList<IKey, IAttributeDescription> getAttributes() {
		return this.attributes;
	}


	/**
	 * Generic member view of attributes; pairs with getMembersPropertyName, which names the
	 * backing property "attributes".
	 */
	@Override
	public IIndexedList<IKey, IMemberDescription> getMembers() {
		return CollectionUtilities.castIndexedList(this.attributes);
	}


	@Override
	public String getMembersPropertyName() {
		return PROPERTY_ATTRIBUTES;
	}

	public IIndexedList<IKey, TypeDescriptionReference> getSuperInterfaces() {
		return this.superInterfaces;
	}


	/**
	 * Stores the flag without looking at the other flags; consistency is left to the validators
	 * above.
	 */
	public void setApiParameters (final boolean apiParameters) {
		this.apiParameters = apiParameters;
	}


	public void setAttributes (
			final IIndexedList<IKey, IAttributeDescription> attributes)
	{
		this.attributes = attributes;
	}


	public void setProperties (final boolean properties) {
		this.properties = properties;
	}


	public void setReadOnly (final boolean readOnly) {
		this.readOnly = readOnly;
	}


	public void setSuperInterfaces (
			final IIndexedList<IKey, TypeDescriptionReference> superInterfaces)
	{
		this.superInterfaces = superInterfaces;
	}

}
