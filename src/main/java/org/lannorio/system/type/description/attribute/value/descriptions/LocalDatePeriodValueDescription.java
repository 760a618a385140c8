/*
 * Describes how a LocalDatePeriod attribute value is written and which values it allows. It holds
 * the character placed between the two dates, the date pattern, and the period that values must
 * fall within. Each of these is editable and non-nullable, with a default from its @Value
 * annotation. The class declares no nested validators. completeClone copies all three fields onto
 * the clone after the superclass has copied its part.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDatePeriodValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class LocalDatePeriodValueDescription extends AbstractValueDescription implements IDateValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_DIVIDER = "divider";

    public static final String PROPERTY_PERMITTED_PERIOD = "permittedPeriod";

    @Value(defaultValue = "\u2192", editable = true, nullable = false)
    private char divider;

    /**
     * The pattern must be 1 to 32 characters long; its default matches the one in
     * LocalDateValueDescription.
     */
    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "yyyy-MM-dd", editable = true, nullable = false)
    private String pattern;

    /**
     * The default period text joins its two dates with the same character that the divider field
     * uses as its default.
     */
    @Value(defaultValue = "0001-01-01\u21929999-12-31",
           editable = true,
           nullable = false)
    private LocalDatePeriod permittedPeriod;

    public LocalDatePeriodValueDescription() {
        super(LocalDatePeriod.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LocalDatePeriodValueDescription) clone).divider = this.divider;
        ((LocalDatePeriodValueDescription) clone).pattern = this.pattern;
        ((LocalDatePeriodValueDescription) clone).permittedPeriod = this.permittedPeriod;
    }

    public char getDivider() {
        return this.divider;
    }

    @Override
    public String getPattern() {
        return this.pattern;
    }

    public LocalDatePeriod getPermittedPeriod() {
        return this.permittedPeriod;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return LocalDatePeriodValidator.class;
    }

    /**
     * The setters store values directly, and no cross-field check runs here.
     */
    public void setDivider(char value) {
        this.divider = value;
    }

    @Override
    public void setPattern(String value) {
        this.pattern = value;
    }

    public void setPermittedPeriod(LocalDatePeriod value) {
        this.permittedPeriod = value;
    }
}
