/*
 * Base for tasks, working threads that run inside one process and reach it through getProcess; the
 * process is required and kept for the task's lifetime.
 */
package org.lannorio.thread.operations.process;

import org.lannorio.app.context.IContext;
import org.lannorio.thread.AbstractWorkingThread;

public abstract
class AbstractTask
extends AbstractWorkingThread
implements ITask {

    protected IProcess process;

    protected
    AbstractTask(IContext context,
                 IProcess process) {
        super(context,
              null);

        // This check can only run after super, so the thread base is already built, with a null
        // id, when a missing process is rejected.
        if (process == null) {
            throw new IllegalArgumentException("process",
                                               new NullPointerException());
        }

        this.process = process;
    }

    /* (non-Javadoc)
     * @see org.lannorio.system.IDisposable#dispose()
     */
    @Override
    public
    void dispose() {
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.ITask#getProcess()
     */
    @Override
    public
    final IProcess getProcess() {
        return this.process;
    }

}
