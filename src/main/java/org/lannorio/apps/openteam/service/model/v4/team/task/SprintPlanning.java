/*
 * Marks a span of sprints by a required start sprint and an optional end sprint. Issue holds a
 * list of these spans as its planned sprints. Cloning shares both Sprint references rather than
 * copying them.
 */
package org.lannorio.apps.openteam.service.model.v4.team.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

@Deprecated
public final class SprintPlanning
	extends AbstractUuidIdentifiedEntity
	{
	// ==========================================================================
	// CONSTANTS

	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_START = "start";

	private static final long serialVersionUID = 1L;

	// ==========================================================================
	// FIELDS

	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	private Sprint end;

	/**
	 * The start is required, but the end may be null. A null end leaves the span with only a
	 * starting sprint.
	 */
	@ReferenceValidator(
		nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.ManyToOne)
	private Sprint start;

	// ==========================================================================
	// METHODS

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
		{
		super.completeClone(clone);
		((SprintPlanning) clone).end = this.end;
		((SprintPlanning) clone).start = this.start;
		}

	public Sprint getEnd() {
		return this.end;
		}

	public Sprint getStart() {
		return this.start;
		}

	/**
	 * Nothing checks that the end sprint comes after the start sprint, or that it differs from it.
	 */
	public void setEnd(final Sprint value) {
		this.end = value;
		}

	public void setStart(final Sprint value) {
		this.start = value;
		}
	}
