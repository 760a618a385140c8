package org.lannorio.models.business.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A single talk; its lecturer is reported as the person responsible through IMainAgendaItem.
 */
@Deprecated
public class LectureItem extends AgendaItem implements IMainAgendaItem {
	private static final long serialVersionUID = 1L;
	
	public final static String PROPERTY_LECTURER = "lecturer";
	public final static String PROPERTY_ORGANISATION = "organisation";
	
	/**
	 * Unlike organisation, lecturer is not marked editable; lecturer and organisation allow at
	 * most 50 and 255 characters, with no space at either end.
	 */
	@StringValidator(maxLength = 50,
		regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String lecturer;
	
	@StringValidator(maxLength = 255,
		regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String organisation;
	
	/**
	 * Constructs a new lecture item.
	 */
	public LectureItem() { }
	
	/**
	 * Constructs a new lecture item.
	 * 
	 * @param start		the start date and time
	 * @param title		the title
	 * @param description	the description
	 * @param lecturer	the lecturer
	 * @param organisation	the organisation
	 */
	public LectureItem(final Timestamp start, final String title, final String description,
			final String lecturer, final String organisation) {
		// Start, title and description go to AgendaItem before the lecture fields are set.
		super(start, title, description);
		
		this.lecturer = lecturer;
		this.organisation = organisation;
	}

	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		
		((LectureItem)clone).lecturer = this.lecturer;
		((LectureItem)clone).organisation = this.organisation;
	}
	
	public final String getLecturer() {
		return this.lecturer;
	}
	public final String getOrganisation() {
		return this.organisation;
	}
	// IMainAgendaItem
	public final String getPersonResponsible() {
		// The lecturer serves as the person responsible.
		return this.lecturer;
	}
	/**
	 * Sets the lecturer.
	 *
	 * @param value	The lecturer to set.
	 */
	public final void setLecturer(final String value) {
		this.lecturer = value;
	}
	/**
	 * Sets the organisation.
	 *
	 * @param value	The organisation to set.
	 */
	public final void setOrganisation(final String value) {
		this.organisation = value;
	}
}
