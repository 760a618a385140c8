/*
 * Filters visited items by accepting only those that are instances of the configured class or any
 * of its subtypes, and exposes that class through getType.
 */
package org.lannorio.structure.tree.visitor.itemrevisers;

import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.value.Assertions;

public class InstanceOfIncludeReviser<T, I> implements IItemReviser<T, I>, ITypeProvider {

    private Class<?> type;

    public InstanceOfIncludeReviser(final Class<?> type) throws IllegalArgumentException {

        Assertions.assertNotNull("type", type);

        this.type = type;
    }

    @Override
    public boolean isConsidered(final T item, final I info) {
        // A null item makes isInstance return false, so it is never considered; the info argument
        // plays no part.
        return this.type.isInstance(item);
    }

    @Override
    public final Class<?> getType() {
        return this.type;
    }
}
