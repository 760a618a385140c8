/*
 * Sprint entity holding a required name, optional start and end dates and a list of tickets. Two
 * validators keep the dates in order by checking each edited date against the other one as stored;
 * both let equal dates and any null date through. completeClone gives the clone its own ticket
 * list holding the same tickets.
 */
package org.lannorio.models.business.v5.planning.task;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * SCRUM sprint.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint extends AbstractStringIdentifiedEntity implements
		INamedObject {

	/**
	 * Rejects an end date strictly before the stored start; an end on the same day as the start
	 * passes, so a one-day sprint is valid, while an end one day before the start fails.
	 */
	@AttributeValidator(attributeName = "end")
	public static final class EndValidator implements IAttributeValidator<Sprint> {
		private static final long serialVersionUID = 1L;

		// Methods
		@Override
		public Throwable check(final Sprint object,
				final IAttributeDefinition<Sprint, ?> attributeDefinition,
				final Object value) {
			Throwable result;

			// With no end value or no start there is nothing to order, so the check passes.
			if ((value == null) || (object.start == null)) {
				result = null;
			} else if (((LocalDate) value).isBefore(object.start)) {
				result = new InvalidValueException(attributeDefinition.getName());
			} else {
				result = null;
			}

			return result;
		}
	}

	/**
	 * Symmetric check for the start: it fails only when the start falls strictly after the stored
	 * end.
	 */
	@AttributeValidator(attributeName = "start")
	public static final class StartValidator implements IAttributeValidator<Sprint> {
		private static final long serialVersionUID = 1L;

		// Methods
		@Override
		public Throwable check(final Sprint object,
				final IAttributeDefinition<Sprint, ?> attributeDefinition,
				final Object value) {
			Throwable result;

			if ((value == null) || (object.end == null)) {
				result = null;
			} else if (((LocalDate) value).isAfter(object.end)) {
				result = new InvalidValueException(attributeDefinition.getName());
			} else {
				result = null;
			}

			return result;
		}
	}

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_START = "start";
	public static final String PROPERTY_TICKETS = "tickets";

	@Value(editable = true)
	private LocalDate end;

	/**
	 * Name is required and capped at 1024 characters.
	 */
	@StringValidator(maxLength = 1024)
	@Value(nullable = false, editable = true)
	private String name;

	@Value(editable = true)
	private LocalDate start;

	/**
	 * One-to-many aggregation of tickets; the field stays null until a list is set.
	 */
	@Relation(associationType = AssociationType.Aggregation, relationType = RelationType.OneToMany, referenceType = Ticket.class, editable = true)
	private List<Ticket> tickets;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((Sprint) clone).end = this.end;
		((Sprint) clone).name = this.name;
		((Sprint) clone).start = this.start;

		// A null list stays null in the clone; otherwise the clone gets a new ArrayList, so adding
		// or removing tickets on one sprint leaves the other unchanged, though the Ticket objects
		// themselves are shared.
		if (this.tickets == null) {
			((Sprint) clone).tickets = null;
		} else {
			((Sprint) clone).tickets = new ArrayList<>(this.tickets);
		}
	}

	public LocalDate getEnd() {
		return this.end;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public LocalDate getStart() {
		return this.start;
	}

	/**
	 * Returns the stored list itself, so callers changing it change the sprint.
	 */
	public List<Ticket> getTickets() {
		return this.tickets;
	}

	public void setEnd(final LocalDate value) {
		this.end = value;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public void setStart(final LocalDate value) {
		this.start = value;
	}

	/**
	 * Stores the caller's list itself, so later changes made through that list show through.
	 */
	public void setTickets(final List<Ticket> value) {
		this.tickets = value;
	}
}
