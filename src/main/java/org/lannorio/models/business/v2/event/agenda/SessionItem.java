package org.lannorio.models.business.v2.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A session groups lecture items under a chair, who is reported as the person responsible.
 */
@Deprecated
public final class SessionItem extends AgendaItem implements IMainAgendaItem {
	private static final long serialVersionUID = 1L;

	public final static String PROPERTY_CHAIR = "chair";
	public final static String PROPERTY_LECTURE_ITEMS = "lectureItems";
	public final static String PROPERTY_ORGANISATION = "organisation";
	
	@StringValidator(maxLength = 50,
		regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String chair;
	
	/**
	 * A session needs at least one lecture item.
	 */
	@CollectionValidator(lowerBound = 1)
	@Relation(editable = true, referenceType = LectureItem.class,
		relationType = RelationType.OneToMany)
	private List<LectureItem> lectureItems;
	
	@StringValidator(maxLength = 255,
		regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String organisation;
	
	/**
	 * Constructs a new session item.
	 */
	public SessionItem() { }
	
	/**
	 * Constructs a new session item.
	 * 
	 * @param start		the start date and time
	 * @param title		the title
	 * @param description	the description
	 * @param chair		the chair
	 * @param organisation	the organisation
	 * @param lectureItems	the lecture items
	 */
	public SessionItem(final Timestamp start, final String title, final String description,
			final String chair, final String organisation, final List<LectureItem> lectureItems) {
		super(start, title, description);
		
		this.chair = chair;
		// Keeps the caller's list itself rather than a copy.
		this.lectureItems = lectureItems;
		this.organisation = organisation;
	}

	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The lecture list goes through CollectionUtilities.createClone; chair and organisation
		// are immutable strings and are shared.
		super.completeClone(clone);
		
		((SessionItem)clone).chair = this.chair;
		((SessionItem)clone).lectureItems =
			CollectionUtilities.createClone(this.lectureItems);
		((SessionItem)clone).organisation = this.organisation;
	}
	
	/**
	 * Gets the chair.
	 *
	 * @return Returns the chair.
	 */
	public String getChair() {
		return this.chair;
	}
	/**
	 * Gets the lecture items.
	 *
	 * @return Returns the lecture items.
	 */
	public List<LectureItem> getLectureItems() {
		return this.lectureItems;
	}
	// IMainAgendaItem
	public String getOrganisation() {
		return this.organisation;
	}
	public String getPersonResponsible() {
		// Returns the chair, as LectureItem returns its lecturer.
		return this.chair;
	}
	/**
	 * Sets the chair.
	 *
	 * @param value	The chair to set.
	 */
	public void setChair(final String value) {
		this.chair = value;
	}
	/**
	 * Sets the lecture items.
	 *
	 * @param value	The lecture items to set.
	 */
	public void setLectureItems(final List<LectureItem> value) {
		// The setter itself does not enforce the lower bound of one lecture item.
		this.lectureItems = value;
	}
	/**
	 * Sets the organisation.
	 *
	 * @param value	The organisation to set.
	 */
	public void setOrganisation(final String value) {
		this.organisation = value;
	}
}
