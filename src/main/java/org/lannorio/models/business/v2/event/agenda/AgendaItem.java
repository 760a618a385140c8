package org.lannorio.models.business.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * An agenda item has a required start and title and a description of up to 2048 characters.
 */
@Deprecated
public class AgendaItem extends AbstractUuidIdentifiedEntity implements IAgendaItem {
	private static final long serialVersionUID = 1L;
	
	public final static String PROPERTY_DESCRIPTION = "description";
	public final static String PROPERTY_START = "start";
	public final static String PROPERTY_TITLE = "title";

	/**
	 * Like the title, the description may not start or end with a space.
	 */
	@StringValidator(maxLength = 2048,
		regex = "^[^ ][\\w\\W]*[^ ]$")
	@Value(editable = true)
	private String description;
	
	@Value(editable = true, nullable = false)
	private Timestamp start;
	
	/**
	 * Title is 1 to 255 characters and identifies the item.
	 */
	@StringValidator(maxLength = 255, minLength = 1,
		regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true, identifying = true, nullable = false)
	private String title;

	/**
	 * Constructs a new agenda item.
	 */
	public AgendaItem() { }
	
	/**
	 * Constructs a new agenda item.
	 * 
	 * @param start		the start date and time
	 * @param title		the title
	 * @param description	the description
	 */
	public AgendaItem(final Timestamp start, final String title, final String description) {
		// This constructor stores the values as given and does not check them against the
		// annotations.
		super();
		
		this.description = description;
		this.start = start;
		this.title = title;
	}

	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Subclasses call this first, so AgendaItem fields are set before their own.
		super.completeClone(clone);
		
		((AgendaItem)clone).description = this.description;
		((AgendaItem)clone).start = this.start;
		((AgendaItem)clone).title = this.title;
	}
	
	// IAgendaItem
	public final String getDescription() {
		return this.description;
	}
	public final Timestamp getStart() {
		return this.start;
	}
	public final String getTitle() {
		return this.title;
	}
	/**
	 * Sets the description.
	 *
	 * @param value	The description to set.
	 */
	public final void setDescription(final String value) {
		this.description = value;
	}
	/**
	 * Sets the start.
	 *
	 * @param value	The start to set.
	 */
	public final void setStart(final Timestamp value) {
		this.start = value;
	}
	/**
	 * Sets the title.
	 *
	 * @param value	The title to set.
	 */
	public final void setTitle(final String value) {
		this.title = value;
	}
}
