/*
 * Filters a Swing tree model of team content by relation name. Both hooks look only at relation
 * nodes and decide from the relation's name, and for some names also from the entity held by the
 * parent node. isOmitted requires the parent to be an entity node for every listed name, whereas
 * isSkipped looks at the parent only for tickets. Any other node, and any relation name not
 * listed, gets false from both.
 */
package org.lannorio.apps.openteam.client.team;

import javax.swing.tree.TreeModel;

import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.swing.faces.control.controls.tree.AbstractReducedTreeModelDecorator;

public class ModelDecorator extends AbstractReducedTreeModelDecorator {

    public ModelDecorator(final IUIContext context, final TreeModel sourceModel) throws IllegalArgumentException {
        super(context, sourceModel, false);
    }

    @Override
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseSelectionIsToBeConsideredAsAFilter
    })
    protected boolean isOmitted(final IContentNode node) {
        if (node instanceof RelationNode) {
            final IContentNode parent = ((RelationNode)node).getParent();
            if (parent != null && parent instanceof EntityNode) {
                // Names in this first group return true below any entity node, whatever entity it
                // holds.
                switch (((RelationNode)node).getRelationDefinition().getName()) {
                case "kind":
                case "origin":
                case "parent":
                case "product":
                case "labels":
                case "source":
                case "sprints":
                case "ticketType":
                case "taskType":
                case "assignee":
                case "reporter":
                case "entries":
                case "scheduleShifts":
                case "schedulers":
                case "lead":
                case "skillKind":        // TODO load model
                case "components":
                case "planPhase":
                case "mainHolidayCalendar":
                    return true;
                /*
                 * These relations are omitted only below employees.
                 */
                case "presences":        // TODO load model
                case "absences":         // TODO load model
                case "skills":
                case "siteHolidayCalendar":
                    // For example, a skills relation whose parent entity is an Employee returns
                    // true, while the same relation below any other entity returns false.
                    return Employee.class.isInstance(((EntityNode)parent).getEntity());
                case "skillKindEfforts": // TODO load model
                    // skillKindEfforts returns true only when the parent entity is a ProjectPhase.
                    return ProjectPhase.class.isInstance(((EntityNode)parent).getEntity());
                default:
                    return false;
                }
            }
        }
        // Non-relation nodes and relations without an entity-node parent are never omitted.
        return false;
    }

    @Override
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseSelectionIsToBeConsideredAsAFilter
    })
    protected boolean isSkipped(final IContentNode node) {
        if (node instanceof RelationNode) {
            final IContentNode parent = ((RelationNode)node).getParent();
            // Unlike isOmitted, this switch runs even when the parent is null or not an entity
            // node, so the first group returns true below any parent.
            switch (((RelationNode)node).getRelationDefinition().getName()) {
            case "employeeEvents":
            case "members":
            case "subOrganizationalUnits":
            case "subTaskTypes":
            case "subScheduleShiftReasons":
                return true;
            case "tickets":
                // tickets returns true only below an entity node holding a ProjectPhase; a null
                // parent gives false.
                return parent != null && parent instanceof EntityNode && ProjectPhase.class.isInstance(((EntityNode)parent).getEntity());
            default:
                return false;
            }
        }
        return false;
    }

}
