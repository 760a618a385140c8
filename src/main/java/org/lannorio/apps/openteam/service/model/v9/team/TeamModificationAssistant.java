/*
 * Adjusts entities that are pasted or dropped into a team so the model stays consistent.
 * determineConsistencyModifications picks a branch by the exact runtime class of the reference. On
 * a paste, it changes the copy in place: it appends the copy postfix to the name or summary, and
 * for hierarchical types it clears the parent. On a drop, it leaves the entity alone and returns a
 * parent-clearing modification instead. determineReferenceAttributeName sends each handled class
 * to the team collection attribute that holds it.
 */
package org.lannorio.apps.openteam.service.model.v9.team;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectTemplate;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.models.business.v4.organization.OrganizationalUnit;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.value.Pair;

/**
 * The modification assistant for {@link Team teams}.
 * 
 *
 */
public final class TeamModificationAssistant
	extends EntityModificationAssistant<Team>
{

	/**
	 * Creates a new {@link TeamModificationAssistant modification assistant}.
	 * 
	 * @param context
	 *            The domain application context.
	 * 
	 * @throws IllegalArgumentException
	 *             When argument <code>context</code> is <code>null</code>.
	 */
	public TeamModificationAssistant(IContext context)
		throws IllegalArgumentException
	{
		super(context, Team.class);

		// Nothing more to do
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(
		IModel model, Team destination, String referenceAttributeName, IEntity reference,
		UserModificationType modificationType
	) {
		// Stays null unless a drop needs a parent change; the result of
		// CollectionUtilities.addItems replaces it each time.
		List<IModelModification> modifications = null;

		// Classes are compared with equals, so a subclass of a listed type matches no branch. A
		// reference of any other class is returned unchanged with null modifications.
		if (Customer.class.equals(reference.getClass())) {
			// A pasted customer is only renamed, so a copy named Acme becomes Acme followed by the
			// copy postfix.
			if (modificationType == UserModificationType.Paste) {
				((Customer)reference).setName(((Customer)reference).getName() + getCopyPostfix());
			}
		} else if (OrganizationalUnit.class.equals(reference.getClass())) {
			// A paste edits the copy directly, detaching it from its parent before renaming it. A
			// drop records an UpdateReferenceModelModification from the current parent to null
			// instead of editing the entity.
			if (modificationType == UserModificationType.Paste) {
				// Clear the parent (unplug all branch):
				((OrganizationalUnit)reference).setParent((OrganizationalUnit)null);

				// Rename the organizational unit:
				((OrganizationalUnit)reference).setName(((OrganizationalUnit)reference).getName() + getCopyPostfix());
			} else if (modificationType == UserModificationType.Drop) {
				// Clear the original parent:
				modifications = CollectionUtilities.addItems(
					modifications,
					new UpdateReferenceModelModification(reference, "parent", ((OrganizationalUnit)reference).getParent(), null)
				);
			}
		} else if (Product.class.equals(reference.getClass())) {
			// Products and project templates have no parent, so a paste only renames them and a
			// drop does nothing.
			if (modificationType == UserModificationType.Paste) {
				((Product)reference).setName(((Product)reference).getName() + getCopyPostfix());
			}
		} else if (ProjectTemplate.class.equals(reference.getClass())) {
			if (modificationType == UserModificationType.Paste) {
				((ProjectTemplate)reference).setName(((ProjectTemplate)reference).getName() + getCopyPostfix());
			}
		} else if (ScheduleShiftReason.class.equals(reference.getClass())) {
			// Uses the same pattern as organizational units, but the summary is the field that
			// gets the postfix.
			if (modificationType == UserModificationType.Paste) {
				// Clear the parent (unplug all branch):
				((ScheduleShiftReason)reference).setParent((ScheduleShiftReason)null);

				// Rename the schedule shift reason:
				((ScheduleShiftReason)reference).setSummary(
					((ScheduleShiftReason)reference).getSummary() + getCopyPostfix()
				);
			} else if (modificationType == UserModificationType.Drop) {
				// Clear the original parent:
				modifications = CollectionUtilities.addItems(
					modifications,
					new UpdateReferenceModelModification(reference, "parent", ((ScheduleShiftReason)reference).getParent(), null)
				);
			}
		} else if (TaskType.class.equals(reference.getClass())) {
			// Task types get the same paste and drop handling as schedule shift reasons.
			if (modificationType == UserModificationType.Paste) {
				// Clear the parent (unplug all branch):
				((TaskType)reference).setParent((TaskType)null);

				// Rename the type of task:
				((TaskType)reference).setSummary(((TaskType)reference).getSummary() + getCopyPostfix());
			} else if (modificationType == UserModificationType.Drop) {
				// Clear the original parent:
				modifications = CollectionUtilities.addItems(
					modifications,
					new UpdateReferenceModelModification(reference, "parent", ((TaskType)reference).getParent(), null)
				);
			}
		}

		// The same reference instance is returned, already altered in the paste case.
		return new Pair<>(reference, modifications);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String determineReferenceAttributeName(
		IModel model, Team destination, String referenceAttributeName, IEntity reference
	) {
		// The superclass choice is kept for any class not listed below.
		String result = super.determineReferenceAttributeName(model, destination, referenceAttributeName, reference);

		// Each listed class is redirected to its team collection attribute, whatever attribute
		// name was requested.
		if (Customer.class.equals(reference.getClass())) {
			result = "customers";
		} else if (OrganizationalUnit.class.equals(reference.getClass())) {
			result = "organizationalUnits";
		} else if (Product.class.equals(reference.getClass())) {
			result = "products";
		} else if (ProjectTemplate.class.equals(reference.getClass())) {
			result = "projectTemplates";
		} else if (ScheduleShiftReason.class.equals(reference.getClass())) {
			result = "scheduleShiftReasons";
		} else if (TaskType.class.equals(reference.getClass())) {
			result = "taskTypes";
		}

		return result;
	}
}
