package org.lannorio.string.converter;

import org.lannorio.value.converter.IConverter;

/**
 * Base class of the converters that convert between String formats.
 */
public abstract class AbstractStringConverter
  implements IConverter {

  /**
   * Version number to support backward compatibility of the serialized object.
   * 
   */
  private static final long serialVersionUID = 1L;

  /**
   * By default the method treats an empty String as null.
   * 
   */
  public static final boolean DEFAULT_EMPTY_STRING_TREAT_AS_NULL = true;

  /**
   * When set to <code>true</code>, then an empty String will be treated as if it were <code>null</code>.
   * 
   */
  protected boolean emptyStringTreatAsNull;

  /**
   * Constructor.
   * 
   * @param   emptyStringTreatAsNull
   *            When set to <code>true</code>, then an empty String will be treated as if it were <code>null</code>.
   */
  protected AbstractStringConverter(final boolean emptyStringTreatAsNull) {
    // Protected and not final, so subclasses may change the flag after construction. The shared
    // INSTANCE objects start with the default of true.
    this.emptyStringTreatAsNull = emptyStringTreatAsNull;
  }

  /**
   * When set to <code>true</code>, then an empty String will be treated as if it were <code>null</code>.
   * 
   * @return  Returns the <code>emptyStringTreatAsNull</code> value of the converter.
   */
  public final boolean isEmptyStringTreatAsNull() {
    // Final, so every converter reports the field exactly as stored.
    return emptyStringTreatAsNull;
  }

}
