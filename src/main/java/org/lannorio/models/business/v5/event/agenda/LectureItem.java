/*
 * Agenda item for a lecture that adds a lecturer and an organisation to the start, title and
 * description kept by AgendaItem. It meets IMainAgendaItem by returning the lecturer as the person
 * responsible. Its clone hook copies both new strings after the parent has copied its own fields.
 */
package org.lannorio.models.business.v5.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public class LectureItem
	extends AgendaItem 
	implements IMainAgendaItem {

	// ====== Public variables ================================================
	
	public final static String PROPERTY_LECTURER = "lecturer";
	public final static String PROPERTY_ORGANISATION = "organisation";

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;
	
	// ====== Private variables ===============================================
	
	@StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value
	private String lecturer;
	/**
	 * The pattern needs a non-space first and last character, so at least two characters: "AB"
	 * matches, while "A" and " AB" do not.
	 */
	@StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String organisation;
	
	// ====== Constructors ====================================================

	public LectureItem() {

	}
	
	public LectureItem(
		final Timestamp start,
		final String title,
		final String description,
		final String lecturer,
		final String organisation) {
		
		super(start, title, description);
		
		this.lecturer = lecturer;
		this.organisation = organisation;
	}
	
	// ====== Protected methods ===============================================
	
	@Override
	protected void completeClone(Object clone)
		throws CloneNotSupportedException {

		// The parent call copies the AgendaItem fields first, so this method only fills the two
		// fields declared here.
		super.completeClone(clone);

		((LectureItem) clone).lecturer = this.lecturer;
		((LectureItem) clone).organisation = this.organisation;
	}
	
	// ====== Public methods ==================================================
	
	public final String getLecturer() {
		
		return this.lecturer;
	}
	
	@Override
	public final String getOrganisation() {
		
		return this.organisation;
	}
	
	@Override
	public final String getPersonResponsible() {
		
		// The lecturer also serves as the person responsible, so setLecturer changes both values.
		return this.lecturer;
	}
	
	public final void setLecturer(String value) {
		
		this.lecturer = value;
	}
	
	public final void setOrganisation(String value) {
		
		this.organisation = value;
	}
}
