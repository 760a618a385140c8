package org.lannorio.model.content.repository;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.io.MediaType;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * The base of all content providers.
 * The actual implementation should not be a part of a public API.
 *
 * @param E The type of the content entity.
 * @param L The location type.
 */
public abstract class AbstractContentProvider<E extends IEntity, L extends ILocation>
                      implements IContentProvider, IContextProvider {

   /**
    * The {@code Context} the content provider instance belongs to.
    */
   protected IContext context;

   /**
    * The {@link IEntity} class of the entity held by the content provided by this instance.
    */
   protected Class<E> entityType;

   /**
    * The location of the most recently used content file; most probably "null" for new read operations.
    */
   private L localRecentlyUsedLocation;

   /**
    * Indicates whether the content provider is able to provide content holding multiple entities.
    */
   protected boolean multiEntityContent;

   /**
    * Creates an instance of {@link AbstractContentProvider}.
    *
    * @param context            The {@code Context} the content provider instance belongs to.
    * @param entityType         The class of the {@link IEntity} type.
    * @param multiEntityContent Indicates whether the content provider is able to provide content holding multiple entities.
    *
    * @throws IllegalArgumentException If {@code context} or {@code entityType} is {@code null}.
    */
   protected AbstractContentProvider(final IContext context,
                                     final Class<E> entityType,
                                     final boolean  multiEntityContent)
                                    throws IllegalArgumentException {
      // Both arguments are checked before any field is set, so a constructor that returns normally
      // always leaves context and entityType non-null.
      super();

      Assertions.assertNotNull("context", context);
      Assertions.assertNotNull("entityType", entityType);

      this.context                = context;
      this.entityType             = entityType;
      // Until updateRecentlyUsedLocation is called, the default loadRecentlyUsedLocation returns
      // null, which callers treat as new content.
      this.localRecentlyUsedLocation = null;
      this.multiEntityContent     = multiEntityContent;
   }

   /**
    * Delegating to dispose() lets try-with-resources run the same cleanup as an explicit dispose;
    * subclasses override dispose() because close() is final.
    */
   @Override
   public final void close() throws IOException {
      dispose();
   }

   @Override
   public void dispose() {
      // Do nothing by default!
   }

   /**
    * Determines the location of the most recently used content - if it has not yet be determined.
    *
    * @param selectionPurpose The purpose of the selection triggering the current operation.
    *
    * @return The location associated with the most recently used content;
    *         "null" is returned in case of a new content.
    */
   protected L loadRecentlyUsedLocation(final LocationSelectionPurpose selectionPurpose) {
      // By default this returns only the locally stored location and ignores selectionPurpose.
      // Subclasses that must look a location up override it.
      return localRecentlyUsedLocation;
   }

   /**
    * Passes explicitLocation false, so the implementation reads from the most likely target and
    * ignores the location parameter, which is null here anyway.
    */
   @Override
   public final IContentNode read(final boolean toModify)
                             throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
      return read(null, false, toModify);
   }

   /**
    * Reads model data from a content source by using the {@link AbstractContentProvider} associated with the instance.
    * The data is read from the location specified by the method's parameter.
    * If "location" is "null", the data will be read from the most recently used location,
    * if possible. Currently this is only true after reading a location. If no data hass been read so far,
    * "null" is returned.
    *
    * @param location         The location to read from - optional.
    * @param explicitLocation "true" means that the location will be read explicitly - including the selection of the location
    *                         if "location" has the value "null", "false" means that this method will read from the most likely
    *                          target without relying on the "location" parameter at all.
    * @param toModify         Indicates if the model whose content will be read is to be modified after this operation.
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
   protected abstract IContentNode read(ILocation location, boolean explicitLocation, boolean toModify)
                                    throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;

   /**
    * Passes explicitLocation true, so the given location is used; if location is null, the
    * implementation may ask for a location to be selected.
    */
   @Override
   public final IContentNode readFromLocation(final ILocation location, final boolean toModify)
                             throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
      return read(location, true, toModify);
   }

   /**
    * Passes a null location with explicitLocation true, so the implementation falls back to the
    * most recently used location or asks for one.
    */
   @Override
   public final IContentNode readRecentlyUsed(final boolean toModify)
                             throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
      return read(null, true, toModify);
   }

   /**
    * Converts a content to the text content of a possible target location using {@link ContentUtilities}{@code .toText(context, content)}.
    * In many cases this method can be used without being overridden. But in some cases the actual default behavior has to be changed.
    *
    * @param content The content to convert.
    *
    * @return The textual representation of {@code content}.
    *
    * @throws UnsupportedOperationException If the actual content provider does not support content-based {@code String} conversions.
    */
   protected String toText(final IContentNode content) throws UnsupportedOperationException {
      // When ContentUtilities yields no text, the method throws instead of returning it, so
      // callers never receive an empty or null text.
      final String result = ContentUtilities.toText(context, content);

      if (! StringUtilities.hasContent(result)) {
         throw new UnsupportedOperationException("Please override this method and provide a suitable text for a 'null'-content.");
      }

      return result;
   }

   /**
    * Updates/Sets the location of the content that has been performed most recently by this content provider.
    * This implementation sets the locally stored most recently used location (the one that
    * {@link #loadRecentlyUsedLocation(LocationSelectionPurpose)} returns by default). Override this method, if the high level location
    * has to be updated also.
    * This method is called, for example, if the content has successfully read, written or deleted.
    *
    * @param location The location to be stored.
    */
   protected void updateRecentlyUsedLocation(final L location) {
      // This is the value the default loadRecentlyUsedLocation returns; passing null makes later
      // reads behave as for new content.
      localRecentlyUsedLocation = location;
   }

   /**
    * Returns the {@link MediaType} defining the content persistence format.
    *
    * @return The content persistence format.
    */
   protected abstract MediaType getContentPersistenceFormat();

   @Override
   public final IContext getContext() {
      return context;
   }

   @Override
   public final L getCurrentContentLocation() {
      // The location is always resolved with the Open selection purpose, whatever the caller is
      // about to do with it.
      return getRecentlyUsedLocation(LocationSelectionPurpose.Open);
   }

   /**
    * Returns the location of the most recently used content location.
    * If the most recently used content location is "null", this method will determine the most likely content location.
    *
    * @param selectionPurpose The purpose of the selection triggering the current operation.
    *
    * @return The location associated with the most recently used content location;
    *         "null" is returned in case of a new content.
    */
   protected L getRecentlyUsedLocation(final LocationSelectionPurpose selectionPurpose) {
      // Delegates, so an override of loadRecentlyUsedLocation also changes what
      // getRecentlyUsedLocation and getCurrentContentLocation return.
      return loadRecentlyUsedLocation(selectionPurpose);
   }

}
