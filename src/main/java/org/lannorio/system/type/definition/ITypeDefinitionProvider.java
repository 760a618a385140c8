package org.lannorio.system.type.definition;

/**
 * An object, which can provide a type definition.
 *
 * @param <T> the type to describe by a type definition.
 */
public interface ITypeDefinitionProvider<T> {

	/**
	 * The name of the property, which should return the type definition.
	 */
	String PROPERTY_TYPE_DEFINITION = "typeDefinition";

	/**
	 * Returns the {@link TypeDefinition} instance.
	 *
	 * @return the {@link TypeDefinition}
	 */
	TypeDefinition<T> getTypeDefinition();
}
