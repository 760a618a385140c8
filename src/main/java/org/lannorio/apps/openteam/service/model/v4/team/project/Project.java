/*
 * Models a project that adds to what Subproject holds: a category, a state, offer and order
 * numbers, two document filing directories and project calendar events. Each field is stored and
 * returned by plain setters and getters that do no checks of their own. completeClone first lets
 * Subproject fill its part, then copies these fields and clones only the event list, through
 * CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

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

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Project extends Subproject {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant is the exact name of one field declared below.
	 */
	public static final String PROPERTY_CATEGORY = "category";
	public static final String PROPERTY_CUSTOMER = "customer";
	public static final String PROPERTY_OFFER_DOCUMENT_FILING = "offerDocumentFiling";
	public static final String PROPERTY_OFFER_NUMBER = "offerNumber";
	public static final String PROPERTY_ORDER_NUMBER = "orderNumber";
	public static final String PROPERTY_PROJECT_DOCUMENT_FILING = "projectDocumentFiling";
	public static final String PROPERTY_PROJECT_EVENTS = "projectEvents";
	public static final String PROPERTY_STATE = "state";

	/**
	 * The default string names the CustomerProject constant of ProjectCategory, so renaming that
	 * constant would break the match.
	 */
	@Value(defaultValue = "CustomerProject", editable = true, nullable = false)
	private ProjectCategory category;

	/**
	 * Required reference to the owning customer. setCustomer does not add this project to that
	 * customer's project list, so the caller must set both sides.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true,
			referenceType = Customer.class, relationType = RelationType.ManyToOne)
	private Customer customer;

	/**
	 * The FileValidator requires this to name a directory, not a regular file.
	 */
	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File offerDocumentFiling;

	/**
	 * Offer numbers are four digits, a hyphen, four digits, a hyphen and five digits, for example
	 * 1234-5678-90123. That is 15 characters, always within maxLength 16, and orderNumber uses the
	 * same format.
	 */
	@StringValidator(maxLength = 16,
			minLength = 1, regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	@Value(editable = true, identifying = true, unique = true)
	private String offerNumber;

	@StringValidator(maxLength = 16,
			minLength = 1, regex = "^[0-9]{4}-[0-9]{4}-[0-9]{5}$")
	@Value(editable = true, identifying = true, unique = true)
	private String orderNumber;

	@FileValidator(allowedPathType = PathType.Directory)
	@Value(editable = true)
	private File projectDocumentFiling;

	@Relation(editable = true,
			referenceType = ICalendarEvent.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ICalendarEvent> projectEvents;

	@Value(defaultValue = "InPreparation", editable = true, nullable = false)
	private ProjectState state;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Subproject's completeClone runs first so its fields are set before this class adds its
		// own. The casts throw ClassCastException if the clone is not a Project.
		super.completeClone(clone);

		( (Project) clone ).category = category;
		( (Project) clone ).customer = customer;
		( (Project) clone ).offerDocumentFiling = offerDocumentFiling;
		( (Project) clone ).offerNumber = offerNumber;
		( (Project) clone ).orderNumber = orderNumber;
		( (Project) clone ).projectDocumentFiling = projectDocumentFiling;
		( (Project) clone ).projectEvents = CollectionUtilities.createClone(projectEvents);
		( (Project) clone ).state = state;
	}

	public ProjectCategory getCategory() {
		return category;
	}

	public Customer getCustomer() {
		return customer;
	}

	public File getOfferDocumentFiling() {
		return offerDocumentFiling;
	}

	public String getOfferNumber() {
		return offerNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public File getProjectDocumentFiling() {
		return projectDocumentFiling;
	}

	public IIndexedList<IKey, ICalendarEvent> getProjectEvents() {
		return projectEvents;
	}

	public ProjectState getState() {
		return state;
	}

	public void setCategory(final ProjectCategory value) {
		category = value;
	}

	public void setCustomer(final Customer value) {
		customer = value;
	}

	public void setOfferDocumentFiling(final File value) {
		offerDocumentFiling = value;
	}

	public void setOfferNumber(final String value) {
		offerNumber = value;
	}

	public void setOrderNumber(final String value) {
		orderNumber = value;
	}

	public void setProjectDocumentFiling(final File value) {
		projectDocumentFiling = value;
	}

	public void setProjectEvents(final IIndexedList<IKey, ICalendarEvent> value) {
		projectEvents = value;
	}

	public void setState(final ProjectState value) {
		state = value;
	}
}
