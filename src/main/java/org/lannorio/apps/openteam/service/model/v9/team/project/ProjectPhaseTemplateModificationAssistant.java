/*
 * Binds the generic entity modification assistant to ProjectPhaseTemplate, so creating and
 * changing templates uses EntityModificationAssistant's behaviour unchanged.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

public final class ProjectPhaseTemplateModificationAssistant extends EntityModificationAssistant< ProjectPhaseTemplate >
{

    public ProjectPhaseTemplateModificationAssistant( final IContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhaseTemplate.class );
    }

}
