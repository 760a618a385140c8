/*
 * Serializes iCalendar objects as text to a Writer. The public write walks each calendar object,
 * and each object writes its own BEGIN:VCALENDAR / END:VCALENDAR block. Inside the block come the
 * object's own properties, then one BEGIN/END block per component. Properties listed in the
 * element's getPropertyOrder are turned into content lines by the ICalendarValueEncoder, in that
 * order, and the element's non-standard properties follow. Every line ends with a single '\n', and
 * values are written as stored. Null objects, components, properties and parameters produce no
 * output.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.io;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ContentLineDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarComponentDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterValueDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.converter.ICalendarValueEncoder;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

public final class ICalendarProducer implements IICalendarProducer {
    
    private IContext context;
    private ICalendarValueEncoder valueEncoder;
    
    /**
     * Builds a default encoder from the same context, so both share one type context.
     */
    public ICalendarProducer(final IContext context) throws IllegalArgumentException {
        this(
                context,
                new ICalendarValueEncoder(context));
    }
    
    /**
     * Both arguments are asserted non-null, so later writes can use them without checks.
     */
    public ICalendarProducer(final IContext context, final ICalendarValueEncoder valueEncoder) throws IllegalArgumentException {
        Assertions.assertNotNull(
                "context",
                context);
        Assertions.assertNotNull(
                "valueEncoder",
                valueEncoder);
        
        this.context = context;
        this.valueEncoder = valueEncoder;
    }
    
    /**
     * Emits BEGIN:NAME, the component's properties, then END:NAME, with the same name on both
     * lines. Components get only their own property lines here, with no nested components.
     */
    private void writeCalendarComponent(final Writer writer, final IICalendarComponentDto calendarComponent) throws IOException {
        if (calendarComponent != null) {
            writer.write("BEGIN");
            writer.write(':');
            writer.write(StringUtilities.toSafeString(calendarComponent.getName()));
            writer.write('\n');
            
            this.writeCalendarElementProperties(
                    writer,
                    calendarComponent);
            
            writer.write("END");
            writer.write(':');
            writer.write(StringUtilities.toSafeString(calendarComponent.getName()));
            writer.write('\n');
        }
    }
    
    private void writeCalendarComponents(final Writer writer, final Collection<IICalendarComponentDto> calendarComponents) throws IOException {
        if (CollectionUtilities.hasContent(calendarComponents)) {
            for (final IICalendarComponentDto calendarComponent : calendarComponents) {
                this.writeCalendarComponent(
                        writer,
                        calendarComponent);
            }
        }
    }
    
    /**
     * Property definitions are looked up on the element's runtime class through the context's type
     * registry. Each listed property name is passed to the encoder.
     */
    private <O extends IICalendarElementDto> void writeCalendarElementProperties(final Writer writer, final O calendarElement) throws IOException {
        if (calendarElement != null) {
            final String[] propertyNames = calendarElement.getPropertyOrder();
            
            if (ArrayUtilities.hasContent(propertyNames)) {
                final TypeDefinition<O> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<O>)calendarElement.getClass());
                
                for (final String propertyName : propertyNames) {
                    // The encoder returns null for a nullable property whose value is null, and
                    // writeCalendarElementProperty skips null, so such properties leave no line at
                    // all.
                    this.writeCalendarElementProperty(
                            writer,
                            this.valueEncoder.encodeProperty(
                                    calendarElement,
                                    (IValueDefinition<O, Serializable>)typeDefinition.getValueDefinition(propertyName)));
                }
            }
            
            // Non-standard properties are already content lines, so they bypass the encoder and
            // are written after the ordered ones.
            for (final ContentLineDto property : CollectionUtilities.<ContentLineDto>toSafeCollection(calendarElement.getNonStandardProperties())) {
                this.writeCalendarElementProperty(
                        writer,
                        property);
            }
        }
    }
    
    /**
     * Produces NAME;PARAM=...:VALUE. For example, a LocalDate start encoded with a VALUE=DATE
     * parameter yields DTSTART;VALUE=DATE:20240101-style output.
     */
    private void writeCalendarElementProperty(final Writer writer, final ContentLineDto property) throws IOException {
        if (property != null) {
            writer.write(StringUtilities.toSafeString(property.getPropertyName()));
            this.writePropertyParameters(
                    writer,
                    property.getParameters());
            writer.write(':');
            writer.write(StringUtilities.toSafeString(property.getValue()));
            writer.write('\n');
        }
    }
    
    /**
     * The calendar's own properties must come before its components, matching the order a reader
     * sees inside the VCALENDAR block.
     */
    private void writeCalendarObject(final Writer writer, final ICalendarObjectDto calendarObject) throws IOException {
        if (calendarObject != null) {
            writer.write("BEGIN");
            writer.write(':');
            writer.write("VCALENDAR");
            writer.write('\n');
            
            this.writeCalendarElementProperties(
                    writer,
                    calendarObject);
            
            this.writeCalendarComponents(
                    writer,
                    calendarObject.getCalendarComponents());
            
            writer.write("END");
            writer.write(':');
            writer.write("VCALENDAR");
            writer.write('\n');
        }
    }
    
    /**
     * Writes ;NAME=v1,v2 with commas only between values. A parameter with no values still writes
     * ;NAME= with nothing after the '='.
     */
    private void writePropertyParameter(final Writer writer, final ParameterDto parameter) throws IOException {
        if (parameter != null) {
            writer.write(';');
            writer.write(StringUtilities.toSafeString(parameter.getName()));
            writer.write('=');
            
            if (CollectionUtilities.hasContent(parameter.getValues())) {
                boolean firstValue = true;
                
                for (final ParameterValueDto value : parameter.getValues()) {
                    // The flag suppresses the comma before the first value. Two values a and b
                    // give a,b.
                    if (!firstValue) {
                        writer.write(',');
                    }
                    
                    writer.write(StringUtilities.toSafeString(value.getValue()));
                    firstValue = false;
                }
            }
        }
    }
    
    private void writePropertyParameters(final Writer writer, final Collection<ParameterDto> parameters) throws IOException {
        if (CollectionUtilities.hasContent(parameters)) {
            for (final ParameterDto parameter : parameters) {
                this.writePropertyParameter(
                        writer,
                        parameter);
            }
        }
    }
    
    @Override
    public void write(final Writer writer, final Collection<ICalendarObjectDto> calendarObjects) throws IOException {
        if (CollectionUtilities.hasContent(calendarObjects)) {
            for (final ICalendarObjectDto calendarObject : calendarObjects) {
                this.writeCalendarObject(
                        writer,
                        calendarObject);
            }
        }
    }
}
