package org.lannorio.model.content.repository;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.ILocation;

/**
 * The abstract base of all competing content providers.
 *
 * @param E The type of the content entity.
 * @param L The location type.
 * @param I The type of the lock information returned by this content provider.
 */
public abstract class AbstractCompetingContentProvider<E extends IEntity, L extends ILocation, C, I>
                      extends    AbstractContentProvider<E, L>
                      implements ICompetingContentProvider<C> {

   /**
    * "true" means that the content is being locked during the editing process.
    */
   protected boolean lockContentDuringEditing;

   /**
    * Creates an instance of {@link AbstractCompetingContentProvider}.
    *
    * @param context                  The {@link IContext} the content instance belongs to.
    * @param entityType               The class of the {@link IEntity} class.
    * @param multiEntityContent       Indicates whether the associated provider is able
    *                                 to provide content holding multiple entities.
    * @param lockContentDuringEditing "true" means that the content is locked during the editing process.
    *                                 Note: Locking mechanisms must be supported by the actual content provider implementation.
    *                                 That is, this flag is just a hint on which the actual implementation
    *                                 will act - it might decide to ignore the hint.
    *
    * @throws IllegalArgumentException If {@code context} or {@code entityType} is "null".
    */
   protected AbstractCompetingContentProvider(final IContext context,
                                              final Class<E> entityType,
                                              final boolean  multiEntityContent,
                                              final boolean  lockContentDuringEditing)
                                             throws IllegalArgumentException {
      // The superclass rejects a null context or entityType before the locking flag is stored.
      super(context, entityType, multiEntityContent);

      // This is only a hint; whether locking happens is up to the subclass's lock and tryLock
      // implementations.
      this.lockContentDuringEditing = lockContentDuringEditing;
   }

   /**
    * Releases the lock only if this actor holds it, so a lock held by another actor is never
    * touched here. Because close() delegates to dispose(), closing a provider that holds its own
    * lock also unlocks it.
    */
   @Override
   public void dispose() {
      if (isOwnLocked()) {
         try {
            // An unlock failure here cannot be reported as IOException because dispose() declares
            // no checked exceptions. It is rethrown as a FatalException instead, so close() can
            // also fail with that runtime exception.
            unlock();
         } catch (final IOException exception) {
            throw new FatalException(exception);
         }
      }
   }

   @Override
   public final boolean isLocked() {
      return ((lockContentDuringEditing) && (! isOwnLocked()))
         ? true : false;
   }

   /**
    * Locks content that should be locked to prevent others from modifying the content.
    *
    * @param target The object the lock information belongs to.
    *               For example the content file for file based providers.
    *
    * @return The result of this operation that holds data like the information
    *         about the locked state of the content after the execution of this operation.
    *
    * @throws ContentAlreadyLockedException If the content is already locked.
    * @throws IllegalArgumentException      If the argument does not fulfill its constraints.
    * @throws IOException                   If an I/O exception occurs.
    */
   protected abstract I lock(C target)
             throws ContentAlreadyLockedException, IllegalArgumentException, IOException;

   /**
    * Same functionality as {@link #lock(Object)}, but does not throw an
    * {@link ContentAlreadyLockedException} if the content is already locked.
    *
    * @param target See {@link #lock(Object)}.
    *
    * @return See {@link #lock(Object)}.
    *
    * @throws ContentAlreadyLockedException If the content is already locked.
    * @throws IllegalArgumentException      If {@code target} is {@code null}.
    * @throws IOException                   If an I/O exception occurs.
    */
   protected abstract I tryLock(C target)
             throws ContentAlreadyLockedException, IllegalArgumentException, IOException;

   /**
    * Releases a lock received by a previous locking operation.
    *
    * @throws IOException If and I/O exception occurs.
    */
   protected abstract void unlock() throws IOException;

}
