/*
 * Runs a process as a working thread. Its definition yields tasks one at a time, each task runs to
 * completion before the next one is requested, and the first failing task ends the run by
 * rethrowing its error. The process also holds a key-value store shared by its tasks, filled by
 * initData or setData. Reads fall back along the parent chain when a key has no value locally.
 */
package org.lannorio.thread.operations.process;

import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.message.FunctionalOperationException;
import org.lannorio.thread.message.TechnicalOperationException;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.key.IKey;

/**
 * Ein Prozess, der die Aufgaben seiner {@link IProcessDefinition process
 * definition} nacheinander ausführt und ihnen Daten bereitstellt.
 *
 *
 * @see IProcess
 */
public
class Process
extends AbstractWorkingThread
implements IProcess {

    /**
     * Die Daten von {@code this}.
     */
    private Map<IKey, Object> data;

    /**
     * Der ggf. genutzte übergeordnete Prozess.
     */
    private IProcess parent;

    /**
     * Die durch {@code this} auszuführende
     * {@link ITask Aufgaben}-Folge.
     */
    private IProcessDefinition processDefinition;

    /**
     * Initialisiert den Prozess.
     *
     * @param context Der für die <i>process instance</i> gesetzte
     *                Ausführungskontext.
     * @param parent Der übergeordnete Prozess oder {@code null}.
     * @param id Der Bezeichner des Prozesses.
     * @param processDefinition Die für den Prozess gesetzte
     *                          Ausführungsbeschreibung.
     */
    public
    Process(IContext context,
            IProcess parent,
            String id,
            IProcessDefinition processDefinition) {
        super(context,
              id);

        // The definition is mandatory, while parent may be null for a top-level process.
        if (processDefinition == null) {
            throw new IllegalArgumentException("processDefinition",
                                               new NullPointerException());
        }

        // The map is created lazily by the first initData or setData call, so getData must cope
        // with it being null.
        this.data = null;
        this.parent = parent;
        this.processDefinition = processDefinition;
    }

    /* (non-Javadoc)
     * @see org.lannorio.system.IDisposable#dispose()
     */
    @Override
    public
    void dispose() {
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.AbstractWorkingThread#doOperation(org.lannorio.thread.progress.Progress)
     */
    @Override
    protected
    void doOperation(Progress progress)
    throws FunctionalOperationException,
           TechnicalOperationException {
        ITask currentTask;

        // A null current task asks the definition for the first task; a null answer means there is
        // nothing to run.
        currentTask = this.processDefinition.getNextTask(this,
                                                         null);
        while(currentTask != null) {
            currentTask.run();

            // A task reports failure through its error state, checked after every run; the first
            // failure stops the loop, and later tasks are never created.
            if (currentTask.hasError()) {
                Throwable error;

                error = currentTask.getError();

                // A functional failure is rethrown as the same object, keeping its template and
                // attributes.
                if (error instanceof FunctionalOperationException) {
                    throw (FunctionalOperationException) error;
                } else {// Anything else is taken as `TechnicalOperationException'.
                    throw (TechnicalOperationException) error;
                }
            }

            // Passing back the finished task lets the definition pick the task after it; a null
            // result ends the loop normally.
            currentTask = this.processDefinition.getNextTask(this,
                                                             currentTask);
        }
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#initData(org.lannorio.value.key.IKey, java.lang.Object)
     */
    @Override
    public final
    void initData(IKey key,
                  Object value) {
        if (key == null) {
            throw new IllegalArgumentException("key",
                                               new NullPointerException());
        }

        if (this.data == null) {
            this.data = new HashMap<>();
        } else if (this.data.containsKey(key)) {
            // Unlike setData, this refuses to overwrite: initialising key k twice throws on the
            // second call, even with equal values. On the first call the map is new, so no check
            // is needed there.
            throw new AlreadyExistingItemException(key);
        }

        this.data.put(key,
                      value);
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#isSubProcess()
     */
    @Override
    public final
    boolean isSubProcess() {
        if (this.parent != null) {
            return true;
        }

        return false;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#releaseData(org.lannorio.thread.operations.process.ITask, org.lannorio.value.key.IKey)
     */
    @Override
    public final
    void releaseData(ITask task,
                     IKey key) {
    }


    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#getProcessDefinition()
     */
    @Override
    public final
    IProcessDefinition getProcessDefinition() {
        return this.processDefinition;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#getData(org.lannorio.thread.operations.process.ITask, org.lannorio.value.key.IKey, org.lannorio.thread.operations.process.DataPurpose)
     */
    @Override
    public final
    <R> R getData(ITask task,
                  IKey key,
                  DataPurpose purpose) {
        R result;

        result = null;

        // Task and purpose play no part in the local lookup; they are only forwarded to the
        // parent.
        if (this.data != null) {
            result = (R) this.data.get(key);
        }
        // Fall back to the parent's data.
        if (result == null
            && this.parent != null) {
            // A null result covers both a missing key and a key stored with null, so either way
            // the parent is asked. For example, a child without an entry for k returns its
            // parent's value for k, and the lookup recurses up to the root.
            result = this.parent.getData(task,
                                         key,
                                         purpose);
        }

        return result;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#getParent()
     */
    @Override
    public final
    IProcess getParent() {
        return this.parent;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.ITask#getProcess()
     */
    @Override
    public final
    IProcess getProcess() {
        return this;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcess#setData(org.lannorio.thread.operations.process.ITask, org.lannorio.value.key.IKey, java.lang.Object)
     */
    @Override
    public final
    void setData(ITask task,
                 IKey key,
                 Object value) {
        // Both task and key must be set; when both are null, task is reported.
        if (task == null
            || key == null) {
            if (task == null) {
                throw new IllegalArgumentException("task",
                                                   new NullPointerException());
            } else {
                throw new IllegalArgumentException("key",
                                                   new NullPointerException());
            }
        }

        if (this.data == null) {
            this.data = new HashMap<>();
        }

        // Existing values are replaced without a check. A stored null later reads as missing and
        // falls through to the parent.
        this.data.put(key,
                      value);
    }
}
