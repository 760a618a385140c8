/*
 * Base for process flow objects, binding each one to an execution context and a key. Both are
 * fixed in the constructor and exposed through final getters.
 */
package org.lannorio.thread.operations.process;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.value.key.IKey;

public abstract
class AbstractFlowObject
implements IContextProvider,
           IFlowObject {

    protected IContext context;

    private IKey key;

    /**
     * Initialisiert ein <i>flow object</i>.
     *
     * @param context Der Ausführungs&shy;kontext eines Flussobjektes.
     * @param key Der Bezeichner des Flussobjektes.
     */
    protected
    AbstractFlowObject(IContext context,
                       IKey key) {
        // Both arguments are required. When both are null, the context is reported, with a
        // NullPointerException as the cause. A missing key alone gives an IllegalArgumentException
        // named key, without a cause.
        if (context == null
            || key == null) {
            if (context == null) {
               throw new IllegalArgumentException("context",
                                                  new NullPointerException());
            } else {
               throw new IllegalArgumentException("key");
            }
        }

        this.context = context;
        this.key = key;
    }

    /* (non-Javadoc)
     * @see org.lannorio.app.context.IContextProvider#getContext()
     */
    @Override
    public final
    IContext getContext() {
        return this.context;
    }

    /* (non-Javadoc)
     * @see org.lannorio.value.key.IKeyOwner#getKey()
     */
    @Override
    public final
    IKey getKey() {
        return this.key;
    }
}
