package org.lannorio.model.content.repository;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.model.modification.IModelModification;

/**
 * The interface that must be fulfilled by all content providers that correctly handle modifications made by other actors in parallel.
 */
public interface ICollaborativeContentProvider extends IContentProvider {

   /**
    * Remotely performs the {@link IModelModification}s that have been performed since the instance has been created,
    * refreshed or written.
    *
    * @param modelModifications The {@link IModelModification}s to apply to the remote content.
    *
    * @return The list of {@link IModelModification}s that have already been performed remotely
    *         by other actors (without those being performed remotely by the current actor).
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the target.
    * @throws IOException                     If an I/O exception occurs.
    */
   List<? extends IModelModification> modify(List<? extends IModelModification> modelModifications)
                                     throws InsufficientPrivilegesException, IOException;

   /**
    * Determines the {@link IModelModification}s that have been performed since the current model version, referenced by the version key,
    * has been read/written from/to the persistence layer.
    *
    * @param referenceVersionKey Indicates which model version the result must be based on.
    *
    * @return The {@link IModelModification}s that have been performed remotely.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the target.
    * @throws IOException                     If an I/O exception occurs.
    */
   List<? extends IModelModification> refresh(UUID referenceVersionKey)
                                     throws InsufficientPrivilegesException, IOException;

}
