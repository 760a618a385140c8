package org.lannorio.apps.openteam.service.model.v6.team.project;

import java.io.File;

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
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * Specific project associated with an offer.
 */

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project extends Subproject {

	/**
	 * SVUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property name
	 */
	public static final String PROPERTY_CATEGORY = "category";

	/**
	 * Property name
	 */
	public static final String PROPERTY_CUSTOMER = "customer";

	/**
	 * Property name
	 */
	public static final String PROPERTY_OFFER_DOCUMENT_FILING = "offerDocumentFiling";

	/**
	 * Property name
	 */
	public static final String PROPERTY_OFFER_NUMBER = "offerNumber";

	/**
	 * Property name
	 */
	public static final String PROPERTY_ORDER_NUMBER = "orderNumber";

	/**
	 * Property name
	 */
	public static final String PROPERTY_PROJECT_DOCUMENT_FILING = "projectDocumentFiling";

	/**
	 * Property name
	 */
	public static final String PROPERTY_PROJECT_EVENTS = "projectEvents";

	/**
	 * Property name
	 */
	public static final String PROPERTY_STATE = "state";

	/**
	 * Attribute: category
	 */
	@Value(defaultValue = "CustomerProject", editable = true, nullable = false)
	private ProjectCategory category;

	/**
	 * Customer of this project
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Customer.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private Customer customer;

	/**
	 * Attribute: offerDocumentFiling
	 */
	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File offerDocumentFiling;

	/**
	 * Offer number
	 */
	@StringValidator(maxLength = 16, minLength = 1,
	                 regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	@Value(editable = true, identifying = true, unique = true)
	private String offerNumber;

	/**
	 * Order number
	 */
	@StringValidator(maxLength = 16, minLength = 1,
	                 regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	@Value(editable = true, identifying = true, unique = true)
	private String orderNumber;

	/**
	 * Attribute: projectDocumentFiling
	 */
	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File projectDocumentFiling;

	/**
	 * Attribute: projectEvents
	 */
	@Relation(editable = true, referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> projectEvents;

	/**
	 * Attribute: state
	 */
	@Value(defaultValue = "InPreparation", editable = true, nullable = false)
	private ProjectState state;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws java.lang.CloneNotSupportedException {

		// Subproject's state is copied by super first. Enum values, Strings and Files are
		// immutable and shared. customer is shared too, so a cloned project still points at the
		// original customer, not at any clone of it. Only projectEvents goes through createClone.
		super.completeClone(clone);

		((Project) clone).category = this.category;
		((Project) clone).customer = this.customer;
		((Project) clone).offerDocumentFiling = this.offerDocumentFiling;
		((Project) clone).offerNumber = this.offerNumber;
		((Project) clone).orderNumber = this.orderNumber;
		((Project) clone).projectDocumentFiling = this.projectDocumentFiling;
		((Project) clone).projectEvents = CollectionUtilities.createClone(this.projectEvents);
		((Project) clone).state = this.state;
	}

	/**
	 * Get the category.
	 *
	 * @return the category
	 */
	public ProjectCategory getCategory() {

		// Defaults to CustomerProject through the defaultValue string, which must match a
		// ProjectCategory constant name. Renaming that constant breaks the default.
		return this.category;
	}

	/**
	 * Get the customer.
	 *
	 * @return the customer
	 */
	public Customer getCustomer() {

		return this.customer;
	}

	/**
	 * Get the offerDocumentFiling.
	 *
	 * @return the offerDocumentFiling
	 */
	public File getOfferDocumentFiling() {

		// Validation accepts only a directory path here, and the same holds for
		// projectDocumentFiling.
		return this.offerDocumentFiling;
	}

	/**
	 * Get the offerNumber.
	 *
	 * @return the offerNumber
	 */
	public String getOfferNumber() {

		return this.offerNumber;
	}

	/**
	 * Get the orderNumber.
	 *
	 * @return the orderNumber
	 */
	public String getOrderNumber() {

		return this.orderNumber;
	}

	/**
	 * Get the projectDocumentFiling.
	 *
	 * @return the projectDocumentFiling
	 */
	public File getProjectDocumentFiling() {

		return this.projectDocumentFiling;
	}

	/**
	 * Get the projectEvents.
	 *
	 * @return the projectEvents
	 */
	public IIndexedList<IKey, ICalendarEvent> getProjectEvents() {

		return this.projectEvents;
	}

	/**
	 * Get the state.
	 *
	 * @return the state
	 */
	public ProjectState getState() {

		// Defaults to InPreparation through the defaultValue string, which must stay equal to a
		// ProjectState constant name.
		return this.state;
	}

	/**
	 * Set the category.
	 *
	 * @param category
	 *         the category to set
	 */
	public void setCategory(final ProjectCategory category) {

		this.category = category;
	}

	/**
	 * Set the customer.
	 *
	 * @param customer
	 *         the customer to set
	 */
	public void setCustomer(final Customer customer) {

		// Setting the customer does not add this project to that customer's projects list, so the
		// caller must update both sides.
		this.customer = customer;
	}

	/**
	 * Set the offerDocumentFiling.
	 *
	 * @param offerDocumentFiling
	 *         the offerDocumentFiling to set
	 */
	public void setOfferDocumentFiling(final File offerDocumentFiling) {

		this.offerDocumentFiling = offerDocumentFiling;
	}

	/**
	 * Set the offerNumber.
	 *
	 * @param offerNumber
	 *         the offerNumber to set
	 */
	public void setOfferNumber(final String offerNumber) {

		// Validation expects four digits, a dash, four digits, a dash and five digits, e.g.
		// "1234-5678-90123", which is 15 characters and within the 16 limit. The value must be
		// unique and is identifying. orderNumber follows the same rule.
		this.offerNumber = offerNumber;
	}

	/**
	 * Set the orderNumber.
	 *
	 * @param orderNumber
	 *         the orderNumber to set
	 */
	public void setOrderNumber(final String orderNumber) {

		this.orderNumber = orderNumber;
	}

	/**
	 * Set the projectDocumentFiling.
	 *
	 * @param projectDocumentFiling
	 *         the projectDocumentFiling to set
	 */
	public void setProjectDocumentFiling(final File projectDocumentFiling) {

		this.projectDocumentFiling = projectDocumentFiling;
	}

	/**
	 * Set the projectEvents.
	 *
	 * @param projectEvents
	 *         the projectEvents to set
	 */
	public void setProjectEvents(final IIndexedList<IKey, ICalendarEvent> projectEvents) {

		this.projectEvents = projectEvents;
	}

	/**
	 * Set the state.
	 *
	 * @param state
	 *         the state to set
	 */
	public void setState(final ProjectState state) {

		// Null is accepted here. The non-null rule comes only from the Value annotation on the
		// field.
		this.state = state;
	}

}
