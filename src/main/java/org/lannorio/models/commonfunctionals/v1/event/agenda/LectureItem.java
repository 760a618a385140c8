package org.lannorio.models.commonfunctionals.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
/** A single lecture within an session within an agenda. */
public class LectureItem extends AgendaItem implements IMainAgendaItem {

	/**
	 * Generated serial UID.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_LECTURER = "lecturer";
	public static final String PROPERTY_ORGANISATION = "organisation";

	@StringValidator(
			maxLength = 50,
			regex = "^[^ ][\\w\\W]*[^ ]$"
	)
	@Value
	private String lecturer;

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
	public LectureItem() {

		super();
	}

	/**
	 * Constructs a LectureItem.
	 * 
	 * @param start The start time.
	 * @param title The title of the agenda item.
	 * @param description A short description of the agenda item.
	 * @param lecturer The person with the responsibility for this lecture.
	 * @param organisation The organisation this lecture belongs to.
	 */
	public LectureItem(
			final Timestamp start,
			final String title,
			final String description,
			final String lecturer,
			final String organisation) {

		// The inherited fields are set first; the lecture-specific fields follow without checks.
		super(start, title, description);

		this.lecturer = lecturer;
		this.organisation = organisation;
	}

	@Override
	protected void completeClone(
			Object clone) throws CloneNotSupportedException {

		// The AgendaItem fields are copied first, then the two strings are shared by reference.
		super.completeClone(clone);
		
		((LectureItem) clone).lecturer = this.lecturer;
		((LectureItem) clone).organisation = this.organisation;
	}

	/**
	 * The person responsible for this lecture.
	 * 
	 * @return The lecturer.
	 */
	public final String getLecturer() {

		return this.lecturer;
	}

	/**
	 * The organization this lecture belongs to.
	 * 
	 * @return The organization.
	 */
	@Override
	public final String getOrganisation() {

		return this.organisation;
	}

	/**
	 * Responsible person.
	 * 
	 * @return The lecturer.
	 */
	@Override
	public final String getPersonResponsible() {
		// Returns the same value as getLecturer.
		return this.lecturer;
	}

	/**
	 * Sets the lecturer property.
	 * 
	 * @param value The value to set.
	 */
	public final void setLecturer(final String value) {
		this.lecturer = value;
	}

	/**
	 * Sets the organisation property.
	 * 
	 * @param value The value to set.
	 */
	public final void setOrganisation(final String value) {
		this.organisation = value;
	}
}
