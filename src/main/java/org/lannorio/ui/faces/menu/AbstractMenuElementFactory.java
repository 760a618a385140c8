package org.lannorio.ui.faces.menu;

import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.AbstractViewElementFactory;
import org.lannorio.ui.faces.menu.data.IMenuElementData;

/**
 * base implementation for factories of menu elements 
 */
public abstract class AbstractMenuElementFactory<M extends IMenuElement, D extends IMenuElementData> extends AbstractViewElementFactory<M, D> {
	
	/**
	 * constructor 
	 * 
	 * @param context the reference to the context
	 * @param typeDefinition the reference to the type definition
	 */
	protected AbstractMenuElementFactory(IUIContext context, TypeDefinition<D> typeDefinition) {
		// Only forwards to the view element factory; it adds no behaviour of its own.
		super(context, typeDefinition);
	}
	
}
