package org.lannorio.apps.openteam.api.adapter.project.jira.v9.api;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.JiraV6ExportImportProperties;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.MediaType;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.service.adapter.MissingMappingAlgorithmException;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
 * Imports tickets from the Jira (V9) API.
 *
 */
@DeserializerUsage(
        featureId   = "import-tickets-from-jira-v9-api",
        inputFormat = MediaType.ApplicationJson
)
@InputStreamProviderUsage(
        featureId   = "import-tickets-from-jira-v9-api"
)
@Importer(featureId = "import-tickets-from-jira-v9-api")
public final class ImportTicketsFromJiraV9Api_1_Importer extends AbstractImporter<Object, Ticket, String, JiraV6ExportImportProperties> {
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
    public ImportTicketsFromJiraV9Api_1_Importer(final IContext context) throws IllegalArgumentException {
        // The parameter type is JiraV6ExportImportProperties, although mapToImportData never reads
        // the parameters.
        super(Object.class, context, JiraV6ExportImportProperties.class, false);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Each transfer string becomes the summary of a new {@link Ticket}.
     *
     * @see org.lannorio.service.adapter.importer.AbstractImporter#mapToImportData(org.lannorio.auth.security.IAuthContext, java.util.Collection, java.lang.Object)
     */
    @Override
    protected Collection<Ticket> mapToImportData(
            final IAuthContext                     authContext,
            final Collection<String>               transferData,
            final JiraV6ExportImportProperties transferParameters
    )
    throws IllegalArgumentException, IOException, MissingMappingAlgorithmException {
        // One Ticket per transfer string. With the deserializer reading the whole JSON body as one
        // string, a single response yields a single Ticket; transferParameters is not used.
        return CollectionUtilities.filterAndMap(null, this::map, transferData);
    }

    /**
     * Creates a new {@link Ticket} whose summary is the given text.
     */
    private Ticket map(final String s) {
        // The Ticket is created through the type definition rather than with new. The cast is
        // needed because createInstance does not return a Ticket type.
        final Ticket result = context.getTypeContext().getTypeDefinition(Ticket.class).createInstance(true, true);
        // The summary holds the raw text unchanged, for example the full JSON document, with no
        // parsing.
        result.setSummary(s);
        return result;
    }

}
