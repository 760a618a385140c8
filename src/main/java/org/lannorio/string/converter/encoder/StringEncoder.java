package org.lannorio.string.converter.encoder;

import org.lannorio.string.converter.AbstractStringConverter;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * The StringEncoder does not do anything but returning the input String,
 * except when the input value is empty and emptyStringTreatAsNull is set, when it is returning <code>null</code>.
 * <p>
 * It is important to do not use the immutable {@link #INSTANCE} in case you want to change the emptyStringTreatAsNull.
 * </p>
 *
 */
public final class StringEncoder
  extends AbstractStringConverter
  implements IEncoder<String> {

  /**
   * Version number to support backward compatibility of the serialized object.
   *
   */
  private static final long serialVersionUID = 1L;

  /**
   * This instance should be use only when emptyStringTreatAsNull is DEFAULT_EMPTY_STRING_TREAT_AS_NULL.
   *
   */
  public static final StringEncoder INSTANCE = new StringEncoder();

  /**
   * Default constructor.
   *
   */
  @SuppressWarningsReason (reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  public StringEncoder() {
    // Same default as StringDecoder, so INSTANCE turns "" into null.
    this(DEFAULT_EMPTY_STRING_TREAT_AS_NULL);
  }

  /**
   * Constructor with parameters.
   *
   * @param   emptyStringTreatAsNull
   *            When set to <code>true</code>, then when an empty String is passed to the <code>encode</code> method,
   *            <code>null</code> is returned.
   */
  public StringEncoder(final boolean emptyStringTreatAsNull) {
    super(emptyStringTreatAsNull);
  }

  @Override
  public String encode(final String value) {
    final String result;

    // Checked first because value.isEmpty() below would throw NullPointerException on null.
    if (value == null) {
      result = null;
    } else if (value.isEmpty() && emptyStringTreatAsNull) {
      result = null;
    } else {
      result = value;
    }

    return result;
  }
}
