package org.lannorio.models.icalendar.rfc5545.v2_0.api.exporter;

import org.lannorio.models.icalendar.rfc5545.v2_0.model.BusyStatus;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.Classification;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

/**
 * Exporter properties for full-day "VEVENT" components.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class ToFullDayEventComponentMapperProperties
        implements IToFullDayEventComponentMapperProperties, IUnmodifiable {

    /**
     * Default value for <code>busy status</code>.
     */
    @Value(defaultValue = "Busy", editable = true)
    private BusyStatus busyStatus;

    /**
     * Default value for <code>classification</code>.
     */
    @Value(defaultValue = "Public", editable = true)
    private Classification classification;

    /**
     * Default <code>description</code> (template).
     */
    @Value(editable = true)
    @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String descriptionTemplate;

    /**
     * Default <code>location</code> (template).
     */
    @Value(editable = true)
    @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String locationTemplate;

    /**
     * Default <code>summary</code> (template).
     */
    @Value(editable = true)
    @StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String summaryTemplate;

    /**
     * Default <code>URL</code> (template).
     */
    @Value(editable = true)
    @StringValidator(maxLength = 512, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String urlTemplate;

    // Returns the same instance rather than a copy. There are no setters, and fields are written
    // only through the builder's instance, so a clone and its original always share state.
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
    @Override
    public final Object clone() {
        return this;
    }

    @Override
    public final BusyStatus getBusyStatus() {
        return busyStatus;
    }

    @Override
    public final Classification getClassification() {
        return classification;
    }

    @Override
    public final String getDescriptionTemplate() {
        return descriptionTemplate;
    }

    @Override
    public final String getLocationTemplate() {
        return locationTemplate;
    }

    @Override
    public final String getSummaryTemplate() {
        return summaryTemplate;
    }

    @Override
    public final String getUrlTemplate() {
        return urlTemplate;
    }

    /**
     * Builder for {@link ToFullDayEventComponentMapperProperties}.
     * 
     * 
     * @param <E>
     *            exporter properties type
     * @param <B>
     *            builder type
     */
    public static class ToFullDayEventComponentMapperPropertiesBuilder<E extends ToFullDayEventComponentMapperProperties, B extends ToFullDayEventComponentMapperPropertiesBuilder<E, B>>
            extends
            AbstractBuilder<E, B> {

        /**
         * Default constructor using {@link ToFullDayEventComponentMapperProperties} as type argument.
         */
        @SuppressWarnings("unchecked")
        public ToFullDayEventComponentMapperPropertiesBuilder() {
            // The unchecked cast fixes the built type to this class. A subclass builder that keeps
            // this constructor gets instances of this class, not of E, so it must use the
            // protected constructor instead.
            super((Class<E>) ToFullDayEventComponentMapperProperties.class);
        }

        /**
         * Constructor that accepts a specific type argument.
         * 
         * @param type
         *            builder type
         * 
         * @throws IllegalArgumentException
         *             if <code>type</code> is not accepted
         */
        protected ToFullDayEventComponentMapperPropertiesBuilder(Class<E> type)
                throws IllegalArgumentException {

            // For builders of subclasses, which pass their own concrete type here.
            super(type);
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#busyStatus}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         */
        public final B withBusyStatus(BusyStatus value) {

            ((ToFullDayEventComponentMapperProperties) instance).busyStatus = value;

            // Returns B rather than this type so that chained calls keep the subclass builder
            // type.
            return thisBuilder();
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#classification}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         */
        public final B withClassification(Classification value) {

            ((ToFullDayEventComponentMapperProperties) instance).classification = value;

            return thisBuilder();
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#descriptionTemplate}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         * 
         * @throws IllegalArgumentException
         *             if <code>value</code> does not match {@link ValueDefaults#PATTERN_DESIGNATOR}
         */
        public final B withDescriptionTemplate(String value)
                throws IllegalArgumentException {

            // Validation runs before assignment, so a rejected value leaves the earlier value in
            // place. The setter checks ValueDefaults.PATTERN_DESIGNATOR, not the regex on the
            // field annotation; changing one does not change the other. Unlike location and
            // summary, no length bounds are checked here.
            Assertions.assertMatches("value", value, true, ValueDefaults.PATTERN_DESIGNATOR);

            ((ToFullDayEventComponentMapperProperties) instance).descriptionTemplate = value;

            return thisBuilder();
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#locationTemplate}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         * 
         * @throws IllegalArgumentException
         *             if <code>value</code> is not 1 to 255 characters long or does not match
         *             {@link ValueDefaults#PATTERN_DESIGNATOR}
         */
        public final B withLocationTemplate(String value)
                throws IllegalArgumentException {

            // The bounds 1 to 255 repeat the field's @StringValidator and must be changed together
            // with it.
            Assertions.assertMatches("value", value, true, 1, 255, ValueDefaults.PATTERN_DESIGNATOR);

            ((ToFullDayEventComponentMapperProperties) instance).locationTemplate = value;

            return thisBuilder();
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#summaryTemplate}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         * 
         * @throws IllegalArgumentException
         *             if <code>value</code> is not 1 to 255 characters long or does not match
         *             {@link ValueDefaults#PATTERN_DESIGNATOR}
         */
        public final B withSummaryTemplate(String value)
                throws IllegalArgumentException {

            // Same bounds as the location template, 1 to 255, mirrored in the field annotation.
            Assertions.assertMatches("value", value, true, 1, 255, ValueDefaults.PATTERN_DESIGNATOR);

            ((ToFullDayEventComponentMapperProperties) instance).summaryTemplate = value;

            return thisBuilder();
        }

        /**
         * Sets the value of {@link ToFullDayEventComponentMapperProperties#urlTemplate}.
         * 
         * @param value
         *            property value
         * 
         * @return {@link this}
         * 
         * @throws IllegalArgumentException
         *             if <code>value</code> is longer than 512 characters or does not match
         *             {@link ValueDefaults#PATTERN_DESIGNATOR}
         */
        public final B withUrlTemplate(String value)
                throws IllegalArgumentException {

            // The minimum of 0 lets an empty value pass the length check. The field annotation
            // gives no minLength; the maximum of 512 matches it.
            Assertions.assertMatches("value", value, true, 0, 512, ValueDefaults.PATTERN_DESIGNATOR);

            ((ToFullDayEventComponentMapperProperties) instance).urlTemplate = value;

            return thisBuilder();
        }
    }
}
