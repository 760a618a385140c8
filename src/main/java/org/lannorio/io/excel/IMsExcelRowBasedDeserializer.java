package org.lannorio.io.excel;

import java.io.IOException;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Reads and interprets a Microsoft Excel sheet as a list of objects.
 * 
 * @param <O> the type of object the deserializer creates
 * @param <P> the type of parameters the deserializer needs
 */
public interface IMsExcelRowBasedDeserializer<O extends IModelObject, P extends IMsExcelRowBasedDeserializerProperties> extends IMsExcelDeserializer<O, P> {

  /**
   * The EOF indicator, i.e., the extra condition for the end of the model when reading MsExcel sheets.
   * 
   * @see EndIndicator 
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the end indicator type parameter
   * @throws IOException if an I/O error occurs
   */
  default EndIndicator getEndIndicator(P deserializationParameters) throws IOException {

    EndIndicator result;

    // Null parameters fall back to DEFAULT_END_INDICATOR (Empty). Unlike getWorksheetName, the
    // row-based getters never reject null parameters.
    if (deserializationParameters == null) {
      result = IMsExcelRowBasedDeserializerProperties.DEFAULT_END_INDICATOR;
    }else {
      // A non-null parameters object may return null here, and no default is substituted in that
      // case.
      result = deserializationParameters.getEndIndicator();
    }
    return result;
  }

  /**
   * Returns the index of the row that contains the attribute names.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the index of the attribute names row
   * @throws IOException if an I/O error occurs
   */
  default int getIndexOfAttributeNamesRow(P deserializationParameters) throws IOException {
    // With the defaults, attribute names are read from row index 0. Because there is one header
    // row, values then start at row index 1.
    int result;

    if (deserializationParameters == null) {
      result = IMsExcelRowBasedDeserializerProperties.DEFAULT_INDEX_OF_ATTRIBUTE_NAMES_ROW;
    } else {
      result = deserializationParameters.getIndexOfAttributeNamesRow();
    }

    return result;
  }

  /**
   * Returns the index of the column that is used to determine the EOF.
   * In other words, if no more values exist in this column the sheet terminates.
   * This determination is dependent on the EOF indicator.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the EOF indicating column
   * @throws IOException if an I/O error occurs
   */
  default int getIndexOfContentIndicatingColumn(P deserializationParameters) throws IOException {

    // The default is column 0. Which cells count as the end of content in this column depends on
    // the EndIndicator.
    int result;

    if (deserializationParameters == null) {
      result = IMsExcelRowBasedDeserializerProperties.DEFAULT_INDEX_OF_CONTENT_INDICATING_COLUMN;
    } else {
      result = deserializationParameters.getIndexOfContentIndicatingColumn();
    }

    return result;
  }

  /**
   * Returns the number of footer rows. The number of footer rows consists of the rows following <b>after the 
   * last reading row</b>.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the number of footer rows
   * @throws IOException if an I/O error occurs
   */
  default int getNumberOfFooterRows(P deserializationParameters) throws IOException {

    // Footer rows are counted after the last data row. The default of 0 means nothing trails the
    // data.
    int result;

    if (deserializationParameters == null) {
      result = IMsExcelRowBasedDeserializerProperties.DEFAULT_NUMBER_OF_FOOTER_ROWS;
    } else {
      result = deserializationParameters.getNumberOfFooterRows();
    }

    return result;
  }

  /**
   * Returns the number of header rows, i.e., the row index of the first value row.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the number of header rows
   * @throws IOException if an I/O error occurs
   */
  default int getNumberOfHeaderRows(P deserializationParameters) throws IOException {
    // The header count doubles as the index of the first value row. For example, 3 header rows
    // means values start at row index 3.
    int result;

    if (deserializationParameters == null) {
      result = IMsExcelRowBasedDeserializerProperties.DEFAULT_NUMBER_OF_HEADER_ROWS;
    } else {
      result = deserializationParameters.getNumberOfHeaderRows();
    }

    return result;
  }
}
