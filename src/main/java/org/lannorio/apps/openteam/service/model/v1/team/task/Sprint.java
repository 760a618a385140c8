/*
 * Describes a named sprint with start and end times and the issues it aggregates, as a mutable
 * entity with a string identifier. It also implements INamedObject through getName. Only the name
 * is declared required. The two times carry a minute-precision pattern but are not checked against
 * each other, so an end before the start passes. completeClone gives the copy a new issues list
 * that holds the same Issue objects, while the name and both times are shared as they are.
 */
package org.lannorio.apps.openteam.service.model.v1.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.DateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public final class Sprint extends AbstractStringIdentifiedEntity implements INamedObject
{
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_END = "end";

	public static final String PROPERTY_ISSUES = "issues";

	public static final String PROPERTY_NAME = "name";

	public static final String PROPERTY_START = "start";

	/**
	 * Nothing in this class checks that the end falls after the start.
	 */
	@DateValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime end;

	/**
	 * This is the other side of Issue.sprint. setIssues does not update the sprint field of the
	 * listed issues, and setting an issue's sprint does not change this list.
	 */
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Issue.class,
		relationType = RelationType.OneToMany)
	private List<Issue> issues;

	/**
	 * Declared non-nullable with a maximum of 1024 characters but no minimum, so an empty name
	 * passes the declared rule.
	 */
	@StringValidator(maxLength = 1024)
	@Value(
		editable = true,
		nullable = false)
	private String name;

	@DateValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime start;

	@Override
	protected void completeClone(final Object _clone) throws CloneNotSupportedException
	{
		super.completeClone(_clone);
		((Sprint) _clone).end = this.end;
		// new ArrayList would throw on a null source, so this branch keeps a null list as null on
		// the copy instead of failing or turning it into an empty list.
		if (this.issues == null)
		{
			((Sprint) _clone).issues = null;
		}
		else
		{
			((Sprint) _clone).issues = new ArrayList<>(this.issues);
		}
		((Sprint) _clone).name = this.name;
		((Sprint) _clone).start = this.start;
	}

	public LocalDateTime getEnd()
	{
		return this.end;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Issue> getIssues()
	{
		return this.issues;
	}

	/**
	 * Provides the name required by INamedObject straight from the field, so it can be null until
	 * setName is called.
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	public LocalDateTime getStart()
	{
		return this.start;
	}

	public void setEnd(final LocalDateTime _value)
	{
		this.end = _value;
	}

	public void setIssues(final List<Issue> _value)
	{
		this.issues = _value;
	}

	public void setName(final String _value)
	{
		this.name = _value;
	}

	public void setStart(final LocalDateTime _value)
	{
		this.start = _value;
	}
}
