/*
 * Agenda item for a session that groups lecture items under a chair and an organisation, on top of
 * the start, title and description from AgendaItem. It answers IMainAgendaItem with the chair as
 * the person responsible. Cloning copies the parent fields first, then the two strings. The clone
 * gets a list produced by CollectionUtilities.createClone rather than this item's list field
 * assigned directly.
 */
package org.lannorio.models.business.v5.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class SessionItem
	extends AgendaItem 
	implements IMainAgendaItem {

	// ====== Public variables ================================================

	public final static String PROPERTY_CHAIR = "chair";
	public final static String PROPERTY_LECTURE_ITEMS = "lectureItems";
	public final static String PROPERTY_ORGANISATION = "organisation";

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;
	
	// ====== Private variables ===============================================

	@StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String chair;
	/**
	 * The validator sets a lower bound of one on the lecture list, and the relation names
	 * LectureItem as the referenced type, so the list is described as holding lectures only.
	 */
	@CollectionValidator(lowerBound = 1)
	@Relation(editable = true, relationType = RelationType.OneToMany, referenceType = LectureItem.class)
	private List<LectureItem> lectureItems;
	/**
	 * The pattern needs a non-space first and last character, so a one-character organisation such
	 * as "X" does not match, while "XY" does.
	 */
	@StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String organisation;
	
	// ====== Constructors ====================================================

	public SessionItem() {

	}
	
	public SessionItem(
		final Timestamp start,
		final String title,
		final String description,
		final String chair,
		final String organisation,
		final List<LectureItem> lectureItems) {
		
		super(start, title, description);
		
		this.chair = chair;
		// The list is stored as passed, so later changes to the caller's list show up in this
		// session.
		this.lectureItems = lectureItems;
		this.organisation = organisation;
	}
	
	// ====== Protected methods ===============================================

	@Override
	protected void completeClone(Object clone)
		throws CloneNotSupportedException {

		// This call must run first so the AgendaItem fields are copied before the session's own
		// fields.
		super.completeClone(clone);

		((SessionItem) clone).chair = this.chair;
		((SessionItem) clone).lectureItems =
			CollectionUtilities.createClone(this.lectureItems);
		((SessionItem) clone).organisation = this.organisation;
	}

	// ====== Public methods ==================================================

	public String getChair() {

		return this.chair;
	}

	public List<LectureItem> getLectureItems() {

		return this.lectureItems;
	}

	@Override
	public String getOrganisation() {

		return this.organisation;
	}

	@Override
	public String getPersonResponsible() {

		// Returns the chair, so setChair also changes the person responsible.
		return this.chair;
	}

	public void setChair(String value) {

		this.chair = value;
	}

	public void setLectureItems(List<LectureItem> value) {

		this.lectureItems = value;
	}

	public void setOrganisation(String value) {

		this.organisation = value;
	}
}
