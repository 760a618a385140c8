package org.lannorio.models.business.v4.product;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final
class SubreleaseRenderer
	extends ModelObjectRenderer<Subrelease>
{
	private static final long serialVersionUID = 1L;



	/**
	 * An empty constructor is strictly reserved to serialization.<br/>
	 * DO NOT use this constructor in any other case!
	 */
	public
	SubreleaseRenderer()
	{
		// EMPTY.
	}


	public
	SubreleaseRenderer(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Subrelease.class, false);
	}



	/**
	 * Null is delegated to the superclass. Any other value is rendered as the subrelease's release
	 * number only.
	 */
	@Override
	public
	String toText(final Object value)
	{
		// preliminary(ies)
		if (value == null)
			return super.toText(value);

		// prepare the result
		final Subrelease	castedValue	= (Subrelease)value;
		final StringBuffer	result		= new StringBuffer();

		// build the result
		result.append(castedValue.getReleaseNumber());

		// return the result
		return result.toString();
	}
}
