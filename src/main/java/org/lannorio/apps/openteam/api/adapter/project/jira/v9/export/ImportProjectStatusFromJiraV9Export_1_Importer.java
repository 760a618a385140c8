/*
 * Runs three delegate importers in a fixed order, each fetched from the context's functional
 * component factory, and uses the caller's jiraImportProperties as shared, mutable state between
 * them. Issue types are imported first and stored on the properties as a map keyed by name. Then
 * the ticket origin importer receives those properties and its single Label is stored back on
 * them. Finally the tickets importer receives the properties holding both values. After each step
 * the delegate's notification topic is merged into this importer's topic. The caller's properties
 * object still holds the issue types and origin once the call returns.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v9.export;

import java.io.IOException;
import java.util.Collection;
import java.util.TreeMap;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.IImportTicketsParameters;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.JiraV6ExportImportProperties;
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

/**
 * Imports the project status from a Jira (V9) csv export.
 *
 */
@Importer(
        description = "Import project status from Jira (V9) csv export.",
        featureId   = "import-project-status-from-jira-v9-export"
)
public final class ImportProjectStatusFromJiraV9Export_1_Importer extends AbstractImporter<Object, Ticket, Void, JiraV6ExportImportProperties> {

    // =========================================================================
    // FIELDS
    // =========================================================================

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 1L;

    // =========================================================================
    // METHODS
    // =========================================================================

    /**
     * Default constructor.
     *
     * @param context The {@link IContext} instance for this new object.
     * @throws IllegalArgumentException If {@code featureId} is {@code null}
     *                                  If {@code context} is {@code null}
     */
    public ImportProjectStatusFromJiraV9Export_1_Importer(final IContext context)
    throws IllegalArgumentException {
        // JiraV6ExportImportProperties.class matches the parameter type in the class declaration,
        // which is what doImports receives.
        super(Object.class, context, JiraV6ExportImportProperties.class, false);
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.service.core.adapter.importer.IImporter#doImports(
     *      org.lannorio.auth.security.IAuthContext,
     *      java.lang.Object
     *      )
     */
    @Override
    public Collection<Ticket> doImports(final IAuthContext authContext, final JiraV6ExportImportProperties jiraImportProperties)
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        // Checked before any delegate is created, so a caller who fails it triggers none of the
        // three imports.
        Assertions.assertCanExecute(context, authContext, getFeatureId());

        // The delegate's parameter type is a wildcard and it is given null, so its input does not
        // come from jiraImportProperties.
        final IImporter<?, IssueType, ?> issueTypeImporter = context.getFunctionalComponentFactory().create(
                IImporter.createKey("import-organizational-defined-issue-types")
                );
        // Replaces any earlier issue type map; the TreeMap keeps names sorted and ignores the
        // capacity hint. A null jiraImportProperties fails here with a NullPointerException.
        jiraImportProperties.setIssueTypes(
                CollectionUtilities.<String, IssueType>toMap(
                        initialCapacity -> new TreeMap<>(),
                        IssueType::getName,
                        issueTypeImporter.doImports(authContext, null)
                        )
                );
        // Merged right after this step, before the next delegate runs, so the topic keeps the
        // order of the steps.
        context.getNotificationHandler().enrichTopic(this, issueTypeImporter.popTopic());

        // Typed with IImportTicketsParameters, which JiraV6ExportImportProperties implements, so
        // the same object can be passed on. The key names the v6 export importer, not the v9
        // ticket origin importer.
        final IImporter<?, Label, IImportTicketsParameters> ticketOriginImporter = context.getFunctionalComponentFactory().create(
                IImporter.createKey("import-ticket-origin-from-jira-v6-export")
                );
        // doImport returns a single Label, which is stored so the ticket import step receives it
        // with the properties.
        jiraImportProperties.setTicketOrigin(
                ticketOriginImporter.doImport(authContext, jiraImportProperties)
                );
        context.getNotificationHandler().enrichTopic(this, ticketOriginImporter.popTopic());

        // Fetched only after the issue types and ticket origin have been set, because the
        // properties object is handed over as it stands at that moment.
        final IImporter<?, Ticket, IImportTicketsParameters> importer = context.getFunctionalComponentFactory().create(
                IImporter.createKey("import-tickets-from-jira-v6-export")
                );
        // Receives the same properties object, now holding both the issue type map and the ticket
        // origin.
        final Collection<Ticket> result = importer.doImports(authContext, jiraImportProperties);
        context.getNotificationHandler().enrichTopic(this, importer.popTopic());
        // Only the tickets are returned; the issue types and origin remain reachable through the
        // caller's properties object.
        return result;
    }

}
