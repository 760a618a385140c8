/*
 * Reads an Excel stream into ProjectPhaseDto objects for the "import-project-phases-from-excel"
 * feature. The @Deserializer annotation ties it to that feature id and the Excel media type. The
 * reading itself is handed to a generic row-based Excel deserializer, using this adapter's
 * configured properties.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(featureId = "import-project-phases-from-excel",
    inputFormat = MediaType.ApplicationMsExcel)
public final class ImportProjectPhasesFromExcel_1_ApplicationMsExcel_Deserializer
  extends AbstractDeserializer<
      MsExcelRowBasedDeserializerProperties, ProjectPhaseDto, Object> {
  private final static long serialVersionUID = 1L;

  public ImportProjectPhasesFromExcel_1_ApplicationMsExcel_Deserializer(IContext context)
      throws IllegalArgumentException {
    super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);
  }

  @Override
  public Collection<ProjectPhaseDto> deserialize(
      DescribedInputStream inputStream, Object deserializationParameters)
      throws IllegalArgumentException, IOException {
    // A new reader bound to ProjectPhaseDto is built on every call. No reader state carries over
    // between imports.
    MsExcelRowBasedDeserializer<ProjectPhaseDto> deserializer =
        new MsExcelRowBasedDeserializer<>(context, ProjectPhaseDto.class);
    return deserializer.deserialize(inputStream, getConfiguration());
  }
}
