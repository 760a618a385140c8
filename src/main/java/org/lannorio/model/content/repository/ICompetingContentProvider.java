package org.lannorio.model.content.repository;

import java.io.IOException;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.content.node.IContentNode;

/**
 * The interface that must be fulfilled by all content providers that need to lock data to prevent data corruption.
 *
 * @param C The type of the lock target, for example a {@code File} for file-based content providers.
 */
public interface ICompetingContentProvider<C> extends IContentProvider {

   /**
    * Checks whether the content is locked by another actor.
    *
    * @return "true" means that the content is locked by another actor, else "false" is returned.
    */
   boolean isForeignLocked();

   /**
    * Returns the locked state of the content.
    *
    * @return "true" means, that the content is locked by the current actor or another actor,
    *         otherwise "false" is returned.
    */
   boolean isLocked();

   /**
    * Returns the locked state of the content.
    *
    * @return "true" means, that the content is locked by the current actor, otherwise "false" is returned.
    */
   boolean isOwnLocked();

   /**
    * Determines the current lock information, if the content is locked.
    *
    * @param target The object the lock information belongs to.
    *               For example the content file for file based providers.
    *
    * @return The lock information - or {@code null} in case of an unlocked content.
    *
    * @throws IOException In case of an I/O error.
    */
   LockInfo getLockInfo(C target) throws IOException;

   /**
    * Writes the content to the most recently used location.
    *
    * @param content The content to write.
    *
    * @throws ContentAlreadyLockedException    If the content is locked by another actor.
    * @throws IOException                      If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation.
    */
   void write(IContentNode content)
           throws ContentAlreadyLockedException, IOException, OperationCanceledByUserException;

}
