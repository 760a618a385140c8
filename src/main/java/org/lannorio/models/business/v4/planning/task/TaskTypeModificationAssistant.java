/*
 * Adjusts model modifications when a TaskType is pasted or moved onto another TaskType, keeping
 * the parent and subTaskTypes hierarchy consistent. determineReferenceAttributeName sends TaskType
 * references to subTaskTypes. determineConsistencyModifications then edits a pasted copy in place,
 * or emits a parent update for other operations. isDestinationElementReferenceOrAChild walks
 * parent links to tell whether the destination lies under the reference.
 */
package org.lannorio.models.business.v4.planning.task;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.value.Pair;

public final class TaskTypeModificationAssistant extends EntityModificationAssistant<TaskType>
{
    public TaskTypeModificationAssistant(final IContext context) throws IllegalArgumentException
    {
        super(context, TaskType.class);
    }

    @Override
    protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model,
                                                                                        final TaskType destination,
                                                                                        final String referenceAttributeName,
                                                                                        final IEntity reference,
                                                                                        final UserModificationType modificationType)
    {
        // Stays null for a paste and for references whose class is not exactly TaskType. Otherwise
        // it holds the list that addItems returns.
        List<IModelModification> modifications = null;

        // This is an exact class check, so an instance of a subclass would not match and passes
        // through unchanged.
        if (TaskType.class.equals(reference.getClass())) {
            // A pasted copy is changed directly: it is re-parented under destination and its
            // summary gets getCopyPostfix appended. For example, "Review" becomes "Review" plus
            // the postfix, and no modification record is produced.
            if (modificationType == UserModificationType.Paste) {
                ((TaskType) reference).setParent(destination);
                ((TaskType) reference).setSummary(((TaskType) reference).getSummary() + getCopyPostfix());
            } else {
                // For other modification types the reference is left untouched. The change is
                // recorded as a modification of "parent" from its current parent to destination.
                modifications = CollectionUtilities.addItems(modifications, new UpdateReferenceModelModification(reference, "parent", ((TaskType) reference).getParent(), destination));
            }
        }

        return new Pair<>(reference, modifications);
    }

    @Override
    protected String determineReferenceAttributeName(final IModel model, final TaskType destination, final String destinationReferenceAttributeName, final IEntity reference)
    {
        String result = super.determineReferenceAttributeName(model, destination, destinationReferenceAttributeName, reference);
        // Replaces whatever the superclass chose, so a TaskType reference always goes into the
        // destination's subTaskTypes.
        if (TaskType.class.equals(reference.getClass())) {
            result = "subTaskTypes";
        }

        return result;
    }

    @Override
    protected boolean isDestinationElementReferenceOrAChild(final IModel model, final TaskType destination, final String referenceAttributeName, final IEntity reference)
    {
        boolean result = false;

        if (reference instanceof TaskType) {
            // Walks from destination up through its parents and reports true if reference is the
            // destination or any of its ancestors. For example, moving A onto its grandchild C
            // finds A two steps up.
            for (TaskType destinationElement = destination; destinationElement != null; destinationElement = destinationElement.getParent()) {
                if (destinationElement == reference) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
