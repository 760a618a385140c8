package org.lannorio.string.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.converter.AbstractStringConverter;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.converter.decoder.IDecoder;

/**
 * The StringDecoder does not do anything but returning the input String.
 * <p>
 * It is important to do not use the immutable {@link #INSTANCE} in case you want to change the emptyStringTreatAsNull.
 * </p>
 *
 */
public final class StringDecoder
  extends AbstractStringConverter
  implements IDecoder<String> {

  /**
   * Version number to support backward compatibility of the serialized object.
   *
   */
  private static final long serialVersionUID = 1L;

  /**
   * This instance should be use only when emptyStringTreatAsNull is DEFAULT_EMPTY_STRING_TREAT_AS_NULL.
   *
   */
  public static final StringDecoder INSTANCE = new StringDecoder();

  /**
   * Default constructor.
   *
   */
  @SuppressWarningsReason (reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  public StringDecoder() {
    // Delegates to the flag constructor, so INSTANCE and this constructor both start with the
    // default of true.
    this(DEFAULT_EMPTY_STRING_TREAT_AS_NULL);
  }

  /**
   * Constructor with parameters.
   *
   * @param   emptyStringTreatAsNull
   *            When set to <code>true</code>, then when an empty String is passed to the <code>decode</code> method,
   *            <code>null</code> is returned.
   */
  public StringDecoder(final boolean emptyStringTreatAsNull) {
    super(emptyStringTreatAsNull);
  }

  @Override
  public String decode(final String encodedValue) throws InvalidFormatException {
    final String result;

    // Null and anything StringUtilities.hasContent rejects become null only while the flag is set.
    // With the flag false, the input, null included, is returned untouched.
    if (emptyStringTreatAsNull && !StringUtilities.hasContent(encodedValue)) {
      result = null;
    } else {
      result = encodedValue;
    }

    return result;
  }
}
