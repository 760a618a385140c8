/*
 * Adds no code of its own: the annotations declare the collaborators that AbstractImporter uses to
 * import a ticket origin from a Jira V9 CSV export. A CSV deserializer produces
 * TicketOriginFromJiraV6ExportDto items, each holding a single string value. A mapper from the
 * data transfer namespace to the common functionals namespace turns them into Labels. The input
 * stream provider is declared under the tickets export featureId, not under this importer's own
 * featureId, so the origin is read from the stream configured for the ticket export.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v9.export;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.DataTransferNamespace;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.JiraV6ExportImportProperties;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.TicketOriginFromJiraV6ExportDto;
import org.lannorio.io.MediaType;
import org.lannorio.models.commonfunctionals.v3.CommonFunctionalsV3Namespace;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
 * Imports the ticket origin from a Jira (V9) csv export.
 *
 */
@MapperUsage(
        sourceNamespaceType      = DataTransferNamespace.class,
        destinationNamespaceType = CommonFunctionalsV3Namespace.class,
        featureId                = "import-ticket-origin-from-jira-v9-export"
)
@DeserializerUsage(
        featureId                = "import-ticket-origin-from-jira-v9-export",
        inputFormat              = MediaType.ApplicationCsv
)
@InputStreamProviderUsage(featureId="import-tickets-from-jira-v9-export")
@Importer(featureId = "import-ticket-origin-from-jira-v9-export")
public final class ImportTicketOriginFromJiraV9Export_1_Importer extends AbstractImporter<Object, Label, TicketOriginFromJiraV6ExportDto, JiraV6ExportImportProperties> {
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
     * @throws IllegalArgumentException If {@code featureId} is {@code null}<br/>
     *                                  If {@code context} is {@code null}
     */
    public ImportTicketOriginFromJiraV9Export_1_Importer(final IContext context)
    throws IllegalArgumentException {
        // JiraV6ExportImportProperties.class matches the fourth type argument, the properties type
        // this importer accepts as its parameters.
        super(Object.class, context, JiraV6ExportImportProperties.class, false);
    }

}
