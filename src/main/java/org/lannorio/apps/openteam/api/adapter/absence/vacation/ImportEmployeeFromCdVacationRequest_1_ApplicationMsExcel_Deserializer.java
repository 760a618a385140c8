/*
 * Reads an Excel workbook into CD vacation request employee DTOs by passing the stream to a
 * cell-based Excel deserializer typed to that DTO class, using this component's own configuration.
 */
package org.lannorio.apps.openteam.api.adapter.absence.vacation;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelCellBasedDeserializer;
import org.lannorio.io.excel.MsExcelCellBasedDeserializerConfiguration;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(
    featureId = "import-employee-from-cd-vacation-request",
    inputFormat = MediaType.ApplicationMsExcel
)
public final class ImportEmployeeFromCdVacationRequest_1_ApplicationMsExcel_Deserializer
    extends
      AbstractDeserializer< MsExcelCellBasedDeserializerConfiguration, CdVacationRequestEmployeeDto, Object >
{
  private static final long serialVersionUID = 1L;

  public ImportEmployeeFromCdVacationRequest_1_ApplicationMsExcel_Deserializer(
      final IContext context )
      throws IllegalArgumentException
  {
    // Object is the parameter type, matching the deserializationParameters argument that
    // deserialize never reads.
    super( MsExcelCellBasedDeserializerConfiguration.class,
        context,
        Object.class,
        false );
  }
  
  @Override
  public Collection< CdVacationRequestEmployeeDto > deserialize(
      final DescribedInputStream inputStream,
      final Object deserializationParameters )
      throws IllegalArgumentException, IOException
  {
    // A new MsExcelCellBasedDeserializer is built on every call, so no parsing state carries over
    // from one import to the next.
    final MsExcelCellBasedDeserializer< CdVacationRequestEmployeeDto > deserializer = new MsExcelCellBasedDeserializer< CdVacationRequestEmployeeDto >(
        this.context,
        CdVacationRequestEmployeeDto.class );
    
    // The result comes straight from the cell-based deserializer, with no filtering here.
    return deserializer.deserialize( inputStream, getConfiguration() );
  }
}
