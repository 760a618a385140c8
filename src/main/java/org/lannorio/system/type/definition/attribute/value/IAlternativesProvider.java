package org.lannorio.system.type.definition.attribute.value;

import java.util.Set;

/**
 * <p>
 * The property of the binding of an alternatives collection to an attribute is
 * not consistent over all attributes. The value objects could internally store
 * references to the same alternativ value and so changing one of this values
 * could have an effect which is not desired. That is replaced by an independent
 * read-only interface.
 * </p>
 */
public interface IAlternativesProvider<A> {

    /**
     * Returns the alternatives.
     * @return The alternatives.
     */
    Set<A> getAlternatives();

}
