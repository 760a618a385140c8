package org.lannorio.collection.search.event;

import java.util.EventObject;

import org.lannorio.value.Assertions;

/**
 * Ereignisse dieses Typs melden ein bei einer Suche
 * gefundenes Element.
 *
 */
public final class SearchEvent extends EventObject {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gefundenes Element.
	 *
	 */
	private Object item;

	/**
	 * Nimmt eine Referenz auf das gefundene Element entgegen.
	 *
	 * @param source Objekt, von dem dieses Ereignis ausging
	 * @param item gefundenes Element
	 * @throws IllegalArgumentException falls <code>item</code> null ist
	 */
	public SearchEvent(final Object source, final Object item) throws IllegalArgumentException {
		// EventObject rejects a null source first, so a null source is reported before a null
		// item.
		super(source);

		// After this check getItem never returns null.
		Assertions.assertNotNull("item", item);

		this.item = item;
	}

	/**
	 * Liefert eine Referenz auf das gefundene Element.
	 *
	 * @return gefundenes Element
	 */
	public Object getItem() {
		return item;
	}
}
