package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import org.lannorio.system.INamedObject;

/**
 * iCalendar component, such as event or to-do.
 * 
 * @see CalendarComponent
 */
public interface IICalendarComponentDto extends IICalendarElementDto, INamedObject {

}
