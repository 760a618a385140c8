package org.lannorio.ui.interaction.selection;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;

/**
 * Standardimplementierung des {@link ISelectionHandler} ueber einer {@link List}.
 * 
 */
public class SelectionHandler<I> extends AbstractSelectionHandler<List<I>, I>
{

	/**
	 * Konstruktor des neuen Standard {@link ISelectionHandler} ueber einer neuen, leeren {@link ArrayList}.
	 */
	public SelectionHandler()
	{
		// The handler owns this ArrayList. getSelection() returns an unmodifiable copy, so later
		// changes do not appear in a list already handed out.
		super(new ArrayList<I>());
	}

	/**
	 * Liefert eine unveraenderliche Kopie der aktuellen Selektion.
	 * 
	 * @see org.lannorio.ui.interaction.selection.AbstractSelectionHandler#getSelection()
	 */
	@Override
	public final List<I> getSelection()
	{
		// Erzeugen der Liste...
		List<I> result = new ArrayList<>(this.selection);

		// Veraendern zu unveraenderlicher Liste...
		result = CollectionUtilities.toUnmodifiableList(result);

		// Liefern...
		return result;
	}

}
