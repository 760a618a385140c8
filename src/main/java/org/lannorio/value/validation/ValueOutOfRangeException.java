package org.lannorio.value.validation;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Date;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.converter.encoder.DateEncoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.date.converter.encoder.LocalDatePeriodEncoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.date.converter.encoder.LocalTimeEncoder;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * The exception should be thrown if a value-range is violated.
 */
@I18N
public final class ValueOutOfRangeException extends InvalidValueException
{

	/**
	 * Every constructor below converts its arguments to strings and ends in the String
	 * constructor. That constructor alone checks the values and fills the template attributes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} of the {@link ValueOutOfRangeException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ValueOutOfRangeException.class,
		"The${(description != null) && (description != '') ? ' ' + description : ''} value ${value} is not within the range ${minValue}...${maxValue}!"
	);

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final byte value, final byte minValue, final byte maxValue)
	{
		// The byte values are printed in decimal, so this message can never have an empty value.
		// For example, value 5 in range 10 to 20 gives "5", "10" and "20".
		this(description, Byte.toString(value), Byte.toString(minValue), Byte.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range or <code>null</code> if the lowest character ({@link Character#MIN_VALUE}) should be set.
	 * @param maxValue - The maximum-value of the value-range or <code>null</code> if the highest character ({@link Character#MAX_VALUE}) should be set.
	 * 
	 * @throws IllegalArgumentException - If the <code>value</code> is <code>null</code>.
	 */
	public ValueOutOfRangeException(final String description, final Character value, final Character minValue, final Character maxValue)
		throws IllegalArgumentException
	{
		// A null value is passed on as null, so the String constructor rejects it with an
		// IllegalArgumentException. A null bound is replaced by the lowest or highest character
		// before it is unboxed, so unboxing never sees null.
		this(description, (value == null) ? null : value.toString(), Character.toString((minValue == null) ? Character.MIN_VALUE : minValue), Character.toString((maxValue == null) ? Character.MAX_VALUE : maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 */
	public ValueOutOfRangeException(final String description, final Date value, final Date minValue, final Date maxValue)
		throws IllegalArgumentException
	{
		// All three dates are encoded before the String constructor runs. Any exception from the
		// encoder is therefore thrown before the content checks. The arguments are evaluated left
		// to right, so value fails first.
		this(description, DateEncoder.INSTANCE.encode(value), DateEncoder.INSTANCE.encode(minValue), DateEncoder.INSTANCE.encode(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param dateFormat - The date-format that should be used to format (encode) the values.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>dateFormat</code> == <code>null</code>) || (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If a formatted value has no content.
	 */
	public ValueOutOfRangeException(final String description, final DateFormat dateFormat, final Date value, final Date minValue, final Date maxValue)
		throws IllegalArgumentException, NullPointerException
	{
		// DateFormat instances are not synchronized. A format shared with other threads must not
		// be in use elsewhere during this call. The same format is applied to the value and to
		// both bounds.
		this(description, dateFormat.format(value), dateFormat.format(minValue), dateFormat.format(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final double value, final double minValue, final double maxValue)
	{
		// Double.toString switches to scientific notation outside roughly 0.001 to 10^7. For
		// example, 1.0E7 prints as "1.0E7" and 0.5 prints as "0.5". NaN prints as "NaN", which
		// still has content.
		this(description, Double.toString(value), Double.toString(minValue), Double.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final float value, final float minValue, final float maxValue)
	{
		// Float.toString follows the same rules as Double.toString. For example, 12345678f prints
		// as "1.2345678E7".
		this(description, Float.toString(value), Float.toString(minValue), Float.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range or <code>null</code> if the maximum value ({@link Float#MAX_VALUE}) should be set.
	 */
	public ValueOutOfRangeException(final String description, final float value, final float minValue, final Float maxValue)
	{
		// A null maximum is shown as Float.MAX_VALUE, which prints as "3.4028235E38". It is
		// unboxed only after the null test.
		this(description, Float.toString(value), Float.toString(minValue), Float.toString((maxValue == null) ? Float.MAX_VALUE : maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range or <code>null</code> if the lowest value (-{@link Float#MAX_VALUE}) should be set.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final float value, final Float minValue, final float maxValue)
	{
		// A null minimum is shown as -Float.MAX_VALUE, which prints as "-3.4028235E38". It is unboxed
		// only after the null test.
		this(description, Float.toString(value), Float.toString((minValue == null) ? -Float.MAX_VALUE : minValue), Float.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range or <code>null</code> if the lowest value (-{@link Float#MAX_VALUE}) should be used.
	 * @param maxValue - The maximum-value of the value-range or <code>null</code> if the maximum value ({@link Float#MAX_VALUE}) should be used.
	 */
	public ValueOutOfRangeException(final String description, final float value, final Float minValue, final Float maxValue)
	{
		// Each bound is defaulted on its own. With both bounds null, the range prints as
		// -3.4028235E38...3.4028235E38.
		this(description, Float.toString(value), Float.toString((minValue == null) ? -Float.MAX_VALUE : minValue), Float.toString((maxValue == null) ? Float.MAX_VALUE : maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final int value, final int minValue, final int maxValue)
	{
		// Integer.toString includes the sign. For example, -3 in range 0 to 10 gives "-3", "0" and
		// "10".
		this(description, Integer.toString(value), Integer.toString(minValue), Integer.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * <p>
	 * This method will encode the {@link LocalDate}s with the {@link LocalDateEncoder#DEFAULT_PATTERN()}.
	 * <p>
	 * Use {@link #ValueOutOfRangeException(String, String, LocalDate, LocalDate, LocalDate)} to custom-encode the {@link LocalDate}s.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDate, LocalDate, LocalDate)
	 */
	public ValueOutOfRangeException(final String description, final LocalDate value, final LocalDate minValue, final LocalDate maxValue)
		throws IllegalArgumentException
	{
		// The default pattern is used for the value and for both bounds, so they share one format.
		this(description, LocalDateEncoder.INSTANCE.encode(value), LocalDateEncoder.INSTANCE.encode(minValue), LocalDateEncoder.INSTANCE.encode(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param pattern - The pattern which should be used to encode the {@link LocalDate}s.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>) || (<code>pattern</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If (an encoded value has no content) || (<code>pattern</code> is invalid).
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDate, LocalDate, LocalDate)
	 */
	public ValueOutOfRangeException(final String description, final String pattern, final LocalDate value, final LocalDate minValue, final LocalDate maxValue)
		throws IllegalArgumentException
	{
		// The same pattern encodes all three dates. The pattern is used for the value first, so a
		// null or invalid pattern fails there.
		this(description, LocalDateEncoder.INSTANCE.encode(value, pattern), LocalDateEncoder.INSTANCE.encode(minValue, pattern), LocalDateEncoder.INSTANCE.encode(maxValue, pattern));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * <p>
	 * This method will encode the {@link LocalDate}s with the {@link LocalDateEncoder#DEFAULT_PATTERN()}.
	 * <p>
	 * Use {@link #ValueOutOfRangeException(String, String, LocalDatePeriod, LocalDate, LocalDate)} to custom-encode the {@link LocalDate}s.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minStart - The minimum start-date of the value-range.
	 * @param maxEnd - The maximum end-date of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minStart</code> == <code>null</code>) || (<code>maxEnd</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDatePeriod, LocalDate, LocalDate)
	 */
	public ValueOutOfRangeException(final String description, final LocalDatePeriod value, final LocalDate minStart, final LocalDate maxEnd)
		throws IllegalArgumentException
	{
		// The value is encoded as a period, while the bounds are encoded as single dates. The
		// value may therefore read as two dates joined together, with a single date on each side
		// of the range.
		this(description, LocalDatePeriodEncoder.INSTANCE.encode(value), LocalDateEncoder.INSTANCE.encode(minStart), LocalDateEncoder.INSTANCE.encode(maxEnd));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param pattern - The pattern which should be used to encode the {@link LocalDate}s.
	 * @param value - The value of the value-range.
	 * @param minStart - The minimum start-date of the value-range.
	 * @param maxEnd - The maximum end-date of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minStart</code> == <code>null</code>) || (<code>maxEnd</code> == <code>null</code>) || (<code>pattern</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If (an encoded value has no content) || (<code>pattern</code> is invalid).
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDatePeriod, LocalDate, LocalDate)
	 */
	public ValueOutOfRangeException(final String description, final String pattern, final LocalDatePeriod value, final LocalDate minStart, final LocalDate maxEnd)
		throws IllegalArgumentException
	{
		// The separator character between the period's start and end is passed explicitly here.
		// The default-pattern overload above leaves it to the encoder.
		this(description, LocalDatePeriodEncoder.INSTANCE.encode(value, pattern, '\u2192'), LocalDateEncoder.INSTANCE.encode(minStart, pattern), LocalDateEncoder.INSTANCE.encode(maxEnd, pattern));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * <p>
	 * This method will encode the {@link LocalDateTime}s with the {@link LocalDateTimeEncoder#DEFAULT_PATTERN()}.
	 * <p>
	 * Use {@link #ValueOutOfRangeException(String, String, LocalDateTime, LocalDateTime, LocalDateTime)} to custom-encode the {@link LocalDateTime}s.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDateTime, LocalDateTime, LocalDateTime)
	 */
	public ValueOutOfRangeException(final String description, final LocalDateTime value, final LocalDateTime minValue, final LocalDateTime maxValue)
		throws IllegalArgumentException
	{
		// The default pattern is used for the value and for both bounds.
		this(description, LocalDateTimeEncoder.INSTANCE.encode(value), LocalDateTimeEncoder.INSTANCE.encode(minValue), LocalDateTimeEncoder.INSTANCE.encode(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param pattern - The pattern which should be used to encode the {@link LocalDateTime}s.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>) || (<code>pattern</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If (an encoded value has no content) || (<code>pattern</code> is invalid).
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalDateTime, LocalDateTime, LocalDateTime)
	 */
	public ValueOutOfRangeException(final String description, final String pattern, final LocalDateTime value, final LocalDateTime minValue, final LocalDateTime maxValue)
		throws IllegalArgumentException
	{
		// The same pattern encodes all three values. The value is encoded first, so it is the
		// first to fail.
		this(description, LocalDateTimeEncoder.INSTANCE.encode(value, pattern), LocalDateTimeEncoder.INSTANCE.encode(minValue, pattern), LocalDateTimeEncoder.INSTANCE.encode(maxValue, pattern));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final long value, final long minValue, final long maxValue)
	{
		// Long.toString covers the full long range without overflow. For example, Long.MIN_VALUE
		// prints as "-9223372036854775808".
		this(description, Long.toString(value), Long.toString(minValue), Long.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final Number value, final Number minValue, final Number maxValue)
		throws IllegalArgumentException
	{
		// How each Number becomes text is left to ValueUtilities. A null or empty result is
		// rejected by the String constructor.
		this(description, ValueUtilities.toString(value), ValueUtilities.toString(minValue), ValueUtilities.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 */
	public ValueOutOfRangeException(final String description, final short value, final short minValue, final short maxValue)
	{
		// Short.toString prints the value in decimal with its sign.
		this(description, Short.toString(value), Short.toString(minValue), Short.toString(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws IllegalArgumentException - If (<code>value</code>, <code>minValue</code> or <code>maxValue</code> is <code>null</code> or empty).
	 */
	public ValueOutOfRangeException(final String description, final String value, final String minValue, final String maxValue)
		throws IllegalArgumentException
	{
		// The super call must come first, so arguments are checked only after the superclass is
		// built. A failed check throws instead of returning this exception.
		super(null, NOTIFICATION_TEMPLATE);
		// The checks run in the order value, minValue, maxValue. When several arguments are bad,
		// the error names the first one.
		Assertions.assertHasContent("value", value);
		Assertions.assertHasContent("minValue", minValue);
		Assertions.assertHasContent("maxValue", maxValue);

		// The description is added even when it is null. The template leaves it out when it is
		// null or empty.
		this.addAttribute(new CslAttribute("description", description));
		// These attribute names must match the placeholders value, minValue and maxValue in the
		// template.
		this.addAttribute(new CslAttribute("value", value));
		this.addAttribute(new CslAttribute("minValue", minValue));
		this.addAttribute(new CslAttribute("maxValue", maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * <p>
	 * This method will encode the {@link LocalTime}s with the {@link LocalTimeEncoder#DEFAULT_PATTERN()}.
	 * <p>
	 * Use {@link #ValueOutOfRangeException(String, String, LocalTime, LocalTime, LocalTime)} to custom-encode the {@link LocalTime}s.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalTime, LocalTime, LocalTime)
	 */
	public ValueOutOfRangeException(final String description, final LocalTime value, final LocalTime minValue, final LocalTime maxValue)
		throws IllegalArgumentException
	{
		// The default pattern is used for the value and for both bounds.
		this(description, LocalTimeEncoder.INSTANCE.encode(value), LocalTimeEncoder.INSTANCE.encode(minValue), LocalTimeEncoder.INSTANCE.encode(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param pattern - The pattern which should be used to encode the {@link LocalTime}s.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>) || (<code>pattern</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If (an encoded value has no content) || (<code>pattern</code> is invalid).
	 * 
	 * @see #ValueOutOfRangeException(String, String, LocalTime, LocalTime, LocalTime)
	 */
	public ValueOutOfRangeException(final String description, final String pattern, final LocalTime value, final LocalTime minValue, final LocalTime maxValue)
		throws IllegalArgumentException
	{
		// One pattern encodes all three times. The value is encoded first.
		this(description, LocalTimeEncoder.INSTANCE.encode(value, pattern), LocalTimeEncoder.INSTANCE.encode(minValue, pattern), LocalTimeEncoder.INSTANCE.encode(maxValue, pattern));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * <p>
	 * This method will encode the {@link ZonedDateTime}s with the {@link ZonedDateTimeEncoder#DEFAULT_PATTERN()}.
	 * <p>
	 * Use {@link #ValueOutOfRangeException(String, String, ZonedDateTime, ZonedDateTime, ZonedDateTime)} to custom-encode the {@link ZonedDateTime}s.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If an encoded value has no content.
	 * 
	 * @see #ValueOutOfRangeException(String, String, ZonedDateTime, ZonedDateTime, ZonedDateTime)
	 */
	public ValueOutOfRangeException(final String description, final ZonedDateTime value, final ZonedDateTime minValue, final ZonedDateTime maxValue)
		throws IllegalArgumentException
	{
		// The default pattern is used for the value and for both bounds.
		this(description, ZonedDateTimeEncoder.INSTANCE.encode(value), ZonedDateTimeEncoder.INSTANCE.encode(minValue), ZonedDateTimeEncoder.INSTANCE.encode(maxValue));
	}

	/**
	 * Creates a new {@link ValueOutOfRangeException} without a cause.
	 * 
	 * @param description - A (brief) description of the value or <code>null</code> if no description exists.
	 * @param pattern - The pattern which should be used to encode the {@link ZonedDateTime}s.
	 * @param value - The value of the value-range.
	 * @param minValue - The minimum-value of the value-range.
	 * @param maxValue - The maximum-value of the value-range.
	 * 
	 * @throws NullPointerException - If (<code>value</code> == <code>null</code>) || (<code>minValue</code> == <code>null</code>) || (<code>maxValue</code> == <code>null</code>) || (<code>pattern</code> == <code>null</code>).
	 * @throws IllegalArgumentException - If (an encoded value has no content) || (<code>pattern</code> is invalid).
	 * 
	 * @see #ValueOutOfRangeException(String, String, ZonedDateTime, ZonedDateTime, ZonedDateTime)
	 */
	public ValueOutOfRangeException(final String description, final String pattern, final ZonedDateTime value, final ZonedDateTime minValue, final ZonedDateTime maxValue)
		throws IllegalArgumentException
	{
		// One pattern encodes all three values. The value is encoded first.
		this(description, ZonedDateTimeEncoder.INSTANCE.encode(value, pattern), ZonedDateTimeEncoder.INSTANCE.encode(minValue, pattern), ZonedDateTimeEncoder.INSTANCE.encode(maxValue, pattern));
	}

}
