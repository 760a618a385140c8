/*
 * Holds the event settings that the exporter resolves and the mapper reads for each full-day
 * event. The static read* methods are the null-safe accessors that the exporter passes as method
 * references: they return the interface default when given no object. The PROPERTY_* names match
 * the getter names, for example busyStatus to getBusyStatus.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;

public interface IToFullDayEventComponentMapperProperties
	extends IPropertiesObject
{
	/**
	 * Without configuration, events are Busy and Public, and all four templates are null, so their
	 * fields stay empty unless a mapper hook supplies text.
	 */
	public static final BusyStatus DEFAULT_BUSY_STATUS = BusyStatus.Busy;
	public static final Classification DEFAULT_CLASSIFICATION = Classification.Public;
	public static final String DEFAULT_DESCRIPTION_TEMPLATE = null;
	public static final String DEFAULT_LOCATION_TEMPLATE = null;
	public static final String DEFAULT_SUMMARY_TEMPLATE = null;
	public static final String DEFAULT_URL_TEMPLATE = null;

	public static final String PROPERTY_BUSY_STATUS = "busyStatus";
	public static final String PROPERTY_CLASSIFICATION = "classification";
	public static final String PROPERTY_DESCRIPTION_TEMPLATE = "descriptionTemplate";
	public static final String PROPERTY_LOCATION_TEMPLATE = "locationTemplate";
	public static final String PROPERTY_SUMMARY_TEMPLATE = "summaryTemplate";
	public static final String PROPERTY_URL_TEMPLATE = "urlTemplate";

	/**
	 * A null object yields the default, but a non-null object's getter result is returned even
	 * when it is null; the same rule holds for every reader below.
	 */
	public static BusyStatus readBusyStatus(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_BUSY_STATUS : object.getBusyStatus();
	}
	public static Classification readClassification(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_CLASSIFICATION : object.getClassification();
	}
	public static String readDescriptionTemplate(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_DESCRIPTION_TEMPLATE : object.getDescriptionTemplate();
	}
	public static String readLocationTemplate(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_LOCATION_TEMPLATE : object.getLocationTemplate();
	}
	public static String readSummaryTemplate(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_SUMMARY_TEMPLATE : object.getSummaryTemplate();
	}
	public static String readUrlTemplate(IToFullDayEventComponentMapperProperties object) {
		return (object == null) ? DEFAULT_URL_TEMPLATE : object.getUrlTemplate();
	}

	public BusyStatus getBusyStatus();
	public Classification getClassification();
	public String getDescriptionTemplate();
	public String getLocationTemplate();
	public String getSummaryTemplate();
	public String getUrlTemplate();
}
