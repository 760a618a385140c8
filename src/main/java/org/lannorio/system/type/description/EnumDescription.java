package org.lannorio.system.type.description;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.value.key.IKey;

/**
 * The <code>EnumDescription</code> class defines enums.
 */
public final class EnumDescription extends TypeDescription
{
	/**
	 * Class ID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Name of the values property.
	 */
	public static final String PROPERTY_VALUES = "values";
	
	
	/**
	 * List of related values.
	 */
	@CollectionValidator(lowerBound = 1)
	@Relation(editable = true, referenceType = ValueDescription.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ValueDescription> values;
	
	
	/**
	 * values is cloned through CollectionUtilities, so the clone does not share this list field.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
				
		((EnumDescription) clone).values = CollectionUtilities.createClone(this.values);
	}
	
	
	/**
	 * The cast is unchecked, so the element type is not verified at runtime. Only value
	 * descriptions belong in the result.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public IIndexedList<IKey, IMemberDescription> getMembers()
	{
		return CollectionUtilities.castIndexedList(this.values);
	}
	
	/**
	 * Must name the same field that getMembers reads.
	 */
	@Override
	public String getMembersPropertyName()
	{
		return PROPERTY_VALUES;
	}
	
	/**
	 * Gets the values of this enum.
	 * 
	 * @return values of this enum.
	 */
	public IIndexedList<IKey, ValueDescription> getValues()
	{
		return this.values;
	}
	
	
	/**
	 * Sets the values.
	 * 
	 * @param value values, to be set.
	 */
	public void setValues(final IIndexedList<IKey, ValueDescription> value)
	{
		// Takes the list as given. The setter does not enforce the lower bound of one value.
		this.values = value;
	}
}
