/*
 * Provides the common base for the panes that make up a graphical editor: Swing components of one
 * generic family that use absolute positioning. There are two construction paths. The layout area
 * itself starts from a controller, while the panes stacked inside it start from an existing layout
 * area and take its controller and context.
 */
package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.AbstractSwingComponent;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public abstract class AbstractGraphicalEditorPane<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>,
		R extends IGraphicalEditorRenderer<S, V>,
		L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>,
		S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>> extends AbstractSwingComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Layout area this pane belongs to; the layout area subclass points it at itself, so both the
	 * area and its panes reach items, bounds and settings through it.
	 */
	protected L layoutArea;

	/*===========================================================================================
	CONSTRUCTOR METHODS
	===========================================================================================*/

	protected AbstractGraphicalEditorPane(IController controller, boolean suspendInit)
			throws IllegalArgumentException {
		super(controller, suspendInit);
	}

	protected AbstractGraphicalEditorPane(L layoutArea, boolean suspendInit)
			throws IllegalArgumentException {
		// Passes true to the base so the layout area is stored before initInstance runs with its
		// context. When suspendInit is true, the caller must invoke initInstance itself.
		super(layoutArea.controller, true);
		this.layoutArea = layoutArea;
		if (!suspendInit) {
			this.initInstance(layoutArea.getContext());
		}
	}

	/*===========================================================================================
	PUBLIC INSTANCE METHODS
	===========================================================================================*/

	@Override
	public void dispose() {}

	/*===========================================================================================
	 OVERRIDDEN METHODS
	 ===========================================================================================*/

	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.layoutArea = null;
	}

	@Override
	protected void initInstance(ISwingContext context) {
		super.initInstance(context);
		this.suspendEvents();
		// A null layout manager means children keep exactly the bounds set on them; events are
		// suspended while it is applied.
		this.setLayout(null);
		this.resumeEvents();
	}

}
