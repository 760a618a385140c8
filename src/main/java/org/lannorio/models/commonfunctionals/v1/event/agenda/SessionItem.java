package org.lannorio.models.commonfunctionals.v1.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
/** A session within an agenda. */
public final class SessionItem extends AgendaItem implements IMainAgendaItem {

	/**
	 * Generated serial UID.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_CHAIR = "chair";
	public static final String PROPERTY_LECTURE_ITEMS = "lectureItems";
	/**
	 * Same name as LectureItem.PROPERTY_ORGANISATION; each names the organisation field of its own
	 * class.
	 */
	public static final String PROPERTY_ORGANISATION = "organisation";

	@StringValidator(
			maxLength = 50,
			regex = "^[^ ][\\w\\W]*[^ ]$"
	)
	@Value
	private String chair;

	/**
	 * A session needs at least one lecture. Neither the constructor nor setLectureItems enforces
	 * this.
	 */
	@CollectionValidator(
			lowerBound = 1
	)
	@Relation(
			editable = true,
			referenceType = LectureItem.class,
			relationType = RelationType.OneToMany
	)
	private List<LectureItem> lectureItems;

	@StringValidator(
			maxLength = 255,
			regex = "^[^ ][\\w\\W]*[^ ]$"
	)
	@Value(
			editable = true
	)
	private String organisation;

	/**
	 * Constructor.
	 */
	public SessionItem() {

		super();
	}

	/**
	 * Constructs a SessionItem.
	 * 
	 * @param start The start time.
	 * @param title The title of the agenda item.
	 * @param description A short description of the agenda item.
	 * @param chair The chair of this session.
	 * @param organisation The organisation this session belongs to.
	 * @param lectureItems The lectures of this session.
	 */
	public SessionItem(
			final Timestamp start,
			final String title,
			final String description,
			final String chair,
			final String organisation,
			final List<LectureItem> lectureItems) {

		super(start, title, description);

		this.chair = chair;
		// The caller's list is kept by reference, so later changes to it show up in this session.
		this.lectureItems = lectureItems;
		this.organisation = organisation;
	}

	@Override
	protected void completeClone(
			Object clone) throws CloneNotSupportedException {

		super.completeClone(clone);
		
		((SessionItem) clone).chair = this.chair;
		((SessionItem) clone).lectureItems = CollectionUtilities.createClone(this.lectureItems);
		((SessionItem) clone).organisation = this.organisation;
	}

	/**
	 * The chairman of this session.
	 * 
	 * @return The chairman/chairwomen.
	 */
	public String getChair() {

		return this.chair;
	}

	/**
	 * All lectures within this session.
	 * 
	 * @return A list containing all <code>LectureItem</code> instances of this session.
	 */
	public List<LectureItem> getLectureItems() {

		// Returns the internal list itself; edits made through it change this session.
		return this.lectureItems;
	}

	/**
	 * The organisation which belongs to this session.
	 * 
	 * @return The organisation.
	 */
	@Override
	public String getOrganisation() {

		return this.organisation;
	}

	/**
	 * Responsible person.
	 * 
	 * @return The chairman/chairwoman.
	 */
	@Override
	public String getPersonResponsible() {
		// The chair counts as the responsible person.
		return this.chair;
	}

	/**
	 * Sets the chair property.
	 * 
	 * @param value The value to set.
	 */
	public void setChair(final String value) {
		this.chair = value;
	}

	/**
	 * Sets the lectures of this session (containment relation).
	 * 
	 * @param value A list containing all <code>LectureItem</code> instances of
	 * this session.
	 */
	public void setLectureItems(final List<LectureItem> value) {
		this.lectureItems = value;
	}

	/**
	 * Sets the organisation property.
	 * 
	 * @param value The organisation.
	 */
	public void setOrganisation(final String value) {
		this.organisation = value;
	}
}
