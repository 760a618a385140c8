/*
 * Base for working threads that compute one value of type V. Subclasses assign the protected value
 * field, which starts as null, and readers get it through the synchronized getValue.
 */
package org.lannorio.thread.operations.calculation;

import org.lannorio.app.context.IContext;
import org.lannorio.thread.AbstractWorkingThread;

public abstract
class AbstractCalculationThread<V>
extends AbstractWorkingThread
implements ICalculationThread<V> {

    protected V value;

    protected
    AbstractCalculationThread(IContext context,
                              String id) {
        super(context,
              id);

        this.value = null;
    }

    /* (non-Javadoc)
     * @see org.lannorio.value.IValueProvider#getValue()
     */
    @Override
    public
    final synchronized V getValue() {
        return this.value;
    }
}
