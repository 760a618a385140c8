package org.lannorio.collection.model.event;

import java.util.EventObject;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * Diese Klasse dient als Oberklasse fuer samtliche
 * spezialisierten Ereignisklassen, einschliesslich
 * auch der Klasse selbst.
 *
 */
public class CollectionEvent extends EventObject {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Enthaelt die Indizes aller Elemente, die von einem Ereignis betroffen sind.
	 */
	private int[] indices;

	/**
	 * Enthaelt alle Elemente, die von einem Ereignis betroffen sind.
	 */
	private Object[] items;

	/**
	 * Erzeugt ein Ereignis-Objekt, das sich auf ein einzelnes Element bezieht.
	 *
	 * @param source Okjekt, von dem diese Ereigniss ausging
	 * @param item betroffenes Element
	 * @param index Index des betroffenen Elements
	 * @throws IllegalArgumentException falls <code>source</code> oder <code>item</code> null ist
	 * @throws IndexOutOfBoundsException falls <code>index</code> negativ ist
	 */
	protected CollectionEvent(final Object source, final Object item, final int index) {
		// EventObject rejects a null source with IllegalArgumentException, so that check runs
		// before item and index are looked at.
		super(source);

		// The upper bound is the largest int, so only the lower bound can reject a value. This
		// matches the documented exception for a negative index.
		if (item != null && ValueUtilities.isInRange(index, 0, Integer.MAX_VALUE) ) {
			this.indices = new int[] {
				index
			};
			this.items = new Object[] {
				item
			};
		} else {
			// A null item is reported before a bad index. When both are invalid, the caller gets
			// IllegalArgumentException, not IndexOutOfBoundsException.
			if (item == null) {
				throw new IllegalArgumentException("item",
					new NullPointerException());
			}

			throw new IndexOutOfBoundsException("index");
		}
	}

	/**
	 * Erzeugt ein Ereignis-Objekt, das sich auf mehrere Elemente bezieht.
	 *
	 * @param source Okjekt, von dem diese Ereigniss ausging
	 * @param items (Verweise auf) betroffene Elemente
	 * @param indices (Verweise auf) Indizes der betroffenen Elemente
	 * @throws IllegalArgumentException falls <code>source</code>, <code>items</code>
	 * 	oder <code>indices</code> null ist oder <code>indices</code> ungueltig fuer
	 * 	<code>items</code> ist
	 * @see ArrayUtilities#isValid(int[], int)
	 */
	public CollectionEvent(final Object source, final Object[] items, final int[] indices) {
		super(source);

		// The short-circuit means items.length is read only when items has content, so isValid is
		// never reached with a null items array.
		if (!ArrayUtilities.hasContent(items, true) || !ArrayUtilities.isValid(indices, items.length) ) {
			if (!ArrayUtilities.hasContent(items, true) ) {
				throw new IllegalArgumentException("items");
			}

			throw new IllegalArgumentException("indices");
		}

		// Both arrays are kept by reference. Later writes by the caller show through getIndices
		// and getItems.
		this.indices = indices;
		this.items = items;
	}

	/**
	 * Fasst die Indizes der betroffenen Elemente zu zusammenhaengenden
	 * Intervallen zusammen, z.B. zum An- oder Entfernen in Listen.
	 *
	 * @return Zweidimensionales Array:
	 * 	<ul>
	 * 		<li>Index 0 enthaelt alle Intervalle</li>
	 * 		<li>Index 1 [0] = Beginn und [1] = Ende des Intervals</li>
	 * 	</ul>
	 */
	public int[][] getContinuousIndices() {
		return ArrayUtilities.createIntervals(indices);
	}

	/**
	 * Liefert die Indizes der Elemente, die von diesem Ereignis betroffen sind.
	 *
	 * @return Indizes der betroffenen Elemente
	 */
	public final int[] getIndices() {
		// This returns the stored array itself. A listener writing into it changes the event for
		// every listener called after it.
		return indices;
	}

	/**
	 * Liefert die Elemente, die von diesem Ereignis betroffen sind.
	 *
	 * @return betroffene Elemente
	 */
	public final Object[] getItems() {
		return items;
	}
}
