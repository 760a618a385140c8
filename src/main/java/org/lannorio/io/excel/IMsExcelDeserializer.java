package org.lannorio.io.excel;

import java.io.IOException;

import org.lannorio.io.IDeserializer;
import org.lannorio.io.IDocumentReader;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.value.Assertions;

/**
 * Reads a Microsoft Excel document and creates objects.
 * 
 * @param <O> the type of object the instances of the deserializer create
 * @param <P> the type of parameters the deserializer requires
 */
public interface IMsExcelDeserializer<O extends IModelObject, P extends IMsExcelDeserializerProperties> extends IDeserializer<O, P>, IDocumentReader {
  /**
   * Returns the worksheet name parameter.
   * 
   * @param deserializationParameters the deserialization parameters
   * @return the name of the processed worksheet the deserialization parameters contain
   * @throws IllegalArgumentException if parameters is {@code null}
   * @throws IOException if an I/O error occurs
   */
  default String getWorksheetName(P deserializationParameters) throws IOException {
    // Null parameters are rejected here, although readWorksheetName would fall back to
    // DEFAULT_WORKSHEET_NAME, which is null anyway. A non-null object may still return a null
    // name.
    Assertions.assertNotNull("deserializationParameters", deserializationParameters);
    return deserializationParameters.getWorksheetName();
  }
}
