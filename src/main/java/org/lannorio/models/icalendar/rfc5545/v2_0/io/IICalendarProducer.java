/*
 * Lets callers pass calendar objects either as varargs or as a collection. The varargs form
 * converts its arguments to a list and delegates to the collection method.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;

public interface IICalendarProducer {
    
    public default void write(final Writer writer, final ICalendarObjectDto... calendarObjects) throws IOException {
        this.write(
                writer,
                CollectionUtilities.toList(calendarObjects));
    }
    
    public void write(final Writer writer, final Collection<ICalendarObjectDto> calendarObjects) throws IOException;
}
