package org.lannorio.models.calendar.v2.event;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Evento do calendário que possui uma descrição e suporta ligação com datas. */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public class ComplexScheduledCalendarEvent
    extends org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement
    implements org.lannorio.models.calendar.v2.event.ICalendarEvent {

    // Fixed so earlier serialized instances still deserialize.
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
        // Base fields first; the casts assume a clone of this class, and sharing immutable strings
        // is enough.
        super.completeClone(clone);
        ((ComplexScheduledCalendarEvent) clone).description = description;
        ((ComplexScheduledCalendarEvent) clone).summary = summary;
    }

    /**
     * Obtém a descrição.
     *
     * @return A descrição. */
    @Override
    public final String getDescription() {
        // May be null; the description is not declared non-nullable.
        return description;
    }

    /**
     * Obtém o sumário.
     *
     * @return O sumário. */
    @Override
    public final String getSummary() {
        return summary;
    }

    /**
     * Define a descrição.
     *
     * @param value Novo valor. */
    @Override
    public final void setDescription(
            final String value) {
        // Stored unchecked; the 4096-character, no-edge-whitespace rule is not enforced here.
        description = value;
    }

    /**
     * Define o sumário.
     *
     * @param value Novo valor. */
    @Override
    public final void setSummary(
            final String value) {
        // Stored unchecked; the summary is declared 1 to 256 characters without edge whitespace,
        // e.g. "Meeting" but not " Meeting".
        summary = value;
    }

}
