package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.io.Serializable;
import java.sql.Timestamp;

import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator;

/**
 * iCalendar event component "VEVENT" (<a
 *      href="https://tools.ietf.org/html/rfc5545#section-3.6.1">https://tools.ietf.org/html/rfc5545#section-3.6.1</a>).
 * 
 * <p>
 * The attributes carry the iCalendar property names as alternate names, which the parser and the
 * producer use. DTSTART and DTEND hold a {@link java.time.LocalDate} for full-day events
 * (<code>VALUE=DATE</code>), otherwise a {@link java.time.LocalDateTime} or a
 * {@link java.time.ZonedDateTime} (UTC).
 *
 * @param <T> the type of the start and end values
 */
@CalendarComponent(name = "VEVENT")
public final class IEventComponentDto<T extends Serializable> extends AbstractICalendarComponentDto {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name for property {@link IEventComponentDto#classification}.
     */
    public static final String PROPERTY_CLASSIFICATION = "classification";

    /**
     * Name for property {@link IEventComponentDto#created}.
     */
    public static final String PROPERTY_CREATED = "created";

    /**
     * Name for property {@link IEventComponentDto#description}.
     */
    public static final String PROPERTY_DESCRIPTION = "description";

    /**
     * Name for property {@link IEventComponentDto#dtend}.
     */
    public static final String PROPERTY_DTEND = "dtend";

    /**
     * Name for property {@link IEventComponentDto#dtstamp}.
     */
    public static final String PROPERTY_DTSTAMP = "dtstamp";

    /**
     * Name for property {@link IEventComponentDto#dtstart}.
     */
    public static final String PROPERTY_DTSTART = "dtstart";

    /**
     * Name for property {@link IEventComponentDto#location}.
     */
    public static final String PROPERTY_LOCATION = "location";

    /**
     * Name for property {@link IEventComponentDto#summary}.
     */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Name for property {@link IEventComponentDto#timeTransparency}.
     */
    public static final String PROPERTY_TIME_TRANSPARENCY = "timeTransparency";

    /**
     * Name for property {@link IEventComponentDto#uid}.
     */
    public static final String PROPERTY_UID = "uid";

    /**
     * Name for property {@link IEventComponentDto#url}.
     */
    public static final String PROPERTY_URL = "url";

    /**
     * Default property order.
     */
    public static final String[] PROPERTY_ORDER = { PROPERTY_UID,
                                                    PROPERTY_DTSTAMP,
                                                    PROPERTY_CREATED,
                                                    PROPERTY_CLASSIFICATION,
                                                    PROPERTY_SUMMARY,
                                                    PROPERTY_DESCRIPTION,
                                                    PROPERTY_LOCATION,
                                                    PROPERTY_URL,
                                                    PROPERTY_DTSTART,
                                                    PROPERTY_DTEND,
                                                    PROPERTY_TIME_TRANSPARENCY };

    /**
     * Access classification.
     */
    @Value(alternateName = "CLASS", editable = true)
    private Classification classification;

    /**
     * Date and time (UTC) the event was created.
     */
    @Value(alternateName = "CREATED", editable = true)
    @TimestampValidator(pattern = "yyyyMMdd'T'HHmmss'Z'")
    private Timestamp created;

    /**
     * Description.
     */
    @Value(alternateName = "DESCRIPTION", editable = true)
    private String description;

    /**
     * End of the event (exclusive).
     */
    @Value(alternateName = "DTEND", editable = true)
    private T dtend;

    /**
     * Date and time (UTC) this event was written.
     */
    @Value(alternateName = "DTSTAMP", editable = true)
    @TimestampValidator(pattern = "yyyyMMdd'T'HHmmss'Z'")
    private Timestamp dtstamp;

    /**
     * Start of the event (inclusive).
     */
    @Value(alternateName = "DTSTART", editable = true)
    private T dtstart;

    /**
     * Location.
     */
    @Value(alternateName = "LOCATION", editable = true)
    private String location;

    /**
     * Summary (subject).
     */
    @Value(alternateName = "SUMMARY", editable = true)
    private String summary;

    /**
     * Time transparency: whether the event blocks time (opaque) or not (transparent).
     */
    @Value(alternateName = "TRANSP", editable = true)
    private TimeTransparency timeTransparency;

    /**
     * Globally unique identifier.
     */
    @Value(alternateName = "UID", editable = true)
    private String uid;

    /**
     * URL associated with the event.
     */
    @Value(alternateName = "URL", editable = true)
    private String url;

    /**
     * Default constructor: instantiates an empty event DTO; also used by {@link #clone()}.
     */
    public IEventComponentDto() {

        super();
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * All properties are immutable or replaced as a whole, so the clone shares them.
     * 
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.AbstractICalendarElementDto#completeClone(Object)
     * 
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void completeClone(Object clone)
            throws
            CloneNotSupportedException {

        super.completeClone(clone);

        final IEventComponentDto<T> result = (IEventComponentDto<T>) clone;

        result.classification = classification;
        result.created = created;
        result.description = description;
        result.dtend = dtend;
        result.dtstamp = dtstamp;
        result.dtstart = dtstart;
        result.location = location;
        result.summary = summary;
        result.timeTransparency = timeTransparency;
        result.uid = uid;
        result.url = url;
    }

    /**
     * @return access classification
     */
    public Classification getClassification() {

        return classification;
    }

    /**
     * @return date and time (UTC) the event was created
     */
    public Timestamp getCreated() {

        return created;
    }

    /**
     * @return description
     */
    public String getDescription() {

        return description;
    }

    /**
     * @return end of the event (exclusive)
     */
    public T getDtend() {

        return dtend;
    }

    /**
     * @return date and time (UTC) this event was written
     */
    public Timestamp getDtstamp() {

        return dtstamp;
    }

    /**
     * @return start of the event (inclusive)
     */
    public T getDtstart() {

        return dtstart;
    }

    /**
     * @return location
     */
    public String getLocation() {

        return location;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#getPropertyOrder()
     * 
     */
    @Override
    public String[] getPropertyOrder() {

        return PROPERTY_ORDER;
    }

    /**
     * @return summary (subject)
     */
    public String getSummary() {

        return summary;
    }

    /**
     * @return time transparency
     */
    public TimeTransparency getTimeTransparency() {

        return timeTransparency;
    }

    /**
     * @return globally unique identifier
     */
    public String getUid() {

        return uid;
    }

    /**
     * @return URL associated with the event
     */
    public String getUrl() {

        return url;
    }

    /**
     * @param value
     *            new access classification
     */
    public void setClassification(Classification value) {

        classification = value;
    }

    /**
     * @param value
     *            new creation date and time (UTC)
     */
    public void setCreated(Timestamp value) {

        created = value;
    }

    /**
     * @param value
     *            new description
     */
    public void setDescription(String value) {

        description = value;
    }

    /**
     * @param value
     *            new end of the event (exclusive)
     */
    public void setDtend(T value) {

        dtend = value;
    }

    /**
     * @param value
     *            new date and time (UTC) this event was written
     */
    public void setDtstamp(Timestamp value) {

        dtstamp = value;
    }

    /**
     * @param value
     *            new start of the event (inclusive)
     */
    public void setDtstart(T value) {

        dtstart = value;
    }

    /**
     * @param value
     *            new location
     */
    public void setLocation(String value) {

        location = value;
    }

    /**
     * @param value
     *            new summary (subject)
     */
    public void setSummary(String value) {

        summary = value;
    }

    /**
     * @param value
     *            new time transparency
     */
    public void setTimeTransparency(TimeTransparency value) {

        timeTransparency = value;
    }

    /**
     * @param value
     *            new globally unique identifier
     */
    public void setUid(String value) {

        uid = value;
    }

    /**
     * @param value
     *            new URL
     */
    public void setUrl(String value) {

        url = value;
    }
}
