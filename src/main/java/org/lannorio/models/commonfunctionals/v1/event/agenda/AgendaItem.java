package org.lannorio.models.commonfunctionals.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Deprecated, like every type in this package and the location package.
 */
@Deprecated
/** A single item in the agenda of an event. */
public class AgendaItem extends AbstractUuidIdentifiedEntity implements IAgendaItem {

	/**
	 * Generated serial UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals the name of the field it refers to, so keep the two in step when
	 * renaming.
	 */
	public static final String PROPERTY_DESCRIPTION = "description";
	public static final String PROPERTY_START = "start";
	public static final String PROPERTY_TITLE = "title";

	/**
	 * The regex needs a non-space first and last character, so at least two characters: "ab"
	 * passes, "a" and " ab" fail. Only the space is excluded, so a leading tab passes.
	 */
	@StringValidator(
			maxLength = 2048,
			regex = "^[^ ][\\w\\W]*[^ ]$"
	)
	@Value(
			editable = true
	)
	private String description;

	@Value(
			editable = true, nullable = false
	)
	private java.sql.Timestamp start;

	/**
	 * minLength is 1, and the regex also accepts a one-character title such as "A".
	 */
	@StringValidator(
			minLength = 1,
			maxLength = 255,
			regex = "^[^ ]([\\w\\W]*[^ ])?$"
	)
	@Value(
			editable = true, identifying = true, nullable = false
	)
	private String title;

	/**
	 * Constructor.
	 */
	public AgendaItem() {

		super();
	}

	/**
	 * Constructs an AgendaItem.
	 * 
	 * @param start The start time.
	 * @param title The title of the agenda item.
	 * @param description A short description of the agenda item.
	 */
	public AgendaItem(
			final Timestamp start,
			final String title,
			final String description) {

		super();

		// Arguments are stored as given; none of the annotation rules are checked here.
		this.description = description;
		this.start = start;
		this.title = title;
	}

	@Override
	protected void completeClone(
			Object clone) throws CloneNotSupportedException {

		// Inherited state is completed first. The fields below are then assigned by reference, so
		// the clone shares the same mutable Timestamp instance.
		super.completeClone(clone);
		
		((AgendaItem) clone).description = this.description;
		((AgendaItem) clone).start = this.start;
		((AgendaItem) clone).title = this.title;
	}

	/**
	 * A short description of the content of this agenda item.
	 * 
	 * @return The description.
	 */
	@Override
	public final String getDescription() {

		return this.description;
	}

	/**
	 * The time of start of this agenda item.
	 * 
	 * @return The start time.
	 */
	@Override
	public final java.sql.Timestamp getStart() {
	
		return this.start;
	}

	/**
	 * The title of this agenda item.
	 * 
	 * @return The title of this agenda item.
	 */
	@Override
	public final String getTitle() {

		return this.title;
	}
	
	/**
	 * Sets the description property.
	 * 
	 * @param value The value to set.
	 */
	public final void setDescription(final String value) {
		this.description = value;
	}
	
	/**
	 * Sets the start time property.
	 * 
	 * @param value The value to set.
	 */
	public final void setStart(final java.sql.Timestamp value) {
		this.start = value;
	}

	/**
	 * Sets the title property.
	 * 
	 * @param value The title property.
	 */
	public final void setTitle(final String value) {
		this.title = value;
	}
}
