package org.lannorio.thread.escort;

import org.lannorio.thread.IWorkingThread;

/**
 * Escort Strategy
 * 
 * <p>Common interface for escort strategy.</p>
 */
public interface IEscortStrategy {

   /**
    * Escort a thread
    * 
    * <p>Delays the return of processing until the process finishes or the processing was canceled.</p>
    * 
    * @param workingThread Thread to escort.
    * @return Information about the escort result.
    */
   EscortResult escort(IWorkingThread workingThread);

}
