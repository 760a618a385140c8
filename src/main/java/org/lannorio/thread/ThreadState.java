package org.lannorio.thread;

/**
 * ThreadState (an enumeration - available thread states)
 * 
 * <p><strong>Note:</strong> The {@code Stopped} entry is used to indicate that a thread is currently not running.</p>
 * 
 * <p><strong>Note:</strong> Don't mess up with the {@code Interrupted} entry and the {@code interrupted} flag, which is defined
 * inside the {@code AbstractThread},
 * since the {@code Interrupted} entry is set as ThreadState only then (!),
 * if the {@code interrupted} flag is {@code true}!</p>
 */
public enum ThreadState {

   /**
    * Interrupted
    */
   Interrupted,

   /**
    * Started
    */
   Started,

   /**
    * Stopped
    */
   Stopped;

}
