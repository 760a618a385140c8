/*
 * Holds a delegator reference for subclasses. The parameterized constructor asserts it is not
 * null, while the no-argument constructor leaves it unset.
 */
package org.lannorio.system;

import org.lannorio.value.Assertions;

public abstract class AbstractDelegate<D> {

    protected D delegator;

    protected AbstractDelegate() {
        super();
    }

    protected AbstractDelegate(final D delegator) throws IllegalArgumentException {

        Assertions.assertNotNull("delegator", delegator);

        this.delegator = delegator;
    }

    public final D getDelegator() {
        return delegator;
    }
}
