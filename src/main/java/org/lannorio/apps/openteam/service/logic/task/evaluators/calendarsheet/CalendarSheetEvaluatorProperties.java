/*
 * Defines the colour settings shared by every calendar-sheet evaluator: a background colour, a
 * default event colour, a flag that decides whether event colours are blended onto the background,
 * and the blend strength as a percentage. Subclasses add their own fields and extend the nested
 * generic builder, whose self-type parameter B lets the inherited setters return the subclass
 * builder. Defaults come from @Value annotations; builder setters write straight into the
 * instance, and only the intensity setter checks its range. The anniversary task reads these
 * values in its colour choice.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorProperties;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.Assertions;

/**
 * Needed because the validator annotation below spells out its bounds 0 and 100 as literal
 * numbers.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class CalendarSheetEvaluatorProperties extends EvaluatorProperties
{
	/*  *********************************************************************************************
	 * FIELD CONSTANTS
	 ********************************************************************************************* */

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_BASE_COLOR = "baseColor";

	/**
	 * The values match the field names exactly.
	 */
	public static final String PROPERTY_CALENDAR_EVENT_DEFAULT_COLOR = "calendarEventDefaultColor";

	public static final String PROPERTY_OVERLAP_BASE_COLOR = "overlapBaseColor";

	public static final String PROPERTY_OVERLAP_INTENSITY = "overlapIntensity";

	/* *********************************************************************************************
	 * FIELDS
	 ********************************************************************************************* */

	@Value(alternateName = "base-color", defaultValue = "#F0F0F0", nullable = false)
	private Color baseColor;

	@Value(alternateName = "calendar-event-default-color", defaultValue = "#3B5C7C", nullable = false)
	private Color calendarEventDefaultColor;

	/**
	 * When true, the anniversary task gives the chosen colour an alpha from overlapIntensity and
	 * overlaps it onto baseColor; when false, the chosen colour is used as it is.
	 */
	@Value(alternateName = "overlap-base-color", defaultValue = "true", nullable = false)
	private boolean overlapBaseColor;

	/**
	 * A byte is enough because the allowed range 0 to 100 stays below 127; the default 25 means a
	 * quarter-strength blend of the event colour onto the base colour.
	 */
	@ByteValidator(minValue = 0, maxValue = 100, unitSymbol = UnitSymbol.Percent)
	@Value(defaultValue = "25", nullable = false)
	private byte overlapIntensity;

	/*  *********************************************************************************************
	 * PROPERTIES
	 ********************************************************************************************* */

	/**
	 *
	 * @return Boolean value that determines the color calculation method.
	 */
	public final boolean isOverlapBaseColor()
	{
		return this.overlapBaseColor;
	}

	/**
	 *
	 * @return The background color of the calendar sheet.
	 */
	public final Color getBaseColor()
	{
		return this.baseColor;
	}

	/**
	 *
	 * @return The default color of calendar events.
	 */
	public final Color getCalendarEventDefaultColor()
	{
		return this.calendarEventDefaultColor;
	}

	/**
	 *
	 * @return The percentage of calendar event color that should overlap with the base color.
	 */
	public final byte getOverlapIntensity()
	{
		return this.overlapIntensity;
	}

	/*  *********************************************************************************************
	 * NESTED TYPES
	 ********************************************************************************************* */

	public static class CalendarSheetEvaluatorPropertiesBuilder<E extends CalendarSheetEvaluatorProperties, B extends CalendarSheetEvaluatorPropertiesBuilder<E, B>>
		extends EvaluatorPropertiesBuilder<E, B>
	{
		/* *****************************************************************************************
		 * CONSTRUCTORS
		 ******************************************************************************************/

		@SuppressWarnings("unchecked")
		public CalendarSheetEvaluatorPropertiesBuilder()
		{
			// The unchecked cast fixes the type to this base class whatever E is, so this
			// constructor is consistent only when E is this class itself; subclass builders call
			// the protected constructor with their own class.
			super((Class<E>)CalendarSheetEvaluatorProperties.class);
		}

		/**
		 * Subclass builders pass their concrete properties class here.
		 */
		protected CalendarSheetEvaluatorPropertiesBuilder(Class<E> type) throws IllegalArgumentException
		{
			super(type);
		}

		/* *****************************************************************************************
		 * METHODS
		 ******************************************************************************************/

		public final B withBaseColor(Color value)
		{
			((CalendarSheetEvaluatorProperties)this.instance).baseColor = value;

			return thisBuilder();
		}

		/**
		 * The cast is required because private fields of this class are not members of the type
		 * variable E, so they cannot be reached through this.instance typed as E; these setters
		 * are final so subclasses cannot change them.
		 */
		public final B withCalendarEventDefaultColor(Color value)
		{
			((CalendarSheetEvaluatorProperties)this.instance).calendarEventDefaultColor = value;

			return thisBuilder();
		}

		public final B withOverlapBaseColor(boolean value)
		{
			((CalendarSheetEvaluatorProperties)this.instance).overlapBaseColor = value;

			return thisBuilder();
		}

		public final B withOverlapIntensity(byte value) throws IllegalArgumentException
		{
			// Accepts 0 to 100 inclusive and throws otherwise before assigning, e.g. 25 is stored,
			// while (byte)101 or a negative byte is rejected.
			Assertions.assertIsInRange("value", value, 0, 100);

			((CalendarSheetEvaluatorProperties)this.instance).overlapIntensity = value;

			return thisBuilder();
		}
	}
}
