/*
 * Unmodifiable evaluator configuration with two byte settings: a coverage percentage from 0 to 100
 * (default 50) and hours per working day from 1 to 24 (default 8). Their ranges and defaults are
 * declared through the Value and ByteValidator annotations. Values are assigned only through the
 * nested builder, which checks the range and then writes the field directly on the instance it
 * builds. Because the type is unmodifiable, clone returns the same object.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class EvaluatorProperties implements IPropertiesObject, IUnmodifiable
{

	private static final long						serialVersionUID																			= 1L;
	/**
	 * Property names equal the field names; the annotations give hyphenated alternate names.
	 */
	public static final String						PROPERTY_COVERAGE_WITHIN_ONE_TEMPORAL_RESOLUTION_UNIT										= "coverageWithinOneTemporalResolutionUnit";
	public static final String						PROPERTY_HOURS_PER_WORKING_DAY																= "hoursPerWorkingDay";
	/**
	 * Percentage passed by AbstractEvaluator.toDisplayable when fitting a period to a temporal
	 * resolution.
	 */
	@ByteValidator(
		maxValue = 100, minValue = 0,
		unitSymbol = UnitSymbol.Percent
	)
	@Value(
		alternateName = "coverage-within-one-temporal-resolution-unit",
		nullable = false, defaultValue = "50", editable = true
	)
	private byte									coverageWithinOneTemporalResolutionUnit;
	@ByteValidator(
		maxValue = 24, minValue = 1,
		unitSymbol = UnitSymbol.h
	)
	@Value(
		alternateName = "hours-per-working-day",
		nullable = false, defaultValue = "8",editable = true
	)
	private byte									hoursPerWorkingDay;

	/**
	 * Self-typed builder: B lets the with-methods return a subclass builder for chained calls.
	 */
	public static class EvaluatorPropertiesBuilder<E extends EvaluatorProperties, B extends EvaluatorPropertiesBuilder<E, B>>
		extends AbstractBuilder<E, B>
	{
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public EvaluatorPropertiesBuilder()
		{
			// The double cast through raw Class satisfies the generic E, and this constructor
			// always builds EvaluatorProperties itself; subclasses pass their own type to the
			// protected constructor.
			super((Class<E>) (Class) EvaluatorProperties.class);
		}

		protected EvaluatorPropertiesBuilder(Class<E> type)
			throws IllegalArgumentException
		{
			super(type);
		}

		public final B withCoverageWithinOneTemporalResolutionUnit(byte value)
			throws IllegalArgumentException
		{
			// The same range as the annotation; an out-of-range value throws before the field is
			// changed.
			Assertions.assertIsInRange("value", value, 0, 100);
			((EvaluatorProperties) instance).coverageWithinOneTemporalResolutionUnit = value;
			return thisBuilder();
		}

		public final B withHoursPerWorkingDay(byte value)
			throws IllegalArgumentException
		{
			Assertions.assertIsInRange("value", value, 1, 24);
			((EvaluatorProperties) instance).hoursPerWorkingDay = value;
			return thisBuilder();
		}

	}

	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	public final Object clone()
	{
		// Returning this is enough because the instance cannot be modified after building.
		return this;
	}

	public final byte getCoverageWithinOneTemporalResolutionUnit()
	{
		return coverageWithinOneTemporalResolutionUnit;
	}

	public final byte getHoursPerWorkingDay()
	{
		return hoursPerWorkingDay;
	}

}
