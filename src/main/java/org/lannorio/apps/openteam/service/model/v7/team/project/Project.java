package org.lannorio.apps.openteam.service.model.v7.team.project;

import java.io.File;
import java.time.LocalDate;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.filesystem.PathType;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.key.IKey;

/**
 * A project of a customer, associated with an offer
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project extends Subproject {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/** Property name */
	public static final String PROPERTY_CATEGORY = "category";

	/** Property name */
	public static final String PROPERTY_CUSTOMER = "customer";

	/** Property name */
	public static final String PROPERTY_DURATION_OF_WARRANTY_PERIOD = "durationOfWarrantyPeriod";

	/** Property name */
	public static final String PROPERTY_END_OF_BIDDING_PERIOD = "endOfBiddingPeriod";

	/** Property name */
	public static final String PROPERTY_END_OF_BINDING_PERIOD = "endOfBindingPeriod";

	/** Property name */
	public static final String PROPERTY_OFFER_DATE = "offerDate";

	/** Property name */
	public static final String PROPERTY_OFFER_DOCUMENT_FILING = "offerDocumentFiling";

	/** Property name */
	public static final String PROPERTY_OFFER_NUMBER = "offerNumber";

	/** Property name */
	public static final String PROPERTY_ORDER_NUMBER = "orderNumber";

	/** Property name */
	public static final String PROPERTY_PROJECT_DOCUMENT_FILING = "projectDocumentFiling";

	/** Property name */
	public static final String PROPERTY_PROJECT_EVENTS = "projectEvents";

	/** Property name */
	public static final String PROPERTY_STATE = "state";

	/** Category of project */
	@Value(defaultValue = "CustomerProject", editable = true, nullable = false)
	private ProjectCategory category;

	/** Customer of project */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Customer.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private Customer customer;

	/** Duration of warranty period in months */
	@IntegerValidator(minValue = 0, unitSymbol = UnitSymbol.month)
	@Value(editable = true)
	private Integer durationOfWarrantyPeriod;

	/** End of bidding period */
	@Value(editable = true)
	private LocalDate endOfBiddingPeriod;

	/** End of binding period */
	@Value(editable = true)
	private LocalDate endOfBindingPeriod;

	/** Date of offer */
	@Value(editable = true)
	private LocalDate offerDate;

	/** Filing of offer documents */
	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File offerDocumentFiling;

	/** Offer number */
	@StringValidator(regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$", maxLength = 16, minLength = 1)
	@Value(editable = true, identifying = true, unique = true)
	private String offerNumber;

	/** Order number */
	@StringValidator(regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$", maxLength = 16, minLength = 1)
	@Value(editable = true, identifying = true, unique = true)
	private String orderNumber;

	/** Filing of project documents */
	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File projectDocumentFiling;

	/** Events of project */
	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> projectEvents;

	/** State of project */
	@Value(defaultValue = "InPreparation", editable = true, nullable = false)
	private ProjectState state;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Inherited state is copied first. The customer is shared by reference, the events go
		// through CollectionUtilities.createClone.
		super.completeClone(clone);

		((Project) clone).category = this.category;
		((Project) clone).customer = this.customer;
		((Project) clone).durationOfWarrantyPeriod = this.durationOfWarrantyPeriod;
		((Project) clone).endOfBiddingPeriod = this.endOfBiddingPeriod;
		((Project) clone).endOfBindingPeriod = this.endOfBindingPeriod;
		((Project) clone).offerDate = this.offerDate;
		((Project) clone).offerDocumentFiling = this.offerDocumentFiling;
		((Project) clone).offerNumber = this.offerNumber;
		((Project) clone).orderNumber = this.orderNumber;
		((Project) clone).projectDocumentFiling = this.projectDocumentFiling;
		((Project) clone).projectEvents = CollectionUtilities.createClone(this.projectEvents);
		((Project) clone).state = this.state;
	}

	/**
	 * Getter for category
	 * @return Value of category
	 */
	public ProjectCategory getCategory() {
		return this.category;
	}

	/**
	 * Getter for customer
	 * @return Value of customer
	 */
	public Customer getCustomer() {
		return this.customer;
	}

	/**
	 * Getter for durationOfWarrantyPeriod
	 * @return Value of durationOfWarrantyPeriod
	 */
	public Integer getDurationOfWarrantyPeriod() {
		return this.durationOfWarrantyPeriod;
	}

	/**
	 * Getter for endOfBiddingPeriod
	 * @return Value of endOfBiddingPeriod
	 */
	public LocalDate getEndOfBiddingPeriod() {
		return this.endOfBiddingPeriod;
	}

	/**
	 * Getter for endOfBindingPeriod
	 * @return Value of endOfBindingPeriod
	 */
	public LocalDate getEndOfBindingPeriod() {
		return this.endOfBindingPeriod;
	}

	/**
	 * Getter for offerDate
	 * @return Value of offerDate
	 */
	public LocalDate getOfferDate() {
		return this.offerDate;
	}

	/**
	 * Getter for offerDocumentFiling
	 * @return Value of offerDocumentFiling
	 */
	public File getOfferDocumentFiling() {
		return this.offerDocumentFiling;
	}

	/**
	 * Getter for offerNumber
	 * @return Value of offerNumber
	 */
	public String getOfferNumber() {
		return this.offerNumber;
	}

	/**
	 * Getter for orderNumber
	 * @return Value of orderNumber
	 */
	public String getOrderNumber() {
		return this.orderNumber;
	}

	/**
	 * Getter for projectDocumentFiling
	 * @return Value of projectDocumentFiling
	 */
	public File getProjectDocumentFiling() {
		return this.projectDocumentFiling;
	}

	/**
	 * Getter for projectEvents
	 * @return Value of projectEvents
	 */
	public IIndexedList<IKey, ICalendarEvent> getProjectEvents() {
		return this.projectEvents;
	}

	/**
	 * Getter for state
	 * @return Value of state
	 */
	public ProjectState getState() {
		return this.state;
	}

	/**
	 * Setter for category
	 * @param value Value for property category
	 */
	public void setCategory(ProjectCategory value) {
		this.category = value;
	}

	/**
	 * Setter for customer
	 * @param value Value for property customer
	 */
	public void setCustomer(Customer value) {
		// Only this side of the relation is set; the customer's projects list is not updated.
		this.customer = value;
	}

	/**
	 * Setter for durationOfWarrantyPeriod
	 * @param value Value for property durationOfWarrantyPeriod
	 */
	public void setDurationOfWarrantyPeriod(Integer value) {
		this.durationOfWarrantyPeriod = value;
	}

	/**
	 * Setter for endOfBiddingPeriod
	 * @param value Value for property endOfBiddingPeriod
	 */
	public void setEndOfBiddingPeriod(LocalDate value) {
		this.endOfBiddingPeriod = value;
	}

	/**
	 * Setter for endOfBindingPeriod
	 * @param value Value for property endOfBindingPeriod
	 */
	public void setEndOfBindingPeriod(LocalDate value) {
		this.endOfBindingPeriod = value;
	}

	/**
	 * Setter for offerDate
	 * @param value Value for property offerDate
	 */
	public void setOfferDate(LocalDate value) {
		this.offerDate = value;
	}

	/**
	 * Setter for offerDocumentFiling
	 * @param value Value for property offerDocumentFiling
	 */
	public void setOfferDocumentFiling(File value) {
		this.offerDocumentFiling = value;
	}

	/**
	 * Setter for offerNumber
	 * @param value Value for property offerNumber
	 */
	public void setOfferNumber(String value) {
		this.offerNumber = value;
	}

	/**
	 * Setter for orderNumber
	 * @param value Value for property orderNumber
	 */
	public void setOrderNumber(String value) {
		this.orderNumber = value;
	}

	/**
	 * Setter for projectDocumentFiling
	 * @param value Value for property projectDocumentFiling
	 */
	public void setProjectDocumentFiling(File value) {
		this.projectDocumentFiling = value;
	}

	/**
	 * Setter for projectEvents
	 * @param value Value for property projectEvents
	 */
	public void setProjectEvents(IIndexedList<IKey, ICalendarEvent> value) {
		this.projectEvents = value;
	}

	/**
	 * Setter for state
	 * @param value Value for property state
	 */
	public void setState(ProjectState value) {
		this.state = value;
	}

}
