package org.lannorio.apps.openteam.service.logic.view.selectteam;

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

/**
 * This view selects a Team by Id.
 */
@View(featureId = SelectTeam.FEATURE_ID)
public final class SelectTeam extends AbstractView<IViewSettings, Team, SelectTeam_QueryParameters>
{
  private static final long serialVersionUID = 1L;

  public static final String FEATURE_ID = "select-team";

  /**
   * Creates a {@link SelectTeam} instance.
   *
   * @param context
   *          The context to use; must not be null.
   * @throws IllegalArgumentException
   *           If the given parameters aren't valid.
   */
  public SelectTeam(IContext context) throws IllegalArgumentException
  {
    super(IViewSettings.class, context, SelectTeam_QueryParameters.class, false);
  }

  /**
   * Loads the stored team data and imports the team from its source.
   */
  @Override
  public Collection<Team> executeQuery(ISecurityContext securityContext, SelectTeam_QueryParameters queryParameters)
      throws IllegalArgumentException, InsufficientPrivilegesException, IOException
  {
    // The privilege check runs before validating the parameters or touching the repository, so a
    // caller without the feature learns nothing about the stored data.
    Assertions.assertPrivilege(securityContext, getFeatureId());
    Assertions.assertIsValid("queryParameters", context, queryParameters);

    // Stays null when no team data is stored for the key, so callers get null rather than an empty
    // collection.
    Collection<Team> result = null;
    @SuppressWarnings({"unchecked", "rawtypes"})
    IRepository<IKey, TeamData> repository = (IRepository) context.getRepository("team-datas");
    // The key combines the caller's tenant name with the requested team Id, so a lookup only finds
    // team data of the caller's own tenant.
    TeamData teamData = repository.select(TeamData.toKey(securityContext.getTenantName(), queryParameters.getTeamId()),
        queryParameters.getFetchType());

    if (teamData != null)
    {
      @SuppressWarnings("unchecked")
      IImporter<?, Team, FileInputStreamProviderParameters> teamImporter = (IImporter<?, Team, FileInputStreamProviderParameters>) context.getFunctionalComponentFactory()
          .create(IImporter.createKey("read-team"));
      // The returned teams are read by the "read-team" importer from the source recorded in the
      // team data, not from the repository itself.
      result = teamImporter.doImports(securityContext, FileInputStreamProviderParameters.toParameters(teamData.getSource()));
    }
    return result;
  }
}
