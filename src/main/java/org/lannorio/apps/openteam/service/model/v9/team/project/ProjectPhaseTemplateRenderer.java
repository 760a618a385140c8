/*
 * Renders project phase templates as their summary, or as "?" when the summary has no content;
 * null values get the base renderer's text. Unlike the phase renderer, there is no task type
 * fallback and no effort description.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ProjectPhaseTemplateRenderer extends ModelObjectRenderer< ProjectPhaseTemplate >
{

    private static final long serialVersionUID = 1L;

    public ProjectPhaseTemplateRenderer()
    {
        super();
    }

    public ProjectPhaseTemplateRenderer( final IUIContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhaseTemplate.class, false );
    }

    @Override
    public String toText( final Object value )
    {
        if ( value == null )
        {
            return super.toText( value );
        }
        else
        {
            final ProjectPhaseTemplate decodedValue = ( ProjectPhaseTemplate ) value;
            final StringBuffer result = new StringBuffer();

            // An empty summary shows "?" so that the entry for a template is not empty.
            if ( StringUtilities.hasContent( decodedValue.getSummary() ) )
            {
                result.append( decodedValue.getSummary() );
            }
            else
            {
                result.append( '?' );
            }

            return result.toString();
        }
    }
}
