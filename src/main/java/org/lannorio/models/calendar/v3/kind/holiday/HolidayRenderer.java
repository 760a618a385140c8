/*
 * Builds the display text of a Holiday from the calendar element's base text followed by the
 * holiday's name.
 */
package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

public class HolidayRenderer
extends AbstractCalendarElementRenderer< Holiday >
{
	private static final long serialVersionUID = 1L;

	public HolidayRenderer()
	{
	}

	public HolidayRenderer(
		final IUIContext context )
	throws
		IllegalArgumentException
	{
		super( context , Holiday.class , false );
	}

	@Override
	public String toText(
		final Object value )
	{
		if ( value == null )
		{
			return super.toText( value );
		}

		final Holiday decodedValue = (Holiday)value;
		// The base element text comes first; when the name has content, a space and the name are
		// added, so base text "X" with name "Easter" gives "X Easter", and an empty name leaves
		// just "X".
		final StringBuilder result = new StringBuilder( super.toText( value ) );
		if ( StringUtilities.hasContent( decodedValue.getName( ) ) )
		{
			result.append( ' ' );
			result.append( decodedValue.getName( ) );
		}
		return result.toString( );
	}
}
