package org.lannorio.apps.openteam.service.model.v9.team;

import org.lannorio.app.context.IContext;
import org.lannorio.model.repository.IEntityRepository;
import org.lannorio.service.core.adapter.exporter.ExporterUsage;
import org.lannorio.service.core.adapter.importer.ImporterUsage;
import org.lannorio.service.model.repository.AbstractServiceRepository;
import org.lannorio.value.key.IKey;

/**
 * The teams repository.
 * 
 *
 */
@ExporterUsage(featureId = "write-team")
@ImporterUsage(featureId = "read-team")
public final class TeamsRepository
        extends AbstractServiceRepository<IKey, Team>
        implements IEntityRepository<Team>
{

    /**
     * Creates a new {@link TeamsRepository} with provided arguments.
     *
     * @param context
     *            The current application context.
     *
     * @throws IllegalArgumentException
     *             When one of the argument is <code>null</code>.
     */
	public TeamsRepository(IContext context)
			throws IllegalArgumentException
	{
        // The key extractor gives a null key for a null entity instead of throwing.
        super(context, Team.class, entity -> (entity != null? entity.getKey(): null));
    }
}
