/*
 * Runs the full Jira V6 export import as three sub-imports in a fixed order, all sharing one
 * JiraV6ExportImportProperties object. Issue types from the organizational CSV are stored on it
 * first, then the ticket origin label read from the export, and only then are tickets imported
 * with the filled-in object. Each sub-importer is built by feature id through the component
 * factory, and its notification topic is merged into this importer's topic after it runs.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.util.Collection;
import java.util.TreeMap;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.value.Assertions;

@Importer(
  featureId = "import-project-status-from-jira-v6-export",
  description = "Import project status from Jira (V6) excel export.")
public final class ImportProjectStatusFromJiraV6Export_1_Importer extends AbstractImporter<Object, Ticket, Void, JiraV6ExportImportProperties>
{
  private static final long serialVersionUID = 1L;

  public ImportProjectStatusFromJiraV6Export_1_Importer(IContext context) throws IllegalArgumentException
  {
    super(Object.class, context, JiraV6ExportImportProperties.class, false);
  }

  @Override
  public Collection<Ticket> doImports(IAuthContext authContext, JiraV6ExportImportProperties importParameters)
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    // The privilege check for this feature runs before any sub-importer is created, so a caller
    // without the right never starts a read.
    Assertions.assertCanExecute(this.context, authContext, this.getFeatureId());

    // import issue types from configuration ("organizational defined")
    {
      // The raw cast lets the factory's result be assigned with the type arguments this method
      // relies on.
      IImporter<?, IssueType, ?> importer = (IImporter)
        this.context.getFunctionalComponentFactory().create(IImporter.createKey("import-organizational-defined-issue-types"));

      // Issue types are keyed by name in a TreeMap, so they are sorted by name and the capacity
      // hint is ignored; the ticket importer later builds its issue type filter from this map.
      importParameters.setIssueTypes( //
        CollectionUtilities.<String, IssueType>toMap( //
          initialCapacity -> new TreeMap<>(), //
          IssueType::getName, //
          importer.doImports(authContext, null)));

      this.context.getNotificationHandler().enrichTopic(this, importer.popTopic());
    }

    // import ticket origin from Jira
    {
      IImporter<?, Label, IImportTicketsParameters> importer = (IImporter)
        this.context.getFunctionalComponentFactory().create(IImporter.createKey("import-ticket-origin-from-jira-v6-export"));

      // The origin importer receives the same parameters object, so its mapper can reach the team
      // when matching existing origins.
      importParameters.setTicketOrigin( //
        importer.doImport(authContext, importParameters));

      this.context.getNotificationHandler().enrichTopic(this, importer.popTopic());
    }

    // import tickets from Jira

    IImporter<?, Ticket, IImportTicketsParameters> importer = (IImporter)
      this.context.getFunctionalComponentFactory().create(IImporter.createKey("import-tickets-from-jira-v6-export"));

    Collection<Ticket> result = importer.doImports(authContext, importParameters);

    this.context.getNotificationHandler().enrichTopic(this, importer.popTopic());

    // done

    return result;
  }
}
