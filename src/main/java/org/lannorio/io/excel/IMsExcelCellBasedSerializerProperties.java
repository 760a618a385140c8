package org.lannorio.io.excel;

/**
 * Parameters for Microsoft Excel serializers that processes documents on the basis of cells.
 */
public interface IMsExcelCellBasedSerializerProperties extends IMsExcelSerializerProperties {

  /**
   * The name of the cell sources property.
   */
  public static final String PROPERTY_CELL_SOURCES = "cellSources";

  /**
   * The default value of the cell sources property.
   */
  public static final String DEFAULT_CELL_SOURCES = null;

  /**
   * Reads the cell sources parameter.
   * 
   * @param object the deserialization parameters
   * @return the cell sources the deserialization parameters contain
   */
  public static String readCellSources(IMsExcelCellBasedSerializerProperties object) {
    // MsExcelCellBasedDeserializer parses this value as '|'-separated entries of the form
    // attributeName:CellRef, for example "name:B3|date:C3". Null parameters yield the null
    // default.
    return object == null ? DEFAULT_CELL_SOURCES : object.getCellSources();
  }

  /**
   * Returns the cell sources parameter.
   * 
   * @return the cell sources the deserialization parameters contain
   */
  public String getCellSources();
}
