/*
 * Describes a named sprint with start and end times and the list of issues it holds, and exposes
 * its name through INamedObject. completeClone gives the clone its own list that holds the same
 * Issue objects.
 */
package org.lannorio.apps.openteam.service.model.v4.team.task;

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

/**
 * The magic-number warning is suppressed for the literal length 1024 below.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint
	extends AbstractStringIdentifiedEntity
	implements INamedObject
	{
	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_ISSUES = "issues";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_START = "start";

	private static final long serialVersionUID = 1L;

	// ==========================================================================
	// FIELDS

	@DateValidator(
		pattern = "yyyy-MM-dd HH:mm")
	@Value(
		editable = true)
	private LocalDateTime end;

	/**
	 * Setting this list does not set each Issue's sprint field. Both sides must be kept in step by
	 * callers.
	 */
	@Relation(
		associationType = AssociationType.Aggregation, editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	/**
	 * Must not be null. No minimum length is declared, unlike Issue's summary, which requires at
	 * least 1 character.
	 */
	@StringValidator(
		maxLength = 1024)
	@Value(
		editable = true,
		nullable = false)
	private String name;

	/**
	 * Uses DateValidator here, whereas Issue validates the same pattern with
	 * LocalDateTimeValidator.
	 */
	@DateValidator(
		pattern = "yyyy-MM-dd HH:mm")
	@Value(
		editable = true)
	private LocalDateTime start;

	// ==========================================================================
	// METHODS

	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
		{
		super.completeClone(clone);
		((Sprint) clone).end = this.end;
		// The new list holds the same Issue objects. Adding to or removing from the clone's list
		// leaves the original's list unchanged, but edits to a shared Issue are seen by both.
		if (this.issues == null)
			{
			((Sprint) clone).issues = null;
			}
		else
			{
			((Sprint) clone).issues = new ArrayList<Issue>(this.issues);
			}
		((Sprint) clone).name = this.name;
		((Sprint) clone).start = this.start;
		}

	public LocalDateTime getEnd() {
		return this.end;
		}

	public List<Issue> getIssues() {
		return this.issues;
		}

	/** @see org.lannorio.system.INamedObject#getName() */
	@Override
	public String getName() {
		return this.name;
		}

	public LocalDateTime getStart() {
		return this.start;
		}

	public void setEnd(final LocalDateTime time) {
		this.end = time;
		}

	/**
	 * Stores the caller's list as it is, with no copy.
	 */
	public void setIssues(final List<Issue> issues) {
		this.issues = issues;
		}

	public void setName(final String name) {
		this.name = name;
		}

	public void setStart(final LocalDateTime time) {
		this.start = time;
		}
	}
