package org.lannorio.thread;

import org.lannorio.app.context.IContext;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.ValueUtilities;

/**
 * Dummy Thread (a dummy thread instance)
 * 
 * <p>A fictive multi-threading related working (dummy) thread used to test the multi-threading related capability.</p>
 */
public final class DummyThread
   extends AbstractWorkingThread {

   /**
    * Counter
    * 
    * <p>invariant: set to a value between 1 and 5 during instantiation</p>
    * 
    * @serial
    */
   private int count;

   /**
    * Builds an instance for a dummy thread.
    * 
    * @param context Object, which manages thread related resources such as locale.
    * @param count Counter that represents a numeric sequence, which is based on the number of elementary operations.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   public DummyThread(IContext context, int count) {
      // With no id the key gets a random UUID and the thread keeps its default name.
      this(context, count, null);
   }

   /**
    * Builds an instance for a dummy thread.
    * 
    * @param context Object, which manages thread related resources such as locale.
    * @param count Counter that represents a numeric sequence, which is based on the number of elementary operations.
    * @param id Key, which represents the user-defined unique identifier of a thread.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   public DummyThread(IContext context, int count, String id) {
      // The count is checked only after the thread object is built; anything outside 1 to 5 is
      // rejected.
      super(context, id);

      // Assert the parameters
      if (!ValueUtilities.isInRange(count, 1l, 5l)) {
         throw new IllegalArgumentException("count");
      }

      // Initialize the fields
      this.count = count;
   }

   /**
    * Perform task or operation
    * 
    * <p>It sleeps for some time, creates and increases nested subprogresses.</p>
    * 
    * @param progress Object, which manages progress information.
    * @throws Throwable
    */
   @Override
   public void doOperation(Progress progress)
      throws Throwable {
      // The outer level has count steps, and each step runs an inner level of count one-second
      // sleeps plus one more sleep. With a count of 3 that is about 3 × (3 + 1) = 12 seconds.
      progress.createSubProgress(count, "counter: 1");

      while (!isInterrupted() && !progress.getCurrentSubProgress().isFinished()) {
         progress.createSubProgress(count, "counter: 2");

         while (!isInterrupted() && !progress.getCurrentSubProgress().isFinished()) {
            // Thread.sleep throws InterruptedException when the thread is interrupted, which ends
            // the operation and reaches run as an error.
            sleep(1000l);
            progress.getCurrentSubProgress().increase();
         }

         // The inner level is destroyed before the outer step is counted.
         progress.getCurrentSubProgress().destroySubProgress();

         sleep(1000l);
         progress.getCurrentSubProgress().increase();
      }

      // After an interruption the outer level is left in place, so the nesting stays visible in
      // the progress.
      if (!isInterrupted()) {
         progress.getCurrentSubProgress().destroySubProgress();
      }
   }
}
