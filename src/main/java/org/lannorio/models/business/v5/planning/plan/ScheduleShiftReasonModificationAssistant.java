package org.lannorio.models.business.v5.planning.plan;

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

/**
 * This class assists the creation of modifications on schedule shift reasons in a model.
 */
public final class ScheduleShiftReasonModificationAssistant extends UiEntityModificationAssistant<ScheduleShiftReason>
{
	/**
	 * <p>
	 * Creates an instance bound to a context.
	 * </p>
	 *
	 * @param context The context to which the assistant is bound (that is the creator of the assistant).
	 * @throws IllegalArgumentException If the context is <code>null</code> or does not contain an application context.
	 */
	public ScheduleShiftReasonModificationAssistant(final IContext context) throws IllegalArgumentException
	{
		super(context, ScheduleShiftReason.class);
	}

	/**
	 * On paste, the pasted reference is changed in place and no modifications are returned. It
	 * moves under the destination when that is a reason, otherwise it becomes a root. Its summary
	 * gets the copy postfix. For other modification types, dropping onto a reason yields one
	 * parent update from the current parent to the destination. Dropping anywhere else yields a
	 * null list.
	 */
	@Override
	public <D extends IEntity> Pair<ScheduleShiftReason, List<IModelModification>> determineConsistencyModifications(final IModel model, final D destination,
		final IRelationDefinition<?, ?, ?> attributeDefinition, final ScheduleShiftReason reference, final UserModificationType modificationType)
	{
		List<IModelModification> modifications = null;

		if (modificationType == UserModificationType.Paste)
		{
			reference.setParent(destination instanceof ScheduleShiftReason ? (ScheduleShiftReason) destination : null);
			// Appended on every paste, so pasting a copy again adds the postfix a second time.
			reference.setSummary(reference.getSummary() + getCopyPostfix());

		} else if (destination instanceof ScheduleShiftReason)
		{
			modifications = CollectionUtilities.addItems(modifications, new IModelModification[]
			{ new UpdateReferenceModelModification(reference, ScheduleShiftReason.PROPERTY_PARENT, reference.getParent(), destination) });

		}
		return new Pair<>(reference, modifications);
	}

	/**
	 * Walks from the destination up through its parents. The result is true when the reference is
	 * the destination or one of its ancestors, so dropping it there would place a reason below
	 * itself. Any non-reason reference gives false.
	 */
	@Override
	protected boolean isDestinationElementReferenceOrAChild(final IModel model, final ScheduleShiftReason destination,
		final IRelationDefinition<ScheduleShiftReason, ?, ?> attributeDefinition, final IEntity reference)
	{
		boolean result = false;
		if (reference instanceof ScheduleShiftReason)
		{
			ScheduleShiftReason destinationElement = destination;
			while ((destinationElement != null) && (result == false))
			{
				// Identity comparison: another instance with equal content does not count as the
				// same reason.
				if (destinationElement == reference)
				{
					result = true;
				}
				destinationElement = destinationElement.getParent();
			}
		}
		return result;
	}
}
