package org.lannorio.models.business.v5.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This class represents an agenda item of an event agenda. Contains
 * information about the time and content of the item.
 */
public class AgendaItem
	extends AbstractUuidIdentifiedEntity
	implements IAgendaItem {

	// ====== Public variables ================================================
	
	public final static String PROPERTY_DESCRIPTION = "description";
	public final static String PROPERTY_START = "start";
	public final static String PROPERTY_TITLE = "title";

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;

	// ====== Private variables ===============================================

	@StringValidator(maxLength = 2048, regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String description;
	@Value(editable = true, nullable = false)
	private Timestamp start;
	/**
	 * The title is the identifying attribute, with 1 to 255 characters and no leading or trailing
	 * space.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true, identifying = true, nullable = false)
	private String title;

	// ====== Constructors ====================================================

	public AgendaItem() {

	}
	
	/**
	 * Values are stored as given; the annotation validators are not applied in this constructor.
	 */
	public AgendaItem(
		final Timestamp start,
		final String title,
		final String description) {
		
		this.description = description;
		this.start = start;
		this.title = title;
	}
	
	// ====== Protected methods ===============================================
	
	@Override
	protected void completeClone(Object clone)
		throws CloneNotSupportedException {

		// Runs after the base class. Subclasses call this before assigning their own fields.
		super.completeClone(clone);

		((AgendaItem) clone).description = this.description;
		((AgendaItem) clone).start = this.start;
		((AgendaItem) clone).title = this.title;
	}

	// ====== Public methods ==================================================

	@Override
	public final String getDescription() {

		return this.description;
	}

	/**
	 * Getters implement IAgendaItem and are final, so subclasses cannot change what the interface
	 * reports.
	 */
	@Override
	public final Timestamp getStart() {

		return this.start;
	}

	@Override
	public final String getTitle() {

		return this.title;
	}

	/**
	 * Sets the description.
	 * 
	 * @param value the description to be set String
	 */
	public final void setDescription(String value) {

		this.description = value;
	}

	/**
	 * Sets the start.
	 * 
	 * @param value the start to be set Timestamp
	 */
	public final void setStart(Timestamp value) {

		this.start = value;
	}

	/**
	 * Sets the title.
	 * 
	 * @param value the title to be set String
	 */
	public final void setTitle(String value) {

		this.title = value;
	}
}
