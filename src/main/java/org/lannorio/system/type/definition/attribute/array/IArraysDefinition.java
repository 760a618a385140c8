/*
 * Declares access to a type's array attribute definitions: a presence check, a count, lookup by
 * numeric id or by name, and the full list. Both lookups declare UnknownAttributeException.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.util.List;

import org.lannorio.system.type.definition.attribute.UnknownAttributeException;

public interface IArraysDefinition<T> {
	boolean hasArrays();
	
	int getArrayCount();
	
	IArrayDefinition<T, ?, ?> getArrayDefinition(int id) throws UnknownAttributeException, UnsupportedOperationException;
	
	IArrayDefinition<T, ?, ?> getArrayDefinition(String name) throws UnknownAttributeException, UnsupportedOperationException;
	
	List<IArrayDefinition<T, ?, ?>> getArrayDefinitions();
}
