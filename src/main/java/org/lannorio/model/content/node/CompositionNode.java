package org.lannorio.model.content.node;

import java.io.Serializable;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.UneditableValueException;

/**
 * Node that edits its entity through the type definition's attribute definitions. Each operation
 * has an UpdateMode overload; the shorter forms pass UpdateMode.DEFAULT.
 */
public final class CompositionNode<E extends IEntity> extends EntityNode<E>
{
	private static final long serialVersionUID = 1L;

	public CompositionNode()
	{
	}
	
	public CompositionNode(final TypeDefinition<E> typeDefinition, E entity) throws IllegalArgumentException
	{
		super(typeDefinition, entity);
	}


	/**
	 * Adds the specified reference to the specified attribute.
	 * 
	 * @param attribute	the index of the attribute to which the referenced entity
	 * 				is to be added
	 * @param reference referenced entity to add to the specified attribute
	 * 
	 * @return The added referenced entity.
	 * 
	 * @throws IllegalArgumentException
	 *             Exception generated when the reference does not have the
	 *             correct type as defined the relation definition corresponding
	 *             to the attribute.
	 */
	public IEntity add(int attribute, IEntity reference)
		throws IllegalArgumentException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return add(attribute, reference, UpdateMode.DEFAULT);
	}

	/**
	 * The mode only decides whether the relation is changed. When getModifyValue() is false, the
	 * reference is returned and nothing is added.
	 */
	public IEntity add(int attribute, IEntity reference, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		IRelationDefinition<E,?,?> relationDefinition = typeDefinition.getRelationDefinition(attribute);
		if (updateMode.getModifyValue())
		{
			relationDefinition.add(entity, reference);
		}
		return reference;
	}
	
	public IEntity add(String attribute, IEntity reference)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		return add(indexOf(attribute), reference, UpdateMode.DEFAULT);
	}
	
	public IEntity add(String attribute, IEntity reference, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		return add(indexOf(attribute), reference, updateMode);
	}
	
	public void fillMissingValuesWithDefaults()
	{
		fillMissingValuesWithDefaults(UpdateMode.DEFAULT);
	}
	
	/**
	 * Sets every value attribute that currently has no value to the default
	 * value of its value definition.
	 * 
	 * @param updateMode
	 *            the update mode to use when setting the default values.
	 */
	public void fillMissingValuesWithDefaults(final UpdateMode updateMode)
	{
		// Retrieve the number of members in the type definition.
		int memberCount = typeDefinition.getAttributeCount();

		// For each attribute defined in the type definition.
		for (int i = 0; i < memberCount; i++)
		{
			// Only value attributes count as missing, and only when their current value is null.
			// Relation attributes are skipped.
			IAttributeDefinition<E,?> attributeDefinition = typeDefinition.getAttributeDefinition(i);
			if (attributeDefinition instanceof IValueDefinition)
			{
				if (((IValueDefinition) attributeDefinition).getValue(entity) == null)
				{
					// This goes through setValue, so the mode's validation and modify rules apply
					// to the defaults too.
					setValue(i, ((IValueDefinition) attributeDefinition).getDefaultValue(), updateMode);
				}
			}
		}
	}
	
	/**
	 * Inserts the specified reference to the specified list attribute at the
	 * specified index.
	 * 
	 * @param attribute	the index of the attribute to which the referenced entity
	 * 				is to be inserted
	 * @param index the position in the list at which the reference is inserted
	 * @param reference referenced entity to insert in the specified list
	 * 
	 * @return The inserted referenced entity.
	 * 
	 * @throws IllegalArgumentException
	 *             Exception generated when the reference does not have the
	 *             correct type as defined in the relation definition
	 *             corresponding to the attribute.
	 *             
	 * @throws IndexOutOfBoundsException Exception generated if the index is out of the list bounds 
	 */
	public IEntity insert(int attribute, int index, IEntity reference)
		throws IllegalArgumentException
			 , IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return insert(attribute, index, reference, UpdateMode.DEFAULT);
	}
	
	/**
	 * The cast to a list relation happens only when the value is modified. With getModifyValue()
	 * false, a non-list attribute returns the reference without error.
	 */
	public IEntity insert(int attribute, int index, IEntity reference, final UpdateMode updateMode)
	throws IllegalArgumentException
		 , IndexOutOfBoundsException
		 , UneditableValueException
		 , UnsupportedOperationException
	{
		if (updateMode.getModifyValue())
		{
			IListRelationDefinition<E,?,?> definition = ((IListRelationDefinition<E,?,?>)typeDefinition.getRelationDefinition(attribute));
			definition.insert(entity, index, reference);
		}
		return reference;
	}
	
	public IEntity insert(String attribute, int index, IEntity reference)
		throws IllegalArgumentException
		 , IndexOutOfBoundsException
		 , UneditableValueException
		 , UnsupportedOperationException
	{
		return insert(indexOf(attribute), index, reference, UpdateMode.DEFAULT);
	}
	
	public IEntity insert(String attribute, int index, IEntity reference, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return insert(indexOf(attribute), index, reference, updateMode);
	}
	
	/**
	 * Moves the reference stored at the specified index to the specified new
	 * index. 
	 * 
	 * @param attribute the index of the list attribute holding the reference
	 * @param index	the current index of the referenced entity in the list
	 * 				
	 * @param newIndex the new index of the referenced entity in the list 
	 * 
	 * @throws UnsupportedOperationException
	 *             Exception generated when the specified attribute is not
	 *             a list relation.
	 *             
	 * @throws IndexOutOfBoundsException Exception generated when one of the indexes is out of the node list bounds              
	 */
	public void move(int attribute, int index, int newIndex)
		throws IndexOutOfBoundsException
		 	 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		move(attribute, index, newIndex, UpdateMode.DEFAULT);
	}

	public void move(int attribute, int index, int newIndex, final UpdateMode updateMode)
		throws IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		// The list check comes before the mode check, so a non-list attribute throws even when the
		// mode does not modify values.
		final IRelationDefinition<?,?,?> relationDefinition = typeDefinition.getRelationDefinition(attribute);
		if (!(relationDefinition instanceof IListRelationDefinition))
		{
			throw new UnsupportedOperationException();
		}
		
		if (updateMode.getModifyValue())
		{
			if (updateMode.getPerformValidation())
			{
				((IListRelationDefinition<E,?,?>) typeDefinition.getRelationDefinition(attribute)).move(entity, index, newIndex);
			}
			else
			{
				((IListRelationDefinition<E,?,?>) typeDefinition.getRelationDefinition(attribute)).move(entity, index, newIndex);
			}
		}			 
	}
	
	public void move(String attribute, int index, int newIndex)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		move(indexOf(attribute), index, newIndex, UpdateMode.DEFAULT);
	}
	
	public void move(String attribute, int index, int newIndex, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		move(indexOf(attribute), index, newIndex, updateMode);
	}
	
	/**
	 * Removes the referenced entity stored at the specified index, from the
	 * specified attribute.
	 * 
	 * @param attribute the id of the attribute from which the referenced entity
	 * 					has to be removed
	 * 					
	 * @param index of the referenced entity to remove in the list
	 * 
	 * @return The removed referenced entity.
	 * 
	 * @throws IndexOutOfBoundsException Exception generated when the index is out of the node list bounds              
	 */
	public IEntity remove(int attribute, int index)
		throws IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return remove(attribute, index, UpdateMode.DEFAULT);
	}

	/**
	 * When getModifyValue() is false, the reference at the index is returned and left in the list,
	 * so the caller sees what would be removed.
	 */
	public IEntity remove(int attribute, int index, final UpdateMode updateMode)
		throws IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		IEntity result;
		if (updateMode.getModifyValue())
		{
			result = (IEntity)((IListRelationDefinition<E,?,?>)typeDefinition.getRelationDefinition(attribute)).remove(entity, index);
		}
		else
		{
			// The attribute must still be a list relation here, or the cast fails.
			result = (IEntity)((IListRelationDefinition<E,?,?>)typeDefinition.getRelationDefinition(attribute)).getReference(entity, index);
		}
		return result;
	}
	
	/**
	 * Removes the referenced entity associated with the specified key, from the
	 * specified attribute.
	 * 
	 * @param attribute the id of the attribute from which the referenced entity
	 * 					has to be removed
	 * 
	 * @param key	of the referenced entity to remove in the list
	 * 
	 * @return The removed referenced entity.
	 */
	public IEntity remove(int attribute, IKey key)
		throws IllegalArgumentException
		 	 , IndexOutOfBoundsException
		 	 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		return remove(attribute, key, UpdateMode.DEFAULT);
	}
	
	/**
	 * This behaves like the index form: without getModifyValue() the keyed reference is looked up
	 * and returned, not removed.
	 */
	@SuppressWarnings("unchecked")
	public IEntity remove(int attribute, final IKey key, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , IndexOutOfBoundsException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		IRelationDefinition<E, ?, IEntity> relationDefinition = (IRelationDefinition<E, ?, IEntity>)typeDefinition.getRelationDefinition(attribute);
		IEntity result;
		if (updateMode.getModifyValue())
		{
			result = relationDefinition.remove(entity, key);
		}
		else
		{
			result = relationDefinition.getReference(entity, key);
		}
		return result;
	}
	
	public IEntity remove(String attribute, int index)
		throws IllegalArgumentException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return remove(indexOf(attribute), index, UpdateMode.DEFAULT);
	}
	
	public IEntity remove(String attribute, int index, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		return remove(indexOf(attribute), index, updateMode);
	}
	
	public IEntity remove(String attribute, IKey key)
		throws IllegalArgumentException
			 , UneditableValueException
		 	 , UnsupportedOperationException
	{
		return remove(indexOf(attribute), key, UpdateMode.DEFAULT);
	}
	
	public IEntity remove(String attribute, IKey key, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		return remove(indexOf(attribute), key, updateMode);
	}
	
	public void reset()
	{
		reset(UpdateMode.DEFAULT);
	}
	
	/**
	 * Resets all values contained by this entity node to their default
	 * value and removes all references it contains.
	 */
	public void reset(final UpdateMode updateMode)
	{
		// Each attribute is reset in index order with the same mode.
		int memberCount = typeDefinition.getAttributeCount();

		for (int i = 0; i < memberCount; i++)
		{
			reset(i, updateMode);
		}
	}

	public void reset(int attribute)
		throws IndexOutOfBoundsException
			 , UneditableValueException
	{
		reset(attribute, UpdateMode.DEFAULT);
	}

	public void reset(int attribute, final UpdateMode updateMode)
		throws IndexOutOfBoundsException
			 , UneditableValueException
	{
		IAttributeDefinition<E,?> attributeDefinition = typeDefinition.getAttributeDefinition(attribute);
		
		// LOAD hands the whole reset to the attribute definition. The reference removal and
		// default writes below do not run.
		if (updateMode.equals(UpdateMode.LOAD))
		{
			attributeDefinition.reset(entity);
		}
		else
		{
			if (attributeDefinition instanceof IRelationDefinition)
			{
				// Each reference is removed by its key through remove(), so the mode also decides
				// whether relations are really emptied.
				@SuppressWarnings("unchecked")
				Collection<IEntity> references = ((IRelationDefinition<E, ?, IEntity>)attributeDefinition).getReferences(entity);
				
				if(CollectionUtilities.hasContent(references))
				{
					for(IEntity reference : references)
					{
						remove(attribute, reference.getKey(), updateMode);
					}
				}
			}
			else
			{
				// Any attribute that is not a relation is cast to a value definition. Another kind
				// of attribute would fail this cast.
				setValue(attribute, ((IValueDefinition<E,?>)attributeDefinition).getDefaultValue(), updateMode);
			}
		}
	}
	
	public void reset(String attribute)
		throws IllegalArgumentException
			 , UneditableValueException
	{
		reset(indexOf(attribute), UpdateMode.DEFAULT);
	}
	
	public void reset(String attribute, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , UneditableValueException
	{
		reset(indexOf(attribute), updateMode);
	}

	/**
	 * Returns the String representation of the entity as produced by its
	 * type definition.
	 * 
	 * @return The String representation of the entity.
	 */
	@Override
	public String toString()
	{
		return typeDefinition.toString(entity);
	}

	public void setAsString(int attribute, String value)
		throws IndexOutOfBoundsException
			 , InvalidFormatException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		setAsString(attribute, value, UpdateMode.DEFAULT);
	}

	public void setAsString(String attribute, String value)
		throws IllegalArgumentException
			 , InvalidFormatException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		// The string forms of setAsString and setValue resolve the name through
		// typeDefinition.indexOf, not the node's own indexOf.
		setAsString(typeDefinition.indexOf(attribute), value, UpdateMode.DEFAULT);
	}
	
	public void setAsString(int attribute, String value, final UpdateMode updateMode)
		throws IndexOutOfBoundsException
			 , InvalidFormatException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		IValueDefinition<E, ?> valueDefinition = typeDefinition.getValueDefinition(attribute);
		// The decoded value is cast to Serializable before the write. A decoder result that is not
		// Serializable throws ClassCastException here.
		setValue(attribute, (Serializable)valueDefinition.decode(value), updateMode);
	}

	public void setAsString(String attribute, String value, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , InvalidFormatException
			 , UneditableValueException
			 , UnsupportedOperationException
	{
		setAsString(typeDefinition.indexOf(attribute), value, updateMode);
	}

	/**
	 * Sets the value of the specified attribute.
	 * 
	 * @param attribute	the id of the attribute for which the value is to be set
	 * @param value	the value to set for the specified attribute
	 * 
	 * @throws IndexOutOfBoundsException Exception thrown if the specified attribute index is out of bounds
	 */
	public void setValue(int attribute, Object value)
		throws IndexOutOfBoundsException
			 , UneditableValueException
	{
		setValue(attribute, value, UpdateMode.DEFAULT);
	}

	/**
	 * Writes one attribute according to the mode. LOAD writes the value directly. Any other mode
	 * reads the current value, may check the type, and writes only when the value changes.
	 */
	@SuppressWarnings("unchecked")
	public <A> void setValue(int attribute, A value, final UpdateMode updateMode)
		throws IllegalArgumentException
			 , IndexOutOfBoundsException
			 , UneditableValueException
	{
		IAttributeDefinition<E, A> attributeDefinition = (IAttributeDefinition<E, A>)typeDefinition.getAttributeDefinition(attribute);

		if (updateMode.equals(UpdateMode.LOAD))
		{
			// LOAD skips the type check and the comparison. The value is stored as given.
			attributeDefinition.setValue(entity, value);
		}
		else
		{
			A originalValue = attributeDefinition.getValue(entity);
			
			// Validation runs even when the mode does not modify. A mode that validates without
			// modifying can therefore test a value without storing it.
			if (updateMode.getPerformValidation() && !attributeDefinition.isTypeValid(value))
			{
				throw new IllegalArgumentException("value");
			}
			
			// Equality is decided by the definition's compare, not by equals(). A value that
			// compares as 0 to the current one is not written again.
			boolean areEqual = attributeDefinition.compare(originalValue, value) == 0;
			
			// Both conditions must hold. For example, a modifying mode setting 5 over a current 5
			// leaves the entity untouched.
			if (updateMode.getModifyValue() && !areEqual)
			{
				attributeDefinition.setValue(entity, value);
			}
		}
	}
	
	public void setValue(String attribute, Object value)
		throws IllegalArgumentException
			 , UneditableValueException
	{
		setValue(typeDefinition.indexOf(attribute), value, UpdateMode.DEFAULT);
	}
	
	public void setValue(String attribute, Object value, final UpdateMode updateMode)
		throws IllegalArgumentException
		 	 , UneditableValueException
	{
		setValue(typeDefinition.indexOf(attribute), value, updateMode);
	}
}
