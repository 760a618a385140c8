package org.lannorio.thread.event;

import java.util.EventObject;

import org.lannorio.thread.ThreadState;
import org.lannorio.value.Assertions;

/**
 * ThreadStateChangedEvent (a thread state changed event)
 *
 * <p><strong>Note:</strong> This class can be used to notify about a state change.</p>
 */
public final class ThreadStateChangedEvent
      extends EventObject {
   /**
    * Serialisation identifier
    *
    * @serial
    */
   private static final long serialVersionUID = 1l;

   /**
    * State
    *
    * <p>invariant: set to a not {@code null} value during instantiation</p>
    *
    * @serial
    */
   private ThreadState state;

   /**
    * EventObject throws IllegalArgumentException for a null source, and a null state is rejected
    * as well, so getState never returns null.
    */
   public ThreadStateChangedEvent(Object source, ThreadState state) throws IllegalArgumentException {
      super(source);

      // Assert the parameters
      Assertions.assertNotNull("state", state);

      // Initialize the fields
      this.state = state; // invariant - set to a not {@code null} value during instantiation
   }

   /**
    * Returns the thread state.
    *
    * @return New state of the thread.
    */
   public ThreadState getState() {
      return state;
   }
}
