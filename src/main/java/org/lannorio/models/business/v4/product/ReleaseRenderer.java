package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders a release as its release number alone.
 */
public final
class ReleaseRenderer
	extends ModelObjectRenderer<Release>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Obtained in initAttributes, not by the serialization constructor. It must be set before
	 * cloning, since completeClone dereferences it.
	 */
	private IStatelessRenderer productRenderer;



	/**
	 * An empty constructor is strictly reserved to serialization.<br/>
	 * DO NOT use this constructor in any other case!
	 */
	public
	ReleaseRenderer()
	{
		// EMPTY.
	}


	public
	ReleaseRenderer(final IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Release.class, false);
	}



	@Override
	protected
	void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((ReleaseRenderer)clone).productRenderer	= (IStatelessRenderer)this.productRenderer.clone();
	}


	@Override
	protected
	void initAttributes(final IContext context)
	{
		super.initAttributes(context);

		this.productRenderer	= context.getUIContext().getRenderer(Product.class);
	}


	/**
	 * Null goes to the superclass. Any other value must be a Release, or the cast fails.
	 */
	@Override
	public
	String toText(final Object value)
	{
		// preliminary(ies)
		if (value == null)
			return super.toText(value);

		// prepare the result
		final Release		castedValue	= (Release)value;
		final StringBuffer	result		= new StringBuffer();

		// build the result
		result.append(castedValue.getReleaseNumber());

		// return the result
		return result.toString();
	}
}
