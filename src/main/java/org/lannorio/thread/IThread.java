package org.lannorio.thread;

import org.lannorio.system.IErrorProvider;
import org.lannorio.thread.event.IThreadStateChangedEventSender;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Common banner interface for all threads.
 * 
 * <p>This banner interface is used to mark a class as being runnable, having a key, an error, a thread state and sending thread state changed notifications.</p>
 */
public interface IThread
   extends IErrorProvider, IIsInterrupted, IIsStarted, IIsStopped, IKeyOwner<IKey>,
   IThreadStateChangedEventSender, Runnable {

   /**
    * Returns the thread state.
    * 
    * @return Current state of the thread.
    */
   ThreadState getThreadState();

   /**
    * Defines the multi-threading behavior of the thread.
    * 
    * @param daemon {@code true} if the thread should be marked as a daemon thread, otherwise {@code false}.
    */
   void setDaemon(boolean daemon);

}
