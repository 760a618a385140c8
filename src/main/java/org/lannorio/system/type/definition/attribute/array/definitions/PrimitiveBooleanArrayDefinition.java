/*
 * Declares an empty generic class with no members and no explicit supertype.
 */
package org.lannorio.system.type.definition.attribute.array.definitions;

public final class PrimitiveBooleanArrayDefinition<T> {
}
