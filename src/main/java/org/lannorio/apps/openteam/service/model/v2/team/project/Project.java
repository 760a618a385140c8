/*
 * Holds a project entity with several parts: identifying strings (abbreviation, name, order
 * number, tracking id), a category and a state with defaults, a planned date range, a color, a
 * many-to-one link to its Customer, a single Offer that may be null, and lists of calendar events,
 * phases and subprojects. Field annotations carry the validation and relation rules for the
 * type-definition framework, and the setters store values without checks. Two nested validators
 * keep plannedStart no later than plannedEnd by comparing each candidate with the other date
 * stored on the object. completeClone duplicates the offer and the lists but shares the customer.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import java.awt.Color;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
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
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.InvalidValueException;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project
	extends AbstractUuidIdentifiedEntity
{
	/**
	 * Accepts a null end, or any end when no start is stored. Otherwise it rejects an end earlier
	 * than the stored start by returning, not throwing, an InvalidValueException named after the
	 * attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator
		implements IAttributeValidator<Project>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
			Project object,
			IAttributeDefinition<Project, ?> attributeDefinition,
			Object value)
		{
			Throwable result;

			result = null;
			if (value != null)
			{
				if (object.getPlannedStart() != null)
				{
					// The comparison is strict: an end equal to the start passes, and an end one
					// day before the start fails.
					if (((LocalDate) value).isBefore(object.getPlannedStart()))
					{
						result = new InvalidValueException(attributeDefinition.getName());
					}
				}
			}

			return result;
		}
	}

	/**
	 * Counterpart of the end check, comparing a candidate start with the stored end: a start after
	 * the end fails, and one on the same day passes. The value is cast to LocalDate without a type
	 * check, and since the other date is read as stored, the end should be updated first when both
	 * move later.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator
		implements IAttributeValidator<Project>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
			Project object,
			IAttributeDefinition<Project, ?> attributeDefinition,
			Object value)
		{
			Throwable result;

			result = null;
			if (value != null)
			{
				if (object.getPlannedEnd() != null)
				{
					if (((LocalDate) value).isAfter(object.getPlannedEnd()))
					{
						result = new InvalidValueException(attributeDefinition.getName());
					}
				}
			}

			return result;
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals its field's name. The two date validators are bound through
	 * PROPERTY_PLANNED_END and PROPERTY_PLANNED_START, so a field and its constant must change
	 * together.
	 */
	public static final String PROPERTY_ABBREVIATION = "abbreviation";
	public static final String PROPERTY_CATEGORY = "category";
	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_CUSTOMER = "customer";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_OFFER = "offer";
	public static final String PROPERTY_ORDER_NUMBER = "orderNumber";
	public static final String PROPERTY_PLANNED_END = "plannedEnd";
	public static final String PROPERTY_PLANNED_START = "plannedStart";
	public static final String PROPERTY_PROJECT_EVENTS = "projectEvents";
	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
	public static final String PROPERTY_STATE = "state";
	public static final String PROPERTY_SUBPROJECTS = "subprojects";
	public static final String PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";

	/**
	 * Only uppercase ASCII letters, digits and underscore are allowed, 1 to 32 characters. For
	 * example, "WEB_SHOP2" passes and "web-shop" fails.
	 */
	@StringValidator(maxLength = 32, minLength = 1, regex = "^[0-9A-Z_]+$")
	@Value(editable = true, identifying = true)
	private String abbreviation;

	/**
	 * The default is the name of a ProjectCategory constant given as a string. Renaming
	 * CustomerProject there would leave this default matching no constant.
	 */
	@Value(defaultValue = "CustomerProject", editable = true, nullable = false)
	private ProjectCategory category;

	@Value(editable = true)
	private Color color;

	/**
	 * An aggregation with many projects to one customer. completeClone hands the same Customer
	 * object to the clone instead of copying it.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Customer.class, relationType = RelationType.ManyToOne)
	private Customer customer;

	/**
	 * The same name rule as Customer: 1 to 128 characters, with no whitespace at either end.
	 */
	@StringValidator(maxLength = 128, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	@Relation(editable = true, referenceType = Offer.class)
	private Offer offer;

	/**
	 * The pattern fixes the form as four digits, hyphen, four digits, hyphen, five digits, for
	 * example 1234-5678-90123. That is always 15 characters, so it is within the 16-character
	 * limit. The value is marked unique as well as identifying.
	 */
	@StringValidator(maxLength = 16, minLength = 1, regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	@Value(editable = true, identifying = true, unique = true)
	private String orderNumber;

	/**
	 * Both planned dates are declared non-null, and the nested validators keep them ordered.
	 */
	@Value(editable = true, nullable = false)
	private LocalDate plannedEnd;

	@Value(editable = true, nullable = false)
	private LocalDate plannedStart;

	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> projectEvents;

	@Relation(editable = true, referenceType = ProjectPhase.class, relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;

	@Value(defaultValue = "InPreparation", editable = true, nullable = false)
	private ProjectState state;

	@Relation(editable = true, referenceType = Subproject.class, relationType = RelationType.OneToMany)
	private List<Subproject> subprojects;

	/**
	 * There is no minLength here, but the {1,32} quantifier still needs at least one character,
	 * and only uppercase letters or digits are allowed.
	 */
	@StringValidator(maxLength = 32, regex = "^[A-Z0-9]{1,32}$")
	@Value(editable = true, identifying = true)
	private String trackingSystemId;

	/**
	 * Called during cloning. Super completes the inherited state first. Then strings, enums, dates
	 * and the color are assigned directly, and the three lists go through
	 * CollectionUtilities.createClone.
	 */
	@Override
	protected void completeClone(
		Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((Project) clone).abbreviation = this.abbreviation;
		((Project) clone).category = this.category;
		((Project) clone).color = this.color;
		((Project) clone).customer = this.customer;
		((Project) clone).name = this.name;
		// The offer is the only single-valued relation copied as a new object. The null check is
		// needed because calling clone() on a missing offer would throw a NullPointerException.
		if (this.offer == null)
		{
			((Project) clone).offer = null;
		}
		else
		{
			((Project) clone).offer = (Offer) this.offer.clone();
		}
		((Project) clone).orderNumber = this.orderNumber;
		((Project) clone).plannedEnd = this.plannedEnd;
		((Project) clone).plannedStart = this.plannedStart;
		((Project) clone).projectEvents = CollectionUtilities.createClone(this.projectEvents);
		((Project) clone).projectPhases = CollectionUtilities.createClone(this.projectPhases);
		((Project) clone).state = this.state;
		((Project) clone).subprojects = CollectionUtilities.createClone(this.subprojects);
		((Project) clone).trackingSystemId = this.trackingSystemId;
	}

	public String getAbbreviation()
	{
		return this.abbreviation;
	}

	public ProjectCategory getCategory()
	{
		return this.category;
	}

	public Color getColor()
	{
		return this.color;
	}

	public Customer getCustomer()
	{
		return this.customer;
	}

	public String getName()
	{
		return this.name;
	}

	public Offer getOffer()
	{
		return this.offer;
	}

	public String getOrderNumber()
	{
		return this.orderNumber;
	}

	public LocalDate getPlannedEnd()
	{
		return this.plannedEnd;
	}

	public LocalDate getPlannedStart()
	{
		return this.plannedStart;
	}

	public IIndexedList<IKey, ICalendarEvent> getProjectEvents()
	{
		return this.projectEvents;
	}

	public List<ProjectPhase> getProjectPhases()
	{
		return this.projectPhases;
	}

	public ProjectState getState()
	{
		return this.state;
	}

	public List<Subproject> getSubprojects()
	{
		return this.subprojects;
	}

	public String getTrackingSystemId()
	{
		return this.trackingSystemId;
	}

	public void setAbbreviation(
		String value)
	{
		this.abbreviation = value;
	}

	public void setCategory(
		ProjectCategory value)
	{
		this.category = value;
	}

	public void setColor(
		Color value)
	{
		this.color = value;
	}

	public void setCustomer(
		Customer value)
	{
		this.customer = value;
	}

	public void setName(
		String value)
	{
		this.name = value;
	}

	public void setOffer(
		Offer value)
	{
		this.offer = value;
	}

	public void setOrderNumber(
		String value)
	{
		this.orderNumber = value;
	}

	public void setPlannedEnd(
		LocalDate value)
	{
		this.plannedEnd = value;
	}

	public void setPlannedStart(
		LocalDate value)
	{
		this.plannedStart = value;
	}

	public void setProjectEvents(
		IIndexedList<IKey, ICalendarEvent> value)
	{
		this.projectEvents = value;
	}

	public void setProjectPhases(
		List<ProjectPhase> value)
	{
		this.projectPhases = value;
	}

	public void setState(
		ProjectState value)
	{
		this.state = value;
	}

	public void setSubprojects(
		List<Subproject> value)
	{
		this.subprojects = value;
	}

	public void setTrackingSystemId(
		String value)
	{
		this.trackingSystemId = value;
	}
}
