package org.lannorio.model.modification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.IModelProvider;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.MultiEntityContent;
import org.lannorio.model.content.RelationSubContent;
import org.lannorio.model.content.node.AggregationNode;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.UpdateMode;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.InsertNewEntityModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/***********************************************************************************************************************
 * A processor that applies changes to a Model instance.
 *
 ***********************************************************************************************************************
 */
public final class ModificationProcessor implements IModelModificationProcessor, IModelProvider {

   /*******************************************************************************
    * The model being modified.
    *******************************************************************************/
   private Model model;

   /*******************************************************************************
    * Creates a ModificationProcessor.
    *
    * @param model
    *           the model to be modified
    *******************************************************************************/
   public ModificationProcessor(Model model) throws IllegalArgumentException {

      // Check preconditions
      Assertions.assertNotNull("model", model);

      // Assign fields
      this.model = model;
   }

   /*******************************************************************************
    * Removes an entity node from the model and applies its reference removals.
    *******************************************************************************/
   private <E extends IEntity> void deleteEntity(DeleteEntityModelModification modification) {

      // Get and destroy the entity node
      CompositionNode<?> entityNode = model.selectCompositionNode(modification.getEntityKey());
      // An unknown key skips the node removal, but the reference removals at the end still run.
      if (entityNode != null) {

         // Prepare variables
         CompositionNode<?> parentNode;
         IContentNode superParent;
         RelationNode relationNode;

         // Get the parent
         parentNode = (CompositionNode<?>)ContentUtilities.getPreviousParentEntityNode(entityNode);
         // The relation node is read before anything is detached, while the entity node still
         // refers to it.
         relationNode = entityNode.getRelationNode();
         // With no previous parent entity the entity sits at the top of the content, and only a
         // RelationSubContent keeps a keyed entry to drop. Otherwise the key is removed from the
         // parent's attribute named by the relation.
         if (parentNode == null) {

            // Access the super parent
            superParent = entityNode.getParent();
            if (superParent instanceof RelationSubContent) {
               ((RelationSubContent)superParent).remove(
                  modification.getEntityKey());
            }
         } else {
            parentNode.remove(relationNode.getRelationDefinition().getName(),
               modification.getEntityKey());
         }

         // Get the parent
         superParent = entityNode.getParent();
         // Read again to detach the node itself from its direct parent in the node tree, which is
         // separate from the entity-level removal above.
         if (superParent != null) {
            superParent.removeChild(entityNode);

            // Destroy an empty relation node
            if ((superParent instanceof RelationNode) &&
               (!superParent.hasChildren())) {
               // A relation node left without children is removed too, matching insertReference,
               // which creates relation nodes only when a first reference arrives.
               relationNode = (RelationNode)superParent;
               superParent = relationNode.getParent();
               if (superParent != null) {
                  superParent.removeChild(relationNode);
               }
            }
         }
      }

      // Remove the references
      for (RemoveReferenceModelModification removeReferenceModification : CollectionUtilities.toSafeCollection(modification.getReferenceModifications())) {
         // Reference removals run after the entity removal, in the order given, and also when the
         // entity was not found.
         removeReference(removeReferenceModification);
      }
   }

   @Override
   public boolean hasModel() {
      // The constructor rejects null and the field is never reassigned here, so this always
      // returns true.
      if (model != null) {
         return true;
      }
      return false;
   }

   /*******************************************************************************
    * Adds a new entity to the model content and applies its reference insertions.
    *******************************************************************************/
   private <E extends IEntity> void insertEntity(InsertNewEntityModelModification modification) {

      // Get the content
      IContentNode contentNode = model.getContent();
      // Without content the model gets a new MultiEntityContent holding only this entity, typed by
      // its runtime class.
      if (contentNode == null) {
         contentNode = ContentUtilities.toMultiEntityContent(model.getContext(), (Class<IEntity>)modification.getEntity().getClass(),
            CollectionUtilities.toList(modification.getEntity()));
         model.setContent(contentNode);
      } else if (contentNode instanceof MultiEntityContent) {
         // Here only a node is added, whereas a RelationSubContent also receives the entity
         // itself.
         EntityNode<E> entityNode = ContentUtilities.toEntityNode(model.getContext(), (E)modification.getEntity());
         contentNode.addChild(entityNode);
      } else if (contentNode instanceof RelationSubContent) {
         // Both the entity list of the sub content and its node tree get the new entity. Any other
         // content type gets neither, yet the references below are still inserted.
         EntityNode<E> entityNode = ContentUtilities.toEntityNode(model.getContext(), (E)modification.getEntity());
         ((RelationSubContent)contentNode).add(modification.getEntity());
         contentNode.addChild(entityNode);

      }

      // Establish the references
      for (InsertReferenceModelModification insertReferenceModification : CollectionUtilities.toSafeCollection(modification.getReferenceModifications())) {
         insertReference(insertReferenceModification);
      }
   }

   /*******************************************************************************
    * Inserts a reference into a relation attribute of an entity.
    *******************************************************************************/
   private <E extends IEntity> void insertReference(InsertReferenceModelModification modification) {

      // Access the parent entity
      CompositionNode<?> entityNode = model.selectCompositionNode(modification.getEntityKey());
      if (entityNode != null) {

         // Prepare variables
         TypeDefinition<E> typeDefinition;
         int attributeIndex;
         IEntity reference;
         IRelationDefinition<E, ?, ?> relationDefinition;
         IKey relationNodeKey;

         // Access the attribute/reference data
         typeDefinition = (TypeDefinition<E>)entityNode.getTypeDefinition();
         // The attribute is resolved by name to an index, and the relation node is keyed by the
         // relation definition's name.
         attributeIndex = typeDefinition.indexOf(modification.getAttributeName());
         reference = modification.getReference();
         relationDefinition = typeDefinition.getRelationDefinition(attributeIndex);
         relationNodeKey = new Key<String>(RelationNode.class, relationDefinition.getName());

         // Handle as a list relation definition
         if (relationDefinition instanceof IListRelationDefinition) {

            // Prepare variables
            int index;
            RelationNode relationNode;
            EntityNode<?> referenceNode;

            // Get the index
            index = modification.getIndex();

            // Add the reference to the parent
            entityNode.insert(attributeIndex, index, reference);

            // Access the relation node
            relationNode = (RelationNode)entityNode.getChild(relationNodeKey);
            // The relation node is created with the first reference in this attribute;
            // removeReference removes it again when it becomes empty.
            if (relationNode == null) {
               relationNode = new RelationNode(relationDefinition);
               entityNode.addChild(relationNode);
            }

            // Handle an aggregation
            if (relationDefinition.getAssociationType() == AssociationType.Aggregation) {
               // Aggregated references get an AggregationNode built from the type definition of
               // their runtime class; other references get a regular entity node.
               referenceNode = new AggregationNode(model.getContext().getTypeContext().getTypeDefinition(
                  reference.getClass()), reference);
            } else {
               referenceNode = ContentUtilities.toEntityNode(model.getContext(), reference);
            }
            // The same index is used in the attribute list and in the relation node, keeping the
            // node order equal to the list order.
            relationNode.addChild(index, referenceNode);

         }
         // Handle as a single relation definition
         else {

            // Prepare variables
            RelationNode relationNode;
            EntityNode<?> referenceNode;

            // Add the reference to the parent
            entityNode.add(attributeIndex, reference);

            // Access the relation node
            relationNode = (RelationNode)entityNode.getChild(relationNodeKey);
            // Same on-demand creation as for list relations.
            if (relationNode == null) {
               relationNode = new RelationNode(relationDefinition);
               entityNode.addChild(relationNode);
            }

            // Handle an aggregation
            if (relationDefinition.getAssociationType() == AssociationType.Aggregation) {
               referenceNode = new AggregationNode(model.getContext().getTypeContext().getTypeDefinition(
                  reference.getClass()), reference);
            } else {
               referenceNode = ContentUtilities.toEntityNode(model.getContext(), reference);
            }
            // A single relation has no position, so the node is simply added.
            relationNode.addChild(referenceNode);
         }
      }
   }

   /*******************************************************************************
    * Applies the provided modifications to the model.
    *******************************************************************************/
   @Override
   public void modify(Collection<? extends IModelModification> modifications) throws IOException {

      // Apply all modifications
      for (IModelModification modification : CollectionUtilities.toSafeCollection(modifications)) {

         // Determine how to handle this modification
         switch (modification.getModificationType()) {

            // Process the delete entity model modification
            case DeleteEntity:
               // Each case casts to the class matching the reported type; a modification whose
               // type and class disagree fails with ClassCastException. Every current enum
               // constant has a case, so default only covers constants without one.
               deleteEntity((DeleteEntityModelModification)modification);
               break;

            // Process the insert new entity model modification
            case InsertNewEntity:
               insertEntity((InsertNewEntityModelModification)modification);
               break;

            // Process the insert reference model modification
            case InsertReference:
               insertReference((InsertReferenceModelModification)modification);
               break;

            // Process the move reference model modification
            case MoveReference:
               moveReference((MoveReferenceModelModification)modification);
               break;

            // Process the remove reference model modification
            case RemoveReference:
               removeReference((RemoveReferenceModelModification)modification);
               break;

            // Process the reference model modification
            case UpdateReference:
               setReference((UpdateReferenceModelModification)modification);
               break;

            // Process the value model modification
            case UpdateValues:
               updateValue((UpdateValueModelModification)modification);
               break;

            // Ignore all other modifications
            default:
               break;
         }
      }
   }

   /*******************************************************************************
    * Moves a reference within a relation attribute of an entity.
    *******************************************************************************/
   private <E extends IEntity> void moveReference(MoveReferenceModelModification modification) {

      // Access the parent entity
      CompositionNode<?> entityNode = model.selectCompositionNode(modification.getEntityKey());
      if (entityNode != null) {

         // Prepare a relation node key
         IKey relationNodeKey = new Key<String>(RelationNode.class, modification.getAttributeName());

         // Move the relation entry
         entityNode.move(modification.getAttributeName(), modification.getIndex(), modification.getNewIndex());

         // Access the relation node
         RelationNode relationNode = (RelationNode)entityNode.getChild(relationNodeKey);
         // The key here uses the attribute name directly, while the other methods use the relation
         // definition's name. A missing relation node leaves only the attribute list moved.
         if (relationNode != null) {
            relationNode.moveChild(modification.getIndex(), modification.getNewIndex());
         }
      }
   }

   /*******************************************************************************
    * Removes a reference from a relation attribute of an entity.
    *******************************************************************************/
   private <E extends IEntity> void removeReference(RemoveReferenceModelModification modification) {

      // Access the parent entity
      CompositionNode<?> entityNode = model.selectCompositionNode(modification.getEntityKey());
      if (entityNode != null) {

         // Prepare variables
         TypeDefinition<E> typeDefinition;
         int attributeIndex;
         IRelationDefinition<E, ?, ?> relationDefinition;
         IKey relationNodeKey;

         // Access the attribute/reference data
         typeDefinition = (TypeDefinition<E>)entityNode.getTypeDefinition();
         // Same name-to-index lookup as insertReference.
         attributeIndex = typeDefinition.indexOf(modification.getAttributeName());
         relationDefinition = typeDefinition.getRelationDefinition(attributeIndex);
         relationNodeKey = new Key<String>(RelationNode.class, relationDefinition.getName());

         // Handle as a list relation definition
         if (relationDefinition instanceof IListRelationDefinition) {

            // Prepare variables
            int index;
            RelationNode relationNode;

            // Get the index
            index = modification.getIndex();

            // Remove the reference from the parent
            entityNode.remove(attributeIndex, index);

            // Access the relation node
            relationNode = (RelationNode)entityNode.getChild(relationNodeKey);
            // For list relations the child is removed by index, matching the attribute list; the
            // last removal also drops the relation node.
            relationNode.removeChild(index);
            if (!relationNode.hasChildren()) {
               entityNode.removeChild(relationNode);
            }
         }
         // Handle as a single relation definition
         else {

            // Prepare variables
            IKey referenceKey;
            RelationNode relationNode;

            // Access the key of the reference
            referenceKey = modification.getReference().getKey();

            // Remove the reference from the parent
            entityNode.remove(attributeIndex, referenceKey);

            // Access the relation node
            relationNode = (RelationNode)entityNode.getChild(relationNodeKey);
            // Single relations are removed by the key of the referenced entity, not by index.
            relationNode.removeChild(referenceKey);
            if (!relationNode.hasChildren()) {
               entityNode.removeChild(relationNode);
            }
         }
      }
   }

   /*******************************************************************************
    * Replaces a reference by removing the old one and inserting the new one.
    *******************************************************************************/
   private void setReference(UpdateReferenceModelModification modification) {

      // Remove the old reference
      if (modification.getOldReference() != null) {
         // The old reference is removed before the new one is inserted. Index 0 is passed because
         // the single-relation branches ignore it; for a list relation it targets the first
         // position.
         RemoveReferenceModelModification removeReferenceModification = new RemoveReferenceModelModification(
            modification.getEntityKey(), modification.getAttributeName(), 0, modification.getOldReference());
         removeReference(removeReferenceModification);
      }

      // Set the new reference
      if (modification.getNewReference() != null) {
         // A null new reference only clears the attribute; a null old one only sets it.
         InsertReferenceModelModification insertReferenceModification = new InsertReferenceModelModification(
            modification.getEntityKey(), modification.getAttributeName(), 0, modification.getNewReference());
         insertReference(insertReferenceModification);
      }
   }

   /*******************************************************************************
    * Applies a new attribute value to an entity and notifies its nodes.
    *******************************************************************************/
   private void updateValue(UpdateValueModelModification modification) {

      // Access the entity node to be changed
      CompositionNode<?> entityNode = model.selectCompositionNode(modification.getEntityKey());
      if (entityNode != null) {

         // Select the aggregation nodes before changing the value
         Collection<EntityNode<?>> aggregationNodes = new ArrayList<>(
            CollectionUtilities.toSafeCollection(model.getAggregationNodes(modification.getEntityKey())));

         // Replace the attribute
         entityNode.setValue(modification.getAttributeName(), modification.getNewValue(), UpdateMode.LOAD);

         // Update aggregation nodes and the entity node itself
         for (EntityNode<?> aggregationNode : CollectionUtilities.addItems(aggregationNodes, entityNode)) {
            // The aggregation nodes were copied before setValue, and the loop covers them together
            // with the entity node. Old and new values come from the modification, not from the
            // node.
            aggregationNode.processNodeValueChanged(aggregationNode, modification.getAttributeName(),
               modification.getOldValue(), modification.getNewValue());
         }
      }
   }

   @Override
   public IModel getModel() {
      // Returns the model passed to the constructor, so callers see every later modification.
      return model;
   }
}
