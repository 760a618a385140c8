package org.lannorio.thread.event;

import org.lannorio.event.IEventListener;

/**
 * IThreadStateChangedEventListener (a thread state changed event listener interface)
 *
 * <p>Common interface for a thread state changed event listener.</p>
 */
public interface IThreadStateChangedEventListener
      extends IEventListener {

   /**
    * ThreadState changed
    *
    * @param options ThreadStateChanged event.
    */
   default void threadStateChanged(ThreadStateChangedEvent options) {
   }

   /**
    * ThreadState changed
    *
    * @param threadStateChangedEventListener Thread state changed event listener.
    * @param options Thread state changed event options.
    */
   public static void fireThreadStateChanged(
         IThreadStateChangedEventListener threadStateChangedEventListener, ThreadStateChangedEvent options) {

      // This static adapter takes the listener and the event as arguments, so it can be used as a
      // method reference in fireEvent. The default threadStateChanged does nothing.
      threadStateChangedEventListener.threadStateChanged(options);
   }
}
