/*
 * Stores TeamData entities and indexes each one by its derived getKey, so an entity's repository
 * key changes with its tenantName and source. The class is annotated with the "find-stored-teams"
 * importer feature.
 */
package org.lannorio.apps.openteam.service.model.servicedata;

import org.lannorio.app.context.IContext;
import org.lannorio.model.repository.IEntityRepository;
import org.lannorio.service.core.adapter.importer.ImporterUsage;
import org.lannorio.service.model.repository.AbstractServiceRepository;
import org.lannorio.value.key.IKey;

@ImporterUsage(featureId = "find-stored-teams")
public final class TeamDatasRepository
	extends AbstractServiceRepository<IKey, TeamData>
	implements IEntityRepository<TeamData> {

	public TeamDatasRepository(final IContext context) throws IllegalArgumentException {
		super(
			context,
			TeamData.class,
			(final TeamData entity) -> entity == null ? null : entity.getKey()
		);
	}

}
