/*
 * Holds a named sprint with optional start and end dates and a list of tickets. The class comment
 * states the date invariants, and the nested EndValidator and StartValidator enforce them when
 * either date is set, each comparing the proposed date with the one already stored. Unlike the
 * planned-period validators, they report a plain InvalidValueException that carries only the
 * attribute name, with no range. completeClone copies the scalar fields and gives the clone its
 * own ticket list.
 */
package org.lannorio.models.business.v4.planning.task;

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
 * {INV:getEnd() != null ==> getStart() == null || (!getEnd().isBefore(getStart()))}
 * {INV:getStart() != null ==> getEnd() == null || (!getEnd().isBefore(getStart()))}
 */
@Deprecated
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint extends AbstractStringIdentifiedEntity implements INamedObject
{
	@AttributeValidator(attributeName=PROPERTY_END)
	public static final class EndValidator implements IAttributeValidator<Sprint>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Sprint object, final IAttributeDefinition<Sprint, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Example: with start on day 10, an end on day 9 fails and an end on day 10 passes.
			// Any end is accepted while the start is unset.
			if ((value != null) && (object.start != null) && (((LocalDate)value).isBefore(object.start)))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return(result);
		}
	}


	@AttributeValidator(attributeName=PROPERTY_START)
	public static final class StartValidator implements IAttributeValidator<Sprint>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final Sprint object, final IAttributeDefinition<Sprint, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// With end on day 10, a start on day 11 fails and a start on day 10 passes; a null
			// start or a missing end skips the check.
			if ((value != null) && (object.end != null) && (((LocalDate)value).isAfter(object.end)))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return(result);
		}
	}


	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_START = "start";
	public static final String PROPERTY_TICKETS = "tickets";

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Sprint)clone).end = this.end;
		((Sprint)clone).name = this.name;
		((Sprint)clone).start = this.start;
		// A null list stays null in the clone. Otherwise the clone receives a new ArrayList
		// holding the same Ticket objects, so adding or removing tickets on one sprint leaves the
		// other's list unchanged, while the tickets themselves are shared.
		if (this.tickets == null)
		{
			((Sprint)clone).tickets = null;
		}
		else
		{
			((Sprint)clone).tickets = new ArrayList<Ticket>(this.tickets);
		}
	}


	public LocalDate getEnd()
	{
		return(this.end);
	}

	@Override
	public String getName()
	{
		return(this.name);
	}

	public LocalDate getStart()
	{
		return(this.start);
	}

	public List<Ticket> getTickets()
	{
		return(this.tickets);
	}

	public void setEnd(final LocalDate value)
	{
		this.end = value;
	}

	public void setName(final String value)
	{
		this.name = value;
	}

	public void setStart(final LocalDate value)
	{
		this.start = value;
	}

	public void setTickets(final List<Ticket> value)
	{
		this.tickets = value;
	}


	@Value(editable=true)
	private LocalDate end;

	/**
	 * Name is required and capped at 1024 characters, with no pattern, so leading or trailing
	 * blanks are not rejected by this annotation.
	 */
	@StringValidator(maxLength=1024)
	@Value(editable=true, nullable=false)
	private String name;

	@Value(editable=true)
	private LocalDate start;

	@Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=Ticket.class, relationType=RelationType.OneToMany)
	private List<Ticket> tickets;
}
