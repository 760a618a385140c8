package org.lannorio.io.excel;

/**
 * Parameters for Microsoft Excel serializers that processes documents on the basis of rows. 
 */
public interface IMsExcelRowBasedSerializerProperties extends IMsExcelSerializerProperties {

  /**
   * Name of the number of the attribute names row property.
   */
  public static final String PROPERTY_INDEX_OF_ATTRIBUTE_NAMES_ROW = "indexOfAttributeNamesRow";

  /**
   * Name of the number of footer rows property.
   */
  public static final String PROPERTY_NUMBER_OF_FOOTER_ROWS = "numberOfFooterRows";

  /**
   * Name of the number of header rows property.
   */
  public static final String PROPERTY_NUMBER_OF_HEADER_ROWS = "numberOfHeaderRows";

  /**
   * The default value of the attribute name row index property.
   */
  public static final int DEFAULT_INDEX_OF_ATTRIBUTE_NAMES_ROW = 0;

  /**
   * The default value of the footer rows property.
   */
  public static final int DEFAULT_NUMBER_OF_FOOTER_ROWS = 0;

  /**
   * The default value of the header rows property.
   */
  public static final int DEFAULT_NUMBER_OF_HEADER_ROWS = 1;

  /**
   * Reads the number of the attribute names row parameter.
   * 
   * @param object the deserialization parameters
   * @return the row index of the attributes.
   */
  public static int readIndexOfAttributeNamesRow(IMsExcelRowBasedSerializerProperties object) {
    // Null parameters give 0, the row holding attribute names in the default layout. Nothing ties
    // this index to the header row count.
    return object == null ? DEFAULT_INDEX_OF_ATTRIBUTE_NAMES_ROW : object.getIndexOfAttributeNamesRow();
  }

  /**
   * Reads the number of footer rows parameter.
   * 
   * @param object the deserialization parameters
   * @return the number of footer rows the serialization parameters contain
   */
  public static int readNumberOfFooterRows(IMsExcelRowBasedSerializerProperties object) {
    // Null parameters give 0 footer rows. Stored values are returned as they are, with no check
    // against negatives.
    return object == null ? DEFAULT_NUMBER_OF_FOOTER_ROWS : object.getNumberOfFooterRows();
  }

  /**
   * Reads the number of header rows parameter.
   * 
   * @param object the deserialization parameters
   * @return the number of header rows the serialization parameters contain
   */
  public static int readNumberOfHeaderRows(IMsExcelRowBasedSerializerProperties object) {
    // Null parameters give 1 header row, which pairs with names row 0: one row of names, then data
    // from row index 1. Changing either default alone breaks that pairing.
    return object == null ? DEFAULT_NUMBER_OF_HEADER_ROWS : object.getNumberOfHeaderRows();
  }

  /**
   * Returns the number of the attribute names row parameter.
   * 
   * @return the row index of the attributes.
   */
  public int getIndexOfAttributeNamesRow();

  /**
   * Returns the number of footer rows parameter.
   * 
   * @return the number of footer rows the serialization parameters contain
   */
  public int getNumberOfFooterRows();

  /**
   * Returns the number of header rows parameter.
   * 
   * @return the number of header rows the serialization parameters contain
   */
  public int getNumberOfHeaderRows();

}
