package org.lannorio.ui.faces.control.controls.entitylink;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.entitylink.data.EntityLinkData;

/**
 * Factory for {@link IEntityLink}s.
 * 
 * @param <C>
 *            the kind of control the factory can create
 */
public abstract class AbstractEntityLinkFactory<C extends IEntityLink> extends AbstractControlFactory<C, EntityLinkData>
{
	/**
	 * Create a new instance.
	 * 
	 * @param context
	 *            the client context
	 * @throws IllegalArgumentException
	 *             if some of the arguments are <code>null</code> or the factory can't create entity links
	 */
	protected AbstractEntityLinkFactory(IUIContext context) throws IllegalArgumentException
	{
		// The type definition is always looked up for EntityLinkData, so every subclass builds its
		// controls from that one data type, whatever C is.
		super(context, context.getTypeContext().getTypeDefinition(EntityLinkData.class));
	}
}
