package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class SkillKindsCalendarProperties
    extends CalendarSheetEvaluatorProperties
{

    private static final long serialVersionUID = 1L;

    /**
     * Each PROPERTY_ constant equals the name of its field, so renaming a field means changing its
     * constant too.
     */
    public static final String PROPERTY_BOOKING_COLOR = "bookingColor";

    public static final String PROPERTY_CALCULATE_WITH_GROSS_EFFORT = "calculateWithGrossEffort";

    public static final String PROPERTY_OVERBOOKING_COLOR = "overbookingColor";

    @Value(alternateName = "booking-color",
           defaultValue = "#D6D5D5",
           nullable = false)
    private Color bookingColor;

    /**
     * The alternate name ends in "efforts" while the field and constant use "Effort". The
     * spellings are independent and must each stay as written.
     */
    @Value(alternateName = "calculate-with-gross-efforts",
           defaultValue = "false",
           nullable = false)
    private boolean calculateWithGrossEffort;

    @Value(alternateName = "overbooking-color",
           defaultValue = "#FF0000",
           nullable = false)
    private Color overbookingColor;

    public boolean isCalculateWithGrossEffort()
    {
        return calculateWithGrossEffort;
    }

    public Color getBookingColor()
    {
        return bookingColor;
    }

    public Color getOverbookingColor()
    {
        return overbookingColor;
    }

    public static final class SkillKindsCalendarPropertiesBuilder
        extends CalendarSheetEvaluatorPropertiesBuilder<SkillKindsCalendarProperties, SkillKindsCalendarPropertiesBuilder>
    {

        public SkillKindsCalendarPropertiesBuilder()
        {
            super(SkillKindsCalendarProperties.class);
        }

        /**
         * Fills the {@link SkillKindsCalendarProperties#bookingColor bookingColor} property with the passed value.
         *
         * @param value
         * The desired value for {@link SkillKindsCalendarProperties#bookingColor bookingColor}.
         *
         * @return
         * This builder, never {@code null}.
         */
        public SkillKindsCalendarPropertiesBuilder withBookingColor(Color value)
        {
            // Writes directly into the instance the base builder holds and returns the same
            // builder so calls can chain.
            instance.bookingColor = value;
            return thisBuilder();
        }

        /**
         * Fills the {@link SkillKindsCalendarProperties#calculateWithGrossEffort calculateWithGrossEffort} property with the passed value.
         *
         * @param value
         * The desired value for {@link SkillKindsCalendarProperties#calculateWithGrossEffort calculateWithGrossEffort}.
         *
         * @return
         * This builder, never {@code null}.
         */
        public SkillKindsCalendarPropertiesBuilder withCalculateWithGrossEffort(boolean value)
        {
            instance.calculateWithGrossEffort = value;
            return thisBuilder();
        }

        /**
         * Fills the {@link SkillKindsCalendarProperties#overbookingColor overbookingColor} property with the passed value.
         *
         * @param value
         * The desired value for {@link SkillKindsCalendarProperties#overbookingColor overbookingColor}.
         *
         * @return
         * This builder, never {@code null}.
         */
        public SkillKindsCalendarPropertiesBuilder withOverbookingColor(Color value)
        {
            instance.overbookingColor = value;
            return thisBuilder();
        }
    }

}
