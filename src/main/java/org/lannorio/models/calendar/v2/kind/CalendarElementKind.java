package org.lannorio.models.calendar.v2.kind;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Categorias/tipos de elementos do calendário. */
@Deprecated
@SuppressWarningsReason(
        reasons = {
                Reason.Checkstyle_MagicNumberInValidationAnnotation
        }
)
public final class CalendarElementKind
    extends org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity {

    // Fixed so earlier serialized instances still deserialize.
    private static final long serialVersionUID = 1L;

    /**
     * Cor da categoria. */
    public static final String PROPERTY_COLOR = "color";

    /**
     * Sumário dos elementos vinculados a categoria. */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Cor da categoria. */
    @Value(
        editable = true,
        nullable = false
    )
    private java.awt.Color color;

    /**
     * Sumário dos elementos vinculados a categoria. */
    @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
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
        // Superclass fields first; Color and String are immutable, so sharing them keeps the clone
        // independent.
        super.completeClone(clone);
        ((CalendarElementKind) clone).color = color;
        ((CalendarElementKind) clone).summary = summary;
    }

    /**
     * Obtém a cor da categoria.
     *
     * @return A cor da categoria. */
    public java.awt.Color getColor() {
        // Null on a new instance until set, although the color is declared non-nullable.
        return color;
    }

    /**
     * Obtém o sumário dos elementos vinculados a categoria.
     *
     * @return O sumário. */
    public String getSummary() {
        return summary;
    }

    /**
     * Define a cor da categoria.
     *
     * @param value Novo valor. */
    public void setColor(
            final java.awt.Color value) {
        // Stored unchecked, including null.
        color = value;
    }

    /**
     * Define o sumário dos elementos vinculados a categoria.
     *
     * @param value Novo valor. */
    public void setSummary(
            final String value) {
        // Stored unchecked; a valid summary is 1 to 64 characters with no leading or trailing
        // whitespace, e.g. "Holiday" but not "Holiday ".
        summary = value;
    }

}
