/*
 * Filters the team tree by relation name through the two predicates this decorator overrides,
 * isOmitted and isSkipped, and both return false for any node that is not a RelationNode.
 * isOmitted only looks at relations whose parent is an EntityNode. Some names are always dropped
 * there, and others only when the parent entity is an Employee or a ProjectTask. isSkipped matches
 * names wherever the relation sits, with one exception: action items are matched only under a
 * ProjectTask.
 */
package org.lannorio.apps.openteam.client.team;

import javax.swing.tree.TreeModel;

import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractnavigable.ContentModelDecorator;
import org.lannorio.ui.swing.faces.control.controls.tree.AbstractReducedTreeModelDecorator;

@ContentModelDecorator(elementId = "team")
public class Team_ContentModelDecorator extends AbstractReducedTreeModelDecorator
{
	public Team_ContentModelDecorator(final IUIContext context, TreeModel sourceModel) throws IllegalArgumentException
	{
		super(context, sourceModel, false);
	}

	@SuppressWarningsReason(reasons =
	{Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure, Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseSelectionIsToBeConsideredAsAFilter})
	@Override
	protected boolean isOmitted(IContentNode node)
	{
		// Non-relation nodes, and relations whose parent is null or not an EntityNode, fall
		// through to the final false, so they are never omitted.
		if (node instanceof RelationNode)
		{
			final IContentNode parent = ((RelationNode) node).getParent();
			if (parent != null && parent instanceof EntityNode)
			{
				// only relations below entity nodes are considered
				switch (((RelationNode) node).getRelationDefinition().getName())
				{
					// The switch is on the relation name, so a definition with a null name throws
					// NullPointerException. These four are hidden only when the owning entity is
					// an Employee; for example, "skills" under a ProjectTask entity stays visible.
					case "presences":
					case "absences":
					case "skills":
					case "siteHolidayCalendar":
					{
						return Employee.class.isInstance(((EntityNode<?>) parent).getEntity());
					}
					// This relation is hidden only under a ProjectTask entity and kept under any
					// other entity.
					case "skillKindEfforts":
					{
						return ProjectTask.class.isInstance(((EntityNode<?>) parent).getEntity());
					}
					// Every name down to "task", including those after the blank lines, falls
					// through to this one block, so these relations are omitted under any entity
					// type.
					case "parent":
					case "source":
					case "region":
					case "origin":
					case "mainHolidayCalendar":
					case "lead":
					case "product":
					case "components":
					case "sprints":
					case "entries":
					case "scheduleShifts":
					case "schedulers":

					case "assignee":
					case "taskType":
					case "ticketType":

					case "kind":

					case "skillKind":

					case "labels":
					case "reporter":
					case "task":
					{
						return true;
					}
					// Relation names not listed here are kept.
					default:
					{
						return false;
					}
				}
			}
		}
		return false;
	}

	@SuppressWarningsReason(reasons =
	{Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure, Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseSelectionIsToBeConsideredAsAFilter})
	@Override
	protected boolean isSkipped(IContentNode node)
	{
		// Unlike isOmitted, the parent's type is not checked here except for action items.
		if (node instanceof RelationNode)
		{
			final IContentNode parent = ((RelationNode) node).getParent();
			switch (((RelationNode) node).getRelationDefinition().getName())
			{
				case "subScheduleShiftReasons":
				case "members":
				case "employeeEvents":
				case "subOrganizationalUnits":
				{
					return true;
				}
				// For example, "actionItems" under an EntityNode that holds a ProjectTask gives
				// true. Under another entity, or with a null or non-entity parent, it gives false.
				case "actionItems":
				{
					return (parent != null && parent instanceof EntityNode && ProjectTask.class.isInstance(((EntityNode<?>) parent).getEntity()));
				}
				// Skipped unconditionally, like the first group.
				case "subTaskTypes":
				{
					return true;
				}
				default:
				{
					return false;
				}
			}
		}
		return false;
	}
}
