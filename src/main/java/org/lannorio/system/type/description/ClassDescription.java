package org.lannorio.system.type.description;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.i18n.I18N;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.IAttributeDescription;
import org.lannorio.value.key.IKey;

/**
 * The <code>ClassDescription</code> class is the abstract type
 * for all class description types.
 */
@I18N(id = "baf2e47d-bc4d-44a7-b195-a3c6caf64589")
@SuppressWarningsReason(reasons = {Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface})
public abstract class ClassDescription extends TypeDescription
{	
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Name of the abstractType property.
	 */
	public static final String PROPERTY_ABSTRACT_TYPE = "abstractType";
	
	/**
	 * Name of the apiParameters property.
	 */
	public static final String PROPERTY_API_PARAMETERS = "apiParameters";
	
	/**
	 * Name of the attributes property.
	 */
	public static final String PROPERTY_ATTRIBUTES = "attributes";
	
	/**
	 * Name of the dataTransferObject property.
	 */
	public static final String PROPERTY_DATA_TRANSFER_OBJECT = "dataTransferObject";
	
	/**
	 * Name of the finalType property.
	 */
	public static final String PROPERTY_FINAL_TYPE = "finalType";
	
	/**
	 * Name of the interfaces property.
	 */
	public static final String PROPERTY_INTERFACES = "interfaces";
	
	/**
	 * Name of the properties property.
	 */
	public static final String PROPERTY_PROPERTIES = "properties";
	
	/**
	 * Name of the represented entity property.
	 */
	public static final String PROPERTY_REPRESENTED_ENTITY = "representedEntity";
	
	/**
	 * Name of the superType property.
	 */
	public static final String PROPERTY_SUPER_TYPE = "superType";
	
	
	/**
	 * Attributes.
	 */
	@Relation(editable = true, referenceType = IAttributeDescription.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, IAttributeDescription> attributes;
	
	/**
	 * Interfaces implemented by this type.
	 */
	@Relation(editable = true, referenceType = TypeDescriptionReference.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, TypeDescriptionReference> interfaces;
	
	/**
	 * Type from which to inherit.
	 */
	@StringValidator(regex = "[^*?\"<>|]+")
	@Value(editable = true)
	private String superType;
	
	
	// attributes and interfaces are cloned through CollectionUtilities, so the clone does not
	// share these list fields. superType is an immutable String and is shared.
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
				
		((ClassDescription) clone).attributes = CollectionUtilities.createClone(this.attributes);
		((ClassDescription) clone).interfaces = CollectionUtilities.createClone(this.interfaces);
		((ClassDescription) clone).superType  = this.superType;
	}
	
	
	/**
	 * Gets the flag about the abstract deriving in this class.
	 * 
	 * @return flag about the abstract deriving in this class.
	 */
	public abstract boolean isAbstractType();
	
	/**
	 * Gets the flag about the final deriving in this class.
	 * 
	 * @return flag about the final deriving in this class.
	 */
	public abstract boolean isFinalType();
	
	/**
	 * Gets the flag, that indicates, whether this description defines an ApiParameters type.
	 * 
	 * @return flag, that indicates, whether this description defines an ApiParameters type.
	 */
	public abstract boolean isApiParameters();
	
	/**
	 * Gets the flag, that indicates, whether this description defines an DataTransferObject type.
	 * 
	 * @return flag, that indicates, whether this description defines an DataTransferObject type.
	 */
	public abstract boolean isDataTransferObject();
	
	/**
	 * Gets the flag, that indicates, whether this description defines an Properties type.
	 * 
	 * @return flag, that indicates, whether this description defines an Properties type.
	 */
	public abstract boolean isProperties();
	
	
	/**
	 * Gets the attributes of this class.
	 * 
	 * @return attributes of this class.
	 */
	public final IIndexedList<IKey, IAttributeDescription> getAttributes()
	{
		// Returns the stored list itself, not a copy.
		return this.attributes;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final IIndexedList<IKey, IMemberDescription> getMembers()
	{
		// The cast is unchecked, so the element type is not verified at runtime. Callers must not
		// add non-attribute members through the result.
		return CollectionUtilities.castIndexedList(this.attributes);
	}
	
	@Override
	public final String getMembersPropertyName()
	{
		// Must name the same field that getMembers reads. A mismatch would point generic member
		// handling at the wrong property.
		return PROPERTY_ATTRIBUTES;
	}
	
	/**
	 * Gets the interfaces implemented by this class.
	 * 
	 * @return interfaces implemented by this class.
	 */
	public final IIndexedList<IKey, TypeDescriptionReference> getInterfaces()
	{
		// Returns the stored list itself, not a copy.
		return this.interfaces;
	}
	
	/**
	 * Gets the represented entity.
	 * 
	 * @return represented entity.
	 */
	public abstract ForeignReference<EntityDescription> getRepresentedEntity();
	
	/**
	 * Gets the type from which to inherit.
	 * 
	 * @return type from which to inherit.
	 */
	public final String getSuperType()
	{
		return this.superType;
	}
	
	
	/**
	 * Sets the attributes of this class.
	 * 
	 * @param value attributes to be set.
	 */
	public final void setAttributes(final IIndexedList<IKey, IAttributeDescription> value)
	{
		// Stores the given list reference; getAttributes and getMembers both read it.
		this.attributes = value;
	}
	
	/**
	 * Sets the interfaces implemented by this class.
	 * 
	 * @param value interfaces to be set.
	 */
	public final void setInterfaces(final IIndexedList<IKey, TypeDescriptionReference> value)
	{
		this.interfaces = value;
	}
	
	/**
	 * Sets the type from which to inherit.
	 * 
	 * @param value type from which to inherit.
	 */
	public final void setSuperType(final String value)
	{
		// The name is kept as text, not as a reference to a type. The field annotation requires at
		// least one character and rejects *, ?, ", <, > and |. The setter enforces neither rule.
		this.superType = value;
	}
}
