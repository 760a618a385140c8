/*
 * Calendar event tied to one date: it adds a description and a summary to what
 * SingleDateCalendarElement holds, through the ICalendarEvent accessors. By the field annotations,
 * summary is identifying, must not be null and holds 1 to 256 characters, while description may be
 * null and holds up to 4096. The patterns accept a single non-whitespace character, or text whose
 * first and last characters are non-whitespace; for example, " a" fails.
 */
package org.lannorio.models.calendar.v2.event;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Evento do calendário com vínculo a uma única data. */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public class SingleDateCalendarEvent
    extends org.lannorio.models.calendar.v2.element.SingleDateCalendarElement
    implements org.lannorio.models.calendar.v2.event.ICalendarEvent {

    // Kept fixed so serialized instances stay compatible with this class.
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
        // The parent's fields are copied first; the clone must be an instance of this class, or
        // the casts fail.
        super.completeClone(clone);
        ((SingleDateCalendarEvent) clone).description = description;
        ((SingleDateCalendarEvent) clone).summary = summary;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final String getDescription() {
        // May be null, because description is not required.
        return description;
    }

    /*
     * {@inheritDoc} */
    @Override
    public final String getSummary() {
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
        // No check is made here, so a null or blank summary is only caught by validation that
        // reads the annotations.
        summary = value;
    }

}
