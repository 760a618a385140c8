/*
 * Supplies the skill kinds of the team that the OpenTeam application in the context currently
 * holds. SkillEditor passes it as the source list when the user picks the kind of a skill.
 */
package org.lannorio.models.business.v5.resource.skill;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class SkillKindProvider
	extends AbstractEntitiesProvider<ISkillKind> {

	/*----- Methods -----*/
	/*--- Constructor method(s) ---*/
	/** Constructor.
	 * @param context Context.
	 * @throws IllegalArgumentException
	 */
	public SkillKindProvider(final IContext context)
									throws IllegalArgumentException {
	   super(context, ISkillKind.class);
    }


	
	/*--- EntitiesProvider interface implementation ---*/
	/** @see org.lannorio.model.entity.source.IEntitiesProvider#findAll(org.lannorio.model.entity.source.FetchType)
	 */
	@Override
	public IIndexedList<IKey, ISkillKind> findAll(final FetchType fetchType)
																		throws IOException {
		// A null fetch type is rejected even though no other branch reads its value.
		Assertions.assertNotNull("fetchType", fetchType); //$NON-NLS-1$
		
		final OpenTeam openTeam = (OpenTeam) this.context.getApp();
		final Team team = openTeam.getTeam();
		
		// Returns null while the application holds no team; otherwise returns the list that the
		// team's getSkillKinds gives.
		return team==null ? null : team.getSkillKinds();
   }


	
}
