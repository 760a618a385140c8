/*
 * Holds the colours and the divisor used to mark employee company-entry anniversaries on a
 * calendar sheet, on top of the inherited base-colour and overlap settings. Each field carries a
 * @Value annotation with an alternate key and a default, so the attribute machinery can fill it
 * without the builder. The nested builder writes straight into the instance kept by the inherited
 * builder and returns itself so setters chain. The anniversary task reads both colours and the
 * divisor when it picks the colour of each anniversary marker.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.Assertions;

public final class AnniversariesCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long serialVersionUID = 1L;

	/* *********************************************************************************************
	 * FIELD CONSTANTS
	 ********************************************************************************************* */

	public static final String PROPERTY_ANNIVERSARY_COLOR = "anniversaryColor";

	/**
	 * Each PROPERTY_ constant equals the Java field name; the hyphenated form appears only as the
	 * annotation's alternate name.
	 */
	public static final String PROPERTY_SPECIAL_ANNIVERSARY_COLOR = "specialAnniversaryColor";

	public static final String PROPERTY_SPECIAL_ANNIVERSARY_MULTIPLIER = "specialAnniversaryMultiplier";

	/* *********************************************************************************************
	 * FIELDS
	 ********************************************************************************************* */

	@Value(alternateName = "anniversary-color", defaultValue = "#797979", nullable = false)
	private Color anniversaryColor;

	/**
	 * Used instead of the regular colour when the anniversary's year count divides evenly by the
	 * multiplier.
	 */
	@Value(alternateName = "special-anniversary-color", defaultValue = "#FF0000", nullable = false)
	private Color specialAnniversaryColor;

	/**
	 * The minimum of 1 keeps the task's modulo away from division by zero; with the default 5, the
	 * 5th, 10th and 15th anniversaries get the special colour.
	 */
	@IntegerValidator(minValue = 1)
	@Value(alternateName = "special-anniversary-multiplier", defaultValue = "5", editable = true, nullable = false)
	private int specialAnniversaryMultiplier;

	/* *********************************************************************************************
	 * PROPERTIES
	 ********************************************************************************************* */

	public Color getAnniversaryColor()
	{
		return this.anniversaryColor;
	}

	public Color getSpecialAnniversaryColor()
	{
		return this.specialAnniversaryColor;
	}

	public int getSpecialAnniversaryMultiplier()
	{
		return this.specialAnniversaryMultiplier;
	}

	/*  *********************************************************************************************
	 * NESTED TYPES
	 ********************************************************************************************* */

	public static final class AnniversariesCalendarPropertiesBuilder extends CalendarSheetEvaluatorPropertiesBuilder<AnniversariesCalendarProperties, AnniversariesCalendarPropertiesBuilder>
	{
		/* *****************************************************************************************
		 * CONSTRUCTORS
		 ******************************************************************************************/

		public AnniversariesCalendarPropertiesBuilder()
		{
			// Passes the concrete class so the inherited builder works on an instance of this
			// type.
			super(AnniversariesCalendarProperties.class);
		}

		/* *****************************************************************************************
		 * METHODS
		 ******************************************************************************************/

		public AnniversariesCalendarPropertiesBuilder withAnniversaryColor(Color value)
		{
			// Assigned without any check; validation happens only in the multiplier setter.
			this.instance.anniversaryColor = value;

			return thisBuilder();
		}

		public AnniversariesCalendarPropertiesBuilder withSpecialAnniversaryColor(Color value)
		{
			this.instance.specialAnniversaryColor = value;

			return thisBuilder();
		}

		public AnniversariesCalendarPropertiesBuilder withSpecialAnniversaryMultiplier(int value) throws IllegalArgumentException
		{
			// Throws for 0 or negative values before the field is touched, so a rejected call
			// keeps the previous value; this mirrors the annotation's minimum.
			Assertions.assertIsInRange("value", value, 1, Integer.MAX_VALUE);

			this.instance.specialAnniversaryMultiplier = value;

			return thisBuilder();
		}
	}
}
