package org.lannorio.ui.interaction.selection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;

/**
 * Standardimplementierung des {@link ISelectionHandler} ueber einer {@link IIndexedList}.
 * 
 */
public class IndexedSelectionHandler<K extends Comparable<K>, I> extends AbstractSelectionHandler<IIndexedList<K, I>, I>
{

	/**
	 * Konstruktor des neuen Standard {@link ISelectionHandler} ueber einer neuen, leeren {@link IIndexedList}.
	 */
	public IndexedSelectionHandler()
	{
		// The handler owns this empty IndexedList. Callers of getSelection() receive an
		// unmodifiable copy, never this list itself.
		super(new IndexedList<>());
	}

	/**
	 * Liefert eine unveraenderliche Kopie der aktuellen Selektion.
	 * 
	 * @see org.lannorio.ui.interaction.selection.AbstractSelectionHandler#getSelection()
	 */
	@Override
	public final IIndexedList<K, I> getSelection()
	{
		// Erzeugen der Liste...
		IIndexedList<K, I> result = new IndexedList<>(this.selection);

		// Veraendern zu unveraenderlicher Liste...
		result = CollectionUtilities.toUnmodifiableIndexedList(result);

		// Liefern...
		return result;
	}

}
