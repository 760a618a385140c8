package org.lannorio.thread.event;

import org.lannorio.event.IEventSender;

/**
 * IThreadStateChangedEventSender (a thread state changed notification sender interface)
 *
 * <p>Common interface for a sender of thread state changed notifications.</p>
 */
public interface IThreadStateChangedEventSender
      extends IEventSender {

   /**
    * Adds a thread state changed notification listener.
    *
    * @param threadStateChangedListener Listener to add.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   public default void addThreadStateChangedEventListener(
         IThreadStateChangedEventListener threadStateChangedListener) throws IllegalArgumentException {
      // The listener is registered under the listener interface as its type, and removal must use
      // the same type.
      getEventListeners().add(IThreadStateChangedEventListener.class, threadStateChangedListener);
   }

   /**
    * Fires a state changed notification.
    *
    * @param options State changed event options.
    */
   public default void fireThreadStateChanged(ThreadStateChangedEvent options) {
      // This path goes through the static adapter, while AbstractThread.run passes
      // threadStateChanged directly; both end in the same listener method.
      getEventListeners().fireEvent(IThreadStateChangedEventListener.class,
            IThreadStateChangedEventListener::fireThreadStateChanged, options);
   }

   /**
    * Removes a thread state changed notification listener.
    *
    * @param threadStateChangedListener Listener to remove.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   public default void removeThreadStateChangedEventListener(
         IThreadStateChangedEventListener threadStateChangedListener) throws IllegalArgumentException {
      // Removal uses the same listener type as registration, so a listener added elsewhere under
      // another type is not affected.
      getEventListeners().remove(IThreadStateChangedEventListener.class, threadStateChangedListener);
   }
}
