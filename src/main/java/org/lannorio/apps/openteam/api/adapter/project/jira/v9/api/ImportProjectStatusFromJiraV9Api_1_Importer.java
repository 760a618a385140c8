/*
 * Checks that the caller may run this feature, then hands the work to the importer registered
 * under "import-tickets-from-jira-v9-api", obtained from the context's functional component
 * factory. That delegate's notification topic is merged into this importer's topic before its
 * tickets are returned unchanged. The transfer type is Void, so this importer reads and
 * deserializes no input of its own, and its transferParameters argument is not used.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v9.api;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.value.Assertions;

/**
 * Imports the project status from the Jira (V9) API.
 *
 */
@Importer(
        description = "Import project status from Jira (V9) API.",
        featureId   = "import-project-status-from-jira-v9-api"
)
public final class ImportProjectStatusFromJiraV9Api_1_Importer extends AbstractImporter<Object, Ticket, Void, Object> {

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
    public ImportProjectStatusFromJiraV9Api_1_Importer(final IContext context)
    throws IllegalArgumentException {
        // The third argument, Object.class, matches the Object parameter type in the class
        // declaration.
        super(Object.class, context, Object.class, false);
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
    public Collection<Ticket> doImports(final IAuthContext authContext, final Object transferParameters)
    throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
        // Runs before the delegate is created, so no import work starts for a caller who fails the
        // check.
        Assertions.assertCanExecute(context, authContext, getFeatureId());
        // The key must equal the featureId on the tickets importer's @Importer annotation, or the
        // factory cannot find the delegate.
        final IImporter<?, Ticket, ?> importer = context.getFunctionalComponentFactory().create(IImporter.createKey("import-tickets-from-jira-v9-api"));
        // Null is passed instead of transferParameters; the delegate gets its input through its
        // own declared input stream provider and deserializer.
        final Collection<Ticket> result = importer.doImports(authContext, null);
        // popTopic is called only after doImports has finished, so every message the delegate
        // produced during the run is merged here.
        context.getNotificationHandler().enrichTopic(this, importer.popTopic());
        return result;
    }

}
