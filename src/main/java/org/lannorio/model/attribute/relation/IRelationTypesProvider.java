package org.lannorio.model.attribute.relation;

import java.util.List;

/**
 * The instances of classes implementing this interface must contain a list of relation types.
 */
public interface IRelationTypesProvider {

    /**
     * Tells whether relation types are available.
     *
     * @return {@code true} if there are relation types
     */
    boolean hasRelationTypes();

    /**
     * Gets the list of relation (reference) types.
     *
     * @return an instance of the {@code List} class
     */
    List<Class<?>> getRelationTypes();

}
