/*
 * Reads the rows of a Jira V6 Excel export into JiraIssueDto records, one per row, using a
 * row-based deserializer configured by this component's configuration. Cell hyperlinks go to
 * handleHyperlink, which keeps the link of the key column.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.util.Collection;

import org.apache.poi.common.usermodel.Hyperlink;
import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelRowBasedDeserializer;
import org.lannorio.io.excel.MsExcelRowBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.models.jira.v6.datatransfer.JiraIssueDto;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

@Deserializer(
  featureId = "import-tickets-from-jira-v6-export",
  inputFormat = MediaType.ApplicationMsExcel)
public final class ImportTicketsFromJiraV6Export_1_ApplicationMsExcel_Deserializer extends AbstractDeserializer<MsExcelRowBasedDeserializerProperties, JiraIssueDto, Object>
{
  private static final long serialVersionUID = 1L;

  public ImportTicketsFromJiraV6Export_1_ApplicationMsExcel_Deserializer(IContext context) throws IllegalArgumentException
  {
    super(MsExcelRowBasedDeserializerProperties.class, context, Object.class, false);
  }

  @Override
  public Collection<JiraIssueDto> deserialize(DescribedInputStream inputStream, Object deserializationParameters)
    throws IllegalArgumentException, IOException
  {
    // A fresh deserializer is built on each call, bound to the DTO type and to this instance's
    // hyperlink callback.
    MsExcelRowBasedDeserializer<JiraIssueDto> deserializer =
      new MsExcelRowBasedDeserializer<JiraIssueDto>(this.context, JiraIssueDto.class, this::handleHyperlink);

    return deserializer.deserialize(inputStream, this.getConfiguration());
  }

  /**
   * Called for a cell that carries a hyperlink, with the record being filled and the definition of
   * the attribute that cell maps to.
   */
  protected void handleHyperlink(
    JiraIssueDto record,
    IValueDefinition<JiraIssueDto, ?> attributeDefinition,
    Hyperlink hyperlink)
  {
    // Only the key attribute's link is kept; hyperlinks in other columns are ignored. The ticket
    // importer uses this link as the Uri of its already-closed warning.
    if ("key".equals(attributeDefinition.getName()))
      record.setLink(hyperlink.getAddress());
  }

}
