package org.lannorio.io.excel;

import org.lannorio.io.ISerializerProperties;

/**
 * Parameters for Microsoft Excel serializers. 
 */
public interface IMsExcelSerializerProperties extends ISerializerProperties {

  /**
   * The name of the worksheet name property.
   */
  public static final String PROPERTY_WORKSHEET_NAME = "worksheetName";

  /**
   * The default value for the worksheet name property.
   */
  public static final String DEFAULT_WORKSHEET_NAME = null;

  /**
   * Reads the worksheet name parameter.
   * 
   * @param object the deserialization parameters
   * @return the name of the processed worksheet the deserialization parameters contain
   */
  public static String readWorksheetName(IMsExcelSerializerProperties object) {
    // Null parameters give a null worksheet name. There is no default sheet, so callers must
    // supply a name or handle null themselves.
    return object == null ? DEFAULT_WORKSHEET_NAME : object.getWorksheetName();
  }

  /**
   * Returns the worksheet name parameter.
   * 
   * @return the name of the processed worksheet the deserialization parameters contain
   */
  public String getWorksheetName();
}
