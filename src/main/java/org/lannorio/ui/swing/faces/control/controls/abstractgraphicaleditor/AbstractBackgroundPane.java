/*
 * Fills the whole pane with its background colour and paints nothing else, so it serves as the
 * backing layer for content panes that leave background drawing to it. Construction passes
 * straight through to the shared pane base class.
 */
package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.Graphics;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public abstract class AbstractBackgroundPane<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>,
		R extends IGraphicalEditorRenderer<S, V>,
		L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>,
		S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>>
		extends AbstractGraphicalEditorPane<E, R, L, S, V, I> {

	private static final long serialVersionUID = 1L;

	/*===========================================================================================
	CONSTRUCTOR METHODS
	===========================================================================================*/

	protected AbstractBackgroundPane(L layoutArea, boolean suspendInit)
			throws IllegalArgumentException {
		super(layoutArea, suspendInit);
	}

	/*===========================================================================================
	OVERRIDDEN METHODS
	===========================================================================================*/

	@Override
	protected void paintComponent(Graphics g) {
		// Overrides paintComponent without calling super, so the look-and-feel painting is
		// skipped. Only this solid rectangle from (0,0) to the current width and height is drawn.
		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

}
