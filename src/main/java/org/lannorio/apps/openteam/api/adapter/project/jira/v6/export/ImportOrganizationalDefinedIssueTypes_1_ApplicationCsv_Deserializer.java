/*
 * Reads organizational issue type definitions from CSV into IssueTypeDto records for the
 * "import-organizational-defined-issue-types" feature, with all parsing done by the inherited CSV
 * base class and configured by CsvDeserializerProperties.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.csv.CsvDeserializerProperties;
import org.lannorio.models.jira.v6.datatransfer.IssueTypeDto;
import org.lannorio.service.adapter.deserializer.AbstractApplicationCsvDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(
  featureId = "import-organizational-defined-issue-types",
  inputFormat = MediaType.ApplicationCsv)
public final class ImportOrganizationalDefinedIssueTypes_1_ApplicationCsv_Deserializer extends AbstractApplicationCsvDeserializer<CsvDeserializerProperties, IssueTypeDto, Object>
{
  private static final long serialVersionUID = 1L;

  public ImportOrganizationalDefinedIssueTypes_1_ApplicationCsv_Deserializer(IContext context) throws IllegalArgumentException
  {
    // Supplies the configuration type, the record type IssueTypeDto and Object as the parameters
    // type, since this feature takes no deserialization parameters.
    super(CsvDeserializerProperties.class, context, IssueTypeDto.class, Object.class, false);
  }
}
