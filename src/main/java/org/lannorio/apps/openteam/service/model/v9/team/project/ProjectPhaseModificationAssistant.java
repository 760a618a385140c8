/*
 * Binds the generic entity modification assistant to ProjectPhase, passing it the context and
 * entity class so all behaviour comes from EntityModificationAssistant.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

public final class ProjectPhaseModificationAssistant extends EntityModificationAssistant< ProjectPhase >
{

    public ProjectPhaseModificationAssistant( final IContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhase.class );
    }

}
