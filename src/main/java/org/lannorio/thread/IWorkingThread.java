package org.lannorio.thread;

import org.lannorio.system.ITroubleOverviewProvider;
import org.lannorio.thread.progress.IProgressProvider;

/**
 * Common banner interface for all working threads.
 * 
 * <p>This banner interface is used to mark a class as being able to run in its own separate thread and to mark it as having progress tracking.</p>
 * 
 * <p>It extends {@code IThread} by {@code IProgressProvider} and {@code ITroubleOverviewProvider} functionality.</p>
 */
public interface IWorkingThread
   extends IProgressProvider, IThread, ITroubleOverviewProvider {

   /**
    * Interrupt thread
    */
   void interrupt();

   /**
    * Start thread
    */
   void start();

}
