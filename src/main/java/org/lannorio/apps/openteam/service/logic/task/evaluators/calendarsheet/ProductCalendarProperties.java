package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

/**
 * Element-specific product calendar settings.
 */
@SuppressWarningsReason(
    reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class ProductCalendarProperties
        extends PlanCalendarProperties {

    /**
     * The serial version UID for types that implement the serializable interface.
     */
    private static final long serialVersionUID = 1L;

    /** {@value}. */
    public static final String PROPERTY_PRODUCT_DEFAULT_COLOR =
            "productDefaultColor";

    /** {@value}. */
    public static final String
        PROPERTY_PRODUCT_DISPLAY_PRODUCT_FAMILIES_WITHOUT_DISPLAYABLE_RELEASE =
        "productDisplayProductFamiliesWithoutDisplayableRelease";

    /** {@value}. */
    public static final String PROPERTY_PRODUCT_DISPLAY_PRODUCT_ROWS =
            "productDisplayProductRows";

    /** {@value}. */
    public static final String PROPERTY_PRODUCT_RELEVANT_SORTING_ATTRIBUTE =
            "productRelevantSortingAttribute";

    /** {@value}. */
    public static final String PROPERTY_PRODUCT_USE_DEFAULT_COLOR =
            "productUseDefaultColor";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_DISPLAY_EXPIRED_PRODUCTION_TASKS =
            "productionTaskDisplayExpiredProductionTasks";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_DISPLAY_PLANNED_PERIODS =
            "productionTaskDisplayPlannedPeriods";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_DISPLAY_PRODUCTION_TASKS_WITH_INVALID_PERIODS =
            "productionTaskDisplayProductionTasksWithInvalidPeriods";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_INVALID_PRODUCTION_TASK_COLOR =
            "productionTaskInvalidProductionTaskColor";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_INVALID_PRODUCTION_TASK_TEXT_COLOR =
            "productionTaskInvalidProductionTaskTextColor";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_RELEVANT_SORTING_ATTRIBUTE =
            "productionTaskRelevantSortingAttribute";

    /** {@value}. */
    public static final String PROPERTY_PRODUCTION_TASK_USE_DEFAULT_COLOR =
            "productionTaskUseDefaultColor";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_DEFAULT_COLOR =
            "releaseDefaultColor";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_DISPLAY_EXPIRED_RELEASES =
            "releaseDisplayExpiredReleases";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_DISPLAY_PLANNED_PERIODS =
            "releaseDisplayPlannedPeriods";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_DISPLAY_RELEASES_WITH_INVALID_PERIODS =
            "releaseDisplayReleasesWithInvalidPeriods";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_INVALID_RELEASE_COLOR =
            "releaseInvalidReleaseColor";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_INVALID_RELEASE_TEXT_COLOR =
            "releaseInvalidReleaseTextColor";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_RELEVANT_SORTING_ATTRIBUTE =
            "releaseRelevantSortingAttribute";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_STATE_RELEASED_COLOR =
            "releaseStateReleasedColor";

    /** {@value}. */
    public static final String PROPERTY_RELEASE_USE_DEFAULT_COLOR =
            "releaseUseDefaultColor";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_DEFAULT_COLOR =
            "subreleaseDefaultColor";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_DISPLAY_EXPIRED_SUBRELEASES =
            "subreleaseDisplayExpiredSubreleases";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_DISPLAY_SUBRELEASES_WITH_INVALID_PERIODS =
            "subreleaseDisplaySubreleasesWithInvalidPeriods";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_RELEVANT_SORTING_ATTRIBUTE =
            "subreleaseRelevantSortingAttribute";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_STATE_RELEASED_COLOR =
            "subreleaseStateReleasedColor";

    /** {@value}. */
    public static final String PROPERTY_SUBRELEASE_USE_DEFAULT_COLOR =
            "subreleaseUseDefaultColor";


    /**
     * Indicates if product families without displayable releases
     * shall be displayed.
     */
    @Value(
        alternateName = "product-display-product-without-displayable-release",
        defaultValue  = "false",
        nullable      = false)
    private boolean productDisplayProductFamiliesWithoutDisplayableRelease;

    /**
     * Indicates if product rows shall be displayed.
     */
    @Value(
        alternateName = "product-display-product-rows",
        defaultValue  = "true",
        nullable      = false)
    private boolean productDisplayProductRows;

    /**
     * Indicates if production tasks that expired
     * shall be displayed or not.
     */
    @Value(
        alternateName = "production-task-display-expired-production-tasks",
        defaultValue  = "false",
        nullable      = false)
    private boolean productionTaskDisplayExpiredProductionTasks;

    /**
     * Indicates if production task planned periods
     * shall be displayed or not.
     */
    @Value(
        alternateName = "production-task-display-planned-periods",
        defaultValue  = "true",
        nullable      = false)
    private boolean productionTaskDisplayPlannedPeriods;

    /**
     * Option indicating wheter production tasks with invalid date range
     * shall be displayed or not.
     */
    @Value(
        alternateName = "production-task-display-production-tasks-with-invalid-periods",
        defaultValue  = "true",
        nullable      = false)
    private boolean productionTaskDisplayProductionTasksWithInvalidPeriods;

        /**
         * Indicates if production tasks
         * shall get a default background color.
         */
        @Value(
            alternateName = "production-task-use-default-color",
            defaultValue  = "true",
            nullable      = false)
        private boolean productionTaskUseDefaultColor;

    /**
     * Indicates if product families shall get
     * a default background color.
     */
    @Value(
        alternateName = "product-use-default-color",
        defaultValue  = "true",
        nullable      = false)
    private boolean productUseDefaultColor;


    /**
     * Indicates if releases that expired
     * shall be displayed or not.
     */
    @Value(
        alternateName = "release-display-expired-releases",
        defaultValue  = "false",
        nullable      = false)
    private boolean releaseDisplayExpiredReleases;

    /**
     * Indicates if release planned periods
     * shall be displayed or not.
     */
    @Value(
        alternateName = "release-display-planned-periods",
        defaultValue  = "true",
        nullable      = false)
    private boolean releaseDisplayPlannedPeriods;

    /**
     * Option indicating wheter releases with invalid date range
     * shall be displayed or not.
     */
    @Value(
        alternateName = "release-display-releases-with-invalid-periods",
        defaultValue  = "true",
        nullable      = false)
    private boolean releaseDisplayReleasesWithInvalidPeriods;

    /**
     * Indicates if releases shall get a default background color.
     */
    @Value(
        alternateName = "release-use-default-color",
        defaultValue  = "true",
        nullable      = false)
    private boolean releaseUseDefaultColor;


    /**
     * Indicates if subreleases that expired
     * shall be displayed or not.
     */
    @Value(
        alternateName = "subrelease-display-expired-subreleases",
        defaultValue  = "false",
        nullable      = false)
    private boolean subreleaseDisplayExpiredSubreleases;

    /**
     * Option indicating wheter subreleases with invalid date range
     * shall be displayed or not.
     */
    @Value(
        alternateName = "subrelease-display-subreleases-with-invalid-periods",
        defaultValue  = "true",
        nullable      = false)
    private boolean subreleaseDisplaySubreleasesWithInvalidPeriods;

    /**
     * Indicates if subreleases shall get a default background color.
     */
    @Value(
        alternateName = "subrelease-use-default-color",
        defaultValue  = "true",
        nullable      = false)
    private boolean subreleaseUseDefaultColor;


    /**
     * Default background color for a product row.
     */
    @Value(
        alternateName = "product-default-color",
        defaultValue  = "#FFFFFF",
        nullable      = false)
    private Color productDefaultColor;

    /**
     * Specifies, which attribute of product families matters most when sorting them. By default, they are sorted by
     * name.
     */
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        alternateName = "product-relevant-sorting-attribute",
        defaultValue  = "name",
        nullable      = false)
    private String productRelevantSortingAttribute;


    /**
     * Color for invalid production tasks.
     */
    @Value(
        alternateName = "production-task-invalid-production-task-color",
        defaultValue  = "#D7D7D7",
        nullable      = false)
    private Color productionTaskInvalidProductionTaskColor;

    /**
     * Text color for invalid production tasks.
     */
    @Value(
        alternateName = "production-task-invalid-production-task-text-color",
        defaultValue  = "#FF0000",
        nullable      = false)
    private Color productionTaskInvalidProductionTaskTextColor;

    /**
     * Specifies, which attribute of production tasks matters most when sorting them.
     */
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        alternateName = "release-task-relevant-sorting-attribute",
        defaultValue  = "newPeriod",
        nullable      = false)
    private String productionTaskRelevantSortingAttribute;


    /**
     * Default background color for a release row.
     */
    @Value(
        alternateName = "release-default-color",
        defaultValue  = "#26415F",
        nullable      = false)
    private Color releaseDefaultColor;

    /**
     * Color for invalid releases.
     */
    @Value(
        alternateName = "release-invalid-release-color",
        defaultValue  = "#D7D7D7",
        nullable      = false)
    private Color releaseInvalidReleaseColor;

    /**
     * Text color for invalid releases.
     */
    @Value(
        alternateName = "release-invalid-release-text-color",
        defaultValue  = "#FF0000",
        nullable      = false)
    private Color releaseInvalidReleaseTextColor;

    /**
     * Specifies, which attribute of releases matters most when sorting them. By default, releases are sorted by
     * release number.
     */
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        alternateName = "release-relevant-sorting-attribute",
        defaultValue  = "releaseNumber",
        nullable      = false)
    private String releaseRelevantSortingAttribute;

    /**
     * Color for releases in the released state.
     */
    @Value(
        alternateName = "release-state-released-color",
        defaultValue  = "#d7d7d7",
        nullable      = false)
    private Color releaseStateReleasedColor;


    /**
     * Default background color for a subrelease row.
     */
    @Value(
        alternateName = "subrelease-default-color",
        defaultValue  = "#5D748E",
        nullable      = false)
    private Color subreleaseDefaultColor;

    /**
     * Specifies, which attribute of subreleases matters most when sorting them. By default, subreleases are sorted by
     * release number.
     */
    @StringValidator(
        maxLength = 255,
        minLength = 1,
        regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(
        alternateName = "subrelease-relevant-sorting-attribute",
        defaultValue  = "releaseNumber",
        nullable      = false)
    private String subreleaseRelevantSortingAttribute;

    /**
     * Color for subreleases in the released state.
     */
    @Value(
        alternateName = "subrelease-state-released-color",
        defaultValue  = "#D7D7D7",
        nullable      = false)
    private Color subreleaseStateReleasedColor;

    // unit -----------------------


    /**
     * Indicates if product families without displayable releases
     * shall be displayed.
     *
     * @return The current value.
     */
    public final boolean isProductDisplayProductFamiliesWithoutDisplayableRelease() {

        // Defaults to false through the field's annotation, so such families are not shown unless
        // the option is turned on.
        return this.productDisplayProductFamiliesWithoutDisplayableRelease;
    }

    /**
     * Indicates if product rows shall be displayed.
     *
     * @return The current value.
     */
    public final boolean isProductDisplayProductRows() {

        // Defaults to true through the field's annotation.
        return this.productDisplayProductRows;
    }

    /**
     * Indicates if product families shall get
     * a default background color.
     *
     * @return The current value.
     */
    public final boolean isProductUseDefaultColor() {

        // Defaults to true through the field's annotation.
        return this.productUseDefaultColor;
    }

    /**
     * Indicates if production tasks that expired
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isProductionTaskDisplayExpiredProductionTasks() {

        // Defaults to false through the field's annotation, so expired production tasks are not
        // shown unless the option is turned on.
        return this.productionTaskDisplayExpiredProductionTasks;
    }

    /**
     * Indicates if production task planned periods
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isProductionTaskDisplayPlannedPeriods() {

        // Defaults to true through the field's annotation.
        return this.productionTaskDisplayPlannedPeriods;
    }

    /**
     * Option indicating wheter production tasks with invalid date range
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isProductionTaskDisplayProductionTasksWithInvalidPeriods() {

        // Defaults to true through the field's annotation, so production tasks with invalid
        // periods are shown unless turned off.
        return this.productionTaskDisplayProductionTasksWithInvalidPeriods;
    }

    /**
     * Indicates if production tasks
     * shall get a default background color.
     *
     * @return The current value.
     */
    public final boolean isProductionTaskUseDefaultColor() {

        // Defaults to true through the field's annotation.
        return this.productionTaskUseDefaultColor;
    }

    /**
     * Indicates if releases that expired
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isReleaseDisplayExpiredReleases() {

        // Defaults to false through the field's annotation, so expired releases are not shown
        // unless the option is turned on.
        return this.releaseDisplayExpiredReleases;
    }

    /**
     * Indicates if release planned periods
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isReleaseDisplayPlannedPeriods() {

        // Defaults to true through the field's annotation.
        return this.releaseDisplayPlannedPeriods;
    }

    /**
     * Option indicating wheter releases with invalid date range
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isReleaseDisplayReleasesWithInvalidPeriods() {

        // Defaults to true through the field's annotation, so releases with invalid periods are
        // shown unless turned off.
        return this.releaseDisplayReleasesWithInvalidPeriods;
    }

    /**
     * Indicates if releases shall get a default background color.
     *
     * @return The current value.
     */
    public final boolean isReleaseUseDefaultColor() {

        // Defaults to true through the field's annotation.
        return this.releaseUseDefaultColor;
    }

    /**
     * Indicates if subreleases that expired
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isSubreleaseDisplayExpiredSubreleases() {

        // Defaults to false through the field's annotation, so expired subreleases are not shown
        // unless the option is turned on.
        return this.subreleaseDisplayExpiredSubreleases;
    }

    /**
     * Option indicating wheter subreleases with invalid date range
     * shall be displayed or not.
     *
     * @return The current value.
     */
    public final boolean isSubreleaseDisplaySubreleasesWithInvalidPeriods() {

        // Defaults to true through the field's annotation, so subreleases with invalid periods are
        // shown unless turned off.
        return this.subreleaseDisplaySubreleasesWithInvalidPeriods;
    }

    /**
     * Indicates if subreleases shall get a default background color.
     *
     * @return The current value.
     */
    public final boolean isSubreleaseUseDefaultColor() {

        // Defaults to true through the field's annotation.
        return this.subreleaseUseDefaultColor;
    }

    /**
     * Default background color for a product row.
     *
     * @return The current value.
     */
    public final Color getProductDefaultColor() {

        // Color is immutable, so handing out the stored reference lets no caller change this
        // setting. The field's annotation declares it non-null with default "#FFFFFF".
        return this.productDefaultColor;
    }

    /**
     * Specifies, which attribute of product families matters most when sorting them. By default, they are sorted by
     * name.
     *
     * @return The current value.
     */
    public final String getProductRelevantSortingAttribute() {

        // The field's annotations declare it non-null with default "name", 1 to 255 characters.
        // The regex accepts a single non-whitespace character, or text whose first and last
        // characters are not whitespace. For example, "name" passes and " name" does not.
        return this.productRelevantSortingAttribute;
    }

    /**
     * Color for invalid production tasks.
     *
     * @return The current value.
     */
    public final Color getProductionTaskInvalidProductionTaskColor() {

        // The field's annotation declares default "#D7D7D7", the same default as the invalid
        // release color and the subrelease released-state color.
        return this.productionTaskInvalidProductionTaskColor;
    }

    /**
     * Text color for invalid production tasks.
     *
     * @return The current value.
     */
    public final Color getProductionTaskInvalidProductionTaskTextColor() {

        // The field's annotation declares default "#FF0000", shared with the invalid release text
        // color.
        return this.productionTaskInvalidProductionTaskTextColor;
    }

    /**
     * Specifies, which attribute of production tasks matters most when sorting them.
     *
     * @return The current value.
     */
    public final String getProductionTaskRelevantSortingAttribute() {

        // The field's annotations declare it non-null with default "newPeriod" and the same length
        // and edge-whitespace rules as the product sorting attribute.
        return this.productionTaskRelevantSortingAttribute;
    }

    /**
     * Default background color for a release row.
     *
     * @return The current value.
     */
    public final Color getReleaseDefaultColor() {

        // The field's annotation declares it non-null with default "#26415F".
        return this.releaseDefaultColor;
    }

    /**
     * Color for invalid releases.
     *
     * @return The current value.
     */
    public final Color getReleaseInvalidReleaseColor() {

        // The field's annotation declares default "#D7D7D7", the same as for invalid production
        // tasks.
        return this.releaseInvalidReleaseColor;
    }

    /**
     * Text color for invalid releases.
     *
     * @return The current value.
     */
    public final Color getReleaseInvalidReleaseTextColor() {

        // The field's annotation declares default "#FF0000", the same as for invalid production
        // tasks.
        return this.releaseInvalidReleaseTextColor;
    }

    /**
     * Specifies, which attribute of releases matters most when sorting them. By default, releases are sorted by
     * release number.
     *
     * @return The current value.
     */
    public final String getReleaseRelevantSortingAttribute() {

        // The field's annotations declare it non-null with default "releaseNumber", 1 to 255
        // characters, first and last not whitespace.
        return this.releaseRelevantSortingAttribute;
    }

    /**
     * Color for releases in the released state.
     *
     * @return The current value.
     */
    public final Color getReleaseStateReleasedColor() {

        // The field's annotation spells its default in lower case as "#d7d7d7", unlike the other
        // color defaults here.
        return this.releaseStateReleasedColor;
    }

    /**
     * Default background color for a subrelease row.
     *
     * @return The current value.
     */
    public final Color getSubreleaseDefaultColor() {

        // The field's annotation declares it non-null with default "#5D748E".
        return this.subreleaseDefaultColor;
    }

    /**
     * Specifies, which attribute of subreleases matters most when sorting them. By default, subreleases are sorted by
     * release number.
     *
     * @return The current value.
     */
    public final String getSubreleaseRelevantSortingAttribute() {

        // The field's annotations declare it non-null with default "releaseNumber", 1 to 255
        // characters, first and last not whitespace.
        return this.subreleaseRelevantSortingAttribute;
    }

    /**
     * Color for subreleases in the released state.
     *
     * @return The current value.
     */
    public final Color getSubreleaseStateReleasedColor() {

        // The field's annotation declares default "#D7D7D7".
        return this.subreleaseStateReleasedColor;
    }

    // unit: builder ========================

    /**
     * Flexible builder for generation or instantiation of type instances.
     *
     * @param <E>  the type of instances the instantiated builder will handle
     * @param <B>  the recursive type of the built builder to ensure the B type is used in return types
     */
    public static class ProductCalendarPropertiesBuilder<
                E extends ProductCalendarProperties,
                B extends ProductCalendarPropertiesBuilder<E, B>>
            extends PlanCalendarPropertiesBuilder<E, B> {

        /**
         * Creates a builder for type instances.
         */
        public ProductCalendarPropertiesBuilder() {

            // The public constructor always builds this exact class. The class literal needs an
            // unchecked cast to Class<E>, which only matches when E is ProductCalendarProperties
            // itself. A subclass builder goes through the protected constructor with its own class
            // instead.
            super((Class<E>) ProductCalendarProperties.class);
        }

        /**
         * {@inheritDoc}
         *
         * @param builtType {@inheritDoc}
         *
         * @throws IllegalArgumentException {@inheritDoc}
         */
        protected ProductCalendarPropertiesBuilder(final Class<E> builtType)
                throws IllegalArgumentException {

            // Every setter below casts instance to ProductCalendarProperties, so the instance this
            // builder holds must be that class or a subclass. With any other type, each setter
            // fails at the cast with a ClassCastException.
            super(builtType);
        }

        // --- properties ---

        public final B withProductDefaultColor(final Color value) {
            ((ProductCalendarProperties) instance).productDefaultColor = value;
            // Returns the builder typed as B, so a chain started on a subclass builder still
            // offers that subclass's setters after this call. Each setter writes straight into the
            // held instance, so calling one twice keeps the last value.
            return thisBuilder();
        }

        /**
         * The boolean setters take a primitive, so null cannot reach these fields through the
         * builder.
         */
        public final B withProductDisplayProductFamiliesWithoutDisplayableRelease(final boolean value) {
            ((ProductCalendarProperties) instance).productDisplayProductFamiliesWithoutDisplayableRelease = value;
            return thisBuilder();
        }

        public final B withProductDisplayProductRows(final boolean value) {
            ((ProductCalendarProperties) instance).productDisplayProductRows = value;
            return thisBuilder();
        }

        public final B withProductRelevantSortingAttribute(final String value)
                throws IllegalArgumentException {
            // The check runs before the assignment, so a rejected value throws
            // IllegalArgumentException and leaves the attribute set earlier unchanged. The bounds
            // 1 and 255 repeat minLength and maxLength of the field's @StringValidator; change
            // both together. For example, an empty string fails the minimum and a 256-character
            // string fails the maximum.
            Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] {ValueDefaults.PATTERN_DESIGNATOR});
            ((ProductCalendarProperties) instance).productRelevantSortingAttribute = value;
            return thisBuilder();
        }

        public final B withProductUseDefaultColor(final boolean value) {
            ((ProductCalendarProperties) instance).productUseDefaultColor = value;
            return thisBuilder();
        }

        public final B withProductionTaskDisplayExpiredProductionTasks(final boolean value) {
            ((ProductCalendarProperties) instance).productionTaskDisplayExpiredProductionTasks = value;
            return thisBuilder();
        }

        public final B withProductionTaskDisplayPlannedPeriods(final boolean value) {
            ((ProductCalendarProperties) instance).productionTaskDisplayPlannedPeriods = value;
            return thisBuilder();
        }

        public final B withProductionTaskDisplayProductionTasksWithInvalidPeriods(final boolean value) {
            ((ProductCalendarProperties) instance).productionTaskDisplayProductionTasksWithInvalidPeriods = value;
            return thisBuilder();
        }

        public final B withProductionTaskInvalidProductionTaskColor(final Color value) {
            ((ProductCalendarProperties) instance).productionTaskInvalidProductionTaskColor = value;
            return thisBuilder();
        }

        public final B withProductionTaskInvalidProductionTaskTextColor(final Color value) {
            ((ProductCalendarProperties) instance).productionTaskInvalidProductionTaskTextColor = value;
            return thisBuilder();
        }

        public final B withProductionTaskRelevantSortingAttribute(final String value)
                throws IllegalArgumentException {
            // Same check and order as withProductRelevantSortingAttribute: a value of 0 or more
            // than 255 characters, or one not matching the designator pattern, throws before the
            // field is touched.
            Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] {ValueDefaults.PATTERN_DESIGNATOR});
            ((ProductCalendarProperties) instance).productionTaskRelevantSortingAttribute = value;
            return thisBuilder();
        }

        public final B withProductionTaskUseDefaultColor(final boolean value) {
            ((ProductCalendarProperties) instance).productionTaskUseDefaultColor = value;
            return thisBuilder();
        }

        public final B withReleaseDefaultColor(final Color value) {
            ((ProductCalendarProperties) instance).releaseDefaultColor = value;
            return thisBuilder();
        }

        public final B withReleaseDisplayExpiredReleases(final boolean value) {
            ((ProductCalendarProperties) instance).releaseDisplayExpiredReleases = value;
            return thisBuilder();
        }

        public final B withReleaseDisplayPlannedPeriods(final boolean value) {
            ((ProductCalendarProperties) instance).releaseDisplayPlannedPeriods = value;
            return thisBuilder();
        }

        public final B withReleaseDisplayReleasesWithInvalidPeriods(final boolean value) {
            ((ProductCalendarProperties) instance).releaseDisplayReleasesWithInvalidPeriods = value;
            return thisBuilder();
        }

        public final B withReleaseInvalidReleaseColor(final Color value) {
            ((ProductCalendarProperties) instance).releaseInvalidReleaseColor = value;
            return thisBuilder();
        }

        public final B withReleaseInvalidReleaseTextColor(final Color value) {
            ((ProductCalendarProperties) instance).releaseInvalidReleaseTextColor = value;
            return thisBuilder();
        }

        public final B withReleaseRelevantSortingAttribute(final String value)
                throws IllegalArgumentException {
            // Same check and order as withProductRelevantSortingAttribute; the length bounds
            // repeat the field's @StringValidator.
            Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] {ValueDefaults.PATTERN_DESIGNATOR});
            ((ProductCalendarProperties) instance).releaseRelevantSortingAttribute = value;
            return thisBuilder();
        }

        public final B withReleaseStateReleasedColor(final Color value) {
            ((ProductCalendarProperties) instance).releaseStateReleasedColor = value;
            return thisBuilder();
        }

        public final B withReleaseUseDefaultColor(final boolean value) {
            ((ProductCalendarProperties) instance).releaseUseDefaultColor = value;
            return thisBuilder();
        }

        public final B withSubreleaseDefaultColor(final Color value) {
            ((ProductCalendarProperties) instance).subreleaseDefaultColor = value;
            return thisBuilder();
        }

        public final B withSubreleaseDisplayExpiredSubreleases(final boolean value) {
            ((ProductCalendarProperties) instance).subreleaseDisplayExpiredSubreleases = value;
            return thisBuilder();
        }

        public final B withSubreleaseDisplaySubreleasesWithInvalidPeriods(final boolean value) {
            ((ProductCalendarProperties) instance).subreleaseDisplaySubreleasesWithInvalidPeriods = value;
            return thisBuilder();
        }

        public final B withSubreleaseRelevantSortingAttribute(final String value)
                throws IllegalArgumentException {
            // Same check and order as withProductRelevantSortingAttribute; the length bounds
            // repeat the field's @StringValidator.
            Assertions.assertMatches("value", value, false, 1, 255, new Pattern[] {ValueDefaults.PATTERN_DESIGNATOR});
            ((ProductCalendarProperties) instance).subreleaseRelevantSortingAttribute = value;
            return thisBuilder();
        }

        public final B withSubreleaseStateReleasedColor(final Color value) {
            ((ProductCalendarProperties) instance).subreleaseStateReleasedColor = value;
            return thisBuilder();
        }

        public final B withSubreleaseUseDefaultColor(final boolean value) {
            ((ProductCalendarProperties) instance).subreleaseUseDefaultColor = value;
            return thisBuilder();
        }
    }
}
