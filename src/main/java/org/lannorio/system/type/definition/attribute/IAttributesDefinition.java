/*
 * Declares lookup of a type's attribute definitions by name or index position; both
 * getAttributeDefinition overloads declare UnknownAttributeException for a name or index that
 * matches none.
 */
package org.lannorio.system.type.definition.attribute;

import org.lannorio.collection.IIndexedList;

public interface IAttributesDefinition<T> {

	public boolean contains(String attributeName);

	public boolean hasAttributes();

	public int indexOf(String attributeName);

	public int[] indicesOf(String... attributeNames);

	public int getAttributeCount();

	public IAttributeDefinition<T, ?> getAttributeDefinition(int index) throws UnknownAttributeException;

	public IAttributeDefinition<T, ?> getAttributeDefinition(String attributeName) throws UnknownAttributeException;

	public IIndexedList<String, IAttributeDefinition<T, ?>> getAttributeDefinitions();

}
