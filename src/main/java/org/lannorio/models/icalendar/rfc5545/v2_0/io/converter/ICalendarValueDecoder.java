/*
 * Turns raw iCalendar property text back into typed values on a model object. DTSTART and DTEND
 * get date/time parsing driven by their parameters. Every other property is handed to the property
 * definition's own string conversion.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.io.converter;

import java.io.Serializable;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.decoder.ZonedDateTimeDecoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.parser.ICalendarParser;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

public class ICalendarValueDecoder {
    
    protected IContext context;
    
    public ICalendarValueDecoder(final IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull(
                "context",
                context);
        
        this.context = context;
    }
    
    /**
     * Dispatches on the definition's setting name, so the property must be known under its
     * iCalendar name such as DTSTART.
     */
    public <O> void decodeAndSetProperty(final O object, final IValueDefinition<O, Serializable> propertyDefinition, final String name, final IIndexedList<String, ICalendarParser.Parameter> parameters, final String value) throws InvalidFormatException {
        switch (propertyDefinition.getSettingName()) {
        case "DTEND":
        case "DTSTART":
            final Serializable decodedValue = this.decodeStartOrEnd(
                    parameters,
                    value);
            propertyDefinition.setValue(
                    object,
                    decodedValue);
            break;
            
        default:
            propertyDefinition.setValueAsString(
                    object,
                    value);
            break;
        }
    }
    
    /**
     * Chooses the target type from the parameters and the value's suffix. An empty or null value
     * yields null. With parameters present, VALUE=DATE selects LocalDate, and otherwise the value
     * is read as a LocalDateTime.
     */
    private Serializable decodeStartOrEnd(final IIndexedList<String, ICalendarParser.Parameter> parameters, final String value) throws IllegalArgumentException, InvalidFormatException {
        final Serializable result;
        
        if (!StringUtilities.hasContent(value)) {
            result = null;
        } else if (CollectionUtilities.countItems(parameters) != 0) {
            boolean isDate = false;
            for (final ICalendarParser.Parameter parameter : parameters) {
                switch (parameter.getName()) {
                // TZID is accepted but leaves the result type unchanged.
                case "TZID":
                    /* nothing to do here */
                    break;
                case "VALUE":
                    // The comparison ignores case, so value=date is accepted as well.
                    if (!"DATE".equalsIgnoreCase(CollectionUtilities.getUnique(parameter.getValues()))) {
                        throw new InvalidFormatException(
                                LocalDate.class,
                                value);
                    }
                    
                    isDate = true;
                    break;
                // Any parameter other than TZID or VALUE rejects the whole value with
                // InvalidFormatException.
                default:
                    throw new InvalidFormatException(
                            LocalDate.class,
                            value);
                }
            }
            
            if (isDate) {
                result = LocalDateDecoder.INSTANCE.decode(
                        value,
                        "yyyyMMdd");
            } else {
                result = LocalDateTimeDecoder.INSTANCE.decode(
                        value,
                        "yyyyMMdd'T'HHmmss");
            }
        } else if (value.endsWith("Z")) {
            result = ZonedDateTimeDecoder.INSTANCE.decode(
                    value,
                    "yyyyMMdd'T'HHmmss'Z'");
        } else {
            result = LocalDateTimeDecoder.INSTANCE.decode(
                    value,
                    "yyyMMdd'T'HHmmss");
        }
        
        return result;
    }
}
