/*
 * Answers the "select-team" query. It checks the caller's privilege and the parameters, then looks
 * up the stored TeamData by the caller's tenant name and the requested teamId. When data is found,
 * it runs the "read-team" importer on that data's source to build the Team objects. When nothing
 * is stored, it returns null instead of an empty collection.
 */
package org.lannorio.apps.openteam.service.logic.view.team;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.servicedata.TeamData;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.model.repository.IRepository;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.logic.view.IViewSettings;
import org.lannorio.service.core.logic.view.View;
import org.lannorio.service.infrastructure.inputstreamprovider.file.FileInputStreamProviderParameters;
import org.lannorio.service.logic.view.AbstractView;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

@View(featureId = "select-team")
public final class SelectTeam_1_View
        extends AbstractView<IViewSettings, Team, SelectTeam_1_QueryParameters> {

    /** The default, static serial version UID for serialization/deserialization consistency. */
    private static final long serialVersionUID = 1L;

    public SelectTeam_1_View(IContext context) throws IllegalArgumentException {
        super(IViewSettings.class, context, SelectTeam_1_QueryParameters.class, false);
    }

    @Override
    public Collection<Team> executeQuery(ISecurityContext securityContext,
                                         SelectTeam_1_QueryParameters queryParameters)
            throws IllegalArgumentException, InsufficientPrivilegesException, IOException {

        // The privilege check comes first, so an unprivileged caller fails before any validation
        // or repository access.
        Assertions.assertPrivilege(securityContext, this.getFeatureId());
        // Rejects parameters that break their declared constraints, such as a null teamId.
        Assertions.assertIsValid("queryParameters", this.context, queryParameters);

        // Stays null when no team data is found.
        Collection<Team> result = null;

        // Unchecked cast: the "team-datas" repository must hold TeamData under IKey keys, or later
        // use fails at runtime.
        @SuppressWarnings("unchecked")
        IRepository<IKey, TeamData> repository =
                (IRepository<IKey, TeamData>) this.context.getRepository("team-datas");

        // The stored team data is found by the caller's tenant name and the teamId, using the
        // fetch type carried by the query parameters.
        TeamData teamData = repository.select(TeamData.toKey(securityContext.getTenantName(), queryParameters.getTeamId()), queryParameters.getFetchType());

        if (teamData != null) {

            // A fresh importer is obtained from the factory with the "read-team" key on every
            // call.
            @SuppressWarnings("unchecked")
            IImporter<?, Team, FileInputStreamProviderParameters> teamImporter =
                    (IImporter) this.context.getFunctionalComponentFactory()
                            .create(IImporter.createKey("read-team"));

            // The stored source is turned into file input stream parameters, and the importer
            // returns the resulting teams.
            result = teamImporter.doImports(securityContext, FileInputStreamProviderParameters.toParameters(teamData.getSource()));
        }

        return result;
    }
}
