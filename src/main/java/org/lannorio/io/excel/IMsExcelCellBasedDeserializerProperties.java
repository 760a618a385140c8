package org.lannorio.io.excel;

/**
 * Parameters for Microsoft Excel deserializers that processes documents on the basis of cells.
 */
public interface IMsExcelCellBasedDeserializerProperties extends IMsExcelCellBasedSerializerProperties, IMsExcelDeserializerProperties {

  // no additional properties
}
