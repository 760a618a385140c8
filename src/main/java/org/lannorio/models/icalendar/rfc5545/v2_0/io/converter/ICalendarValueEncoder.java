/*
 * Turns a model property into an iCalendar content line. encodeProperty reads the value through
 * its definition and names the line after the definition's setting name. It then chooses a text
 * form: date/time values get iCalendar date formats, enums are upper-cased, and everything else
 * uses the definition's own encoding. The addDate overloads give a LocalDate an extra VALUE=DATE
 * parameter, which the decoder relies on to restore a LocalDate.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.io.converter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ContentLineDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ParameterValueDto;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.SerializableValueDefinition;
import org.lannorio.value.Assertions;

public class ICalendarValueEncoder {
    
    protected IContext context;
    
    public ICalendarValueEncoder(final IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull(
                "context",
                context);
        
        this.context = context;
    }
    
    /**
     * VALUE=DATE marks a date-only value; the decoder reads that parameter to choose LocalDate
     * instead of LocalDateTime.
     */
    protected final void addDate(final ContentLineDto property, final LocalDate value) {
        this.addParameter(
                property,
                "VALUE",
                "DATE");
        property.setValue(LocalDateEncoder.INSTANCE.encode(
                value,
                "yyyyMMdd"));
    }
    
    /**
     * No parameter and no Z suffix, so the decoder reads it back as a LocalDateTime.
     */
    protected final void addDate(final ContentLineDto property, final LocalDateTime value) {
        property.setValue(LocalDateTimeEncoder.INSTANCE.encode(
                value,
                "yyyyMMdd'T'HHmmss"));
    }
    
    /**
     * Converts to UTC before formatting. For example, 10:00 in a +02:00 zone is written as
     * T080000Z.
     */
    protected final void addDate(final ContentLineDto property, final ZonedDateTime value) {
        property.setValue(ZonedDateTimeEncoder.INSTANCE.encode(
                value.withZoneSameInstant(ZoneOffset.UTC),
                "yyyyMMdd'T'HHmmss'Z'"));
    }
    
    /**
     * The parameter is attached to the property only when at least one value is given; otherwise
     * it is built and discarded.
     */
    private void addParameter(final ContentLineDto property, final String parameterName, final String... parameterValues) {
        final ParameterDto parameter = new ParameterDto();
        
        parameter.setName(parameterName);
        
        if (ArrayUtilities.hasContent(parameterValues)) {
            for (final String parameterValue : parameterValues) {
                // Values are appended one by one, keeping the order in which they were passed.
                parameter.setValues(CollectionUtilities.addItems(
                        parameter.getValues(),
                        this.toParameterValueDto(parameterValue)));
            }
            
            property.setParameters(CollectionUtilities.addItems(
                    property.getParameters(),
                    parameter));
        }
    }
    
    /**
     * A null value on a nullable definition yields no line. A null value on a non-nullable
     * definition still yields a line with a name and no value.
     */
    public <O extends IICalendarElementDto> ContentLineDto encodeProperty(final O object, final IValueDefinition<O, Serializable> propertyDefinition) {
        final ContentLineDto result;
        final Serializable value = propertyDefinition.getValue(object);
        
        if ((value == null) && propertyDefinition.isNullable()) {
            result = null;
        } else {
            result = new ContentLineDto();
            
            result.setPropertyName(propertyDefinition.getSettingName());
            
            if (value != null) {
                // Date formatting applies only to SerializableValueDefinition; other definitions
                // encode temporal values themselves.
                if ((propertyDefinition instanceof SerializableValueDefinition) && (value instanceof Temporal)) {
                    if (value instanceof LocalDate) {
                        this.addDate(
                                result,
                                (LocalDate)value);
                    } else if (value instanceof LocalDateTime) {
                        this.addDate(
                                result,
                                (LocalDateTime)value);
                    } else if (value instanceof ZonedDateTime) {
                        this.addDate(
                                result,
                                (ZonedDateTime)value);
                    } else {
                        // Other temporal types, such as Instant, fall back to the definition's
                        // encoding.
                        result.setValue(propertyDefinition.encode(value));
                    }
                } else if (value instanceof Enum) {
                    // Enum values are encoded by the definition and then upper-cased. For example,
                    // TimeTransparency.Opaque would come out as OPAQUE, assuming the definition
                    // encodes it by name.
                    result.setValue(StringUtilities.toUpperCase(
                            propertyDefinition.encode(value),
                            0));
                } else {
                    result.setValue(propertyDefinition.encode(value));
                }
            }
        }
        
        return result;
    }
    
    /**
     * Empty or null text maps to null instead of a value object.
     */
    private ParameterValueDto toParameterValueDto(final String value) {
        final ParameterValueDto result;
        
        if (!StringUtilities.hasContent(value)) {
            result = null;
        } else {
            result = new ParameterValueDto();
            result.setValue(value);
        }
        
        return result;
    }
}
