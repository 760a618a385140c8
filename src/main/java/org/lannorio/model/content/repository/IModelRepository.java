package org.lannorio.model.content.repository;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.command.ICommandProvider;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IModel;
import org.lannorio.model.events.IContentLocationEventSender;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.transaction.events.ITransactionHistoryEventSender;
import org.lannorio.system.location.ILocation;

/**
 * An interface that allows to cope with the persistence operations of a (business) model.
 *
 * @param <M> The type of the root model.
 */
public interface IModelRepository<M> extends Closeable, ICommandProvider, IContentLocationEventSender, IModel,
                                             ITransactionHistoryEventSender {

   /**
    * See {@link #close()}.
    */
   String COMMAND_CLOSE = "close";

   /**
    * See {@link #create()}.
    */
   String COMMAND_CREATE = "create";

   /**
    * See {@link #delete()}.
    */
   String COMMAND_DELETE = "delete";

   /**
    * See {@link #read()}.
    */
   String COMMAND_READ = "read";

   /**
    * See {@link #readRecentlyUsed()}.
    */
   String COMMAND_READ_RECENTLY_USED = "readRecentlyUsed";

   /**
    * See {@link #readRecentlyUsedToModify()}.
    */
   String COMMAND_READ_RECENTLY_USED_TO_MODIFY = "readRecentlyUsedToModify";

   /**
    * See {@link #readToModify()}.
    */
   String COMMAND_READ_TO_MODIFY = "readToModify";

   /**
    * The name of the refresh command.
    */
   String COMMAND_REFRESH = "refresh";

   /**
    * See {@link #write()}.
    */
   String COMMAND_WRITE = "write";

   /**
    * See {@link #writeAs()}.
    */
   String COMMAND_WRITE_AS = "writeAs";

   /**
    * See {@link #redo()}.
    */
   String COMMAND_REDO = "redo";

   /**
    * See {@link #undo()}.
    */
   String COMMAND_UNDO = "undo";

   /**
    * Creates a new model.
    */
   void create();

   /**
    * Deletes the model content.
    */
   void delete();

    /**
     * Reads model content, user interaction is involved.
     */
   void read();

   /**
    * Reads model content immediately from the location specified by the user using the recently used content provider (no user interaction).
    */
   void readRecentlyUsed();

   /**
    * Reads model content immediately from the location specified by the user using the recently used content provider (no user interaction).
    * For instances where locking the content is supported, the content is locked against modification by other users.
    */
   void readRecentlyUsedToModify();

   /**
    * Reads model content, user interaction is involved.
    * For instances where locking the content is supported, the content is locked against modification by other users.
    */
   void readToModify();

   /**
    * Redoes {@link IModelModification}s.
    *
    * @throws IOException                   If an I/O exception occurs.
    * @throws UnsupportedOperationException If redo is not supported.
    */
   void redo() throws IOException, UnsupportedOperationException;

   /**
    * Undoes {@link IModelModification}s.
    *
    * @throws IOException                   If an I/O exception occurs.
    * @throws UnsupportedOperationException If undo is not supported.
    */
   void undo() throws IOException, UnsupportedOperationException;

   /**
    * Immediately persists model content at the recently used location (no user interaction).
    */
   void write();

   /**
    * Persists model content, user interaction is involved.
    */
   void writeAs();

   /**
    * Ensures that the model content is available and, if required, is persisted.
    *
    * @param toModify Indicates if the model whose content is ensured is to be modified after this operation.
    *                 "false" means that the model will not be modified.
    *                 "true" means that the model will be modified.
    *                 If the content provider can handle locking and unlocking "false" means that
    *                 content will not be locked and "true" means that it has to be locked.
    * @param persist "true" means that the model content will be persisted, "false" means that the model content will not be persisted.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the data.
    * @throws IOException                     In case of I/O errors.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   void ensureContentPersistence(boolean toModify, boolean persist)
           throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Indicates whether the content is editable.
    *
    * @return Indicates whether the content is editable.
    */
   default boolean isContentEditable() {
      // Only Modified, NewContent and StoredModifieable count as editable; Empty and
      // StoredUnmodifieable do not.
      final boolean result;

      // A null content state makes the switch throw a NullPointerException.
      switch (getContentState()) {
         case Modified:
         case NewContent:
         case StoredModifieable:
            result = true;
            break;
         // Any constant added to ContentState later is treated as not editable unless it is listed
         // above.
         default:
            result = false;
            break;
      }

      return result;
   }

   /**
    * Indicates whether the content provider locks the content while editing it.
    *
    * @return "true" means that the content provider locks the content while editing it,
    *          otherwise "false" is returned.
    */
   boolean isContentLockedDuringEditing();

   /**
    * Loads the supplied models.
    *
    * @param toModify Indicates if the model whose content is loaded is to be modified after this operation.
    *                 "false" means that the model will not be modified.
    *                 "true" means that the model will be modified.
    *                 If the content provider can handle locking and unlocking "false" means that
    *                 content will not be locked and "true" means that it has to be locked.
    * @param models Represent the models to be loaded.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the target.
    * @throws IOException If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   void load(boolean toModify, M... models)
           throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Replaces the current model with the supplied models.
    *
    * @param models Represent the models to be loaded.
    *
    * @throws InsufficientPrivilegesException If the current {@code Subject} is not authorized to access the target.
    * @throws IOException If an I/O exception occurs.
    * @throws OperationCanceledByUserException If the user has cancelled the operation -
    *                                          otherwise this exception is never thrown.
    */
   void replace(M... models) throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Loads model data that is provided by the content provider that may be valid for the supplied location.
    *
    * @param location The location at which the content is tried to be read.
    */
   void readFromLocation(ILocation location);

   /**
    * Returns all available {@link IContentProvider} instances.
    *
    * @return All available {@link IContentProvider} instances.
    */
   Collection<IContentProvider> getAvailableContentProviders();

   /**
    * Returns the recently used {@link IContentProvider}.
    *
    * @return The recently used {@link IContentProvider} is returned. May be {@code null}.
    */
   IContentProvider getCurrentContentProvider();

   /**
    * Returns the recently used {@link ILocation} of the {@link IContentProvider}.
    *
    * @return The recently used {@link ILocation} of the {@link IContentProvider}. May be {@code null}.
    */
   ILocation getCurrentContentLocation();

   /**
    * Returns the default {@link IContentProvider}.
    *
    * @return The default {@link IContentProvider}. May be {@code null}.
    */
   IContentProvider getDefaultContentProvider();

   /**
    * Determines the {@link ContentState} of the model.
    *
    * @return The {@link ContentState} of the model.
    */
   ContentState getContentState();

   /**
    * Returns a list of {@link IModelModification}s, giving the opportunity to analyse what has happened so far to the root model represented by the model being managed.
    *
    * @return The list of {@link IModelModification}s, providing the opportunity to analyse what has happened so far to the root model represented by the model being managed.
    *
    * @throws UnsupportedOperationException If the actual model does not support storing information about its performed modifications.
    */
   List<IModelModification> getModelModifications() throws UnsupportedOperationException;

}
