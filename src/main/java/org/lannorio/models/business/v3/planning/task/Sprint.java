package org.lannorio.models.business.v3.planning.task;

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
 * Expresses a sprint.
 */
@Deprecated
@SuppressWarningsReason(reasons =
{
	Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class Sprint
	extends AbstractStringIdentifiedEntity
	implements INamedObject
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* constants */
	public static final String PROPERTY_END = "end";
	// The validator annotations refer to these constants, so they must equal the field names.
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_START = "start";
	public static final String PROPERTY_TICKETS = "tickets";

	/* data model */
	/* properties */
	/**
	 * Expresses an optional end.
	 */
	@Value(editable = true)
	private LocalDate end;

	/**
	 * Expresses a name.
	 */
	@StringValidator(
		maxLength = 1024)
	@Value(
		editable = true,
		nullable = false)
	private String name;

	/**
	 * Expresses an optional start.
	 */
	@Value(editable = true)
	private LocalDate start;

	/**
	 * Expresses a list of tickets.
	 */
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = Ticket.class,
		relationType = RelationType.OneToMany)
	private List<Ticket> tickets;

	/* business constraint validators */
	/* IAttributeValidator */
	@AttributeValidator(attributeName = Sprint.PROPERTY_START)
	public static final class StartValidator
		implements IAttributeValidator<Sprint>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the start date is not after the end date (if provided).
		 */
		@Override
		public Throwable check(
			final Sprint object,
			final IAttributeDefinition<Sprint, ?> attributeDefinition,
			final Object value)
		{
			// Both dates are optional; the check runs only when both are set. A start equal to the
			// end passes. Unlike TrackedPlanPeriod, no allowed range is reported, only the
			// attribute name.
			Throwable result;

			/* set default */
			result = null;

			/* check start */
			if (
				(value != null) &&
				(object.end != null) &&
				((LocalDate)value).isAfter(object.end))
			{
				/* invalid value */
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* ready to return */
			return result;
		}
	}

	/* IAttributeValidator */
	@AttributeValidator(attributeName = Sprint.PROPERTY_END)
	public static final class EndValidator
		implements IAttributeValidator<Sprint>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the end date is not before the start date (if provided).
		 */
		@Override
		public Throwable check(
			final Sprint object,
			final IAttributeDefinition<Sprint, ?> attributeDefinition,
			final Object value)
		{
			// Mirror of StartValidator. An end equal to the start passes.
			Throwable result;

			/* set default */
			result = null;

			/* check end */
			if (
				(value != null) &&
				(object.start != null) &&
				((LocalDate)value).isBefore(object.start))
			{
				/* invalid value */
				result = new InvalidValueException(attributeDefinition.getName());
			}

			/* ready to return */
			return result;
		}
	}

	/* clone / equals / hash code */
	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Sprint) clone).end = this.end;
		((Sprint) clone).name = this.name;
		((Sprint) clone).start = this.start;
		// A null list stays null. Otherwise the clone gets its own ArrayList holding the same
		// Ticket objects, so adding or removing tickets on one side does not affect the other, but
		// editing a ticket does.
		if (this.tickets == null)
		{
			((Sprint) clone).tickets = null;
		}
		else
		{
			((Sprint) clone).tickets = new ArrayList<>(this.tickets);
		}
	}

	/* properties */
	/* get */
	/**
	 * Gets the optional end of the sprint.
	 *
	 * @return the optional end of the sprint
	 */
	public LocalDate getEnd()
	{
		return this.end;
	}

	/**
	 * Gets a name.
	 *
	 * @return a name
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	/**
	 * Gets the optional start of the sprint.
	 *
	 * @return the optional start of the sprint
	 */
	public LocalDate getStart()
	{
		return this.start;
	}

	/**
	 * Gets a list of tickets.
	 *
	 * @return a list of tickets
	 */
	public List<Ticket> getTickets()
	{
		return this.tickets;
	}

	/* set */
	/**
	 * Sets the end.
	 *
	 * @param value
	 *            an end
	 */
	public void setEnd(final LocalDate value)
	{
		this.end = value;
	}

	/**
	 * Sets a name.
	 *
	 * @param value
	 *            a name
	 */
	public void setName(final String value)
	{
		this.name = value;
	}

	/**
	 * Sets the start.
	 *
	 * @param value
	 *            a start
	 */
	public void setStart(final LocalDate value)
	{
		this.start = value;
	}

	/**
	 * Sets a list of tickets.
	 *
	 * @param value
	 *            a list of tickets
	 */
	public void setTickets(final List<Ticket> value)
	{
		// Stores the given list itself; only cloning makes a separate copy.
		this.tickets = value;
	}
}
