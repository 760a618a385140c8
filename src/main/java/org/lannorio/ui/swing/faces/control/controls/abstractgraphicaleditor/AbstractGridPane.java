/*
 * Defines a pane tied to a layout area whose entire painting is left to subclasses. paint is
 * redeclared abstract, so a concrete subclass must implement paint itself rather than
 * paintComponent. That implementation also decides whether borders and children are drawn.
 */
package org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor;

import java.awt.Graphics;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public abstract class AbstractGridPane<E extends AbstractSwingGraphicalEditor<E, R, L, S, V, I>,
		R extends IGraphicalEditorRenderer<S, V>,
		L extends AbstractGraphicalEditorLayoutArea<E, R, L, S, V, I>,
		S extends IGraphicalEditorSettings, V, I extends IKeyOwner<IKey>>
		extends AbstractGraphicalEditorPane<E, R, L, S, V, I> {

	private static final long serialVersionUID = 1L;

	/*===========================================================================================
	CONSTRUCTOR METHODS
	===========================================================================================*/

	protected AbstractGridPane(L layoutArea, boolean suspendInit)
			throws IllegalArgumentException {
		// Passes the layout area and suspendInit flag straight through, so the base stores the
		// area and runs initialization unless suspendInit is true.
		super(layoutArea, suspendInit);
	}

	/*===========================================================================================
	PUBLIC INSTANCE METHODS
	===========================================================================================*/

	@Override
	public abstract void paint(Graphics g);

}
