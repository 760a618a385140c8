/*
 * Reads the ticket origin from a Jira V6 Excel export by filling TicketOriginFromJiraV6ExportDto
 * from configured cells rather than from rows.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelCellBasedDeserializer;
import org.lannorio.io.excel.MsExcelCellBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(
  featureId = "import-ticket-origin-from-jira-v6-export",
  inputFormat = MediaType.ApplicationMsExcel)
public final class ImportTicketOriginFromJiraV6Export_1_ApplicationMsExcel_Deserializer extends AbstractDeserializer<MsExcelCellBasedDeserializerProperties, TicketOriginFromJiraV6ExportDto, Object>
{
  private static final long serialVersionUID = 1L;

  public ImportTicketOriginFromJiraV6Export_1_ApplicationMsExcel_Deserializer(IContext context) throws IllegalArgumentException
  {
    super(MsExcelCellBasedDeserializerProperties.class, context, Object.class, false);
  }

  @Override
  public Collection<TicketOriginFromJiraV6ExportDto> deserialize(DescribedInputStream inputStream, Object deserializationParameters)
    throws IllegalArgumentException, IOException
  {
    // A new cell-based deserializer is built on each call for the DTO type. The cells it reads
    // come from this component's configuration, passed on the next line, and
    // deserializationParameters is not used.
    MsExcelCellBasedDeserializer<TicketOriginFromJiraV6ExportDto> deserializer =
      new MsExcelCellBasedDeserializer<TicketOriginFromJiraV6ExportDto>(this.context, TicketOriginFromJiraV6ExportDto.class);

    return deserializer.deserialize(inputStream, this.getConfiguration());
  }
}
