package org.lannorio.models.business.v2.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Start, end and name may not be null; name identifies the event.
 */
@Deprecated
public class Event extends AbstractUuidIdentifiedEntity {
	private static final long serialVersionUID = 1L;

	public final static String PROPERTY_END = "end";
	public final static String PROPERTY_HOMEPAGE = "homepage";
	public final static String PROPERTY_NAME = "name";
	public final static String PROPERTY_SHORT_NAME = "shortName";
	public final static String PROPERTY_START = "start";
	
	@Value(editable = true, nullable = false)
	private Timestamp end;
	
	@StringValidator(regex =
		"^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	@Value(editable = true)
	private String homepage;
	
	/**
	 * Name is 1 to 50 characters and may not start or end with a space.
	 */
	@StringValidator(maxLength = 50, minLength = 1,
		regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	
	/**
	 * Short name follows the same rule with at most 25 characters.
	 */
	@StringValidator(maxLength = 25, minLength = 1,
		regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true)
	private String shortName;
	
	@Value(editable = true, nullable = false)
	private Timestamp start;
	
	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Timestamps are assigned by reference, so the copy and the original share the same start
		// and end objects.
		super.completeClone(clone);
		
		((Event)clone).end = this.end;
		((Event)clone).homepage = this.homepage;
		((Event)clone).name = this.name;
		((Event)clone).shortName = this.shortName;
		((Event)clone).start = this.start;
	}

	/**
	 * Gets the end date time.
	 *
	 * @return Returns the endDateTime.
	 */
	public final Timestamp getEnd() {
		return this.end;
	}

	/**
	 * Gets the homepage.
	 *
	 * @return Returns the homepage.
	 */
	public final String getHomepage() {
		return this.homepage;
	}

	/**
	 * Gets the name.
	 *
	 * @return Returns the name.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Gets the short name.
	 *
	 * @return Returns the shortName.
	 */
	public final String getShortName() {
		return this.shortName;
	}

	/**
	 * Gets the start date time.
	 *
	 * @return Returns the startDateTime.
	 */
	public final Timestamp getStart() {
		return this.start;
	}

	/**
	 * Sets the end date time.
	 *
	 * @param value	The endDateTime to set.
	 */
	public final void setEnd(final Timestamp value) {
		this.end = value;
	}

	/**
	 * Sets the homepage.
	 *
	 * @param value	The homepage to set.
	 */
	public final void setHomepage(final String value) {
		this.homepage = value;
	}

	/**
	 * Sets the name.
	 *
	 * @param value	The name to set.
	 */
	public final void setName(final String value) {
		this.name = value;
	}

	/**
	 * Sets the short name.
	 *
	 * @param value	The shortName to set.
	 */
	public final void setShortName(final String value) {
		this.shortName = value;
	}

	/**
	 * Sets the start date time.
	 *
	 * @param value	The startDateTime to set.
	 */
	public final void setStart(final Timestamp value) {
		this.start = value;
	}
}
