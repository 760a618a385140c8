package org.lannorio.apps.openteam.service.model.v6.team.task;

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
 * This {@link Sprint} contains a set of consecutive working days.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Sprint extends AbstractStringIdentifiedEntity implements INamedObject
{
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the name of the attribute {@link #end}.
	 */
	public static final String PROPERTY_END = "end";

	/**
	 * This is the name of the attribute {@link #name}.
	 */
	public static final String PROPERTY_NAME = "name";

	/**
	 * This is the name of the attribute {@link #start}.
	 */
	public static final String PROPERTY_START = "start";

	/**
	 * This is the name of the attribute {@link #tickets}.
	 */
	public static final String PROPERTY_TICKETS = "tickets";

	/**
	 * This {@link LocalDate} is the last day of the sprint.
	 */
	@Value(editable = true)
	private LocalDate end;

	/**
	 * This is name of the sprint.
	 */
	@Value(nullable = false, editable = true)
	@StringValidator(maxLength = 1024)
	private String name;

	/**
	 * This {@link LocalDate} is the first day of the sprint.
	 */
	@Value(editable = true)
	private LocalDate start;

	/**
	 * This {@link List} contains the tickets of the sprint.
	 */
	@Relation(referenceType = Ticket.class, relationType = RelationType.OneToMany, editable = true, associationType = AssociationType.Aggregation)
	private List<Ticket> tickets;

	/**
	 * This is the default {@link IAttributeValidator} for the {@link Sprint#start} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_START)
	public static final class StartValidator implements IAttributeValidator<Sprint>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * The start may not be after the end. A one-day sprint with start equal to end passes. A
		 * missing date on either side skips the check.
		 */
		@Override
		public Throwable check(Sprint object, IAttributeDefinition<Sprint, ?> attributeDefinition, Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.end) && ((LocalDate) value).isAfter(object.end))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link Sprint#end} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_END)
	public static final class EndValidator implements IAttributeValidator<Sprint>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Mirror of StartValidator, reported under the end attribute. An end before the start
		 * fails.
		 */
		@Override
		public Throwable check(Sprint object, IAttributeDefinition<Sprint, ?> attributeDefinition, Object value)
		{
			Throwable result = null;

			if ((null != value) && (null != object.start) && ((LocalDate) value).isBefore(object.start))
			{
				result =
					new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((Sprint) clone).end = end;
		((Sprint) clone).name = name;
		((Sprint) clone).start = start;

		// A null ticket list stays null rather than becoming empty, so the clone keeps the
		// difference between no list and an empty list. A non-null list is copied into a new
		// ArrayList. Adding or removing tickets on the clone leaves the original list as it was,
		// but the Ticket objects themselves are shared by both.
		if (null == tickets)
		{
			((Sprint) clone).tickets = null;
		}
		else
		{
			((Sprint) clone).tickets = new ArrayList<>(tickets);
		}
	}

	public LocalDate getEnd()
	{
		return end;
	}

	/**
	 * Required by INamedObject. The name must be non-null and is limited to 1024 characters.
	 * Unlike the other model names, no minimum length or whitespace rule is set here.
	 */
	@Override
	public String getName()
	{
		return name;
	}

	public LocalDate getStart()
	{
		return start;
	}

	public List<Ticket> getTickets()
	{
		return tickets;
	}

	public void setEnd(LocalDate value)
	{
		this.end = value;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public void setStart(LocalDate value)
	{
		this.start = value;
	}

	public void setTickets(List<Ticket> value)
	{
		this.tickets = value;
	}
}
