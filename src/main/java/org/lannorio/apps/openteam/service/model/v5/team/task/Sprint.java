/*
 * Models a named sprint with optional start and end dates and a list of tickets. Its annotations
 * make the name required and cap it at 1024 characters. The two nested validators, bound by
 * attribute name, reject a start after the stored end and an end before the stored start. The
 * setters assign directly without these checks. Cloning shares the name and dates but gives the
 * clone its own tickets list.
 */
package org.lannorio.apps.openteam.service.model.v5.team.task;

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
 * Sprint.
 *
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint extends AbstractStringIdentifiedEntity implements INamedObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Each constant spells its field's name exactly and serves as the attribute name in the
	 * validator annotations below.
	 */
	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_START = "start";
	public static final String PROPERTY_TICKETS = "tickets";

	/** End property. */
	@Value(editable = true)
	private LocalDate end;

	/** Name property. */
	@StringValidator(maxLength = 1024)
	@Value(editable = true, nullable = false)
	private String name;

	/** Start property. */
	@Value(editable = true)
	private LocalDate start;

	/** Tickets property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Ticket.class, relationType = RelationType.OneToMany)
	private List<Ticket> tickets;

	/**
	 * Default constructor.
	 */
	public Sprint() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Superclass state is copied first. The name and dates are immutable, so sharing them by
		// reference is harmless.
		super.completeClone(clone);

		((Sprint) clone).end = this.end;
		((Sprint) clone).name = this.name;
		((Sprint) clone).start = this.start;
		// A null list stays null rather than becoming empty. Otherwise a new ArrayList holds the
		// same Ticket references, so adding or removing tickets on the clone leaves the original's
		// list unchanged, but edits to a Ticket show in both.
		if (this.tickets == null) {
			((Sprint) clone).tickets = null;
		} else {
			((Sprint) clone).tickets = new ArrayList<Ticket>(this.tickets);
		}

		/* Return back. */
		return;
	}

	/**
	 * @return end
	 */
	public LocalDate getEnd() {
		return this.end;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * @return start
	 */
	public LocalDate getStart() {
		return this.start;
	}

	/**
	 * @return tickets
	 */
	public List<Ticket> getTickets() {
		// Returns the live list, or null, and not a copy; changes made through it alter this
		// sprint.
		return this.tickets;
	}

	/**
	 * @param value the end to set
	 */
	public void setEnd(final LocalDate value) {
		this.end = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the name to set
	 */
	public void setName(final String value) {
		this.name = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the start to set
	 */
	public void setStart(final LocalDate value) {
		this.start = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the tickets to set
	 */
	public void setTickets(final List<Ticket> value) {
		// Keeps the caller's list object itself, so later changes the caller makes to that list
		// show up in this sprint.
		this.tickets = value;

		/* Return back. */
		return;
	}
	
	/**
	 * StartValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_START)
	public static final class StartValidator implements IAttributeValidator<Sprint> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public StartValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final Sprint object, final IAttributeDefinition<Sprint, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// The proposed start is compared with the stored end. isAfter is strict, so a one-day
			// sprint whose start equals its end passes, and a null on either side also passes.
			if (value != null && object.end != null && ((LocalDate) value).isAfter(object.end)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}

	/**
	 * EndValidator attribute validator.
	 *
	 */
	@AttributeValidator(attributeName = PROPERTY_END)
	public static final class EndValidator implements IAttributeValidator<Sprint> {

		/** Serial. */
		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor.
		 */
		public EndValidator() {
			super();
		}

		/** {@inheritDoc} */
		@Override
		public Throwable check(final Sprint object, final IAttributeDefinition<Sprint, ?> attributeDefinition, final Object value) {
			Throwable result = null;

			// Mirrors StartValidator: an end strictly before the stored start is rejected, and an
			// end on the same day passes.
			if (value != null && object.start != null && ((LocalDate) value).isBefore(object.start)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* Return result. */
			return result;
		}

	}



}
