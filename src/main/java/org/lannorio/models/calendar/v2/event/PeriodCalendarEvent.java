/*
 * Calendar event tied to a period: it inherits the period data from PeriodCalendarElement and adds
 * a free-text description and a required summary, which are reached through the ICalendarEvent
 * getters and setters. The field annotations declare the limits: summary is identifying, not
 * nullable and 1 to 256 characters, and description is up to 4096 characters. Both patterns
 * require the text to start and end with a non-whitespace character.
 */
package org.lannorio.models.calendar.v2.event;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Evento do calendário com vínculo a um período. */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public class PeriodCalendarEvent
    extends org.lannorio.models.calendar.v2.element.PeriodCalendarElement
    implements org.lannorio.models.calendar.v2.event.ICalendarEvent {

    // Changing this value makes previously serialized instances fail to deserialize.
    private static final long serialVersionUID = 1L;

    /**
     * Descrição do evento. */
    public static final String PROPERTY_DESCRIPTION = "description";

    /**
     * Sumário do evento. */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Descrição do evento. */
    @StringValidator(maxLength = 4096, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        editable = true
    )
    private String description;

    /**
     * Sumário do evento. */
    @StringValidator(maxLength = 256, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        editable = true,
        identifying = true,
        nullable = false
    )
    private String summary;

    /*
     * {@inheritDoc} */
    @Override
    protected void completeClone(
            final Object clone)
        throws CloneNotSupportedException {
        // The parent copies its own fields first, then both strings are copied by reference into
        // the clone, which must be of this class.
        super.completeClone(clone);
        ((PeriodCalendarEvent) clone).description = description;
        ((PeriodCalendarEvent) clone).summary = summary;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final String getDescription() {
        return description;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final String getSummary() {
        // Returns the stored value as set, which is null until a value is given.
        return summary;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final void setDescription(
            final String value) {
        description = value;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final void setSummary(
            final String value) {
        // Stores the value as given; the length, pattern and null rules are declared only by the
        // field annotations.
        summary = value;
    }

}
