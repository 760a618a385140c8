/*
 * Base factory for list controls. It adds nothing to the navigable factory except binding it to
 * the ListData type definition, which it looks up through the UI context.
 */
package org.lannorio.ui.faces.control.controls.list;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractNavigableFactory;
import org.lannorio.ui.faces.control.controls.list.data.ListData;

public abstract class AbstractListFactory<C extends IList>
		extends AbstractNavigableFactory<C, ListData> {
	protected AbstractListFactory(IUIContext uiContext) {
		super(
				uiContext,
				uiContext.getTypeContext().getTypeDefinition(ListData.class));
	}
}
