package org.lannorio.model.content.repository;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.privilege.IModelAccessRightProvider;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.ICommand;
import org.lannorio.command.MissingCommandException;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.io.notifications.WriteQuestion;
import org.lannorio.model.IEntity;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.events.ContentLocationEvent;
import org.lannorio.model.events.IModelEventListener;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.modification.IEntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.InsertNewEntityModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.model.transaction.TransactionHistory;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.model.transaction.events.ITransactionHistoryEventListener;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;

/**
 * A partial stub implementation of {@link IModelRepository}, which provides
 * basic functionality and can be used as a base-class for the implementation of
 * other more specific repositories.
 *
 * @param <M>
 *            The type of the entities managed by the repository.
 */
public abstract class AbstractModelRepository<M extends IEntity>
		implements IContextProvider, IEventManager, IModelRepository<M> {

	// -------------------------------------------------------------------------------------------------
	// members
	// -------------------------------------------------------------------------------------------------

	/**
	 * Manages a collection of available {@link IContentProvider}.
	 */
	private transient Collection<IContentProvider> availableContentProviders;

	/**
	 * The collection of commands to manage content.
	 */
	private transient IIndexedList<String, ICommand> commands;

	/**
	 * The {@link IContext}.
	 */
	protected IContext context;

	/**
	 * Caches the current content provider, if available.
	 */
	protected IContentProvider currentContentProvider;

	/**
	 * The default content provider (if any is available).
	 */
	private IContentProvider defaultContentProvider;

	/**
	 * The type of the entities managed by the repository.
	 */
	private Class<M> entityType;

	/**
	 * The {@link IEventListenerCollection}.
	 */
	private IEventListenerCollection eventListeners;

	/**
	 * The {@link EventManager} to enable event pause/resume behavior.
	 */
	private EventManager eventManager;

	/**
	 * Indicates whether the content is locked during editing (true) or not
	 * (false).
	 */
	private boolean lockContentDuringEditing;

	/**
	 * The encapsulated {@link Model}.
	 */
	protected Model model;

	/**
	 * True, if the repository supports persisting the model (false, otherwise).
	 */
	private boolean modelPersistable;

	/**
	 * Indicates whether the repository manages multiple entities at once (true)
	 * or not (false).
	 */
	private boolean multiEntityContent;

	/**
	 * Indicates whether new content is immediately persisted (true) or not
	 * (false).
	 */
	private boolean persistNewContentImmediately;

	/**
	 * The transaction history manages the modification history and supports
	 * undo/redo operations.
	 */
	private TransactionHistory transactionHistory;

	// -------------------------------------------------------------------------------------------------
	// constructors
	// -------------------------------------------------------------------------------------------------

	/**
	 * Initializes the instance with the specified parameters. The history size
	 * is set to the default value.
	 *
	 * @param context
	 *            The {@link IContext}. Must not be null.
	 * @param entityType
	 *            The type of the entities managed by the repository. Must not
	 *            be null.*
	 * @param multiEntityContent
	 *            Indicates whether the repository manages multiple entities at
	 *            once (true) or not (false).
	 * @param modelPersistable
	 *            Indicates whether the repository supports persisting the
	 *            model (true) or not (false).
	 * @param persistNewContentImmediately
	 *            Indicates whether or not new content is immediately persisted
	 *            (only with the default content provider).
	 * @param lockContentDuringEditing
	 *            Indicates whether the content is locked during editing (true)
	 *            or not (false).
	 * @throws IllegalArgumentException
	 *             is thrown, if any of the parameters is null.
	 */
	protected AbstractModelRepository(final IContext context, final Class<M> entityType,
			final boolean multiEntityContent, final boolean modelPersistable, final boolean persistNewContentImmediately,
			final boolean lockContentDuringEditing) throws IllegalArgumentException {
		// -1 selects the default history size, so this constructor always keeps an undo history.
		this(context, entityType, -1 /* default history size */, multiEntityContent, modelPersistable,
				persistNewContentImmediately, lockContentDuringEditing);
	}

	/**
	 * Initializes the instance with the specified parameters.
	 *
	 * @param context
	 *            The {@link IContext}. Must not be null.
	 * @param entityType
	 *            The type of the entities managed by the repository. Must not
	 *            be null.*
	 * @param historySize
	 *            The size of the undo history. If 0, no undo history is
	 *            maintained.
	 * @param multiEntityContent
	 *            Indicates whether the repository manages multiple entities at
	 *            once (true) or not (false).
	 * @param modelPersistable
	 *            Indicates whether the repository supports persisting the
	 *            model (true) or not (false).
	 * @param persistNewContentImmediately
	 *            Indicates whether or not new content is immediately persisted
	 *            (only with the default content provider).
	 * @param lockContentDuringEditing
	 *            Indicates whether the content is locked during editing (true)
	 *            or not (false).
	 * @throws IllegalArgumentException
	 *             is thrown, if any of the parameters is null.
	 */
	protected AbstractModelRepository(final IContext context, final Class<M> entityType, final int historySize,
			final boolean multiEntityContent, final boolean modelPersistable, final boolean persistNewContentImmediately,
			final boolean lockContentDuringEditing) throws IllegalArgumentException {
		// initialize the repository
		Assertions.assertNotNull("context", context); //$NON-NLS-1$
		Assertions.assertNotNull("entityType", entityType); //$NON-NLS-1$

		this.availableContentProviders = null;
		this.commands = null;
		this.context = context;
		this.currentContentProvider = null;
		this.defaultContentProvider = null;
		this.entityType = entityType;
		this.eventListeners = new WeakEventListenerCollection();
		this.eventManager = new EventManager();
		this.lockContentDuringEditing = lockContentDuringEditing;
		this.model = new Model(context, this);
		// When the model is not persistable, write and writeAs do nothing and
		// ensureContentPersistence never asks to write.
		this.modelPersistable = modelPersistable;
		this.multiEntityContent = multiEntityContent;
		this.persistNewContentImmediately = persistNewContentImmediately;
		// A size of 0 disables the history entirely. In that case undo, redo, the history listener
		// methods, getModelModifications, fireUndid and fireRedid throw
		// UnsupportedOperationException. -1 is passed on unchanged as the default size.
		this.transactionHistory = historySize == 0 ? null : new TransactionHistory(historySize, this);

		// log evet from model to transaction history
		if (this.transactionHistory != null) {
			// The history records the model's transactions through this listener. dispose removes
			// it before disposing the model.
			this.model.addTransactionEventListener(this.transactionHistory);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	// -------------------------------------------------------------------------------------------------
	// methods
	// -------------------------------------------------------------------------------------------------

	@Override
	@Secured
	public final void close() {
		try {
			// prepare
			ILocation oldContentLocation = getCurrentContentLocation();

			// close content
			ensureContentPersistence(true, false);
			// The content state is handled before the provider is closed, so a write on Yes still
			// goes through the old provider.
			if (this.currentContentProvider != null) {
				this.currentContentProvider.close();
				this.currentContentProvider = null;
			}

			// clear model
			suspendEvents();
			this.model.setContent(null);
			resumeEvents();

			// fire notification
			fireContentLocationChanged(
					new ContentLocationEvent(this, oldContentLocation, null));

			// done
			refreshCommandStates();
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		}
	}

	@Override
	public final void delete() {
		try {
			// prepare
			IContentProvider currentContentProvider = getCurrentContentProvider();
			ILocation oldContentLocation = getCurrentContentLocation();

			// delete
			if (currentContentProvider != null) {
				// The recently used entry is removed before the model is cleared, so the previous
				// location is captured before this call.
				currentContentProvider.deleteRecentlyUsed();
			}

			// clear model
			suspendEvents();
			this.model.setContent(null);
			resumeEvents();

			// fire notification
			fireContentLocationChanged(
					new ContentLocationEvent(this, oldContentLocation, null));

			// done
			refreshCommandStates();
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		}
	}

	@Override
	@Secured
	public final void create() {

		// retrieve the entity creation method
		Method entityCreator;
		try {
			// getDeclaredMethod looks only at the runtime subclass, including non-public
			// overloads. If it finds nothing, getMethod finds public methods, including the
			// inherited createEntity of this class. The exception from the first lookup is the one
			// that gets wrapped.
			entityCreator = getClass().getDeclaredMethod("createEntity", //$NON-NLS-1$
					IContext.class);
		} catch (final NoSuchMethodException exception) {
			try {
				entityCreator = getClass().getMethod("createEntity", //$NON-NLS-1$
						IContext.class);
			} catch (final NoSuchMethodException innerException) {
				throw new FatalException(exception);
			}
		} catch (final SecurityException exception) {
			throw new FatalException(exception);
		}

		// create the new content
		createAndLoadNewContent(entityCreator);
	}

	/**
	 * Creates and loads new content.
	 *
	 * @param entityCreator
	 *            The method to use for creating the entities. Must not be null.
	 */
	@SuppressWarnings("unchecked")
	protected final void createAndLoadNewContent(final Method entityCreator) {
		try {
			// make sure changes to content are persisted
			ensureContentPersistence(true, false);

			// initialize the entitys
			M newEntity = null;
			try {
				// The method is invoked reflectively on this instance with the repository context.
				// Its exceptions arrive wrapped in InvocationTargetException.
				newEntity = (M) entityCreator.invoke(this, this.context);
			} catch (final IllegalAccessException | IllegalArgumentException exception) {
				throw new FatalException(exception);
			} catch (final InvocationTargetException exception) {
				// A cancellation is unwrapped so that it is reported as info like other cancels.
				// Any other failure inside createEntity becomes fatal.
				if (exception.getCause() instanceof OperationCanceledByUserException) {
					throw (OperationCanceledByUserException) exception.getCause();
				} else {
					throw new FatalException(exception);
				}
			}
			// the entity type is necessary, since the underlying entity type may be a
			// subtype of the specified entity type
			Class<M> entityType = (Class<M>) newEntity.getClass();
			newEntity = initEntity(this.context, entityType, newEntity);

			// the new content was not written on request, so it is replaced without asking again
			if (getContentState() == ContentState.NewContent) {
				suspendEvents();
				this.model.setContent(null);
				resumeEvents();
			}

			// load this entity
			load(true /* new */, newEntity);
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		}
	}

	/**
	 * Creates all available {@link IContentProvider}.
	 * <p>
	 * This method provides an appropriate default implementation. Custom
	 * initialization should be supported by overriding this method.
	 *
	 * @param context
	 *            The {@link IContext}.
	 * @param entityType
	 *            The type of the entity.
	 * @param multiEntityContent
	 *            Indicates whether the repository manages multiple entities at
	 *            once (true) or not (false).
	 * @param lockContentDuringEditing
	 *            Indicates whether the content is locked during editing (true)
	 *            or not (false).
	 * @return The created content providers, or null if none is available.
	 */
	protected Collection<IContentProvider> createAvailableContentProviders(final IContext context,
			final Class<M> entityType, final boolean multiEntityContent, final boolean lockContentDuringEditing) {
		Collection<IContentProvider> result = null;

		// create available content providers
		final Collection<Class<?>> contentProviderTypes = context.getTypeContext().findAllAnnotatedTypes(
				ContentProvider.class, true /* include subpackages */,
				context.getApp().getScanBasePackageNames());
		for (final Class<?> contentProviderType : CollectionUtilities.toSafeCollection(contentProviderTypes)) {
			final ContentProvider annotation = contentProviderType.getAnnotation(ContentProvider.class);
			// The declared content entity type must equal entityType exactly. A provider declared
			// for a supertype or subtype is not matched.
			if (annotation.contentEntityType().equals(entityType)) {

				// instantiate
				try {
					// Class.getConstructor finds only a public constructor taking an IContext. A
					// provider without one fails fatally.
					result = CollectionUtilities.addItems(result, //
							(IContentProvider) contentProviderType.getConstructor(IContext.class).newInstance(context));
				} catch (IllegalAccessException | IllegalArgumentException | InstantiationException
						| InvocationTargetException | NoSuchMethodException | SecurityException exception) {
					throw new FatalException(exception);
				}
			}
		}

		// done
		return result;
	}

	@Override
	public void dispose() {
		// dispose the model
		if (this.transactionHistory != null) {
			// The history is unregistered before the model is disposed. Content providers are
			// disposed only if they were ever created, since they are created lazily.
			this.model.removeTransactionEventListener(this.transactionHistory);
		}
		this.model.dispose();

		// dispose the content providers
		for (final IContentProvider contentProvider : CollectionUtilities
				.toSafeCollection(this.availableContentProviders)) {
			contentProvider.dispose();
		}
	}

	/**
	 * Method that asks the subclass whether it want's to edit the currently
	 * loaded entity or create a new one.
	 * <p>
	 * The default implementation returns the specified entity and therefore
	 * indicates that it does not want to edit the entity.
	 * <p>
	 * This method should be overridden by subclasses, which want to edit the
	 * entity (e.g. by asking the user on what he wants to do). The edited
	 * entity that should be returned in this method must be a new instance (or
	 * copied instance) of type M, that is assigned an unique identifier (to
	 * prevent identifier duplicates in the content provider).
	 *
	 * @param context
	 *            The {@link IContext}.
	 * @param entityType
	 *            The entity type.
	 * @param entity
	 *            The entity to edit.
	 * @return The entity that should be used.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if editing of the entity was canceled by the user.
	 */
	protected M editEntity(final IContext context, final Class<M> entityType, final M entity)
			throws OperationCanceledByUserException {
		// Returning the given entity unchanged means the created or selected entity is used as is.
		return entity;
	}

	@Override
	public final void ensureContentPersistence(final boolean enableCancelOption, final boolean exitApp)
			throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
		// only persistable models can be persisted ;-)
		final ContentState contentState = getContentState();
		// Only NewContent and Modified content triggers the prompt. Non-persistable repositories
		// never prompt, but still clear the history and, when exiting, the model.
		if (this.modelPersistable && (contentState == ContentState.NewContent || contentState == ContentState.Modified)) {

			// ask the user whether the content shall be written
			final String text = toText(this.model.getContent());
			final WriteQuestion question = new WriteQuestion(text, //
					this.multiEntityContent ? 2 : 1, enableCancelOption);
			switch (this.context.getNotificationHandler().ask(this, question, NotificationLevel.Warn,
					NotificationScope.GLOBAL_LOG)) {
			// Cancel aborts the caller by exception, which also skips the history clearing below.
			// Yes writes in place to a competing provider, or else writes to a selected provider,
			// which becomes current. Yes falls through into default, which only breaks. Any other
			// answer writes nothing.
			case Cancel:
				throw new OperationCanceledByUserException();

			case Yes:
				if (this.currentContentProvider != null
						&& this.currentContentProvider instanceof ICompetingContentProvider) {
					((ICompetingContentProvider) this.currentContentProvider)
							.write(this.model.getContent());
				} else {
					final IContentProvider selectedContentProvider = selectContentProvider(
							getAvailableContentProviders());
					selectedContentProvider.writeAs(this.model.getContent());
					this.currentContentProvider = selectedContentProvider;
				}

			default:
				break;
			}
		}

		// close the current content provider, if the app should be closed
		// and the content is stored
		if (exitApp && this.currentContentProvider != null) {
			this.currentContentProvider.close();
			this.currentContentProvider = null;
		}

		// clear the model
		if (exitApp) {
			// These paths call model.setContent directly rather than this.setContent, so
			// processAfterContentChanged is not invoked for them.
			suspendEvents();
			this.model.setContent(null);
			resumeEvents();
		}

		// clear the transaction history
		if (this.transactionHistory != null) {
			this.transactionHistory.clear();
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	@Override
	public final boolean handleEvents() {
		return this.eventManager.handleEvents();
	}

	/**
	 * Initializes the specified entity after creation or selection.
	 * <p>
	 * This method also asks the subclass whether it want's to edit the
	 * currently loaded entity or create a new one.
	 * <p>
	 * This method should not be overridden by subclasses.
	 *
	 * @param context
	 *            The {@link IContext}.
	 * @param entityType
	 *            The entity type.
	 * @param entity
	 *            The entity to initialize.
	 * @return The entity that should be used.
	 * @throws IOException
	 *             is thrown, if the specified entity could not be successfully
	 *             initialized.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if editing of the entity was canceled by the user.
	 */
	protected M initEntity(final IContext context, final Class<M> entityType, final M entity) throws IOException {
		// try to initialize the entity, if necessary
		if (!entity.hasKey()) {
			// A key is assigned only when the entity has none, before editEntity sees it. A
			// replacement entity returned by editEntity is not given a key here.
			entity.setKey(context.getTypeContext().getTypeDefinition(entityType).createKey());
		}
		return editEntity(context, entityType, entity);
	}

	@Override
	public final void load(final boolean newContent, final M... items)
			throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
		// make sure changes to content are persisted
		ensureContentPersistence(true, false);

		// create the model content
		final IContentNode content;
		// In single-entity mode only ArrayUtilities.getFirst(items) is passed on; further items
		// are not used.
		if (this.multiEntityContent) {
			content = ContentUtilities.toMultiEntityContent(this.context, this.entityType, CollectionUtilities.toList(items));
		} else {
			content = ContentUtilities.toSingleEntityContent(this.context, this.entityType, ArrayUtilities.getFirst(items));
		}

		// replace the content, if this is new content
		if (newContent) {
			// New content never keeps the previous provider. Without persistNewContentImmediately
			// the provider stays null, so the content is reported as NewContent until it is
			// written.
			if (this.currentContentProvider != null) {
				this.currentContentProvider.close();
				this.currentContentProvider = null;
			}
			if (this.persistNewContentImmediately) {
				final IContentProvider selectedContentProvider = selectContentProvider(
						getAvailableContentProviders());
				// The write happens before the model is updated. If writeAs throws, the model
				// keeps its old content while the previous provider is already closed and cleared.
				selectedContentProvider.writeAs(content);
				this.currentContentProvider = selectedContentProvider;
			}
		}

		// set the model content
		suspendEvents();
		this.model.setContent(content);
		resumeEvents();
		refreshCommandStates();
	}

	@Override
	@Secured
	public final void read() {
		// try to read content
		try {
			readWithoutExceptionHandling(false /* not recently used */, false /* not to modify */);
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		} catch (final Throwable exception) {
			this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	@Override
	public void readRecentlyUsed() {
		// try to read recently used content
		try {
			readWithoutExceptionHandling(true /* recently used */, false /* not to modify */);
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		} catch (final Throwable exception) {
			this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	@Override
	public void readRecentlyUsedToModify() {
		// try to read recently used content
		try {
			readWithoutExceptionHandling(true /* recently used */, true /* to modify */);
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		} catch (final Throwable exception) {
			this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	@Override
	public void readToModify() {
		// try to read content
		try {
			readWithoutExceptionHandling(false /* not recently used */, true /* to modify */);
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		} catch (final Throwable exception) {
			this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	@Override
	@Secured
	public final void redo() throws UnsupportedOperationException {
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		} else {

			// try to redo
			try {
				this.transactionHistory.redo();
			} catch (final InsufficientPrivilegesException | IOException exception) {
				this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
			} catch (final Throwable exception) {
				this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
			}

			// make sure commands are properly initialized
			refreshCommandStates();
		}
	}

	@Override
	public void readFromLocation(final ILocation location) {
		// try to read content
		try {
			// prepare
			ILocation oldContentLocation = getCurrentContentLocation();

			// handle previous content
			ensureContentPersistence(true, false);

			// read new content
			final IContentProvider selectedContentProvider = getDefaultContentProvider();
			// The default provider may be null when none or several are flagged. The resulting
			// exception is reported by the Throwable handler.
			final IContentNode content = selectedContentProvider.readFromLocation(location, true /* modifiable */);

			// close old content provider
			if (selectedContentProvider != this.currentContentProvider && this.currentContentProvider != null) {
				this.currentContentProvider.close();
			}

			// keep new provider
			this.currentContentProvider = selectedContentProvider;

			// set the new content
			if (content != null) {
				suspendEvents();
				this.model.setContent(content);
				resumeEvents();
			}

			// fire notification
			fireContentLocationChanged(
					new ContentLocationEvent(this, oldContentLocation, this.currentContentProvider.getCurrentContentLocation()));
		} catch (final InsufficientPrivilegesException | IOException exception) {
			this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
		} catch (final OperationCanceledByUserException exception) {
			this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
		} catch (final Throwable exception) {
			this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	/**
	 * Reads content and passes any exception on to the caller.
	 *
	 * @param recentlyUsed
	 *            Indicates whether the recently used
	 *            {@link IContentProvider}/Location shall be used (true) or not
	 *            (false).
	 * @param toModify
	 *            Indicates whether the returned content must be modifiable
	 *            (true) or not (false).
	 * @throws InsufficientPrivilegesException
	 *             is thrown, if the current user has insufficient privileges
	 *             for accessing the content.
	 * @throws IOException
	 *             is thrown in case of an I/O exception.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if the content provider selection is canceled by
	 *             the user.
	 */
	@SuppressWarnings("resource")
	public final void readWithoutExceptionHandling(final boolean recentlyUsed, final boolean toModify)
			throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
		// The finally block refreshes the command states even when reading fails or is cancelled.
		try {
			// prepare
			ILocation oldContentLocation = getCurrentContentLocation();

			// handle previous content
			ensureContentPersistence(true, false);

			// read new content
			final IContentProvider selectedContentProvider = recentlyUsed ? //
					getDefaultContentProvider() : selectContentProvider(
					getAvailableContentProviders());
			final IContentNode content = recentlyUsed ? //
					selectedContentProvider.readRecentlyUsed(toModify) : //
					selectedContentProvider.read(toModify);

			// close old content provider
			if (selectedContentProvider != this.currentContentProvider && this.currentContentProvider != null) {
				this.currentContentProvider.close();
			}

			// keep new content provider
			this.currentContentProvider = selectedContentProvider;

			// set the new content
			if (content != null) {
				suspendEvents();
				this.model.setContent(content);
				resumeEvents();
			}

			// fire notification
			fireContentLocationChanged(
					new ContentLocationEvent(this, oldContentLocation, this.currentContentProvider.getCurrentContentLocation()));
		} finally {
			// make sure commands are properly initialized
			refreshCommandStates();
		}
	}

	@Override
	public void refreshCommandStates() {
		// The interface default runs first; the states set below then override it for these keys.
		IModelRepository.super.refreshCommandStates();

		final ContentState contentState = getContentState();

		setCommandState("close", this.model.hasContent()); //$NON-NLS-1$
		// delete and write share one condition. There must be content that is Modified or has no
		// provider, the content must be editable, and any provider must be competing.
		// Collaborative-only providers therefore never enable them.
		setCommandState("delete", this.model.hasContent() && //$NON-NLS-1$
				(contentState == ContentState.Modified || this.currentContentProvider == null) &&
				isContentEditable() &&
				(this.currentContentProvider == null || this.currentContentProvider instanceof ICompetingContentProvider));
		// Only collaborative providers support refresh in place, so refresh is enabled only for
		// them.
		setCommandState("refresh", this.model.hasContent() && //$NON-NLS-1$
				this.currentContentProvider != null && this.currentContentProvider instanceof ICollaborativeContentProvider);
		setCommandState("write", this.model.hasContent() && //$NON-NLS-1$
				(contentState == ContentState.Modified || this.currentContentProvider == null) &&
				isContentEditable() &&
				(this.currentContentProvider == null || this.currentContentProvider instanceof ICompetingContentProvider));
		setCommandState("writeAs", this.model.hasContent()); //$NON-NLS-1$
		setCommandState("redo", this.transactionHistory != null && this.transactionHistory.isRedoPossible()); //$NON-NLS-1$
		setCommandState("undo", this.transactionHistory != null && this.transactionHistory.isUndoPossible()); //$NON-NLS-1$
	}

	@Override
	@Secured
	public final void refresh() throws UnsupportedOperationException {
		// Non-collaborative providers are refreshed by a full reread of recently used content,
		// which may prompt to save. Collaborative providers reread in place without prompting,
		// without touching the history and without a location event.
		if (this.currentContentProvider == null || !(this.currentContentProvider instanceof ICollaborativeContentProvider)) {
			readRecentlyUsed();
		} else {
			// try to read content
			try {
				// read new content
				final IContentNode content = this.currentContentProvider.read(true /* modifiable */);

				// set the new content
				if (content != null) {
					suspendEvents();
					this.model.setContent(content);
					resumeEvents();
				}
			} catch (final OperationCanceledByUserException exception) {
				// Cancellations here use GLOBAL_LOG, while the other operations use GLOBAL.
				this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			} catch (final InsufficientPrivilegesException | IOException exception) {
				this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
			} catch (final Throwable exception) {
				this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
			}
		}

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	/**
	 * Allows to replace the content of the repository with the specified
	 * entities (e.g. replace of a query).
	 *
	 * @param items
	 *            The entities.
	 * @throws InsufficientPrivilegesException
	 *             is thrown, if the current user has insufficient privileges
	 *             for accessing the content.
	 * @throws IOException
	 *             is thrown in case of an I/O exception.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if the selection of the content store is canceled
	 *             by the user.
	 */
	@Override
	public void replace(final M... items)
			throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
		// retrieve old content location
		final ILocation oldContentLocation = getCurrentContentLocation();

		// if we have a current content provider, we replace from there
		if (this.currentContentProvider != null) {
			// The recently used entry of the current provider is deleted first. The new content is
			// then written through that same provider with writeAs.
			this.currentContentProvider.deleteRecentlyUsed();
		}

		// create the model content
		final IContentNode content;
		if (this.multiEntityContent) {
			content = ContentUtilities.toMultiEntityContent(this.context, this.entityType, CollectionUtilities.toList(items));
		} else {
			content = ContentUtilities.toSingleEntityContent(this.context, this.entityType, ArrayUtilities.getFirst(items));
		}

		// write the content to the current or a newly selected content provider
		if (this.currentContentProvider != null) {
			this.currentContentProvider.writeAs(content);
		} else if (this.persistNewContentImmediately) {
			final IContentProvider selectedContentProvider = selectContentProvider(
					getAvailableContentProviders());
			selectedContentProvider.writeAs(content);
			this.currentContentProvider = selectedContentProvider;
		}

		// set the model content
		suspendEvents();
		this.model.setContent(content);
		resumeEvents();
		// The location event is fired only when the location actually changed.
		if (!ValueUtilities.areEqual(oldContentLocation, getCurrentContentLocation())) {
			fireContentLocationChanged(
					new ContentLocationEvent(this, oldContentLocation, getCurrentContentLocation()));
		}
		refreshCommandStates();
	}

	@Override
	@Secured
	public final void undo() throws UnsupportedOperationException {
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		} else {

			// try to undo
			try {
				this.transactionHistory.undo();
			} catch (final InsufficientPrivilegesException | IOException exception) {
				this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
			} catch (final Throwable exception) {
				this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
			}

			// make sure commands are properly initialized
			refreshCommandStates();
		}
	}

	@Override
	@Secured
	public void write() {
		if (this.modelPersistable) {
			// Providers that cannot write in place, and a missing provider, go through writeAs and
			// its provider selection.
			if (this.currentContentProvider == null ||
					!(this.currentContentProvider instanceof ICompetingContentProvider)) {
				writeAs();
			} else {

				// try to write content
				final ContentState contentState = getContentState();
				// Unchanged or locked content is not written, and the command states are not
				// refreshed in that case.
				if (contentState == ContentState.Modified || contentState == ContentState.NewContent) {
					try {
						((ICompetingContentProvider) this.currentContentProvider).write(this.model.getContent());

						// clear the undo history
						if (this.transactionHistory != null) {
							this.transactionHistory.clear();
						}

						// fire notification
						if (contentState == ContentState.NewContent) {
							fireContentLocationChanged(
									new ContentLocationEvent(this, null, this.currentContentProvider.getCurrentContentLocation()));
						}
					} catch (final IOException exception) {
						this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
					} catch (final OperationCanceledByUserException exception) {
						this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
					} catch (final Throwable exception) {
						this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
					}

					// make sure commands are properly initialized
					refreshCommandStates();
				}
			}
		}
	}

	@Override
	@Secured
	public final void writeAs() {
		if (this.modelPersistable) {
			// try to write content
			final ContentState contentState = getContentState();
			// Every listed state is written; Empty content writes nothing.
			if (contentState == ContentState.Modified || contentState == ContentState.NewContent ||
					contentState == ContentState.StoredModifieable || contentState == ContentState.StoredUnmodifieable) {
				try {
					// prepare
					ILocation oldContentLocation = getCurrentContentLocation();

					// write
					final IContentProvider selectedContentProvider = selectContentProvider(
							getAvailableContentProviders());
					selectedContentProvider.writeAs(this.model.getContent());

					// handle the replaced content provider
					if (selectedContentProvider != this.currentContentProvider && this.currentContentProvider != null) {
						this.currentContentProvider.close();
					}
					this.currentContentProvider = selectedContentProvider;

					// clear the undo history
					if (this.transactionHistory != null) {
						this.transactionHistory.clear();
					}

					// fire notification
					fireContentLocationChanged(
							new ContentLocationEvent(this, oldContentLocation, this.currentContentProvider.getCurrentContentLocation()));
				} catch (final IOException exception) {
					this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.ALL, true);
				} catch (final OperationCanceledByUserException exception) {
					this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
				} catch (final Throwable exception) {
					this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
				}

				// make sure commands are properly initialized
				refreshCommandStates();
			}
		}
	}

	/**
	 * Sets the model content and calls
	 * {@link #processAfterContentChanged(IContentNode, IContentNode)}.
	 *
	 * @param value
	 *            The new content.
	 */
	@Override
	public final void setContent(final IContentNode value) {
		// retrieve old content
		final IContentNode oldContent = this.model.getContent();

		// update
		this.model.setContent(value);

		// process
		processAfterContentChanged(oldContent, value);

		// make sure commands are properly initialized
		refreshCommandStates();
	}

	/**
	 * Selects unique/the default content provider.
	 *
	 * @param availableContentProviders
	 *            The available {@link IContentProvider}s.
	 * @throws MissingContentProviderException
	 *             is thrown, if no adequate content provider is available.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if the user asked to cancel the operation.
	 */
	protected IContentProvider selectContentProvider(final Collection<IContentProvider> availableContentProviders)
			throws MissingContentProviderException, OperationCanceledByUserException {
		// A null from getUnique becomes MissingContentProviderException, so callers never receive
		// null from this method.
		IContentProvider result = CollectionUtilities.getUnique(availableContentProviders);
		if (result == null) {
			throw new MissingContentProviderException();
		} else {
			return result;
		}
	}

	/**
	 * This method is called by {@link #setContent(IContentNode)} after the
	 * model content is actually set.
	 *
	 * @param oldContent
	 *            The old content (as before {@link #setContent(IContentNode)}
	 *            was called with the new content).
	 * @param newContent
	 *            The new content (as after {@link #setContent(IContentNode)}
	 *            was called with this content).
	 */
	protected void processAfterContentChanged(final IContentNode oldContent, final IContentNode newContent) {
		// nothing to do by default
	}

	/**
	 * Allows to generate a textual representation of the specified entity
	 * content.
	 *
	 * @param content
	 *            The entity content (may be null).
	 * @return The text that represents (the meta-data of) the specified entity
	 *         content.
	 * @throws UnsupportedOperationException
	 *             is thrown, if content is null and this is not allowed in
	 *             subclasses.
	 */
	protected String toText(final IContentNode content) throws UnsupportedOperationException {
		final String result = ContentUtilities.toText(this.context, content);

		// make sure the text is not empty
		if (!StringUtilities.hasContent(result)) {
			throw new UnsupportedOperationException(
					"Please override this method and provide a suitable text for a 'null'-content."); //$NON-NLS-1$
		} else {
			return result;
		}
	}

	// -------------------------------------------------------------------------------------------------
	// pass trough
	// -------------------------------------------------------------------------------------------------

	@Override
	public final void addEntitySourceEventListener(final IEntitySourceEventListener listener)
			throws IllegalArgumentException {
		this.model.addEntitySourceEventListener(listener);
	}

	@Override
	public final void addModelEventListener(final IModelEventListener listener) throws IllegalArgumentException {
		this.model.addModelEventListener(listener);
	}

	@Override
	public final void addTransactionEventListener(final ITransactionEventListener listener)
			throws IllegalArgumentException {
		this.model.addTransactionEventListener(listener);
	}

	@Override
	public final void addTransactionHistoryEventListener(final ITransactionHistoryEventListener listener)
			throws IllegalArgumentException {
		// Listeners can only be attached when a history exists, that is, when the history size is
		// not 0.
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		}
		this.transactionHistory.addTransactionHistoryEventListener(listener);
	}

	@Override
	public final void fireContentChanged(final ModelEvent event) {
		this.model.fireContentChanged(event);
	}

	@Override
	public final void fireEntityDeleted(final EntitySourceEvent event) {
		this.model.fireEntityDeleted(event);
	}

	@Override
	public final void fireNewEntityInserted(final EntitySourceEvent event) {
		this.model.fireNewEntityInserted(event);
	}

	@Override
	public final void fireRedid(final TransactionEvent event) {
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		}
		this.transactionHistory.fireRedid(event);
	}

	@Override
	public final void fireReferenceInserted(final EntitySourceEvent event) {
		this.model.fireReferenceInserted(event);
	}

	@Override
	public final void fireReferenceMoved(final EntitySourceEvent event) {
		this.model.fireReferenceMoved(event);
	}

	@Override
	public final void fireReferenceRemoved(final EntitySourceEvent event) {
		this.model.fireReferenceRemoved(event);
	}

	@Override
	public final void fireReferenceUpdated(final EntitySourceEvent event) {
		this.model.fireReferenceUpdated(event);
	}

	@Override
	public final void fireTransactionCanceled(final TransactionEvent event) {
		this.model.fireTransactionCanceled(event);
	}

	@Override
	public final void fireTransactionCommitted(final TransactionEvent event) {
		this.model.fireTransactionCommitted(event);
	}

	@Override
	public final void fireTransactionStarted(final TransactionEvent event) {
		this.model.fireTransactionStarted(event);
	}

	@Override
	public final void fireUndid(final TransactionEvent event) {
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		}
		this.transactionHistory.fireUndid(event);
	}

	@Override
	public final void fireValuesUpdated(final EntitySourceEvent event) {
		this.model.fireValuesUpdated(event);
	}

	@Override
	public final void removeEntitySourceEventListener(final IEntitySourceEventListener listener)
			throws IllegalArgumentException {
		this.model.removeEntitySourceEventListener(listener);
	}

	@Override
	public final void removeModelEventListener(final IModelEventListener listener) throws IllegalArgumentException {
		this.model.removeModelEventListener(listener);
	}

	@Override
	public final void removeTransactionEventListener(final ITransactionEventListener listener)
			throws IllegalArgumentException {
		this.model.removeTransactionEventListener(listener);
	}

	@Override
	public final void removeTransactionHistoryEventListener(final ITransactionHistoryEventListener listener)
			throws IllegalArgumentException {
		if (this.transactionHistory == null) {
			throw new UnsupportedOperationException();
		}
		this.transactionHistory.removeTransactionHistoryEventListener(listener);
	}

	@Override
	public final InsertReferenceModelModification addReference(final IEntity entity, final String attributeName,
			final IEntity reference, final IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IOException {
		return this.model.addReference(entity, attributeName, reference, accessRightProvider);
	}

	@Override
	public final void cancelTransaction(final UUID id) throws IllegalArgumentException, NotStartedTransactionException {
		// Cancelling changes what the history can undo or redo, so the command states are
		// recomputed.
		this.model.cancelTransaction(id);

		// make sure the undo/redo states of this repository are properly refreshed
		refreshCommandStates();
	}

	@Override
	public final <E extends IEntity> boolean canCopy(final Collection<E> entities) {
		return this.model.canCopy(entities);
	}

	@Override
	public final <D extends IEntity> boolean canDrop(final D destination, final String attributeName,
			final Collection<? extends IEntity> entities) {
		return this.model.canDrop(destination, attributeName, entities);
	}

	@Override
	public final <D extends IEntity> boolean canPaste(final D destination, final String attributeName,
			final Collection<? extends IEntity> entities) {
		return this.model.canPaste(destination, attributeName, entities);
	}

	@Override
	public final void commitTransaction(final UUID id)
			throws IllegalArgumentException, InsufficientPrivilegesException, IOException, NotStartedTransactionException {
		// Collaborative providers take part in the commit; every other provider commits locally
		// only. The local uncommitted modifications are read before the provider call, because the
		// model still holds them at that point.
		if (this.currentContentProvider == null ||
				!(this.currentContentProvider instanceof ICollaborativeContentProvider)) {
			this.model.commitTransaction(id);
		} else {
			final List<? extends IModelModification> localModelModifications = this.model
					.getNotCommittedModelModifications();
			// The order matters: the provider first receives the local modifications and returns
			// the remote ones made since the last sync. These are applied to the model before the
			// local transaction is committed. On IOException the local transaction is cancelled
			// and the content reread before rethrowing. refresh() reports its own failures, so
			// only the original IOException reaches the caller.
			try {
				// write model changes to local copy
				final List<? extends IModelModification> previousRemoteModelModifications = //
						((ICollaborativeContentProvider) this.currentContentProvider).modify(localModelModifications);

				// apply previous model modifications
				this.model.getModelModificationProcessor().modify(previousRemoteModelModifications);

				// commit
				this.model.commitTransaction(id);
			} catch (final IOException exception) {
				// reset my own changes
				this.model.cancelTransaction(id);

				// refresh the model
				refresh();

				// (re-)throw the exception
				throw exception;
			}
		}

		// make sure the undo/redo states of this repository are properly refreshed
		refreshCommandStates();
	}
	@Override

	public final boolean containsEntity(final IKey entityKey) throws IllegalArgumentException {
		return this.model.containsEntity(entityKey);
	}

	@Override
	public final long countAll() throws IOException, UnsupportedOperationException {
		return this.model.countAll();
	}

	@Override
	@SuppressWarnings("resource")
	public final <E extends IEntity> E createCopy(final E entity, final FetchType fetchType)
			throws IllegalArgumentException, IOException {
		return this.model.createCopy(entity, fetchType);
	}

	/**
	 * Creates and returns the new {@link IEntity}.
	 * <p>
	 * This method may be overridden by subclasses, if the entity needs to be
	 * initialized in a special way.
	 *
	 * @param context
	 *            The {@link IContext}.
	 * @return The created {@link IEntity}. The entity is fully initialized and
	 *         valid.
	 * @throws OperationCanceledByUserException
	 *             is thrown, if the creation of the entity should be canceled
	 *             (e.g. wizard was canceled by the user).
	 */
	public M createEntity(final IContext context) throws OperationCanceledByUserException {
		// determine entity assistant
		final IEntityModificationAssistant<M> assistant = context.getModelContext()
				.getEntityModificationAssistant(this.entityType);

		// create a entity
		final M result;
		// Without a modification assistant the instance is created from the type definition.
		// Otherwise the assistant creates it, with this repository passed in.
		if (assistant == null) {
			final TypeDefinition<M> typeDefinition = context.getTypeContext().getTypeDefinition(this.entityType);
			result = typeDefinition.createInstance(true, true);
		} else {
			result = assistant.createInitializedInstance(this);
		}

		// done
		return result;
	}

	@Override
	public final DeleteEntityModelModification delete(final IEntity entity,
			final IModelAccessRightProvider accessRightProvider) throws IllegalArgumentException, IOException {
		return this.model.delete(entity, accessRightProvider);
	}

	@Override
	public final <D extends IEntity> IRelationDefinition<D, ?, ?> determineRelationDefinition(final D destination,
			final String attributeName, final Collection<? extends IEntity> references) {
		return this.model.determineRelationDefinition(destination, attributeName, references);
	}

	@Override
	public final <D extends IEntity>
	void drop(final D destination, final IRelationDefinition<D, ?, ?> relationDefinition,
			final Collection<? extends IEntity> references) throws IllegalArgumentException, IOException, UnsupportedModelModificationException {
		this.model.drop(destination, relationDefinition, references);
	}

	@Override
	public final IIndexedList<IKey, IEntity> findAll(final FetchType fetchType)
			throws IllegalArgumentException, IOException, UnsupportedOperationException {
		return this.model.findAll(fetchType);
	}

	@Override
	public final boolean hasActiveTransaction() {
		return this.model.hasActiveTransaction();
	}

	@Override
	public final boolean hasContent() {
		return this.model.hasContent();
	}

	@Override
	public final InsertNewEntityModelModification insert(final IEntity entity,
			final IModelAccessRightProvider accessRightProvider) throws IllegalArgumentException, IOException {
		return this.model.insert(entity, accessRightProvider);
	}

	@Override
	public final InsertReferenceModelModification insertReference(final IEntity entity, final String attributeName,
			final int index, final IEntity reference, final IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IndexOutOfBoundsException, IOException {
		return this.model.insertReference(entity, attributeName, index, reference, accessRightProvider);
	}

	@Override
	public final boolean isContentLockedDuringEditing() {
		return this.lockContentDuringEditing;
	}

	@Override
	public final boolean isTransactionActive(final UUID transactionId) {
		return this.model.isTransactionActive(transactionId);
	}

	@Override
	public final void modify(final Collection<? extends IModelModification> modelModifications) throws IOException {
		this.model.modify(modelModifications);
	}

	@Override
	public final MoveReferenceModelModification moveReference(final IEntity entity, final String attributeName,
			final int index, final int newIndex, final IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IndexOutOfBoundsException, IOException, UnsupportedOperationException {
		return this.model.moveReference(entity, attributeName, index, newIndex, accessRightProvider);
	}

	@Override
	public final <D extends IEntity> void paste(final D destination,
			final IRelationDefinition<D, ?, ?> relationDefinition, final Collection<? extends IEntity> entities)
			throws IllegalArgumentException, IOException, UnsupportedModelModificationException {
		this.model.paste(destination, relationDefinition, entities);
	}

	@Override
	public final RemoveReferenceModelModification removeReference(final IEntity entity, final String attributeName,
			final IEntity reference, final IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IOException {
		return this.model.removeReference(entity, attributeName, reference, accessRightProvider);
	}

	@Override
	public final IEntity select(final IKey key, final FetchType fetchType)
			throws IllegalArgumentException, IOException, UnsupportedOperationException {
		return this.model.select(key, fetchType);
	}

	@Override
	public final IIndexedList<IKey, ? extends IEntity> select(final Collection<IKey> keys)
			throws IOException, UnsupportedOperationException {
		return this.model.select(keys);
	}

	@Override
	public final CompositionNode<?> selectCompositionNode(final IKey key) {
		return this.model.selectCompositionNode(key);
	}

	@Override
	public final void startTransaction(final UUID id) {
		this.model.startTransaction(id);

		// make sure the undo/redo states of this repository are properly refreshed
		refreshCommandStates();
	}

	@Override
	public final void suspendEvents() {
		this.eventManager.suspendEvents();
	}

	@Override
	public final void resumeEvents() {
		this.eventManager.resumeEvents();
	}

	@Override
	public final void resumeEvents(final boolean force) {
		this.eventManager.resumeEvents(force);
	}

	@Override
	public final UpdateReferenceModelModification updateReference(final IEntity entity, final String attributeName,
			final IEntity oldReference, final IEntity newReference, final IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IOException {
		return this.model.updateReference(entity, attributeName, oldReference, newReference, accessRightProvider);
	}

	@Override
	public final Collection<UpdateValueModelModification> updateValues(final IEntity original, final IEntity entity,
			final IModelAccessRightProvider accessRightProvider) throws IllegalArgumentException, IOException {
		return this.model.updateValues(original, entity, accessRightProvider);
	}

	@Override
	public final boolean validateTransactionId(final UUID id) {
		return this.model.validateTransactionId(id);
	}

	// -------------------------------------------------------------------------------------------------
	// getters/setters
	// -------------------------------------------------------------------------------------------------

	/**
	 * Returns the available content providers.
	 */
	@Override
	public final Collection<IContentProvider> getAvailableContentProviders() {
		// The providers are created lazily on first use. A null result from
		// createAvailableContentProviders is not cached, so discovery repeats on later calls.
		if (this.availableContentProviders == null) {
			this.availableContentProviders = createAvailableContentProviders(this.context,
					this.entityType, this.multiEntityContent, this.lockContentDuringEditing);
		}
		return this.availableContentProviders;
	}

	@Override
	public final ICommand getCommand(final String key) {
		ICommand result;

		// try to find the command
		if (!CollectionUtilities.hasContent(this.commands)) {
			result = null;
		} else {
			result = this.commands.get(key);
		}
		if (result == null) {

			// try to create automatic callback command
			try {
				result = new CallbackCommand(this.context, key, this);
				if (this.commands == null) {
					this.commands = new IndexedList<String, ICommand>();
				}
				this.commands.add(key, result);
			} catch (final MissingCommandException exception) {
				result = null;
			}
		}
		return result;
	}

	@Override
	public final Collection<? extends ICommand> getCommands() {
		// This stays null until the first command has been created through getCommand.
		return this.commands;
	}

	@Override
	public final IContentNode getContent() {
		return this.model.getContent();
	}

	@Override
	public final ContentState getContentState() {
		ContentState result;
		if (!this.model.hasContent()) {
			result = ContentState.Empty;
		} else if (this.currentContentProvider == null) {
			result = ContentState.NewContent;
		} else if (this.lockContentDuringEditing && //
				this.currentContentProvider != null && //
				this.currentContentProvider instanceof ICompetingContentProvider &&
				((ICompetingContentProvider) this.currentContentProvider).isLocked()) {
			result = ContentState.StoredUnmodifieable;
		} else if (this.transactionHistory != null && !this.transactionHistory.hasTransactions()) {
			result = ContentState.StoredModifieable;
		} else {
			result = ContentState.Modified;
		}
		return result;
	}

	@Override
	public final IContext getContext() {
		return this.context;
	}

	@Override
	public final IContentProvider getCurrentContentProvider() {
		return this.currentContentProvider;
	}

	@Override
	public final ILocation getCurrentContentLocation() {
		ILocation result = null;

		// Without content no location is reported, even while a provider is still set.
		if (hasContent() && this.currentContentProvider != null) {
			result = this.currentContentProvider.getCurrentContentLocation();
		}

		return result;
	}

	@Override
	public final IContentProvider getDefaultContentProvider() {
		// The default provider is computed once and cached. A single available provider is the
		// default even without the annotation flag; otherwise exactly one provider must carry
		// defaultContentProvider.
		if (this.defaultContentProvider == null) {
			IContentProvider result = null;
			final Collection<IContentProvider> availableContentProviders = //
					getAvailableContentProviders();
			if (CollectionUtilities.hasContent(availableContentProviders)) {
				if (availableContentProviders.size() == 1) {
					result = CollectionUtilities.getUnique(availableContentProviders);
				} else {
					// the default content provider must be unique
					for (final IContentProvider contentProvider : availableContentProviders) {
						final ContentProvider annotation = contentProvider.getClass().getAnnotation(ContentProvider.class);
						// Providers returned by an overridden createAvailableContentProviders need
						// not carry the annotation, so a missing annotation counts as "not
						// default" instead of failing.
						if (annotation != null && annotation.defaultContentProvider()) {
							// A second provider flagged as default cancels the choice, so the
							// result is null whenever none or more than one is flagged. Because
							// null is also the "not yet computed" marker, that outcome is not
							// cached and the scan repeats on every call.
							if (result != null) {
								result = null;
								break;
							}
							result = contentProvider;
						}
					}
				}
			}
			this.defaultContentProvider = result;
		}
		return this.defaultContentProvider;
	}

	@Override
	public final IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public final List<IModelModification> getModelModifications() {
		if (this.transactionHistory == null) {
			// The modification list comes from the history, so it is unavailable when the history
			// size is 0.
			throw new UnsupportedOperationException();
		}
		return this.transactionHistory.getModifications();
	}

	@Override
	public final List<IModelModification> getNotCommittedModelModifications() throws NotStartedTransactionException {
		return this.model.getNotCommittedModelModifications();
	}

	/**
	 * Returns the id of the currently active transaction (if any), otherwise
	 * null is returned.
	 */
	@Override
	public final UUID getTransactionId() {
		return this.model.getTransactionId();
	}
}
