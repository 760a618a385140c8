/*
 * Adjusts a task type when it is pasted or dropped, and detects drops that would put a type inside
 * its own subtree. On paste the reference is changed directly: it is reparented under the
 * destination when that is a task type, made a root otherwise, and gets the copy postfix appended
 * to its summary. For other modification types a parent change is only returned as an update
 * modification, and only when the destination is a task type.
 */
package org.lannorio.models.business.v5.planning.task;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;
import org.lannorio.value.Pair;

public final class TaskTypeModificationAssistant
        extends UiEntityModificationAssistant<TaskType> {

    public TaskTypeModificationAssistant(IContext context) throws IllegalArgumentException {
        super(context, TaskType.class);
    }

    @Override
    public <D extends IEntity>
            Pair<TaskType, List<IModelModification>> determineConsistencyModifications(IModel model,
                    D destination,
                    IRelationDefinition<?, ?, ?> attributeDefinition,
                    TaskType reference,
                    UserModificationType modificationType) {
        List<IModelModification> modifications = null;

        if (modificationType == UserModificationType.Paste) {
            // The pasted copy is changed in place and no modifications are collected, so the list
            // stays null in the returned pair.
            reference.setParent((destination instanceof TaskType) ? (TaskType) destination : null);
            @SuppressWarnings("nls")
            final String newSummary = reference.getSummary() + this.getCopyPostfix();
            reference.setSummary(newSummary);
        } else if (destination instanceof TaskType) {
            modifications = CollectionUtilities.addItems(
                    modifications,
                    new UpdateReferenceModelModification(reference,
                            TaskType.PROPERTY_PARENT,
                            reference.getParent(),
                            destination));
        }

        return new Pair<>(reference, modifications);
    }

    @Override
    protected boolean isDestinationElementReferenceOrAChild(IModel model,
            @SuppressWarnings("hiding") TaskType destination,
            IRelationDefinition<TaskType, ?, ?> attributeDefinition,
            IEntity reference) {
        boolean result = false;
        if (reference instanceof TaskType) {
            TaskType destinationElement = destination;
            // Walks up from the destination through its parents, comparing by identity rather than
            // equals; for a chain where C's parent is B and B's parent is A, checking reference A
            // against destination C visits C, B, then A and reports true.
            while (destinationElement != null) {
                if (destinationElement == reference) {
                    result = true;
                    break;
                }

                destinationElement = destinationElement.getParent();
            }
        }

        return result;
    }

}
