package org.lannorio.models.commonfunctionals.v3.location;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders administrative divisions for the GUI.
 * 
 *
 */
public final class AdministrativeDivisionRenderer
	    extends ModelObjectRenderer<AdministrativeDivision>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Standard constructor.
	 */
	public AdministrativeDivisionRenderer()
	{
		super();
	}

	/**
	 * Instantiates the renderer. Requires a client context for initialization.
	 * 
	 * @param context
	 *            Takes the client context this value renderer is going to be running at.
	 * @throws IllegalArgumentException
	 *             Passed on from the superclass constructor.
	 */
	public AdministrativeDivisionRenderer(
		final IUIContext context )
	    throws IllegalArgumentException
	{
		super( context, AdministrativeDivision.class, false );
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public String toText(
		final Object value )
	{
		if( value == null )
		{
			return super.toText( value );
		}
		final AdministrativeDivision decodedValue = (AdministrativeDivision)value;

		final StringBuilder result = new StringBuilder();

		// This uses Country.getName directly rather than a country renderer.
		if( decodedValue.getCountry() != null )
		{
			result.append( decodedValue.getCountry().getName() );
		}
		else
		{
			result.append( '?' );
		}

		if( StringUtilities.hasContent( decodedValue.getLabel() ) )
		{
			// The label is joined to the country by a right arrow (U+2192), giving
			// "Country→Label". Without a label, only the country is shown. A missing country shows
			// as "?".
			result.append( "\u2192" ); // $NON-NLS-1$
			result.append( decodedValue.getLabel() );
		}

		return( result.toString() );
	}
}
