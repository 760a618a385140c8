package org.lannorio.thread;

import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.thread.event.IThreadStateChangedEventListener;
import org.lannorio.thread.event.ThreadStateChangedEvent;
import org.lannorio.thread.message.FunctionalOperationException;
import org.lannorio.thread.message.TechnicalOperationException;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Abstract Thread
 * 
 * <p>A generic multi-threading related capability based on {@code Thread}, which provides a context, a key,
 * state change notifications via a {@code WeakEventListenerCollection} and error information.</p>
 * 
 * <p><strong>Note:</strong> By inheriting this capability, a class gains the ability to run in its own separate thread.</p>
 * 
 * <p>Most of these class methods are final to ensure reusable implementation.</p>
 * 
 * <p>This class is abstract and therefore intended for further specialization by its sub-classes.</p>
 * 
 * <p><strong>Note:</strong> This class should be specialized either by inheriting directly from it, or by inheriting from
 * {@code AbstractWorkingThread}, which also brings the feature progress tracking.</p>
 */
public abstract class AbstractThread extends Thread implements IContextProvider, IThread {

   /**
    * Thread context
    * 
    * <p>invariant: set to a not {@code null} value during instantiation</p>
    * 
    * @serial
    */
   protected IContext context;

   /**
    * Error that occured during runtime
    * 
    * <p>invariant: optional - set to {@code null} if no error occured</p>
    * 
    * @serial
    */
   protected volatile Throwable error;

   /**
    * Event listeners
    * 
    * <p>invariant: set to a not {@code null} value during instantiation</p>
    * 
    * @serial
    */
   protected IEventListenerCollection eventListeners;

   /**
    * Is thread interrupted?
    * 
    * <p>invariant: set to {@code false} during instantiation</p>
    * 
    * @serial
    */
   protected volatile boolean interrupted;

   /**
    * Thread key
    * 
    * @serial
    */
   private IKey key;

   /**
    * Thread status information
    * 
    * <p>invariant: set to a not {@code null} value during instantiation</p>
    * 
    * @serial
    */
   protected volatile ThreadState threadState;

   /**
    * Builds an instance for an abstract thread.
    * 
    * @param context Object, which manages thread related resources such as locale.
    * @param id Key, which represents the user-defined unique identifier of a thread. It can also be provide as {@code null} or an empty string to prevent from changing (e.g. setting) the configured / default name.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   protected AbstractThread(IContext context, String id)
      throws IllegalArgumentException {
      // The default Thread constructor gives the thread a generated name; it is only replaced
      // further down when an id with content is given.
      super();

      // Assert the parameters
      Assertions.assertNotNull("context", context);

      // Initialize the fields
      this.context = context; // invariant - set to a not {@code null} value during instantiation

      // Initialize the event listeners
      this.eventListeners = new WeakEventListenerCollection();

      // Initialize the thread interrupted information
      this.interrupted = false;

      // Initialize the thread key
      if (!StringUtilities.hasContent(id)) {
         // Without an id a random UUID identifies the thread
         this.key = new Key<>(getClass(), UUID.randomUUID().toString()); // invariant - set to a not {@code null} value during instantiation
      } else {
         // The key pairs the runtime class with the id, so a subclass instance is keyed by its own
         // class rather than by AbstractThread.
         this.key = new Key<>(getClass(), id); // invariant - set to a not {@code null} value during instantiation
      }

      // Initialize the ThreadState information
      this.threadState = ThreadState.Stopped; // invariant - set to a not {@code null} value during instantiation

      // Make the name of the Thread more informative, if set to some specific value
      if (StringUtilities.hasContent(id)) {
         // Without an id the thread keeps its default Thread name while the key holds a random
         // UUID, so name and key do not match in that case.
         this.setName(id);
      }
   }

   /**
    * Perform tasks to clean up thread
    * 
    * <p>All things, which must be performed after the execution of the doOperation method (regardless of success or not) should be performed here.</p>
    */
   protected void cleanUp() {
   }

   /**
    * Perform task or operation
    * 
    * <p>All non-trivial things performed by the thread should be implemented (e.g. overridden) here (e.g. not directly in the run method) to enable unambiguous and clean separation of concerns, for being able to test threads and finally for reason of reusability.</p>
    * 
    * <p><strong>Note:</strong></p>
    * 
    * <p><strong>1.</strong> If your thread wants to stop / interrupt itself then it must use the interrupted field in order to notify the base class from the decision.</p>
    * 
    * <p><strong>2.</strong> All errors must be thrown / exceptions must be passed on here, otherwise they are suppressed.</p>
    * 
    * @throws FunctionalOperationException
    * @throws TechnicalOperationException
    * @throws Throwable
    */
   protected abstract void doOperation()
      throws Throwable;

   /**
    * Has thread an error?
    * 
    * @return {@code true} in case that thread has an error, or {@code false} otherwise.
    */
   @Override
   public boolean hasError() {
      if (error != null) {
         return true;
      }

      return false;
   }

   /**
    * Has thread an associated object that represents its key?
    * 
    * @return {@code true}.
    */
   @Override
   public final boolean hasKey() {
      // Always true because the constructor assigns a key on every path, using a random UUID when
      // no id is given.
      return true; // this is intentionally hard coded
   }

   /**
    * Has thread an associated progress object that represents its progress?
    * 
    * @return {@code true} in case that thread has an associated progress object, or {@code false} otherwise.
    */
   protected boolean hasProgress() {
      // Depends on getProgress, which returns null here unless a subclass overrides it, so by
      // default run never finishes a progress.
      if (getProgress() != null) {
         return true;
      }

      return false;
   }

   /**
    * Does thread know that it was interrupted?
    * 
    * @return {@code true} in case that thread was interrupted, or {@code false} otherwise.
    */
   @Override
   public final boolean isInterrupted() {
      // Overrides Thread.isInterrupted and reports this field, which the subclass or run
      // sets, together with the real interrupt status of the thread.
      return interrupted || super.isInterrupted();
   }

   /**
    * Has thread been started?
    * 
    * @return {@code true} in case that the thread has been started, or {@code false} otherwise.
    */
   @Override
   public final synchronized boolean isStarted() {
      // Only the Started state counts as started, so both a fresh thread and a finished one report
      // false.
      switch (threadState) {
         case Started:
            return true;

         case Interrupted:
            return false;

         case Stopped:
            return false;

         default:
            return false;
      }
   }

   /**
    * Has thread been stopped?
    * 
    * @return {@code true} in case that the thread has been stopped, or {@code false} otherwise.
    */
   @Override
   public final synchronized boolean isStopped() {
      // Every state except Started counts as stopped, including the initial Stopped state before
      // start() is called.
      switch (threadState) {
         case Started:
            return false;

         case Interrupted:
            return true;

         case Stopped:
            return true;

         default:
            return true;
      }
   }

   /**
    * Run thread
    * 
    * <p>This method is made final and must not be overridden. The {@code doOperation} method should be implemented exclusively for this task.</p>
    */
   @Override
   public final void run() {

      // Notify the listeners about the new threadState
      threadState = ThreadState.Started;

      // Listeners learn about Started before doOperation begins, so they can observe the thread
      // from the first step.
      eventListeners.fireEvent(IThreadStateChangedEventListener.class, IThreadStateChangedEventListener::threadStateChanged, new ThreadStateChangedEvent(this, threadState));

      // Start and perform operation
      try {

         // Remember the current thread to check it for interruption afterwards
         Thread tempThread = Thread.currentThread();

         // Perform operation
         doOperation();

         // Handle a possible interruption of the thread
         if (tempThread.isInterrupted()) {
            // An interrupted run records an InterruptedException named after the thread, so
            // hasError becomes true and the progress is not finished.
            this.interrupted = true;
            this.error = new InterruptedException(tempThread.getName());
         } else {

            // If the operation had been performed successfully and completely, then mark its progress as finished.
            if (hasProgress()) {
               // The progress is finished only when doOperation returned normally and no
               // interruption was reported.
               getProgress().finish();
            }
         }
      } catch (FunctionalOperationException | TechnicalOperationException exception) {

         // Handle the exception, if any was thrown.
         this.error = exception;

      } catch (Throwable exception) {

         // Handle the exception, if any was thrown.
         this.error = exception;

         // Any other Throwable, including an InterruptedException thrown by a sleep inside
         // doOperation, is recorded and printed but does not set the interrupted flag, so the run
         // ends as Stopped.
         exception.printStackTrace();
      } finally {

         // Determine the new ThreadState
         if (interrupted) {
            // The state is decided before cleanUp runs, so cleanUp already sees Interrupted or
            // Stopped, and listeners are notified after cleanUp. An exception alone never leads to
            // Interrupted.
            threadState = ThreadState.Interrupted;
         } else {
            threadState = ThreadState.Stopped;
         }

         // Clean up the thread
         cleanUp();

         // Notify the listeners about the new threadState
         eventListeners.fireEvent(IThreadStateChangedEventListener.class, IThreadStateChangedEventListener::threadStateChanged, new ThreadStateChangedEvent(this, threadState));
      }
   }

   /**
    * Returns the thread context.
    * 
    * @return Object, which manages thread related resources such as locale.
    */
   @Override
   public final IContext getContext() {
      return context;
   }

   /**
    * Returns the thread error.
    * 
    * @return Error that occured during runtime.
    */
   @Override
   public final Throwable getError() {
      return error;
   }

   /**
    * Returns the event listeners.
    * 
    * @return Object, which manages a multiple number of thread listeners.
    */
   @Override
   public final IEventListenerCollection getEventListeners() {
      return eventListeners;
   }

   /**
    * Returns the thread key.
    * 
    * @return Key, which represents the unique identifier of a thread.
    */
   @Override
   public final IKey getKey() {
      return key;
   }

   /**
    * Returns the thread progress.
    * 
    * <p><strong>Note:</strong> Override this method to provide a not null progress.</p>
    * 
    * @return {@code null}
    */
   protected Progress getProgress() {
      // Returning null keeps hasProgress false and skips the finish step in run.
      return null;
   }

   /**
    * Returns the thread state.
    * 
    * @return Current state of the thread.
    */
   @Override
   public final synchronized ThreadState getThreadState() {
      return threadState;
   }

}
