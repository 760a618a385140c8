/*
 * Points at two Sprint entities, a required one named start and an optional one named end, as a
 * mutable entity with a UUID identifier. Issue keeps these entries in its plannedSprints list.
 * completeClone copies both references, so a copy refers to the same Sprint objects.
 */
package org.lannorio.apps.openteam.service.model.v1.team.task;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

@Deprecated
public final class SprintPlanning extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_END = "end";

	public static final String PROPERTY_START = "start";

	/**
	 * Has no reference validator, so the declared rules allow null here. Nothing checks that it
	 * differs from the start sprint.
	 */
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Sprint.class,
		relationType = RelationType.ManyToOne)
	private Sprint end;

	/**
	 * Declared required by the reference validator, unlike end.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Sprint.class,
		relationType = RelationType.ManyToOne)
	private Sprint start;

	@Override
	protected void completeClone(final Object _clone) throws CloneNotSupportedException
	{
		// The superclass copies its state first. Both sprint references are then shared with the
		// copy and not cloned.
		super.completeClone(_clone);
		((SprintPlanning) _clone).end = this.end;
		((SprintPlanning) _clone).start = this.start;
	}

	public Sprint getEnd()
	{
		return this.end;
	}

	public Sprint getStart()
	{
		return this.start;
	}

	public void setEnd(final Sprint _value)
	{
		this.end = _value;
	}

	public void setStart(final Sprint _value)
	{
		this.start = _value;
	}
}
