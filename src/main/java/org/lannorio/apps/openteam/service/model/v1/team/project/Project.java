package org.lannorio.apps.openteam.service.model.v1.team.project;

import java.awt.Color;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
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

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_ABBREVIATION = "abbreviation";
	
	public static final String PROPERTY_CATEGORY = "category";
	
	public static final String PROPERTY_COLOR = "color";
	
	public static final String PROPERTY_CUSTOMER = "customer";
	
	public static final String PROPERTY_NAME = "name";
	
	public static final String PROPERTY_OFFER = "offer";
	
	public static final String PROPERTY_ORDER_NUMBER = "orderNumber";
	
	public static final String PROPERTY_PLANNED_END = "plannedEnd";
	
	public static final String PROPERTY_PLANNED_START = "plannedStart";
	
	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
	
	public static final String PROPERTY_STATE = "state";
	
	public static final String PROPERTY_SUBPROJECTS = "subprojects";
	
	public static final String PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";
	
	/**
	 * Only uppercase letters, digits and underscores are allowed, 1 to 32 characters, for example
	 * "OT_2". Lowercase or spaces fail.
	 */
	@Value(editable = true,
		identifying = true)
	@StringValidator(
		maxLength = 32,
		minLength = 1,
		regex = "^[0-9A-Z_]+$")
	private String abbreviation;
	
	@Value(editable = true,
		nullable = false)
	private ProjectCategory category;
	
	@Value(editable = true)
	private Color color;
	
	/**
	 * This is a many-to-one aggregation, so several projects may point at one Customer.
	 * completeClone copies this reference and doesn't clone the Customer.
	 */
	@Relation(
		editable = true,
		associationType = AssociationType.Aggregation,
		referenceType = Customer.class,
		relationType = RelationType.ManyToOne)
	private Customer customer;
	
	@Value(editable = true,
		nullable = false,
		identifying = true)
	@StringValidator(
		maxLength = 128,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;
	
	@Relation(
		editable = true,
		referenceType = Offer.class)
	private Offer offer;
	
	/**
	 * The pattern allows exactly four digits, four digits and five digits joined by hyphens, as in
	 * "1234-5678-12345". Every match is 15 characters long, inside the 1 to 16 limit. The value is
	 * also marked unique.
	 */
	@Value(editable = true,
		unique = true,
		identifying = true)
	@StringValidator(
		maxLength = 16,
		minLength = 1,
		regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	private String orderNumber;
	
	/**
	 * plannedEnd and plannedStart are both non-nullable, and each one is checked against the other
	 * by the validators below.
	 */
	@Value(editable = true,
		nullable = false)
	private LocalDate plannedEnd;
	
	@Value(editable = true,
		nullable = false)
	private LocalDate plannedStart;
	
	@Relation(
		editable = true,
		referenceType = ProjectPhase.class,
		relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;
	
	@Value(editable = true,
		nullable = false)
	private ProjectState state;
	
	@Relation(
		editable = true,
		referenceType = Subproject.class,
		relationType = RelationType.OneToMany)
	private List<Subproject> subprojects;
	
	/**
	 * Unlike abbreviation, this field has no minLength and allows no underscore. The pattern
	 * accepts only uppercase letters and digits, up to 32 characters.
	 */
	@Value(editable = true,
		identifying = true)
	@StringValidator(
		maxLength = 32,
		regex = "^[0-9A-Z]+$")
	private String trackingSystemId;
	
	@Override
	protected void completeClone(
		final Object clone)
		throws CloneNotSupportedException
	{
		// Plain values and customer are copied as references. offer is cloned, and the lists go
		// through CollectionUtilities.createClone.
		super.completeClone(clone);
		((Project) clone).abbreviation = abbreviation;
		((Project) clone).category = category;
		((Project) clone).color = color;
		((Project) clone).customer = customer;
		((Project) clone).name = name;
		// The null check is needed because calling clone() on a null offer would throw.
		if (offer == null)
		{
			((Project) clone).offer = null;
		}
		else
		{
			((Project) clone).offer = (Offer) offer.clone();
		}
		((Project) clone).orderNumber = orderNumber;
		((Project) clone).plannedEnd = plannedEnd;
		((Project) clone).plannedStart = plannedStart;
		((Project) clone).projectPhases = CollectionUtilities.createClone(projectPhases);
		((Project) clone).state = state;
		((Project) clone).subprojects = CollectionUtilities.createClone(subprojects);
		((Project) clone).trackingSystemId = trackingSystemId;
	}
	
	/**
	 * Gets abbreviation
	 *
	 * @return value of {@linkplain Project#abbreviation}.
	 */
	public String getAbbreviation()
	{
		return abbreviation;
	}
	
	/**
	 * Gets category
	 *
	 * @return value of {@linkplain Project#category}.
	 */
	public ProjectCategory getCategory()
	{
		return category;
	}
	
	/**
	 * Gets color
	 *
	 * @return value of {@linkplain Project#color}.
	 */
	public Color getColor()
	{
		return color;
	}
	
	/**
	 * Gets customer
	 *
	 * @return value of {@linkplain Project#customer}.
	 */
	public Customer getCustomer()
	{
		return customer;
	}
	
	/**
	 * Gets name
	 *
	 * @return value of {@linkplain Project#name}.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Gets offer
	 *
	 * @return value of {@linkplain Project#offer}.
	 */
	public Offer getOffer()
	{
		return offer;
	}
	
	/**
	 * Gets orderNumber
	 *
	 * @return value of {@linkplain Project#orderNumber}.
	 */
	public String getOrderNumber()
	{
		return orderNumber;
	}
	
	/**
	 * Gets plannedEnd
	 *
	 * @return value of {@linkplain Project#plannedEnd}.
	 */
	public LocalDate getPlannedEnd()
	{
		return plannedEnd;
	}
	
	/**
	 * Gets plannedStart
	 *
	 * @return value of {@linkplain Project#plannedStart}.
	 */
	public LocalDate getPlannedStart()
	{
		return plannedStart;
	}
	
	/**
	 * Gets projectPhases
	 *
	 * @return value of {@linkplain Project#projectPhases}.
	 */
	public List<ProjectPhase> getProjectPhases()
	{
		// Returns the held list itself, so changes the caller makes to it affect this project.
		return projectPhases;
	}
	
	/**
	 * Gets state
	 *
	 * @return value of {@linkplain Project#state}.
	 */
	public ProjectState getState()
	{
		return state;
	}
	
	/**
	 * Gets subprojects
	 *
	 * @return value of {@linkplain Project#subprojects}.
	 */
	public List<Subproject> getSubprojects()
	{
		return subprojects;
	}
	
	/**
	 * Gets trackingSystemId
	 *
	 * @return value of {@linkplain Project#trackingSystemId}.
	 */
	public String getTrackingSystemId()
	{
		return trackingSystemId;
	}
	
	/**
	 * Sets abbreviation to the specified value.
	 *
	 * @param value
	 * New value of abbreviation.
	 */
	public void setAbbreviation(
		final String value)
	{
		abbreviation = value;
	}
	
	/**
	 * Sets category to the specified value.
	 *
	 * @param value
	 * New value of category.
	 */
	public void setCategory(
		final ProjectCategory value)
	{
		category = value;
	}
	
	/**
	 * Sets color to the specified value.
	 *
	 * @param value
	 * New value of color.
	 */
	public void setColor(
		final Color value)
	{
		color = value;
	}
	
	/**
	 * Sets customer to the specified value.
	 *
	 * @param value
	 * New value of customer.
	 */
	public void setCustomer(
		final Customer value)
	{
		customer = value;
	}
	
	/**
	 * Sets name to the specified value.
	 *
	 * @param value
	 * New value of name.
	 */
	public void setName(
		final String value)
	{
		name = value;
	}
	
	/**
	 * Sets offer to the specified value.
	 *
	 * @param value
	 * New value of offer.
	 */
	public void setOffer(
		final Offer value)
	{
		offer = value;
	}
	
	/**
	 * Sets orderNumber to the specified value.
	 *
	 * @param value
	 * New value of orderNumber.
	 */
	public void setOrderNumber(
		final String value)
	{
		orderNumber = value;
	}
	
	/**
	 * Sets plannedEnd to the specified value.
	 *
	 * @param value
	 * New value of plannedEnd.
	 */
	public void setPlannedEnd(
		final LocalDate value)
	{
		plannedEnd = value;
	}
	
	/**
	 * Sets plannedStart to the specified value.
	 *
	 * @param value
	 * New value of plannedStart.
	 */
	public void setPlannedStart(
		final LocalDate value)
	{
		plannedStart = value;
	}
	
	/**
	 * Sets projectPhases to the specified value.
	 *
	 * @param value
	 * New value of projectPhases.
	 */
	public void setProjectPhases(
		final List<ProjectPhase> value)
	{
		projectPhases = value;
	}
	
	/**
	 * Sets state to the specified value.
	 *
	 * @param value
	 * New value of state.
	 */
	public void setState(
		final ProjectState value)
	{
		state = value;
	}
	
	/**
	 * Sets subprojects to the specified value.
	 *
	 * @param value
	 * New value of subprojects.
	 */
	public void setSubprojects(
		final List<Subproject> value)
	{
		subprojects = value;
	}
	
	/**
	 * Sets trackingSystemId to the specified value.
	 *
	 * @param value
	 * New value of trackingSystemId.
	 */
	public void setTrackingSystemId(
		final String value)
	{
		trackingSystemId = value;
	}
	
	/**
	 * Rejects a planned start that lies after the planned end.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator implements IAttributeValidator<Project>
	{
		private static final long serialVersionUID = 1L;
		
		@Override
		public Throwable check(
			final Project object,
			final IAttributeDefinition<Project, ?> attributeDefinition,
			final Object value)
		{
			Throwable result = null;
			// The new start is compared with the end already stored on the object. To shift both
			// dates later, set the end first. Equal dates pass, and a null on either side skips
			// the check.
			if ((value != null) && (object.getPlannedEnd() != null) && ((LocalDate) value).isAfter(object.getPlannedEnd()))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
	
	/**
	 * Rejects a planned end that lies before the planned start.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator implements IAttributeValidator<Project>
	{
		private static final long serialVersionUID = 1L;
		
		@Override
		public Throwable check(
			final Project object,
			final IAttributeDefinition<Project, ?> attributeDefinition,
			final Object value)
		{
			Throwable result = null;
			// The new end is compared with the start already stored on the object. To shift both
			// dates earlier, set the start first. Equal dates pass.
			if ((value != null) && (object.getPlannedStart() != null) && ((LocalDate) value).isBefore(object.getPlannedStart()))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			return result;
		}
	}
}
