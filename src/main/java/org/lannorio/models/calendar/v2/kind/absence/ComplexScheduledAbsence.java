package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Ausência relacionada a um agendamento. */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public final class ComplexScheduledAbsence
    extends org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement
    implements org.lannorio.models.calendar.v2.kind.absence.IAbsence {

    // Fixed so earlier serialized instances still deserialize.
    private static final long serialVersionUID = 1L;

    /**
     * Informação adicional da ausência. */
    public static final String PROPERTY_ADDITIONAL_INFORMATION = "additionalInformation";

    /**
     * Indica se a ausência é planejada. */
    public static final String PROPERTY_PLANNED_ABSENT = "plannedAbsent";

    /**
     * Informação adicional da ausência. */
    @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        editable = true
    )
    private String additionalInformation;

    /**
     * Indica se a ausência é planejada. */
    @Value(
        defaultValue = "true",
        editable = true,
        nullable = false
    )
    private boolean plannedAbsent;

    /*
     * {@inheritDoc} */
    @Override
    protected void completeClone(
            final Object clone)
        throws CloneNotSupportedException {
        // Superclass fields first; the string is shared and the boolean copied by value.
        super.completeClone(clone);
        ((ComplexScheduledAbsence) clone).additionalInformation = additionalInformation;
        ((ComplexScheduledAbsence) clone).plannedAbsent = plannedAbsent;
    }

    /*
     * {@inheritDoc} */
    @Override
    public boolean isPlannedAbsent() {
        // The field has no initializer, so a plain new instance returns false although the
        // declared default is true.
        return plannedAbsent;
    }

    /*
     * {@inheritDoc} */
    @Override
    public String getAdditionalInformation() {
        // May be null; when set it is meant to be 1 to 64 characters without edge whitespace.
        return additionalInformation;
    }

    /**
     * Define a informação adicional da ausência.
     *
     * @param value Novo valor. */
    public void setAdditionalInformation(
            final String value) {
        // Stored unchecked; an empty string or " note" breaks the declared rule but is accepted
        // here.
        additionalInformation = value;
    }

    /**
     * Define se a ausência é planejada.
     *
     * @param value Novo valor. */
    public void setPlannedAbsent(
            final boolean value) {
        plannedAbsent = value;
    }

}
