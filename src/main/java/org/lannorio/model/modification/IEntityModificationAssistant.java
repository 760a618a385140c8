package org.lannorio.model.modification;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Pair;

/***********************************************************************************************************************
 * A service which provides support for IEntity object modification.
 *
 ***********************************************************************************************************************/
public interface IEntityModificationAssistant<E extends IEntity> extends ITypeProvider, IUnmodifiable {

   /**
    * Name suffix shared by modification assistants. As an interface field it is public, static and
    * final whether or not those modifiers are written.
    */
   public final static String ENTITY_MODIFICATION_ASSISTANT_POSTFIX = "ModificationAssistant";

   /*******************************************************************************************************************
    * Checks whether the provided references can be copied to a clipboard.
    */
   boolean canCopy(IModel model, Collection<E> references);

   /*******************************************************************************************************************
    * Checks whether the provided references can be copied to a clipboard.
    */
   default boolean canCopy(IModel model, @SuppressWarnings("unchecked") E... references) {
      // The varargs overloads only wrap the array and delegate, so an implementation needs to
      // override just the collection form to change the check.
      return canCopy(model, CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to a list attribute of a
    * ContentEntityModificationAssistant.
    */
   default boolean canDrop(IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      Collection<? extends IEntity> references) {
      // By default a drop is allowed exactly when a paste of the same references into the same
      // relation is allowed. Implementations that treat dragging differently must override this
      // overload, because all other canDrop forms end here.
      return canPaste(model, entity, relationDefinition, references);
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to a list attribute of a
    * ContentEntityModificationAssistant.
    */
   default boolean canDrop(IModel model, E entity, IRelationDefinition<E, ?, ?> relationDefinition,
      IEntity... references) {
      // Delegates to the collection overload above, so the drop-to-paste fallback applies here as
      // well.
      return canDrop(model, entity, relationDefinition, CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   default boolean canDrop(IModel model, E entity, String attributeName, Collection<? extends IEntity> references) {
      // The relation is chosen from the attribute name and the type
      // TypeUtilities.findCommonBaseType returns for the references. The relation-based overload
      // then decides, so overriding that one covers this form too.
      return canDrop(model, entity, determineRelationDefinition(model, entity, attributeName, references), references);
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   default boolean canDrop(IModel model, E entity, String attributeName, IEntity... references) {
      // The array goes to the varargs lookup for the relation and is converted once more for the
      // check, so both steps see the same references.
      return canDrop(model, entity, determineRelationDefinition(model, entity, attributeName, references),
         CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   boolean canPaste(
      IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      Collection<? extends IEntity> references);

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   default boolean canPaste(
      IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      @SuppressWarnings("unchecked") IEntity... references) {
      // Only wraps the array; the collection overload holds the actual rule.
      return canPaste(model, entity, relationDefinition, CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   default boolean canPaste(IModel model, E entity, String attributeName, Collection<? extends IEntity> references) {
      // Resolves the relation from the attribute name and the references' common base type before
      // checking, the same way the matching canDrop overload does.
      return canPaste(model, entity, determineRelationDefinition(model, entity, attributeName, references), references);
   }

   /*******************************************************************************************************************
    * Checks whether the provided references can be moved/linked to an attribute of a ContentEntityModificationAssistant.
    */
   default boolean canPaste(IModel model, E entity, String attributeName, IEntity... references) {
      // Array form of the overload above; the relation lookup and the check both receive the same
      // references.
      return canPaste(model, entity, determineRelationDefinition(model, entity, attributeName, references),
         CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Creates a copy of the input entity.
    *
    * @param includeAggregations
    *           if {@code true} then all aggregations are also copied
    */
   E createCopy(E input, FetchType fetchType, boolean includeAggregations) throws OperationCanceledByUserException;

   /*******************************************************************************************************************
    * Creates an initialized instance of the annotated entity.
    * <p>
    * This method must be implemented by all derived ModificationAssistant classes
    *
    * @param model
    *           the current model
    * @return the created entity instance
    *******************************************************************************************************************/
   E createInitializedInstance(IModel model);

   /*******************************************************************************************************************
    * Determines the adjusted entity and the modifications needed to keep the model consistent.
    */
   <D extends IEntity> Pair<E, List<IModelModification>> determineConsistencyModifications(
      IModel model,
      D rootEntity,
      IRelationDefinition<?, ?, ?> referenceRelation,
      E entityToAdjust,
      UserModificationType userModificationType);

   /*******************************************************************************************************************
    * @param referenceType
    *           the type of the referenced object
    */
   IRelationDefinition<E, ?, ?> determineRelationDefinition(
      IModel model,
      E entity,
      String attributeName,
      Class<? extends IEntity> referenceType);

   /*******************************************************************************************************************
    * @param references
    *           the referenced objects
    */
   default IRelationDefinition<E, ?, ?> determineRelationDefinition(
      IModel model,
      E entity,
      String attributeName,
      Collection<? extends IEntity> references) {
      // The common base type of the references becomes the reference type used to pick the
      // relation. The cast is unchecked, so a result that is not an IEntity subtype is only
      // noticed where the class is later used.
      return determineRelationDefinition(model, entity, attributeName,
         (Class<? extends IEntity>)TypeUtilities.findCommonBaseType(references));
   }

   /*******************************************************************************************************************
    * @param references
    *           the referenced objects
    */
   default IRelationDefinition<E, ?, ?> determineRelationDefinition(
      IModel model,
      E entity,
      String attributeName,
      IEntity... references) {
      // Converts the array and uses the collection overload, so every form ends at the type-based
      // lookup.
      return determineRelationDefinition(model, entity, attributeName, (Collection<IEntity>)CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Inserts the provided references by establishing a reference from the attribute of this ContentEntityModel.
    *
    * @param entity
    *           the main entity being modified
    * @param relationDefinition
    *           the relation to be used
    * @param references
    *           the new references to be established
    *
    * @throws UnsupportedModelModificationException
    *            in case the entity cannot support the requested insert) operation
    *******************************************************************************************************************/
   void drop(
      IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      Collection<? extends IEntity> references) throws IllegalArgumentException, IOException,
      UnsupportedModelModificationException;

   /*******************************************************************************************************************
    * Inserts the provided references by establishing a reference from the attribute of this ContentEntityModel.
    *
    * @param entity
    *           the main entity being modified
    * @param relationDefinition
    *           the relation to be used
    * @param references
    *           the new references to be established
    *
    * @throws UnsupportedModelModificationException
    *            in case the entity cannot support the requested insert) operation
    *******************************************************************************************************************/
   default void drop(
      IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      @SuppressWarnings("unchecked") IEntity... references) throws IllegalArgumentException, IOException,
      UnsupportedModelModificationException {
      // Array form of drop; the collection overload performs the change and throws the same
      // exceptions.
      drop(model, entity, relationDefinition, CollectionUtilities.toCollection(references));
   }

   /*******************************************************************************************************************
    * Inserts the provided references by establishing a reference from the attribute of this ContentEntityModel.
    *
    * @param entity
    *           the main entity being modified
    * @param relationDefinition
    *           the relation to be used
    * @param references
    *           the new references to be established
    *
    * @throws UnsupportedModelModificationException
    *            in case the entity cannot support the requested insert) operation
    *******************************************************************************************************************/
   void paste(IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      Collection<? extends IEntity> references) throws IllegalArgumentException, IOException,
      UnsupportedModelModificationException;

   /*******************************************************************************************************************
    * Inserts the provided references by establishing a reference from the attribute of this ContentEntityModel.
    *
    * @param entity
    *           the main entity being modified
    * @param relationDefinition
    *           the relation to be used
    * @param references
    *           the new references to be established
    *
    * @throws UnsupportedModelModificationException
    *            in case the entity cannot support the requested insert) operation
    *******************************************************************************************************************/
   default void paste(IModel model,
      E entity,
      IRelationDefinition<E, ?, ?> relationDefinition,
      @SuppressWarnings("unchecked") IEntity... references) throws IllegalArgumentException, IOException,
      UnsupportedModelModificationException {
      // Array form of paste; delegates unchanged to the collection overload.
      paste(model, entity, relationDefinition, CollectionUtilities.toCollection(references));
   }
}
