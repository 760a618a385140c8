/*
 * Repository that stores Team entities and is listed for export under feature write-team and for
 * import under feature read-team. It adds no methods of its own and only binds
 * AbstractServiceRepository to Team and to a key function.
 */
package org.lannorio.apps.openteam.service.model.v10.team;

import org.lannorio.app.context.IContext;
import org.lannorio.model.repository.IEntityRepository;
import org.lannorio.service.core.adapter.exporter.ExporterUsage;
import org.lannorio.service.core.adapter.importer.ImporterUsage;
import org.lannorio.service.model.repository.AbstractServiceRepository;
import org.lannorio.value.key.IKey;

/**
 * Repository for teams.
 * 
 * 
 */
@ExporterUsage(featureId = "write-team")
@ImporterUsage(featureId = "read-team")
public final class TeamsRepository
extends AbstractServiceRepository<IKey, Team>
implements IEntityRepository<Team> {

    /**
     * Constructor
     * 
     * @param p_Context
     *            the context
     * @throws IllegalArgumentException
     */
    public TeamsRepository(final IContext p_Context)
    throws IllegalArgumentException {
        // The key function returns null for a null team instead of failing, and otherwise returns
        // the team's own key.
        super(p_Context, Team.class, t -> t != null ? t.getKey() : null);
    }
} // class
