package org.lannorio.models.business.v4.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents an abstract event.
 */
@Deprecated
public class Event extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_END = "end";

    /** Property name. */
    public static final String PROPERTY_HOMEPAGE = "homepage";

    /** Property name. */
    public static final String PROPERTY_NAME = "name";

    /** Property name. */
    public static final String PROPERTY_SHORT_NAME = "shortName";

    /** Property name. */
    public static final String PROPERTY_START = "start";

    /**
     * Start and end are both required, and this class does not check that start precedes end.
     */
    @Value(editable = true, nullable = false)
    private Timestamp end;

    /**
     * The scheme is optional and limited to http or https. The host needs at least two
     * dot-separated parts, and a trailing path must not end in '.', ',' or ':'. No length limit
     * applies.
     */
    @StringValidator(
        regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
    @Value(editable = true)
    private String homepage;

    /**
     * [\\w\\W] matches any character, line breaks included. Only the first and last characters are
     * restricted, and only a space is excluded there, so a leading tab passes. The name is
     * identifying and capped at 50 characters.
     */
    @StringValidator(
        maxLength = 50,
        minLength = 1,
        regex = "^[^ ]([\\w\\W]*[^ ])?$")// no leading or trailing blank
    @Value(editable = true, identifying = true, nullable = false)
    private String name;

    /**
     * Same edge rule as name, but at most 25 characters and nullable.
     */
    @StringValidator(
        maxLength = 25,
        minLength = 1,
        regex = "^[^ ]([\\w\\W]*[^ ])?$")
    // no leading or trailing blank
    @Value(editable = true)
    private String shortName;

    @Value(editable = true, nullable = false)
    private Timestamp start;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Start and end are copied by reference, so the clone and the original share the same
        // mutable Timestamp objects.
        super.completeClone(clone);
        ((Event) clone).end = this.end;
        ((Event) clone).homepage = this.homepage;
        ((Event) clone).name = this.name;
        ((Event) clone).shortName = this.shortName;
        ((Event) clone).start = this.start;
    }

    /**
     * Gets the end of the event.
     * 
     * @return the end of the event
     */
    public final Timestamp getEnd() {
        return this.end;
    }

    /**
     * Some events have a homepage.
     * 
     * @return the URL of the homepage of the event
     */
    public final String getHomepage() {
        return this.homepage;
    }

    /**
     * Gets the name of the event.
     * 
     * @return the name of the event
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Gets the short name of the event.
     * 
     * @return the short name of the event
     */
    public final String getShortName() {
        return this.shortName;
    }

    /**
     * Gets the beginning of the event.
     * 
     * @return the beginning of the event
     */
    public final Timestamp getStart() {
        return this.start;
    }

    /**
     * Sets the end of the event.
     * 
     * @param value the end of the event
     */
    public final void setEnd(final Timestamp value) {
        this.end = value;
    }

    /**
     * Sets the homepage of the event.
     * 
     * @param value the homepage of the event
     */
    public final void setHomepage(final String value) {
        this.homepage = value;
    }

    /**
     * Sets the name of the event.
     * 
     * @param value the name of the event
     */
    public final void setName(final String value) {
        this.name = value;
    }

    /**
     * Sets the short name of the event.
     * 
     * @param value the short name of the event
     */
    public final void setShortName(final String value) {
        this.shortName = value;
    }

    /**
     * Sets the beginning of the event.
     * 
     * @param value the beginning of the event
     */
    public final void setStart(final Timestamp value) {
        this.start = value;
    }

}
