/*
 * Holds the colours and a divisor for marking birthdays on a calendar sheet, layered on the
 * inherited base-colour and overlap settings. The @Value defaults are grey for the regular colour,
 * red for the special one and 5 for the divisor, which also carries an @IntegerValidator lower
 * bound of 1. The nested builder writes into the instance kept by the inherited builder and
 * returns itself so setters chain. Getters return the fields as stored.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.Assertions;

public final class BirthdaysCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long serialVersionUID = 1L;

	/* *********************************************************************************************
	 * FIELD CONSTANTS
	 ********************************************************************************************* */

	public static final String PROPERTY_BITHDAY_COLOR = "bithdayColor";

	/**
	 * Like the constant above, each value equals the Java field name as spelled in this class,
	 * which is what these keys must match rather than the alternate names.
	 */
	public static final String PROPERTY_SPECIAL_BIRTHDAY_COLOR = "specialBirthdayColor";

	public static final String PROPERTY_SPECIAL_BIRTHDAY_MULTIPLIER = "specialBirthdayMultiplier";

	/* *********************************************************************************************
	 * FIELDS
	 ********************************************************************************************* */

	@Value(alternateName = "birthday-color", defaultValue = "#797979", nullable = false)
	private Color bithdayColor;

	@Value(alternateName = "special-Birthday-color", defaultValue = "#FF0000", nullable = false)
	private Color specialBirthdayColor;

	/**
	 * The lower bound of 1 is enforced twice: here for values set through the annotation machinery
	 * and in the builder setter for values set in code.
	 */
	@IntegerValidator(minValue = 1)
	@Value(alternateName = "special-birthday-multiplier", defaultValue = "5", editable = true, nullable = false)
	private int specialBirthdayMultiplier;

	/* *********************************************************************************************
	 * PROPERTIES
	 ********************************************************************************************* */

	public Color getBithdayColor()
	{
		return this.bithdayColor;
	}

	public Color getSpecialBirthdayColor()
	{
		return this.specialBirthdayColor;
	}

	public int getSpecialBirthdayMultiplier()
	{
		return this.specialBirthdayMultiplier;
	}

	/*  *********************************************************************************************
	 * NESTED TYPES
	 ********************************************************************************************* */

	public static final class BirthdaysCalendarPropertiesBuilder extends CalendarSheetEvaluatorPropertiesBuilder<BirthdaysCalendarProperties, BirthdaysCalendarPropertiesBuilder>
	{
		/* *****************************************************************************************
		 * CONSTRUCTORS
		 ******************************************************************************************/

		public BirthdaysCalendarPropertiesBuilder()
		{
			// Supplies the concrete class so the inherited builder holds an instance of this type.
			super(BirthdaysCalendarProperties.class);
		}

		/* *****************************************************************************************
		 * METHODS
		 ******************************************************************************************/

		public BirthdaysCalendarPropertiesBuilder withBithdayColor(Color value)
		{
			// The colour is assigned as given, with no check.
			this.instance.bithdayColor = value;

			return thisBuilder();
		}

		public BirthdaysCalendarPropertiesBuilder withSpecialBirthdayColor(Color value)
		{
			this.instance.specialBirthdayColor = value;

			return thisBuilder();
		}

		public BirthdaysCalendarPropertiesBuilder withSpecialBirthdayMultiplier(int value) throws IllegalArgumentException
		{
			// Rejects 0 and negative values by throwing before the assignment, so a failed call
			// leaves the builder's instance unchanged.
			Assertions.assertIsInRange("value", value, 1, Integer.MAX_VALUE);

			this.instance.specialBirthdayMultiplier = value;

			return thisBuilder();
		}
	}
}
