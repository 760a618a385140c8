package org.lannorio.ui.faces.control.controls.numerator.data;

import org.lannorio.i18n.I18N;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LongValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Data representation of a numerator value. Display a push button with the value and a label associated.
 */
@I18N(
		id = "b4dd7ac1-68ca-4c61-869b-4a077af3b8db"
	)
@SuppressWarningsReason(
		reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation
	)
public final class NumeratorData extends AbstractControlData {

	/**
	 * See {@link Serializable}.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * {@link #maxValue} property name.
	 */
	public static final String PROPERTY_MAX_VALUE       = "maxValue";

	/**
	 * {@link #minValue} property name.
	 */
	public static final String PROPERTY_MIN_VALUE       = "minValue";

	/**
	 * {@link #numeratorFlavor} property name.
	 */
	public static final String PROPERTY_NUMERATOR_FLAVOR              = "numeratorFlavor";

	/**
	 * {@link #stepSize} property name.
	 */
	public static final String PROPERTY_STEP_SIZE            = "stepSize";
	

	/**
	 * Maximum value
	 */
	@Value(
			defaultValue = "9223372036854775807",
			editable = true
		)
	private Long maxValue;

	/**
	 * Minimum value
	 */
	@Value(
			defaultValue = "-9223372036854775808",
			editable = true
		)
	private Long minValue;

	/**
	 * Store flavor value to display in an appropriate push button.
	 */
	@Value(
			defaultValue = "Integer"
		)
	private NumeratorFlavor numeratorFlavor;

	/**
	 * Constraint verifying the change in the minimum value is lower than or equal to the maximum value
	 */
	@AttributeValidator(
			attributeName = NumeratorData.PROPERTY_MIN_VALUE
		)
	public static final class MinValueValidator implements IAttributeValidator<NumeratorData> {

		/**
		 * See {@link Serializable}.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Usual constructor. Public since this class is used on all layers of Oasis.
		 */
		public MinValueValidator() {
			super();
		}

		@Override
		public Throwable check(final NumeratorData object, final IAttributeDefinition<NumeratorData, ?> attributeDefinition,
				final Object value) {
			// The candidate value must be a Number, or the cast fails.
			long decodedValue = ValueUtilities.toLong((Number)value);
			// Compares against the maximum already stored, not one changed in the same edit. To
			// move a range upward past the old maximum, set the maximum first; for example, with
			// max 5 a new min of 10 is rejected.
			long maxValue = ValueUtilities.toLong(object.maxValue);
			
			Throwable result = null;
			// Equal bounds pass, so min 5 with max 5 is accepted. The reported allowed range runs
			// from Long.MIN_VALUE to the current maximum.
			if(maxValue < decodedValue) {
				result = new ValueOutOfRangeException(attributeDefinition.getName(), Long.valueOf(decodedValue), Long.valueOf(Long.MIN_VALUE), Long.valueOf(maxValue));
			}
			return result;
		}
	}

	/**
	 * Constraint verifying the change in the maximum value is greater than the minimum value
	 */
	@AttributeValidator(
			attributeName = NumeratorData.PROPERTY_MAX_VALUE
		)
	public static final class MaxValueValidator implements IAttributeValidator<NumeratorData> {

		/**
		 * See {@link Serializable}.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Usual constructor. Public since this class is used on all layers of Oasis.
		 */
		public MaxValueValidator() {
			super();
		}

		@Override
		public Throwable check(final NumeratorData object, final IAttributeDefinition<NumeratorData, ?> attributeDefinition,
				final Object value) {
			// Mirror of MinValueValidator, checked against the stored minimum. To move a range
			// downward below the old minimum, set the minimum first.
			long decodedValue = ValueUtilities.toLong((Number)value);
			long minValue = ValueUtilities.toLong(object.minValue);
			
			Throwable result = null;
			// Strict comparison, so a maximum equal to the minimum is accepted. The reported
			// allowed range runs from the current minimum to Long.MAX_VALUE.
			if(minValue > decodedValue) {
				result = new ValueOutOfRangeException(attributeDefinition.getName(), Long.valueOf(decodedValue), Long.valueOf(minValue), Long.valueOf(Long.MAX_VALUE));
			}
			return result;
		}
	}

	/**
	 * Amount of step to apply to the minimum value when click on a push button
	 */
	@LongValidator(
			minValue = 1L
		)
	@Value(
			defaultValue = "1",
			editable = true
		)
	private Long stepSize;

	/**
	 * Long and enum values are immutable, so the clone can share these references with the
	 * original.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		
		((NumeratorData)clone).maxValue = maxValue;
		((NumeratorData)clone).minValue = minValue;
		((NumeratorData)clone).numeratorFlavor = numeratorFlavor;
		((NumeratorData)clone).stepSize = stepSize;
	}

	/**
	 * {@link #maxValue} getter.
	 *
	 * @return The maxValue.
	 */
	public Long getMaxValue() {
		return maxValue;
	}

	/**
	 * {@link #minValue} getter.
	 *
	 * @return The minValue.
	 */
	public Long getMinValue() {
		return minValue;
	}

	/**
	 * {@link #numeratorFlavor} getter.
	 *
	 * @return The numeratorFlavor.
	 */
	public NumeratorFlavor getNumeratorFlavor() {
		return numeratorFlavor;
	}

	/**
	 * {@link #stepSize} getter.
	 *
	 * @return The stepSize.
	 */
	public Long getStepSize() {
		return stepSize;
	}

	/**
	 * {@link #maxValue} setter.
	 *
	 * @param value The new value.
	 */
	public void setMaxValue(final Long value) {
		this.maxValue = value;
	}

	/**
	 * {@link #minValue} setter.
	 *
	 * @param value The new value.
	 */
	public void setMinValue(final Long value) {
		this.minValue = value;
	}


	/**
	 * {@link #numeratorFlavor} setter.
	 *
	 * @param value The new value.
	 */
	public void setNumeratorFlavor(final NumeratorFlavor value) {
		this.numeratorFlavor = value;
	}

	/**
	 * {@link #stepSize} setter.
	 *
	 * @param value The new value.
	 */
	public void setStepSize(final Long value) {
		this.stepSize = value;
	}
	

}
