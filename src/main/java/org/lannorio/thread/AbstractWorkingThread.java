package org.lannorio.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;

/**
 * Abstract Working Thread
 * 
 * <p>Extension of the capability to run in its own separate thread with the capability to perform progress tracking.</p>
 * 
 * <p>Most of these class methods are final to ensure reusable implementation.</p>
 * 
 * <p>This class is abstract and therefore intended for further specialization by its sub-classes.</p> 
 * 
 * <p><strong>Note:</strong> By inheriting this capability, a class gains the ability to run in its own separate thread, with also the
 * feature progress tracking.</p>
 */
public abstract class AbstractWorkingThread extends AbstractThread implements IWorkingThread {

   /**
    * Operation progress
    * 
    * <p>invariant: optional - can be set to {@code null} in case that there is no progress information</p>
    * 
    * @serial
    */
   private Progress progress;

   /**
    * Warning information (if any)
    * 
    * <p>invariant: set to an existent synchronized list object (e.g. empty or full)</p>
    * 
    * @serial
    */
   private List<Throwable> warnings;

   /**
    * Builds an instance for an abstract working thread.
    * 
    * @param context Object, which manages thread related resources such as locale.
    * @param id Key, which represents the user-defined unique identifier of a thread. It can also be provide as {@code null} or an empty string to prevent from changing (e.g. setting) the configured / default name.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   protected AbstractWorkingThread(IContext context, String id)
      throws IllegalArgumentException {
      // createProgress is called after the super constructor, so getName already returns the id if
      // one had content. Because it runs during construction, an override must not rely on
      // subclass fields, which are not yet initialized.
      super(context, id);

      // Initialize the fields
      this.progress = createProgress();

      // The list is synchronized because warnings may be added on the working thread while other
      // threads read them.
      this.warnings = Collections.synchronizedList(new ArrayList<Throwable>());
   }

   /**
    * Adds a warning.
    * 
    * <p>Adds a failure as a warning to the thread.</p>
    * 
    * @param warning Warning to add.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   protected final void addWarning(Throwable warning)
      throws IllegalArgumentException {
      // A null warning is rejected, so the list never holds null entries.
      Assertions.assertNotNull("warning", warning);

      warnings.add(warning);
   }

   /**
    * Adds warnings.
    * 
    * <p>Adds failures as warnings to the thread.</p>
    * 
    * @param warnings List of warnings to add.
    * @throws IllegalArgumentException Thrown in case that any argument is wrong.
    */
   protected final void addWarnings(List<Throwable> warnings)
      throws IllegalArgumentException {
      // A list without content is rejected instead of being silently ignored.
      Assertions.assertHasContent("warnings", warnings);

      this.warnings.addAll(warnings);
   }

   /**
    * Creates default working thread progress.
    * 
    * @return Object, which manages progress information.
    */
   protected Progress createProgress() {
      // The progress is named after the thread, which is either the given id or the default Thread
      // name.
      return new Progress(getName());
   }

   /**
    * Perform task or operation
    * 
    * <p>This method is made final and must not be overridden. The {@code doOperation(Progress)} method should be implemented instead.</p>
    * 
    * <p>Passes on progress object.</p>
    * 
    * @throws Throwable
    */
   @Override
   protected final void doOperation()
      throws Throwable {
      // Passes the field unchanged, so doOperation(Progress) receives null if an overridden
      // createProgress returned null.
      doOperation(progress);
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
    * @param progress Object, which manages progress information.
    * @throws Throwable
    */
   protected abstract void doOperation(Progress progress)
      throws Throwable;

   /**
    * Has thread an associated progress object that represents its progress?
    * 
    * @return {@code true} in case that thread has an associated progress object, or {@code false} otherwise.
    */
   @Override
   public final boolean hasProgress() {
      // Overrides the base check with this field, so run finishes this progress after a successful
      // operation.
      if (progress != null) {
         return true;
      }

      return false;
   }

   /**
    * Has thread any warnings?
    * 
    * @return {@code true} in case that thread has any warnings, or {@code false} otherwise.
    */
   @Override
   public final boolean hasWarnings() {
      return CollectionUtilities.hasContent(warnings);
   }

   /**
    * Returns the Thread progress.
    * 
    * @return Object, which manages progress information.
    */
   @Override
   public final Progress getProgress() {
      return progress;
   }

   /**
    * Returns the Thread warnings.
    * 
    * @return List of warnings.
    */
   @Override
   public final List<Throwable> getWarnings() {
      return CollectionUtilities.toUnmodifiableList(warnings);
   }

}
