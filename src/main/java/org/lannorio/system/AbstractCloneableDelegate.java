/*
 * Adds cloning to the delegate base. clone builds a fresh instance of the runtime class through
 * its parameterless constructor. completeClone then copies state into that instance. Subclasses
 * with extra state override completeClone and call the inherited version, so the delegator is
 * still carried over.
 */
package org.lannorio.system;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.ICloneable;

public abstract class AbstractCloneableDelegate<D> extends AbstractDelegate<D> implements ICloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected AbstractCloneableDelegate() {
        super();
    }

    protected AbstractCloneableDelegate(final D delegator) throws IllegalArgumentException {
        super(delegator);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {

        final Object result;

        try {
            // Every concrete subclass needs an accessible no-argument constructor; otherwise
            // reflection fails and a FatalException is thrown, not CloneNotSupportedException.
            result = this.getClass().getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
            // The clone is created through the parameterless constructor.
            throw new FatalException(exception);
        }

        completeClone(result);

        return result;
    }

    /**
     * The delegator is assigned by reference, so the clone and the original share the same
     * delegator object.
     */
    @SuppressWarnings("unchecked")
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        ((AbstractCloneableDelegate<D>) clone).delegator = this.delegator;
    }
}
