/*
 * Declares the importer that turns the export's origin DTO into a single Label. The inherited
 * pipeline reads the input, deserializes it with the cell-based Excel deserializer and maps it
 * through the data-transfer-to-common-functionals mapper. The input stream provider is bound to
 * the tickets feature id, so the origin is read from the stream configured for the tickets import.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.io.MediaType;
import org.lannorio.models.commonfunctionals.v3.CommonFunctionalsV3Namespace;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

@Importer(
  featureId = "import-ticket-origin-from-jira-v6-export")
@InputStreamProviderUsage(
  featureId = "import-tickets-from-jira-v6-export")
@DeserializerUsage(
  featureId = "import-ticket-origin-from-jira-v6-export",
  inputFormat = MediaType.ApplicationMsExcel)
@MapperUsage(
  featureId = "import-ticket-origin-from-jira-v6-export",
  sourceNamespaceType = DataTransferNamespace.class,
  destinationNamespaceType = CommonFunctionalsV3Namespace.class)
public final class ImportTicketOriginFromJiraV6Export_1_Importer extends AbstractImporter<Object, Label, TicketOriginFromJiraV6ExportDto, JiraV6ExportImportProperties>
{
  private static final long serialVersionUID = 1L;

  public ImportTicketOriginFromJiraV6Export_1_Importer(IContext context) throws IllegalArgumentException
  {
    // JiraV6ExportImportProperties is the parameters type: the same object the project status
    // importer passes to its origin and tickets sub-imports.
    super(Object.class, context, JiraV6ExportImportProperties.class, false);
  }
}
