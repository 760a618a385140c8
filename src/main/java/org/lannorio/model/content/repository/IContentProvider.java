package org.lannorio.model.content.repository;

import java.io.Closeable;
import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.interactor.IDeletionConfirmer;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.IDisposable;
import org.lannorio.system.location.ILocation;

/**
 * The interface that must be fulfilled by all content providers.
 */
public interface IContentProvider extends Closeable, IDisposable {

   /**
    * This is the same text as the default of ContentProvider.description(); keep the two in step.
    */
   public final static String DEFAULT_CONTENT_PROVIDER_DESCRIPTION = "default content provider";

   /**
    * Deletes the most recently used content.
    *
    * @throws ContentAlreadyLockedException If the action is not approached as the content to be deleted is locked by another user.
    * @throws InsufficientPrivilegesException If the content cannot be deleted due to insufficient privileges.
    * @throws IOException If an I/O exception occurs.
    */
   void deleteRecentlyUsed() throws ContentAlreadyLockedException, InsufficientPrivilegesException, IOException;

   /**
    * Same functionality as {@link #deleteRecentlyUsed()}, but using an {@link IDeletionConfirmer} before executing the deletion action.
    *
    * @param deletionConfirmer The {@link IDeletionConfirmer} to confirm the deletion action.
    *
    * @throws ContentAlreadyLockedException If the action is not approached as the content to be deleted is locked by another user.
    * @throws InsufficientPrivilegesException If the content cannot be deleted due to insufficient privileges.
    * @throws IOException If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation - otherwise this exception is never thrown.
    */
   default void deleteRecentlyUsed(final IDeletionConfirmer<ILocation> deletionConfirmer)
                        throws ContentAlreadyLockedException, InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
      // A null confirmer means deletion proceeds without asking.
      if (deletionConfirmer != null) {
         final ILocation location = getCurrentContentLocation();

         // With no current location there is nothing to show for confirmation, so deletion
         // proceeds unconfirmed. A refusal throws before anything is deleted.
         if ((location != null) && (! deletionConfirmer.confirmDeletion(new ILocation[] {location}))) {
            throw new OperationCanceledByUserException();
         }
      }

      // Both the confirmed path and the unconfirmed path end in the same deletion call.
      deleteRecentlyUsed();
   }

   /**
    * Reads model data from a content source by using the {@link IContentProvider} associated with the instance.
    * The data is read from the most recently used location, or (if there is none) from the most likely location.
    *
    * @param toModify Indicates if the model whose content will be read is to be modified after this operation.
                      "false" means that the model will not be modified.
                      "true" means that the model will be modified.
                      If the content provider can handle locking and unlocking "false" means that
                      content to be read will not be locked and "true" means that it has to be locked.
    *
    * @return The model content.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the data.
    * @throws IOException                     If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   IContentNode read(boolean toModify)
               throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Reads model data from a content source by using the {@link IContentProvider} associated with the instance.
    * The data is read from the location specified by the method's parameter.
    *
    * @param location The location to read from.
    * @param toModify Indicates if the model whose content will be read is to be modified after this operation.
                      "false" means that the model will not be modified.
                      "true" means that the model will be modified.
                      If the content provider can handle locking and unlocking "false" means that
                      content to be read will not be locked and "true" means that it has to be locked.
    *
    * @return The model content.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the data.
    * @throws IOException                     If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   IContentNode readFromLocation(ILocation location, boolean toModify)
               throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Reads model data from a content source by using the {@link IContentProvider} associated with the instance.
    * The data is read from the most recently used location, or (if there is none) from the most likely location.
    *
    * @param toModify Indicates if the model whose content will be read is to be modified after this operation.
                      "false" means that the model will not be modified.
                      "true" means that the model will be modified.
                      If the content provider can handle locking and unlocking "false" means that
                      content to be read will not be locked and "true" means that it has to be locked.
    *
    * @return The model content.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the data.
    * @throws IOException                     If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   IContentNode readRecentlyUsed(boolean toModify)
                throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Writes model data to a content target by using the {@link IContentProvider} associated with the instance.
    *
    * @param content The content to write to a possible target location.
    *
    * @throws ContentAlreadyLockedException If the action is not approached as the content to be written is locked by another user.
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the target.
    * @throws IOException If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   void writeAs(IContentNode content)
           throws ContentAlreadyLockedException, InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Returns the location of the most recently used content if possible.
    *
    * @return The most recently used model content at a specific location.
    *         If the most recently used content is "null" the most likely location is returned.
    */
   ILocation getCurrentContentLocation();

}
