package org.lannorio.models.business.v5.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This class represents an event.
 */
public class Event
	extends AbstractUuidIdentifiedEntity {

	// ====== Public variables ================================================

	public final static String PROPERTY_END = "end";
	public final static String PROPERTY_HOMEPAGE = "homepage";
	public final static String PROPERTY_NAME = "name";
	public final static String PROPERTY_SHORT_NAME = "shortName";
	public final static String PROPERTY_START = "start";

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;

	// ====== Private variables ===============================================

	@Value(editable = true, nullable = false)
	private Timestamp end;
	/**
	 * The scheme is optional and may be http or https. The host needs at least two dot-separated
	 * parts, so a single bare word fails.
	 */
	@StringValidator(regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
	@Value(editable = true)
	private String homepage;
	/**
	 * The pattern rejects leading and trailing spaces. A single character that is not a space is
	 * also accepted.
	 */
	@StringValidator(maxLength = 50, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	/**
	 * Optional; when present, it follows the same space rule as name but allows at most 25
	 * characters.
	 */
	@StringValidator(maxLength = 25, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
	@Value(editable = true)
	private String shortName;
	/**
	 * Start and end are both required; nothing here keeps start before end.
	 */
	@Value(editable = true, nullable = false)
	private Timestamp start;

	// ====== Protected methods ===============================================

	@Override
	protected void completeClone(Object clone)
		throws CloneNotSupportedException {

		// Base-class state is completed first. The timestamps are then assigned by reference, so
		// the clone shares them with this event.
		super.completeClone(clone);

		((Event) clone).end = this.end;
		((Event) clone).homepage = this.homepage;
		((Event) clone).name = this.name;
		((Event) clone).shortName = this.shortName;
		((Event) clone).start = this.start;
	}

	// ====== Public methods ==================================================

	/**
	 * Returns the end.
	 * 
	 * @return the end Timestamp
	 */
	public final Timestamp getEnd() {

		return this.end;
	}

	/**
	 * Returns the homepage.
	 * 
	 * @return the homepage String
	 */
	public final String getHomepage() {

		return this.homepage;
	}

	/**
	 * Returns the name.
	 * 
	 * @return the name String
	 */
	public final String getName() {

		return this.name;
	}

	/**
	 * Returns the shortName.
	 * 
	 * @return the shortName String
	 */
	public final String getShortName() {

		return this.shortName;
	}

	/**
	 * Returns the start.
	 * 
	 * @return the start Timestamp
	 */
	public final Timestamp getStart() {

		return this.start;
	}

	/**
	 * Sets the end.
	 * 
	 * @param value the end to be set Timestamp
	 */
	public final void setEnd(Timestamp value) {

		this.end = value;
	}

	/**
	 * Sets the homepage.
	 * 
	 * @param value the homepage to be set String
	 */
	public final void setHomepage(String value) {

		this.homepage = value;
	}

	/**
	 * Sets the name.
	 * 
	 * @param value the name to be set String
	 */
	public final void setName(String value) {

		this.name = value;
	}

	/**
	 * Sets the shortName.
	 * 
	 * @param value the shortName to be set String
	 */
	public final void setShortName(String value) {

		this.shortName = value;
	}

	/**
	 * Sets the start.
	 * 
	 * @param value the start to be set Timestamp
	 */
	public final void setStart(Timestamp value) {

		this.start = value;
	}
}
