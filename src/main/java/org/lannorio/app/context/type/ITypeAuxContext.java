/*
 * Declares an auxiliary context that joins the reflection lookups of its provider interface with a
 * per-class lookup of type definitions, which may fail as unsupported.
 */
package org.lannorio.app.context.type;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.system.type.ITypeReflectionDataProvider;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;

public interface ITypeAuxContext extends IAuxContext, ITypeReflectionDataProvider {

	<T> TypeDefinition<T> getTypeDefinition(Class<T> type)
		throws IllegalArgumentException, UnsupportedTypeException;

}
