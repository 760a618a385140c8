package org.lannorio.io.excel;

import java.io.IOException;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;

/**
 * Reads and interprets a Microsoft Excel document as set of relationships between attributes and cells.
 * 
 * @param <O> the type of object the instances of the deserializer create
 * @param <P> the type of parameters the deserializer requires
 */
public interface IMsExcelCellBasedDeserializer<O extends IModelObject, P extends IMsExcelCellBasedDeserializerProperties> extends IMsExcelDeserializer<O, P> {
  /**
   * Returns the cell sources parameter.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the cell sources the deserialization parameters contain
   * @throws IllegalArgumentException if parameters is {@code null}
   * @throws IOException if an I/O error occurs
   */
  default String getCellSources(P deserializationParameters) throws IllegalArgumentException, IOException {
    // Null parameters are rejected here rather than replaced by a default. DEFAULT_CELL_SOURCES is
    // null, so no usable cell list could be derived from it.
    Assertions.assertNotNull("deserializationParameters", deserializationParameters);
    return deserializationParameters.getCellSources();
  }
}
