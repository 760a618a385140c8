/*
 * Accepts only items whose runtime class equals the configured class exactly, so instances of
 * subclasses are rejected, unlike the instance-of revisers.
 */
package org.lannorio.structure.tree.visitor.itemrevisers;

import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.value.Assertions;

public class TypeIncludeReviser<T, I> implements IItemReviser<T, I>, ITypeProvider {

    private Class<?> type;

    public TypeIncludeReviser(final Class<?> type) throws IllegalArgumentException {

        Assertions.assertNotNull("type", type);

        this.type = type;
    }

    @Override
    public boolean isConsidered(final T item, final I info) {
        // A null item makes getClass throw a NullPointerException; the info argument is not used.
        return type.equals(item.getClass());
    }

    @Override
    public final Class<?> getType() {
        return type;
    }
}
