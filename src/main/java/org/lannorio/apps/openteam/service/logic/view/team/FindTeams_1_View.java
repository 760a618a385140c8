/*
 * Exposes the "find-teams" feature as a generic entity listing over the "team-datas" repository,
 * the same store SelectTeam_1_View reads team records from; all query behaviour comes from
 * AbstractEntitiesView.
 */
package org.lannorio.apps.openteam.service.logic.view.team;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.servicedata.TeamData;
import org.lannorio.service.core.logic.view.View;
import org.lannorio.service.logic.view.AbstractEntitiesView;

@View(
	featureId = "find-teams"
)
public final class FindTeams_1_View extends AbstractEntitiesView<TeamData, Object> {

	private static final long serialVersionUID = 1L;

	public FindTeams_1_View(final IContext context) throws IllegalArgumentException {
		super(context, Object.class, "team-datas");
	}

}
