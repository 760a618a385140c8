package org.lannorio.models.icalendar.rfc5545.v2_0.model;

import java.sql.Timestamp;
import java.time.LocalDate;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A full-day iCalendar event (VEVENT with <code>VALUE=DATE</code> start and end), as exported to
 * "text/calendar" through {@link org.lannorio.models.icalendar.rfc5545.v2_0.mapper.FullDayEventToDtoMapper}.
 * 
 * <p>
 * {@link #getDtend() dtend} is exclusive, as in RFC 5545: an event on a single day D has dtstart D
 * and dtend D+1. The creation date of the entity becomes the CREATED property.
 */
public class FullDayEventComponent extends AbstractUuidIdentifiedEntity {

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_BUSY_STATUS = "busyStatus";
	public static final String PROPERTY_CLASSIFICATION = "classification";
	public static final String PROPERTY_DESCRIPTION = "description";
	public static final String PROPERTY_DTEND = "dtend";
	public static final String PROPERTY_DTSTAMP = "dtstamp";
	public static final String PROPERTY_DTSTART = "dtstart";
	public static final String PROPERTY_LOCATION = "location";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_UID = "uid";
	public static final String PROPERTY_URL = "url";

	/** The busy status; written as transparency and as a non-standard busy status line. */
	@Value(editable = true)
	private BusyStatus busyStatus;

	/** The access classification. */
	@Value(editable = true)
	private Classification classification;

	@Value(editable = true)
	private String description;

	/** The first day after the event (exclusive end). */
	@Value(editable = true)
	private LocalDate dtend;

	/** The date and time (UTC) the event was written. */
	@Value(editable = true)
	private Timestamp dtstamp;

	/** The first day of the event. */
	@Value(editable = true, nullable = false)
	private LocalDate dtstart;

	@Value(editable = true)
	private String location;

	@Value(editable = true)
	private String summary;

	/** The globally unique identifier of the event. */
	@Value(editable = true, nullable = false)
	private String uid;

	@Value(editable = true)
	private String url;

	public FullDayEventComponent() {
		super();
	}

	/**
	 * All fields are immutable values, so the clone shares them.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		final FullDayEventComponent result = (FullDayEventComponent) clone;

		result.busyStatus = this.busyStatus;
		result.classification = this.classification;
		result.description = this.description;
		result.dtend = this.dtend;
		result.dtstamp = this.dtstamp;
		result.dtstart = this.dtstart;
		result.location = this.location;
		result.summary = this.summary;
		result.uid = this.uid;
		result.url = this.url;
	}

	public BusyStatus getBusyStatus() {
		return this.busyStatus;
	}

	public Classification getClassification() {
		return this.classification;
	}

	public String getDescription() {
		return this.description;
	}

	public LocalDate getDtend() {
		return this.dtend;
	}

	public Timestamp getDtstamp() {
		return this.dtstamp;
	}

	public LocalDate getDtstart() {
		return this.dtstart;
	}

	public String getLocation() {
		return this.location;
	}

	public String getSummary() {
		return this.summary;
	}

	public String getUid() {
		return this.uid;
	}

	public String getUrl() {
		return this.url;
	}

	public void setBusyStatus(final BusyStatus value) {
		this.busyStatus = value;
	}

	public void setClassification(final Classification value) {
		this.classification = value;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public void setDtend(final LocalDate value) {
		this.dtend = value;
	}

	public void setDtstamp(final Timestamp value) {
		this.dtstamp = value;
	}

	public void setDtstart(final LocalDate value) {
		this.dtstart = value;
	}

	public void setLocation(final String value) {
		this.location = value;
	}

	public void setSummary(final String value) {
		this.summary = value;
	}

	public void setUid(final String value) {
		this.uid = value;
	}

	public void setUrl(final String value) {
		this.url = value;
	}
}
