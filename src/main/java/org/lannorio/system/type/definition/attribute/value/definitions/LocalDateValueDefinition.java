/*
 * Describes a reflected LocalDate field of a type T, with upper and lower date limits. Without a
 * LocalDateValidator annotation, initInstance uses the shared date decoder and encoder. With one,
 * it builds them from the annotation's pattern and parses the annotation's maxValue and minValue.
 * Any failure while reading the annotation stops instantiation with
 * InstantiationNotPossibleException before the superclass is initialised. toValue also accepts
 * java.util.Date inputs by converting their epoch milliseconds.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.LocalDateValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;

public final class LocalDateValueDefinition<T> extends AbstractValueDefinition<T, LocalDate> implements ICalendarValueDefinition<T, LocalDate> {
  private static final long serialVersionUID = 1L;

  /**
   * Fields without the annotation keep these widest default limits.
   */
  public static final LocalDate DEFAULT_MAX_VALUE = DateDefaults.MAX_LOCAL_DATE;
  public static final LocalDate DEFAULT_MIN_VALUE = DateDefaults.MIN_LOCAL_DATE;

  private LocalDate maxValue;
  private LocalDate minValue;

  public LocalDateValueDefinition(TypeDefinition<T> typeDescription, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
    super(typeDescription, attribute, LocalDate.class, false);
  }

  /**
   * Comparison is delegated to ValueUtilities.compare rather than LocalDate.compareTo.
   */
  protected int compareExistingValues(LocalDate existingValue1, LocalDate existingValue2) {
    return ValueUtilities.compare(existingValue1, existingValue2);
  }

  protected LocalDate createCloneExpress(LocalDate localDate) {
    return DateUtilities.createClone(localDate);
  }

// Mutator methods

  protected void initAttributes() {
    super.initAttributes();
    maxValue = DEFAULT_MAX_VALUE;
    minValue = DEFAULT_MIN_VALUE;
  }

  protected void initDefaultValidators(List<IAttributeValidator<T>> validatorList) {
    super.initDefaultValidators(validatorList);
    // The date validator is added after the entries the superclass puts in the list.
    validatorList.add(new LocalDateValidator());
  }

  protected void initInstance() throws InstantiationNotPossibleException {
    org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator localDateValidator;
    String pattern;

    localDateValidator = attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator.class);

    // Without the annotation, the limits keep their current values.
    if (localDateValidator == null) {
      decoder = LocalDateDecoder.INSTANCE;
      encoder = LocalDateEncoder.INSTANCE;
    } else
      try {
        // Catching Throwable routes any error from building the pattern codecs into
        // InstantiationNotPossibleException.
        pattern = localDateValidator.pattern();
        decoder = new LocalDateDecoder(pattern);
        encoder = new LocalDateEncoder(pattern);
      } catch (Throwable localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    if (localDateValidator != null)
      try {
        // The limits are parsed with the default decoder, not the pattern codec built above, so
        // they must be written in the default format.
        maxValue = LocalDateDecoder.INSTANCE.decode(localDateValidator.maxValue());
      } catch (InvalidFormatException localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    if (localDateValidator != null)
      try {
        // The minimum is parsed after the maximum, and this method does not compare the two.
        minValue = LocalDateDecoder.INSTANCE.decode(localDateValidator.minValue());
      } catch (InvalidFormatException localEx) {
        throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, localEx));
      }

    // The superclass is initialised only after the codecs and both limits are set.
    super.initInstance();
  }

// Access methods

  public LocalDate toValue(Object object) throws InvalidValueException, UnsupportedTypeException {
    // Date inputs are turned into a LocalDate from their getTime() millisecond count. Types not
    // handled here go to the superclass conversion.
    if ((object == null) || (object instanceof LocalDate))
      return (LocalDate)object;
    else if (object instanceof Date)
      return DateUtilities.toLocalDate(((Date)object).getTime());
    else if (object instanceof Time)
      return DateUtilities.toLocalDate(((Time)object).getTime());
    else if (object instanceof Timestamp)
      return DateUtilities.toLocalDate(((Timestamp)object).getTime());
    else
      return super.toValue(object);
  }

// ICalendarValueDefinition methods

  public LocalDate getMaxValue() {
    return maxValue;
  }

  public LocalDate getMinValue() {
    return minValue;
  }
}
