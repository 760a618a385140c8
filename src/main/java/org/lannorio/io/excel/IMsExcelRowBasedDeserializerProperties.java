package org.lannorio.io.excel;

/**
 * Parameters for Microsoft Excel deserializers that processes documents on the basis of rows. 
 */
public interface IMsExcelRowBasedDeserializerProperties extends IMsExcelDeserializerProperties, IMsExcelRowBasedSerializerProperties {

  /**
   * The name of the EOF indicator.
   * 
   * @see EndIndicator 
   */
  public static final String PROPERTY_END_INDICATOR = "endIndicator";

  /**
   * Name of the index of content indicating column property.
   */
  public static final String PROPERTY_INDEX_OF_CONTENT_INDICATING_COLUMN = "indexOfContentIndicatingColumn";

  /**
   * The default value for the reading end.
   * 
   * @see EndIndicator 
   */
  public static final EndIndicator DEFAULT_END_INDICATOR = EndIndicator.Empty;
  
  /**
   * The default value of the index of content indicating column property.
   */
  public static final int DEFAULT_INDEX_OF_CONTENT_INDICATING_COLUMN = 0;

  /**
   * Returns the EOF indicator parameter.
   * 
   * @see EndIndicator 
   * 
   * @param object the deserialization parameters
   * @return the EOF indicator the deserialization parameters contain
   */
  public static EndIndicator readEndIndicator(IMsExcelRowBasedDeserializerProperties object) {
	  // This is the static counterpart of IMsExcelRowBasedDeserializer.getEndIndicator. Null
	  // parameters give Empty, but a non-null object's own value, even null, is returned
	  // unchanged.
	  return object == null ? DEFAULT_END_INDICATOR : object.getEndIndicator();
  }

  /**
   * Reads the index of content indicating column property.
   * 
   * @param object the deserialization parameters
   * @return the index of content indicating column the deserialization parameters contain
   */
  public static int readIndexOfContentIndicatingColumn(IMsExcelRowBasedDeserializerProperties object) {
    // Null parameters give column 0. The value is not range-checked, so a negative index from the
    // parameters passes through as is.
    return object == null ? DEFAULT_INDEX_OF_CONTENT_INDICATING_COLUMN : object.getIndexOfContentIndicatingColumn();
  }

  /**
   * Returns the EOF indicator parameter.
   * 
   * @see EndIndicator 
   * 
   * @return the EOF indicator the deserialization parameters contain
   */
  public EndIndicator getEndIndicator();

  /**
   * Returns the index of content indicating column property.
   * 
   * @return the index of content indicating column the deserialization parameters contain
   */
  public int getIndexOfContentIndicatingColumn();
}
