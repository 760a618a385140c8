/*
 * Imports open Jira V6 issues from the Excel export as Ticket objects. The inherited pipeline
 * reads and deserializes JiraIssueDto rows. readDataTransferObjects narrows them with
 * OpenIssueFilter before mapping, and the import parameters themselves serve as mapping
 * parameters. The filter takes its issue types from the parameters, so setIssueTypes must be
 * called on them before doImports, as the project status importer does.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.JiraDefaults;
import org.lannorio.apps.openteam.api.adapter.JiraUtilities;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.io.MediaType;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.jira.v6.JiraV6Namespace;
import org.lannorio.models.jira.v6.datatransfer.JiraIssueDto;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;

@Importer(
  featureId = "import-tickets-from-jira-v6-export")
@InputStreamProviderUsage(
  featureId = "import-tickets-from-jira-v6-export")
@DeserializerUsage(
  featureId = "import-tickets-from-jira-v6-export",
  inputFormat = MediaType.ApplicationMsExcel)
@MapperUsage(
  featureId = "import-tickets-from-jira-v6-export",
  sourceNamespaceType = JiraV6Namespace.class,
  destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ImportTicketsFromJiraV6Export_1_Importer extends AbstractImporter<Object, Ticket, JiraIssueDto, JiraV6ExportImportProperties>
{
  private static final long serialVersionUID = 1L;

  public ImportTicketsFromJiraV6Export_1_Importer(IContext context) throws IllegalArgumentException
  {
    super(Object.class, context, JiraV6ExportImportProperties.class, false);
  }

  @Override
  protected Object createMappingParameters(JiraV6ExportImportProperties importParameters) throws IllegalArgumentException
  {
    // The parameters object already provides the team, issue types and ticket origin, so it is
    // handed to the mapper unchanged.
    return importParameters;
  }

  @Override
  protected Collection<JiraIssueDto> readDataTransferObjects(IAuthContext authContext, JiraV6ExportImportProperties importParameters)
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    // Filtering works on the DTOs, so rejected issues are never mapped to tickets.
    return CollectionUtilities.filter(
      new OpenIssueFilter(this, importParameters),
      super.readDataTransferObjects(authContext, importParameters));
  }

  /**
   * Accepts an issue only when its type is among the known issue types, it is not an epic, and it
   * passes the open-status filter. The importer reference is kept only to reach its notification
   * handler.
   */
  private static final class OpenIssueFilter implements IFilter<JiraIssueDto>
  {
    private ImportTicketsFromJiraV6Export_1_Importer importer;
    private JiraUtilities.EpicFilter epicTypeFilter;
    private JiraUtilities.IssueTypeFilter issueTypeFilter;
    private JiraUtilities.StatusFilter statusFilter;

    private OpenIssueFilter(ImportTicketsFromJiraV6Export_1_Importer importer, JiraV6ExportImportProperties importParameters) throws IllegalArgumentException
    {
      Assertions.assertNotNull("importer", importer);
      Assertions.assertNotNull("importParameters", importParameters);

      this.importer = importer;

      this.epicTypeFilter = new JiraUtilities.EpicFilter();
      this.issueTypeFilter = new JiraUtilities.IssueTypeFilter(importParameters.getIssueTypes());
      this.statusFilter = new JiraUtilities.StatusFilter(JiraDefaults.OPENED_ISSUE_STATUS);
    }

    @Override
    public boolean accept(JiraIssueDto value)
    {
      // Unknown types and epics are dropped without any warning, because the status check and its
      // notification only run when this test passes.
      boolean result = this.issueTypeFilter.accept(value) && !this.epicTypeFilter.accept(value);

      if (result)
      {
        result = this.statusFilter.accept(value);

        if (!result)
        {
          // An issue of a known, non-epic type that fails the status check is reported as an
          // already closed ticket, linked through the key hyperlink and labelled with key and
          // summary, for example "ABC-12 Fix login".
          this.importer.context.getNotificationHandler().warn(
            this.importer, new Uri(value.getLink()), ImportTicketsNotifications.AlreadyClosedTicket,
            new CslAttribute("ticket", value.getKey() + " " + value.getSummary()));
        }
      }

      return result;
    }
  }
}
