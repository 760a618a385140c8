/*
 * Renders project phases for lists and views. The text is the phase summary, falling back to the
 * task type's summary and then to "?". The description is the remaining planned effort of the
 * phase in whole hours, drawn in a colour lighter than the base description colour.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ProjectPhaseRenderer extends ModelObjectRenderer< ProjectPhase >
{

    private static final long serialVersionUID = 1L;

    public ProjectPhaseRenderer()
    {
        super();
    }

    public ProjectPhaseRenderer( final IUIContext context ) throws IllegalArgumentException
    {
        super( context, ProjectPhase.class, false );
    }

    @Override
    protected Color createDefaultDescriptionColor()
    {
        // The base description colour is lightened by 127 using ColorUtilities.
        return ColorUtilities.lightColor( super.createDefaultDescriptionColor(), 127 );
    }

    @Override
    public String toDescription( final Object value )
    {
        if ( value == null )
        {
            return super.toText( value );
        }
        else
        {
            final ProjectPhase decodedValue = ( ProjectPhase ) value;
            final StringBuffer result = new StringBuffer();

            // Remaining effort is rounded up, so 7.2 becomes 8 and gives "8h". A sum of zero, or
            // any value above -1 and up to 0, rounds to 0 and gives an empty description.
            final int effort = ( int ) Math.ceil( PlanningUtilities.sumRemainingPlanPhaseEfforts( decodedValue ) );
            if ( effort != 0 )
            {
                result.append( effort );
                result.append( "h" );
            }

            return result.toString();
        }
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
            final ProjectPhase decodedValue = ( ProjectPhase ) value;
            final StringBuffer result = new StringBuffer();

            String summary = decodedValue.getSummary();
            if ( !StringUtilities.hasContent( summary ) )
            {
                // An empty summary borrows the task type's summary. With no task type the summary
                // stays null and the text becomes "?".
                summary = decodedValue.getTaskType() == null ? null : decodedValue.getTaskType().getSummary();
            }
            if ( StringUtilities.hasContent( summary ) )
            {
                result.append( summary );
            }
            else
            {
                result.append( '?' );
            }

            return result.toString();
        }
    }
}
