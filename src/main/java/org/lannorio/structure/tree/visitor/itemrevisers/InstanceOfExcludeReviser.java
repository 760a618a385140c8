/*
 * Filters visited items by rejecting every item that is an instance of the configured class or any
 * of its subtypes, and exposes that class through getType.
 */
package org.lannorio.structure.tree.visitor.itemrevisers;

import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.value.Assertions;

public class InstanceOfExcludeReviser<T, I> implements IItemReviser<T, I>, ITypeProvider {

    private Class<?> type;

    public InstanceOfExcludeReviser(final Class<?> type) throws IllegalArgumentException {

        Assertions.assertNotNull("type", type);

        this.type = type;
    }

    @Override
    public boolean isConsidered(final T item, final I info) {
        // Class.isInstance returns false for a null item, so null items are always considered; the
        // info argument plays no part.
        return !this.type.isInstance(item);
    }

    @Override
    public final Class<?> getType() {
        return this.type;
    }
}
