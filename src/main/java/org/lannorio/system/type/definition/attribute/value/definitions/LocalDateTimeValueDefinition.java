/*
 * Describes a reflected LocalDateTime field of a type T, with upper and lower limits. Without a
 * LocalDateTimeValidator annotation, initInstance uses the shared decoder and encoder. With one,
 * it builds them from the annotation's pattern and parses the annotation's maxValue and minValue.
 * Any failure while reading the annotation stops instantiation with
 * InstantiationNotPossibleException. toValue also accepts java.util.Date inputs by converting
 * their epoch milliseconds.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.LocalDateTimeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;

public final class LocalDateTimeValueDefinition<T> extends AbstractValueDefinition<T, LocalDateTime> implements ICalendarValueDefinition<T, LocalDateTime> {
  private static final long serialVersionUID = 1L;

  /**
   * These widest defaults remain the limits for fields without the annotation.
   */
  public static final LocalDateTime DEFAULT_MAX_VALUE = DateDefaults.MAX_LOCAL_DATE_TIME;
  public static final LocalDateTime DEFAULT_MIN_VALUE = DateDefaults.MIN_LOCAL_DATE_TIME;

  private LocalDateTime maxValue;
  private LocalDateTime minValue;

  public LocalDateTimeValueDefinition(TypeDefinition<T> typeDescription, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
    super(typeDescription, attribute, LocalDateTime.class, false);
  }

  /**
   * Comparison is delegated to ValueUtilities.compare rather than LocalDateTime.compareTo.
   */
  protected int compareExistingValues(LocalDateTime existingValue1, LocalDateTime existingValue2) {
    return ValueUtilities.compare(existingValue1, existingValue2);
  }

  protected LocalDateTime createCloneExpress(LocalDateTime localDateTime) {
    return DateUtilities.createClone(localDateTime);
  }

// Mutator methods

  protected void initAttributes() {
    super.initAttributes();
    maxValue = DEFAULT_MAX_VALUE;
    minValue = DEFAULT_MIN_VALUE;
  }

  protected void initDefaultValidators(List<IAttributeValidator<T>> validatorList) {
    super.initDefaultValidators(validatorList);
    validatorList.add(new LocalDateTimeValidator());
  }

  protected void initInstance() throws InstantiationNotPossibleException {
    org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator localDateTimeValidator;
    String pattern;

    localDateTimeValidator = attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator.class);

    // Without the annotation, the limits keep their current values.
    if (localDateTimeValidator == null) {
      decoder = LocalDateTimeDecoder.INSTANCE;
      encoder = LocalDateTimeEncoder.INSTANCE;
    } else
      try {
        // Catching Throwable routes any error from building the pattern codecs into
        // InstantiationNotPossibleException.
        pattern = localDateTimeValidator.pattern();
        decoder = new LocalDateTimeDecoder(pattern);
        encoder = new LocalDateTimeEncoder(pattern);
      } catch (Throwable localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    if (localDateTimeValidator != null)
      try {
        // The limits are parsed with the default decoder, not the pattern codec built above, so
        // they must be written in the default format.
        maxValue = LocalDateTimeDecoder.INSTANCE.decode(localDateTimeValidator.maxValue());
      } catch (InvalidFormatException localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    if (localDateTimeValidator != null)
      try {
        // The minimum is parsed after the maximum, and this method does not compare the two.
        minValue = LocalDateTimeDecoder.INSTANCE.decode(localDateTimeValidator.minValue());
      } catch (InvalidFormatException localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    // The superclass is initialised only after the codecs and both limits are set.
    super.initInstance();
  }

// Access methods

  public LocalDateTime toValue(Object object) throws InvalidValueException, UnsupportedTypeException {
    // Date inputs are turned into a LocalDateTime from their getTime() millisecond count. Types
    // not handled here go to the superclass conversion.
    if ((object == null) || (object instanceof LocalDateTime))
      return (LocalDateTime)object;
    else if (object instanceof Date)
      return DateUtilities.toLocalDateTime(((Date)object).getTime());
    else if (object instanceof Time)
      return DateUtilities.toLocalDateTime(((Time)object).getTime());
    else if (object instanceof Timestamp)
      return DateUtilities.toLocalDateTime(((Timestamp)object).getTime());
    else
      return super.toValue(object);
  }

// ICalendarValueDefinition methods

  public LocalDateTime getMaxValue() {
    return maxValue;
  }

  public LocalDateTime getMinValue() {
    return minValue;
  }
}
