/*
 * Adds one colour for marking lack of availability, defaulting to red, to the shared
 * calendar-sheet settings. The nested builder inherits the base-colour and overlap setters and
 * only adds a setter for this field, which it writes directly into the builder's instance before
 * returning itself. Because the builder's self-type is this concrete builder, inherited and local
 * setters can be chained in any order.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class AvailabilitiesCalendarProperties extends CalendarSheetEvaluatorProperties
{
	/* *********************************************************************************************
	 * FIELD CONSTANTS
	 ********************************************************************************************* */

	private static final long serialVersionUID = 1L;

	/**
	 * The value equals the field name, not the hyphenated alternate name used by the annotation.
	 */
	public static final String PROPERTY_LACK_OF_AVAILABILITY_DEFAULT_COLOR = "lackOfAvailabilityDefaultColor";

	/* *********************************************************************************************
	 * FIELDS
	 ********************************************************************************************* */

	@Value(alternateName = "lack-of-availability-default-color", defaultValue = "#FF0000", nullable = false)
	private Color lackOfAvailabilityDefaultColor;

	/* *********************************************************************************************
	 * PROPERTIES
	 ********************************************************************************************* */

	public Color getLackOfAvailabilityDefaultColor()
	{
		return this.lackOfAvailabilityDefaultColor;
	}

	/*  *********************************************************************************************
	 * NESTED TYPES
	 ********************************************************************************************* */

	public static final class AvailabilitiesCalendarPropertiesBuilder extends CalendarSheetEvaluatorPropertiesBuilder<AvailabilitiesCalendarProperties, AvailabilitiesCalendarPropertiesBuilder>
	{
		/* *****************************************************************************************
		 * CONSTRUCTORS
		 ******************************************************************************************/

		public AvailabilitiesCalendarPropertiesBuilder()
		{
			// Supplies the concrete class so the inherited builder holds an instance of this type
			// rather than of the base properties class.
			super(AvailabilitiesCalendarProperties.class);
		}

		/* *****************************************************************************************
		 * METHODS
		 ******************************************************************************************/

		public AvailabilitiesCalendarPropertiesBuilder withLackOfAvailabilityDefaultColor(Color value)
		{
			// Stored without validation; thisBuilder returns this concrete builder, so a call such
			// as withLackOfAvailabilityDefaultColor(c).withBaseColor(b) chains without casts.
			this.instance.lackOfAvailabilityDefaultColor = value;

			return thisBuilder();
		}
	}
}
