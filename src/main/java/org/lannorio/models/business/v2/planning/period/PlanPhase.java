/*
 * Third level of the chain TrackedPlanPeriod, LinkedPlanPeriod, PlanPhase, which adds a required
 * task type plus lists of skill kind efforts and tickets. It inherits the planned dates, schedule
 * shifts and predecessor and successor links. Its completeClone runs after those of both
 * superclasses through the super call. The lists go through CollectionUtilities.createClone, while
 * the task type reference is shared with the clone. The accessors are final, so subclasses cannot
 * change how these fields are read or written.
 */
package org.lannorio.models.business.v2.planning.period;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v2.planning.task.SkillKindEffort;
import org.lannorio.models.business.v2.planning.task.TaskType;
import org.lannorio.models.business.v2.planning.task.Ticket;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PlanPhase extends LinkedPlanPeriod {

	private static final long							serialVersionUID	= 1L;
	public static final String							PROPERTY_SKILL_KIND_EFFORTS	= "skillKindEfforts";
	public static final String							PROPERTY_TASK_TYPE	= "taskType";
	public static final String							PROPERTY_TICKETS	= "tickets";
	@Relation(editable = true, referenceType = SkillKindEffort.class, relationType = RelationType.OneToMany)
	private List<SkillKindEffort>	skillKindEfforts;
	/**
	 * This is the only reference in the class declared non-null by a validator annotation; the two
	 * lists have no null rule.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = TaskType.class, relationType = RelationType.ManyToOne)
	private TaskType					taskType;
	@Relation(editable = true, referenceType = Ticket.class, relationType = RelationType.OneToMany)
	private List<Ticket>	tickets;

	/**
	 * @see org.lannorio.models.business.v2.planning.period.LinkedPlanPeriod#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Calling super first fills in the dates, shifts and links. The three own fields follow,
		// and taskType is plainly assigned because it is an aggregated reference.
		super.completeClone(clone);
		((PlanPhase) clone).skillKindEfforts = CollectionUtilities.createClone(this.skillKindEfforts);
		((PlanPhase) clone).taskType = this.taskType;
		((PlanPhase) clone).tickets = CollectionUtilities.createClone(this.tickets);
	}

	/**
	 * @return skillKindEfforts
	 */
	public final List<SkillKindEffort> getSkillKindEfforts() {
		return this.skillKindEfforts;
	}

	/**
	 * @return taskType
	 */
	public final TaskType getTaskType() {
		return this.taskType;
	}

	/**
	 * @return tickets
	 */
	public final List<Ticket> getTickets() {
		return this.tickets;
	}

	/**
	 * @param value - a reference to skillKindEfforts
	 */
	public final void setSkillKindEfforts(final List<SkillKindEffort> value) {
		this.skillKindEfforts = value;
	}

	/**
	 * @param value - a reference to taskType
	 */
	public final void setTaskType(final TaskType value) {
		this.taskType = value;
	}

	/**
	 * @param value - a reference to tickets
	 */
	public final void setTickets(final List<Ticket> value) {
		this.tickets = value;
	}
}
