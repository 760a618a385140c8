/*
 * A disposable working thread with a key, belonging to one process.
 */
package org.lannorio.thread.operations.process;

import org.lannorio.system.IDisposable;
import org.lannorio.thread.IWorkingThread;

public
interface ITask
extends IDisposable,
        IFlowObject,
        IWorkingThread {

    IProcess getProcess();
}
