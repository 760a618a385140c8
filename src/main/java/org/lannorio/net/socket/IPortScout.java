package org.lannorio.net.socket;

import org.lannorio.system.IDisposable;
import org.lannorio.thread.IWorkingThread;

/**
 * Listens to a given port and takes inputs from clients.
 */
public interface IPortScout extends IDisposable, IWorkingThread {

    /**
     * Gets the port that is being listened to.
     * @return the port this scout is listening to
     */
    int getPort();

}
