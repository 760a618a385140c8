package org.lannorio.ui.faces.control.controls.mapeditor.events;

import java.util.EventObject;

import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;

/**
 * Ereignis für den Map Editor. (mit der selektierten Grid Square)
 */
public class MapEditorEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private IGridSquare[] gridSquares;

	/**
	 * Erzeugt ein neues Ereignis für den Karteneditor.
	 * @param source
	 *            das Objekt, welches dieses Ereignis ausgelöst hat.
	 * @param gridSquare
	 *            die jeweilige Grid Square.
	 */
	public MapEditorEvent(Object source, IGridSquare gridSquare)
	{
		super(source);
		if (gridSquare == null)
		{
			throw new IllegalArgumentException("gridSquare", new NullPointerException());
		}
		else
		{
			// Wrapped in a one-element array so both constructors expose the same array form.
			this.gridSquares = new IGridSquare[] { gridSquare };
		}
	}

	/**
	 * Erzeugt ein neues Ereignis für den Karteneditor mit mehreren Grid Squares.
	 *
	 * @param source
	 *            Ein {@link Object}, das Objekt, das dieses Ereignis ausgelöst hat.
	 * @param gridSquares
	 *            Ein Array vom Typ {@link IGridSquare}, der jeweilige Bereich.
	 */
	public MapEditorEvent(Object source, IGridSquare[] gridSquares)
	{
		super(source);
		// No null check here, and the array is kept without copying, so a null array or later
		// changes to it reach every listener.
		this.gridSquares = gridSquares;
	}

	/**
	 * Liefert die betroffenen Grid Squares.
	 *
	 * @return
	 *            Ein Array vom Typ {@link IGridSquare}, der Bereich.
	 */
	public final IGridSquare[] getGridSquares()
	{
		// Returns the stored array itself, not a copy.
		return gridSquares;
	}
}
