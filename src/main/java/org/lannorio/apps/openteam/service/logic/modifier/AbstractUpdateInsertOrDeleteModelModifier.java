package org.lannorio.apps.openteam.service.logic.modifier;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.logic.modifier.AbstractModifier;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * An {@link AbstractUpdateInsertOrDeleteModelModifier} is responsible for {@linkplain #modifyAll(IAuthContext, Collection, UpdateInsertOrDeleteParameters) updating, inserting or deleting}
 * {@linkplain IEntity entities} in a {@linkplain IModel model}.
 * 
 * @param <E>
 *            {@linkplain IEntity Entity type} inside this {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier}.
 */
public abstract class AbstractUpdateInsertOrDeleteModelModifier<E extends IEntity>
		extends AbstractModifier<Object, E, UpdateInsertOrDeleteParameters> {

	private static final long serialVersionUID = 1L;

	/**
	 * A feature ID built from this prefix plus an entity name, such as
	 * "update-insert-or-delete-tickets", is the kind of ID checked in modifyAll.
	 */
	public static final String FEATURE_ID_PREFIX = "update-insert-or-delete-";

	/** {@link Integer Index} of the number of deleted entities inside the change counters of {@link #modifyAll(IAuthContext, Collection, UpdateInsertOrDeleteParameters)}. */
	private static final int INDEX_DELETIONS = 2;
	/** {@link Integer Index} of the number of inserted entities inside {@link #insertOrUpdateEntities(IModel, Collection, UpdateInsertOrDeleteParameters)}. */
	private static final int INDEX_INSERTS = 0;
	/**
	 * {@link Integer Index} of the number of updated entities inside {@link #insertOrUpdateEntities(IModel, Collection, UpdateInsertOrDeleteParameters)}.
	 */
	private static final int INDEX_UPDATES = 1;

	/** {@link IStatelessRenderer} for converting {@link IEntity entities} into {@link String Texts}. */
	protected IStatelessRenderer entityRenderer;

	/** {@linkplain TypeDefinition Type definition} of the {@link IEntity entity type} of this {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier}. */
	protected TypeDefinition<E> entityTypeDefinition;

	/**
	 * Creates a new {@link AbstractUpdateInsertOrDeleteModelModifier} object.
	 *
	 * @param context
	 *            {@link IContext Context} of the {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier}.
	 * @param entityType
	 *            {@linkplain Class Type} of the {@link IEntity entities}, which this {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier} modifies; never {@code null}.
	 */
	protected AbstractUpdateInsertOrDeleteModelModifier(final IContext context, final Class<E> entityType)
			throws IllegalArgumentException {
		super(Object.class, context, UpdateInsertOrDeleteParameters.class, false);

		// Both lookups below use entityType as their key, so it is checked before them.
		Assertions.assertNotNull("entityType", entityType);

		this.entityRenderer = context.getUIContext().getRenderer(entityType);
		this.entityTypeDefinition = context.getTypeContext().getTypeDefinition(entityType);
	}

	/**
	 * Returns an {@linkplain IFilter filter} for finding {@linkplain IEntity entities} in the given {@link IModel} that are candidates for
	 * {@linkplain #deleteEntities(IModel, Collection, UpdateInsertOrDeleteParameters) deletion}.
	 * <p>
	 * The default filter only accepts {@link IEntity entities} whose class is assignable to the entity type of this
	 * {@linkplain AbstractUpdateInsertOrDeleteModelModifier model modifier}.
	 * 
	 * @param model
	 *            {@link IModel} where the {@link IEntity entity} to be deleted should be found.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the created {@linkplain IFilter filter} for finding {@linkplain IEntity entities} in the given {@link IModel} that are candidates for deletion.
	 */
	protected IFilter<IEntity> createDeletionCandidatesFilter(final IModel model,
			final UpdateInsertOrDeleteParameters modificationParameters) {
		// A null value is never a candidate. Because the check uses isAssignableFrom, subclasses
		// of the entity type count as candidates too. Entities of any other type in the model are
		// never deleted.
		return value -> value != null && entityTypeDefinition.getType().isAssignableFrom(value.getClass());
	}

	/**
	 * Deletes each {@link IEntity entity} from the {@link IModel}, which cannot be found in the given collection of {@link IEntity entities}, after the deletion was confirmed.
	 * 
	 * @param model
	 *            {@link IModel} where the {@linkplain IEntity entities} should be deleted.
	 * @param entities
	 *            {@linkplain Collection Collection} of the {@link IEntity entities}, which are not to be deleted; may be {@code null}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the number of {@linkplain IEntity entities} deleted from the given {@link IModel}.
	 * @throws IOException
	 *             if the {@linkplain IEntity entities} could not be found or deleted.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int deleteEntities(final IModel model, final Collection<E> entities,
			final UpdateInsertOrDeleteParameters modificationParameters) throws IOException {

		int result = 0;

		// The unchecked cast depends on the filter returning only entities of type E. An
		// overriding filter that lets other types through fails with a ClassCastException in the
		// loop below.
		final IIndexedList<IKey, E> modelEntitiesIndex = (IIndexedList<IKey, E>) model.find(
				createDeletionCandidatesFilter(model, modificationParameters));
		if (CollectionUtilities.hasContent(modelEntitiesIndex)) {

			List<E> modelEntitiesToBeDeleted = null;
			// The input is indexed by key, so model entities are matched by key, not by equality.
			// An empty input matches no key, so every candidate goes to confirmation.
			final IIndexedList<IKey, E> inputEntitiesIndex = CollectionUtilities.toSafeIndexedList(
					CollectionUtilities.toIndexedList(true, entities));
			for (final E modelEntity : modelEntitiesIndex) {
				// Deletion matches by key alone, even when a subclass overrides findModelEntity to
				// identify entities in another way.
				if (!inputEntitiesIndex.contains(modelEntity.getKey())) {
					modelEntitiesToBeDeleted = CollectionUtilities.addItems(modelEntitiesToBeDeleted, modelEntity);
				}
			}

			// Confirmation is asked once for the whole batch, and only when there is something to
			// delete. A refusal deletes nothing and leaves the result at 0.
			if (CollectionUtilities.hasContent(modelEntitiesToBeDeleted)
					&& modificationParameters.confirmDeletion((Collection) modelEntitiesToBeDeleted)) {
				for (final E modelEntityToBeDeleted : modelEntitiesToBeDeleted) {
					model.delete(modelEntityToBeDeleted);
					result++;
					context.getNotificationHandler().info(this,
							getSource(modelEntityToBeDeleted, modificationParameters),
							Notifications.EntityWasDeleted, new CslAttribute("entity",
									toText(modelEntityToBeDeleted, modificationParameters)));
				}
			}
		}

		return result;
	}

	/**
	 * Returns the existing {@link IEntity entity} from the given {@link IModel} that is identical to the given {@link IEntity entity}.
	 * <p>
	 * By default {@linkplain IEntity entities} are only found via their {@linkplain IKey keys} using the {@linkplain IModel#select(IKey) select method}.
	 * <p>
	 * {@linkplain AbstractUpdateInsertOrDeleteModelModifier Update-insert-or-delete model modifiers} with more complex way to identify {@linkplain IEntity entities} may override this method.
	 * 
	 * @param model
	 *            {@link IModel} from where to find the {@link IEntity entity}.
	 * @param entity
	 *            {@link IEntity} to be found in the given {@link IModel}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the existing {@link IEntity entity} from the given {@link IModel} that is identical to the given {@link IEntity entity}; {@code null} if none exists.
	 * @throws IOException
	 *             if the given {@link IEntity entity} could not be read.
	 */
	@SuppressWarnings("unchecked")
	protected E findModelEntity(final IModel model, final E entity,
			final UpdateInsertOrDeleteParameters modificationParameters) throws IOException {

		// A key with no entity in the model yields null, and the caller then inserts the entity.
		return (E) model.select(entity.getKey());
	}

	/**
	 * Returns the source of the {@link IEntity entity}.
	 * <p>
	 * The source is meant for notifications.
	 * 
	 * @param entity
	 *            {@link IEntity} for which its source should be returned.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the source of the {@link IEntity entity}.
	 */
	protected ILocation getSource(final E entity, final UpdateInsertOrDeleteParameters modificationParameters) {
		// By default every entity gets the same source: the origin of the whole modification.
		return modificationParameters.getModificationOrigin();
	}

	/**
	 * Inserts the given {@link IEntity entity} into the given {@link IModel}.
	 * 
	 * @param model
	 *            {@link IModel} where the {@linkplain IEntity entity} should be inserted.
	 * @param entity
	 *            {@link IEntity} to be inserted; never {@code null}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @throws IOException
	 *             if the given {@link IEntity entity} could not be inserted into the given {@linkplain IModel model}.
	 */
	protected abstract void insertEntity(IModel model, E entity, UpdateInsertOrDeleteParameters modificationParameters)
			throws IOException;

	/**
	 * Updates and inserts the given collection of {@link IEntity entities} into the given {@link IModel}.
	 * 
	 * @param model
	 *            {@link IModel} where the {@linkplain IEntity entities} should be updated and inserted.
	 * @param entities
	 *            {@linkplain Collection Collection} of the {@link IEntity entities} to be inserted; may be {@code null}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the {@link Integer number of updated and inserted entities} at indexes {@link #INDEX_UPDATES} and {@link #INDEX_INSERTS}
	 *         respectively.
	 * @throws IOException
	 *             if the given {@link IEntity entity} could not be read.
	 */
	private int[] insertOrUpdateEntities(final IModel model, final Collection<E> entities,
			final UpdateInsertOrDeleteParameters modificationParameters) throws IOException {

		// The array is sized 2 because only INDEX_INSERTS (0) and INDEX_UPDATES (1) are counted
		// here. Moving either index to 2 or higher would throw an ArrayIndexOutOfBoundsException.
		final int[] result = new int[2];
		if (CollectionUtilities.hasContent(entities)) {
			for (final E entity : entities) {
				// Unspecified is returned for a null entity or an unchanged one, and it counts
				// toward neither total.
				switch (insertOrUpdateEntity(model, entity, modificationParameters)) {
					case Inserted -> result[INDEX_INSERTS]++;
					case Updated -> result[INDEX_UPDATES]++;
				}
			}
		}
		return result;
	}

	/**
	 * Inserts the given {@link IEntity entity} into the given {@link IModel} or updates the existing one.
	 * 
	 * @param model
	 *            {@link IModel} where the {@linkplain IEntity entity} should be inserted or updated.
	 * @param entity
	 *            {@link IEntity} to be inserted or updated; may be {@code null}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the kind of modification done for the {@linkplain IEntity entity}.
	 * @throws IOException
	 *             if the given {@link IEntity entity} could not be read.
	 */
	private EntityModification insertOrUpdateEntity(final IModel model, final E entity,
			final UpdateInsertOrDeleteParameters modificationParameters) throws IOException {

		// The result stays Unspecified for a null entity or for an existing entity with no allowed
		// changes.
		EntityModification result = EntityModification.Unspecified;
		if (entity != null) {
			final E modelEntity = findModelEntity(model, entity, modificationParameters);
			if (modelEntity == null) {
				insertEntity(model, entity, modificationParameters);
				result = EntityModification.Inserted;
				context.getNotificationHandler().info(this, getSource(entity, modificationParameters),
						Notifications.EntityWasImported, new CslAttribute("entity",
								toText(entity, modificationParameters)));

			} else {
				// Only the differences in attributes that the filter allows are collected.
				// Attributes without update access keep their value from the model.
				final List<IModelModification> modifications = EntityUtilities.getModifications(context,
						entityTypeDefinition, new AllowedUpdateAttributeFilter(modificationParameters), modelEntity,
						entity);
				// With no differences there is no modify call and no notification, and the entity
				// is not counted as updated.
				if (CollectionUtilities.hasContent(modifications)) {
					model.modify(modifications);

					result = EntityModification.Updated;
					context.getNotificationHandler().info(this, getSource(entity, modificationParameters),
							Notifications.EntityWasUpdated, new CslAttribute("entity",
									toText(modelEntity, modificationParameters)));
				}
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean modifyAll(final IAuthContext authContext, final Collection<E> modifications,
			final UpdateInsertOrDeleteParameters modificationParameters) throws IllegalArgumentException,
					InsufficientPrivilegesException, IOException {

		// Privileges are checked before anything else, including the parameter check.
		Assertions.assertCanExecute(context, authContext, getFeatureId());
		Assertions.assertNotNull("modificationParameters", modificationParameters);

		final IModel model = modificationParameters.getModel();
		// The array holds the counters at INDEX_INSERTS 0, INDEX_UPDATES 1 and INDEX_DELETIONS 2.
		final int[] numberOfChanges = new int[3];
		boolean result = false;

		// A null model, or a model without content, is left untouched. Even inserts are skipped,
		// and the method returns false.
		if (model != null) {
			if (model.hasContent()) {
				// When the caller's transaction is already active, the work joins it. Committing
				// or cancelling is then left to the caller.
				if (model.isTransactionActive(modificationParameters.getTransactionId())) {

					final int[] numberOfUpdatesAndInserts = insertOrUpdateEntities(model, modifications,
							modificationParameters);
					// Deletion runs after inserts. Newly inserted entities survive it because
					// their keys are in the input.
					numberOfChanges[INDEX_DELETIONS] = deleteEntities(model, modifications, modificationParameters);

					numberOfChanges[INDEX_INSERTS] = numberOfUpdatesAndInserts[INDEX_INSERTS];
					numberOfChanges[INDEX_UPDATES] = numberOfUpdatesAndInserts[INDEX_UPDATES];

					context.getNotificationHandler().info(this,
							Notifications.EntitiesUpdatedInsertedOrDeleted, NotificationScope.GLOBAL_LOG,
							new CslAttribute("numberOfUpdates", numberOfChanges[INDEX_UPDATES]), new CslAttribute(
									"numberOfInserts", numberOfChanges[INDEX_INSERTS]), new CslAttribute(
											"numberOfDeletions", numberOfChanges[INDEX_DELETIONS]));
				} else {

					// Without a caller transaction, this method opens its own, with a random ID,
					// so both steps commit or fail together.
					final UUID transactionId = UUID.randomUUID();
					model.startTransaction(transactionId);
					try {

						final int[] numberOfUpdatesAndInserts = insertOrUpdateEntities(model, modifications,
								modificationParameters);
						numberOfChanges[INDEX_DELETIONS] = deleteEntities(model, modifications, modificationParameters);

						numberOfChanges[INDEX_INSERTS] = numberOfUpdatesAndInserts[INDEX_INSERTS];
						numberOfChanges[INDEX_UPDATES] = numberOfUpdatesAndInserts[INDEX_UPDATES];

						// The commit is reached only after both steps succeed. An exception skips
						// it.
						model.commitTransaction(transactionId);

						context.getNotificationHandler().info(this,
								Notifications.EntitiesUpdatedInsertedOrDeleted,
								NotificationScope.GLOBAL_LOG,
								new CslAttribute("numberOfUpdates", numberOfChanges[INDEX_UPDATES]),
								new CslAttribute("numberOfInserts", numberOfChanges[INDEX_INSERTS]),
								new CslAttribute("numberOfDeletions", numberOfChanges[INDEX_DELETIONS]));
					} finally {
						// The transaction is cancelled only if it is still active, which happens
						// when an exception skipped the commit.
						if (model.isTransactionActive(transactionId))
							model.cancelTransaction(transactionId);
					}
				}
			}
		}

		// The result is true if any counter is positive. For example, {0, 0, 1} with a single
		// deletion returns true.
		for (final int numberOfChange : numberOfChanges) {
			if (numberOfChange > 0) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the {@linkplain String text} of the given {@linkplain IEntity entity} for showing it to users.
	 * 
	 * @param entity
	 *            {@linkplain IEntity Entity} for whom to create a {@linkplain String text}.
	 * @param modificationParameters
	 *            Parameters used to modify {@link IEntity entities} in {@link IModel models}.
	 * @return the {@linkplain String text} of the given {@linkplain IEntity entity} for showing it to users.
	 */
	protected String toText(final E entity, final UpdateInsertOrDeleteParameters modificationParameters) {
		return entityRenderer.toText(entity);
	}

	/**
	 * {@linkplain I18N Internationalized} {@linkplain INotificationTemplateOwner notifications} of {@linkplain AbstractUpdateInsertOrDeleteModelModifier update-insert-or-delete model modifier}
	 * 
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {

		/**
		 * The placeholder names must match the CslAttribute names passed in modifyAll, or the
		 * values are not filled in.
		 */
		EntitiesUpdatedInsertedOrDeleted("The following changes were made: updates=${numberOfUpdates}, insertes=${numberOfInserts}, deletions=${numberOfDeletions}"),

		EntityWasDeleted("The entity '${entity}' was deleted."),

		EntityWasImported("The entity '${entity}' was inserted."),
		EntityWasUpdated("The entity '${entity}' was updated.");

		private CslTemplate template;

		Notifications(final String notificationTemplateSource) {
			// Each template is built once, when the enum constant is initialized.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		/**
		 * Returns the {@linkplain CslTemplate template} of this {@linkplain INotificationTemplateOwner notification}.
		 * 
		 * @return the {@linkplain CslTemplate template} of this {@linkplain INotificationTemplateOwner notification}.
		 */
		@Override
		public final CslTemplate getNotificationTemplate() {
			return template;
		}
	}

	private enum EntityModification {

		/**
		 * Unspecified marks that nothing was changed, so modification results are counted only as
		 * Inserted or Updated.
		 */
		Inserted, Updated, Unspecified
	}

	/**
	 * An {@link AllowedUpdateAttributeFilter} accepts an {@link IAttributeDefinition attribute}, if there are no
	 * {@linkplain UpdateInsertOrDeleteParameters modification parameters} or these grant
	 * {@linkplain UpdateInsertOrDeleteParameters#hasUpdateAccess(Class, String) update access} to the attribute of an {@linkplain Employee employee}.
	 */
	private static final class AllowedUpdateAttributeFilter implements IFilter<IAttributeDefinition<?, ?>> {

		private UpdateInsertOrDeleteParameters modificationParameters;

		/**
		 * Creates a new {@link AllowedUpdateAttributeFilter} object.
		 * 
		 * @param modificationParameters
		 *            {@link UpdateInsertOrDeleteParameters} to determine whether the given {@link IAttributeDefinition attribute} may be updated; may be {@code null}.
		 */
		AllowedUpdateAttributeFilter(final UpdateInsertOrDeleteParameters modificationParameters) {
			this.modificationParameters = modificationParameters;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see org.lannorio.value.functionalinterfaces.IFilter#accept(java.lang.Object)
		 */
		@Override
		public boolean accept(final IAttributeDefinition<?, ?> value) {
			boolean result = false;
			if (value != null) {
				// Without parameters, every non-null attribute may be updated.
				if (modificationParameters == null) {
					result = true;
				} else {
					// Access is always checked against Employee.class, using the attribute name.
					result = modificationParameters.hasUpdateAccess(Employee.class, value.getName());
				}
			}
			return result;
		}
	}
}
