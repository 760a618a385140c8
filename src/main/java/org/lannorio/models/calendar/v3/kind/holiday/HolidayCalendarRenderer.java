/*
 * Turns a HolidayCalendar into display text by choosing the first usable source: the summary, then
 * the region rendered by the renderer registered for its class, and finally a question mark.
 */
package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class HolidayCalendarRenderer
extends ModelObjectRenderer< HolidayCalendar >
{
	private static final long serialVersionUID = 1L;

	public HolidayCalendarRenderer()
	{
	}

	public HolidayCalendarRenderer(
		final IUIContext context )
	throws
		IllegalArgumentException
	{
		super( context , HolidayCalendar.class , false );
	}

	@Override
	public String toText(
		final Object value )
	{
		if ( value == null )
		{
			return super.toText( value );
		}

		final HolidayCalendar decodedValue = (HolidayCalendar)value;
		final StringBuilder result = new StringBuilder( );
		// For example, a calendar with summary "Bavaria" shows "Bavaria"; with an empty summary
		// and no region it shows "?".
		if ( StringUtilities.hasContent( decodedValue.getSummary( ) ) )
		{
			result.append( decodedValue.getSummary( ) );
		}
		else
		{
			final ILocation region = decodedValue.getRegion( );
			if ( region != null)
			{
				// The renderer is looked up for the region's runtime class, so each kind of
				// location renders in its own way.
				final IStatelessRenderer regionRenderer =
					context.getUIContext( ).getRenderer( region.getClass( ) );
				result.append( regionRenderer.toText( region ) );
			}
			else
			{
				result.append( '?' );
			}
		}
		return result.toString( );
	}
}
