/*
 * Serves the "select-team" feature by returning the single team a caller asks for. executeQuery
 * checks the caller's right to run the feature and validates the parameters, then wraps the result
 * of getTeam in a collection. getTeam builds a TeamData key from the caller's tenant name and the
 * requested team id, and first looks for a model the app already manages under that key's id. On a
 * miss, it loads the TeamData record from the "team-datas" repository and imports the team from
 * the record's source with the "read-team" importer. It then registers a new model under the key
 * id, so later calls find it directly.
 */
package org.lannorio.apps.openteam.service.logic.view.selectteam;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.servicedata.TeamData;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.model.IModel;
import org.lannorio.model.MissingModelException;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.repository.IRepository;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.logic.view.IQueryProperties;
import org.lannorio.service.core.logic.view.View;
import org.lannorio.service.logic.view.AbstractView;
import org.lannorio.service.model.IModelServiceApp;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

@View(
	featureId = SelectTeam_1_View.FEATURE_ID
)
public final class SelectTeam_1_View
	extends AbstractView<IQueryProperties, Team, SelectTeam_1_ViewApiParameters> {

	private static final long serialVersionUID = 1L;

	public static final String FEATURE_ID = "select-team";

	public SelectTeam_1_View(final IContext context) throws IllegalArgumentException {
		super(IQueryProperties.class, context, SelectTeam_1_ViewApiParameters.class, false);
	}

	@Override
	public Collection<Team> executeQuery(
		final IAuthContext authContext,
		final SelectTeam_1_ViewApiParameters queryParameters
	)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException {

		// The feature permission is checked before the parameters are validated, so a caller
		// without the right is rejected before any lookup or import happens.
		Assertions.assertCanExecute(this.context, authContext, this.getFeatureId());
		Assertions.assertIsValid("queryParameters", this.context, queryParameters);

		// getTeam throws MissingModelException instead of returning null when no team exists.
		return CollectionUtilities.toCollection(
			this.getTeam(authContext, queryParameters.getTeamId())
		);
	}

	@Secured
	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	public Team getTeam(final IAuthContext authContext, final String teamId)
		throws InsufficientPrivilegesException, IOException, MissingModelException {

		// The key id joins tenant and team id, e.g. tenant "acme" and team "alpha" give
		// "acme|alpha", so equal team ids under different tenants map to different models.
		final Key<String> key = TeamData.toKey(authContext.getTenantName(), teamId);

		IModel result;

		try {
			// A missing model is treated as a cache miss rather than an error and falls through to
			// the import path below.
			result = this.context.getApp().getModel(key.getId());
		}
		catch (final MissingModelException exception) {
			result = null;
		}

		// Not cached yet: import the team from its stored source and register the model.
		if (
			result == null
		) {
			Team team = null;

			final IRepository<IKey, TeamData> repository =
				(IRepository<IKey, TeamData>)this.context.getRepository("team-datas");

			// When no stored record matches the key, team stays null and the method ends in
			// MissingModelException.
			final TeamData teamData = repository.select(key, FetchType.Eager);

			if (
				teamData != null
			) {
				final IImporter<?, Team, IFileProperties> teamImporter =
					(IImporter)this.context.getFunctionalComponentFactory().create(
						IImporter.createKey("read-team")
					);

				try {
					// The importer yields a collection, and getUnique reduces it to the one team
					// read from the record's source file.
					team =
						CollectionUtilities.getUnique(
							teamImporter.doImports(
								authContext, FileSystemUtilities.toFileProperties(teamData.getSource())
							)
						);
				}
				catch (final IOException exception) {
					// The failure is stored on the loaded record's readException before it is
					// rethrown, so the record itself carries the last read error.
					teamData.setReadException(exception);

					throw exception;
				}
			}

			if (
				team != null
			) {
				// The new model's content is a single entity node for the team, which is the shape
				// the cast at the end of this method expects.
				result = new Model(this.context);

				result.setContent(ContentUtilities.toSingleEntityContent(this.context, Team.class, team));

				((IModelServiceApp)this.context.getApp()).manageModel(key.getId(), result);
			}
		}

		if (
			result == null
		) {
			throw new MissingModelException();
		}

		// Both cached and newly built models are read the same way, as an EntityNode wrapping the
		// Team.
		return (Team)((EntityNode)result.getContent()).getEntity();
	}

}
