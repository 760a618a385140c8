package org.lannorio.ui.swing.faces.control.controls.list;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.list.AbstractListFactory;
import org.lannorio.ui.faces.control.controls.list.data.ListData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/** Factory of {@link SwingList} instances. */
public final class SwingListFactory extends AbstractListFactory<SwingList> {
	/**
	 * Initializes a new instance with an initialization context.
	 * @param context Context used for initialization.
	 */
	public SwingListFactory(final ISwingContext context) {
		super(context);
	}

	@Override
	protected SwingList createInstance(IController controller, IViewElement parent, ListData data) {
		// The parent and list data are not used; the new list is bound to the controller only.
		SwingList result = new SwingList(controller);
		return result;
	}
}
