package org.lannorio.ui.faces.control.controls.path;

import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.path.data.PathData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Factory of paths.
 */
public abstract class AbstractPathFactory<C extends IPath>
		extends AbstractControlFactory<C, PathData> {

	/**
	 * Constructor.
	 * @param context UI context, that is global behavior of the engine, session context, identity context and so on
	 * @throws IllegalArgumentException If data argument missing
	 */
	protected AbstractPathFactory(final IUIContext context) throws IllegalArgumentException {
		super(context, context.getTypeContext().getTypeDefinition(PathData.class));
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final PathData data, final C element) {
		super.setProperties(controller, parent, data, element);

		element.setEditable(typeDefinition.getValueOrDefaultAsBoolean(data, "editable"));

		// The raw values are cast, so the declared attribute types for purpose and pathType must
		// match these enum types.
		element.setPurpose((LocationSelectionPurpose) typeDefinition.getValueOrDefault(data, "purpose", true));

		// Title may come back null, which PathController treats as no title.
		element.setTitle((String) typeDefinition.getValueOrDefault(data, "title", false));

		element.setPathType((PathType) typeDefinition.getValueOrDefault(data, "pathType", true));
	}
}
