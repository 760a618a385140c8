package org.lannorio.io;

/**
 * Extension of {@link ISerializerProperties} interface defining the properties
 * to configure a (CSL) deserializer.
 *
 */
public interface IDeserializerProperties extends ISerializerProperties {

	/** Name of the property defining whether unknown elements are ignored. */
	String PROPERTY_IGNORE_UNKNOWN_ELEMENTS = "ignoreUnknownElements";

	/** Default suppress unknown elements. */
	boolean DEFAULT_IGNORE_UNKNOWN_ELEMENTS = true;

	/**
	 * Method that says if unknown elements or attributes should be ignored.
	 * 
	 * @return TRUE : if unknown elements or attributes should be ignored.
	 *         <p>
	 *         FALSE : otherwise.
	 */
	boolean isIgnoreUnknownElements();

  /**
   * Method that returns if unknown elements or attributes should be ignored.
   * 
   * @param properties the properties to operate
   * 
   * @return <code>true</code> if unknown elements should be ignored;
   *         otherwise <code>false</code>
   */
  static boolean readIgnoreUnknownElements(final IDeserializerProperties properties) {
    final boolean result;

    // Null properties fall back to the default, true.
    if (properties == null) {
      result = DEFAULT_IGNORE_UNKNOWN_ELEMENTS;
    } else {
      result = properties.isIgnoreUnknownElements();
    }

    return result;
  }

}
