/*
 * Turns an Address into one line of text for display. initInstance fetches the country renderer
 * from the UI context, and toText uses it for the country part, so initInstance must run before
 * any address with a country is rendered. toText picks either the street form or the post office
 * box form, fills absent mandatory parts with '?', and adds the address addition and district only
 * when they have content. A clone shares the same country renderer.
 */
package org.lannorio.models.commonfunctionals.v3.location;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.country.Country;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders addresses.
 * 
 *
 */
public final class AddressRenderer
	    extends ModelObjectRenderer<Address>
{
	private static final long serialVersionUID = 1L;

	private IStatelessRenderer countryRenderer;

	/**
	 * Standard constructor.
	 */
	public AddressRenderer()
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
	public AddressRenderer(
		final IUIContext context )
	    throws IllegalArgumentException
	{
		super( context, Address.class, false );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(
		final Object clone )
	    throws CloneNotSupportedException
	{
		super.completeClone( clone );

		( (AddressRenderer)clone ).countryRenderer = this.countryRenderer;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initInstance(
		final IContext context )
	{
		super.initInstance( context );

		// countryRenderer stays null until this runs; toText calls it only when the address has a
		// country.
		this.countryRenderer = context.getUIContext().getRenderer( Country.class );
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Renders the {@link Address} as a single line; missing mandatory parts are shown as '?'.
	 * 
	 * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
	 */
	@Override
	public String toText(
		final Object value )
	{
		if( value == null )
		{
			// A null value is left to the superclass, so the cast below only ever sees a non-null
			// value.
			return super.toText( value );
		}
		final Address decodedValue = (Address)value;

		final StringBuilder result = new StringBuilder();

		// A post office box with content replaces street, house number and addition entirely:
		// street "Main", number 12 and box "77" render as "77, ...".
		if( !StringUtilities.hasContent( decodedValue.getPostOfficeBoxId() ) )
		{
			if( StringUtilities.hasContent( decodedValue.getStreet() ) )
			{
				result.append( decodedValue.getStreet() );
			}
			else
			{
				result.append( '?' );
			}
			result.append( " " ); // $NON-NLS-1$
			// Unlike the text parts, the house number is tested only for null, so 0 prints as "0".
			if( decodedValue.getHouseNumber() != null )
			{
				result.append( decodedValue.getHouseNumber() );
			}
			else
			{
				result.append( '?' );
			}
			if( StringUtilities.hasContent( decodedValue.getHouseNumberAddition() ) )
			{
				// The addition follows the number with no separator: 12 and "a" give "12a".
				result.append( decodedValue.getHouseNumberAddition() );
			}
		}
		else
		{
			result.append( decodedValue.getPostOfficeBoxId() );
		}
		if( StringUtilities.hasContent( decodedValue.getAddressAddition() ) )
		{
			result.append( ", " ); // $NON-NLS-1$
			result.append( decodedValue.getAddressAddition() );
		}
		result.append( ", " ); // $NON-NLS-1$
		if( StringUtilities.hasContent( decodedValue.getPostalCode() ) )
		{
			result.append( decodedValue.getPostalCode() );
		}
		else
		{
			result.append( '?' );
		}
		result.append( " " ); // $NON-NLS-1$
		if( StringUtilities.hasContent( decodedValue.getTown() ) )
		{
			result.append( decodedValue.getTown() );
		}
		else
		{
			result.append( '?' );
		}
		if( StringUtilities.hasContent( decodedValue.getDistrict() ) )
		{
			result.append( ", " ); // $NON-NLS-1$
			result.append( decodedValue.getDistrict() );
		}
		// Example: street "Main", number 12, postal code "12345", empty town, no district and no
		// country give "Main 12, 12345 ?, ?".
		result.append( ", " ); // $NON-NLS-1$
		if( decodedValue.getCountry() != null )
		{
			result.append( this.countryRenderer.toText( decodedValue.getCountry() ) );
		}
		else
		{
			result.append( '?' );
		}

		return( result.toString() );
	}
}
