/*
 * Supplies Swing entity links to the shared factory logic, which receives the Swing context.
 * createInstance builds each link from the controller alone; it does not read the parent or the
 * link data.
 */
package org.lannorio.ui.swing.faces.control.controls.entitylink;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.entitylink.AbstractEntityLinkFactory;
import org.lannorio.ui.faces.control.controls.entitylink.data.EntityLinkData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingEntityLinkFactory extends AbstractEntityLinkFactory<SwingEntityLink>
{
	public SwingEntityLinkFactory(ISwingContext context)
		throws IllegalArgumentException
	{
		super(context);
	}
	
	@Override
	protected SwingEntityLink createInstance(IController controller, IViewElement parent, EntityLinkData data)
	{
		return new SwingEntityLink(controller);
	}
}
