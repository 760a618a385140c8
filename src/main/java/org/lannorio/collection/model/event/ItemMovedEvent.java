package org.lannorio.collection.model.event;

import org.lannorio.value.ValueUtilities;

/**
 * Ereignis-Objekte dieses Typs beziehen sich auf
 * &Auml;nderungen an Listen.
 *
 */
public final class ItemMovedEvent extends CollectionEvent {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Enthaelt den neuen Index, an den das Element verschoben wurde.
	 */
	private int newIndex;

	/**
	 * Erzeugt ein Ereignis-Objekt, das sich auf Listen bezieht.
	 *
	 * @param source Okjekt, von dem diese Ereigniss ausging
	 * @param item das verschobene Element
	 * @param index der alte Index des Elements
	 * @param newIndex der neue Index des Elements
	 * @throws IllegalArgumentException falls <code>source</code> oder <code>item</code> null ist
	 * @throws IndexOutOfBoundsException falls <code>index</code> negativ ist
	 */
	public ItemMovedEvent(final Object source, final Object item, final int index, final int newIndex) {
		// The base constructor stores the item and old index as one-element arrays, after checking
		// the item for null and the old index for a negative value.
		super(source, item, index);

		if (!ValueUtilities.isInRange(index, 0, Integer.MAX_VALUE) ) {
			throw new IndexOutOfBoundsException("newIndex");
		}

		this.newIndex = newIndex;
	}

	/**
	 * Vereinfachen den Zugriff auf den alten Index.
	 *
	 * @return alter Index des Elements
	 */
	public int getIndex() {
		// The single-element base constructor always builds a one-element indices array, so
		// element 0 is the old index.
		return super.getIndices()[0];
	}

	/**
	 * Vereinfachen den Zugriff auf den neuen Index.
	 *
	 * @return neuer Index des Elements
	 */
	public int getNewIndex() {
		return newIndex;
	}
}
