package org.lannorio.collection.model.event;

/**
 * Ereignis-Objekte dieses Typs beziehen sich auf
 * die &Auml;nderung eines Schl&uuml;ssels.
 *
 */
public final class KeyUpdatedEvent extends CollectionEvent {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Enthaelt den alten Schluessel.
	 */
	private Comparable<?> key;

	/**
	 * Enthaelt den neuen Schluessel.
	 */
	private Comparable<?> newKey;

	/**
	 * Erzeugt ein Ereignis-Objekt, das sich auf Listen bezieht.
	 *
	 * @param source Okjekt, von dem diese Ereigniss ausging
	 * @param item betroffenes Element
	 * @param index Index des Elements
	 * @param key alter Schluessel des Elements
	 * @param newKey neuer Schluessel des Elements
	 * @throws IllegalArgumentException falls <code>source</code>,
	 * 	<code>item</code>, <code>key</code> oder <code>newKey</code>
	 * 	null ist
	 * @throws IndexOutOfBoundsException falls <code>index</code> negativ ist
	 */
	public KeyUpdatedEvent(final Object source, final Object item, final int index,
		final Comparable<?> key, final Comparable<?> newKey
	) {
		// The base constructor checks source, item and index first, so those errors come before
		// any complaint about the keys.
		super(source, item, index);

		if (key != null && newKey != null) {
			this.key = key;
			this.newKey = newKey;
		} else {
			// When both keys are null, the exception names key, not newKey.
			if (key == null) {
				throw new IllegalArgumentException("key", new NullPointerException() );
			}

			throw new IllegalArgumentException("newKey", new NullPointerException() );
		}
	}

	/**
	 * Vereinfacht den Zugriff auf den alten Schluessel.
	 *
	 * @return alter Schluessel des Elements
	 */
	public Comparable<?> getKey() {
		// The key is stored as a Comparable<?>, so a caller must cast before comparing it with
		// another key.
		return key;
	}

	/**
	 * Vereinfacht den Zugriff auf den neuen Schluessel.
	 *
	 * @return neuer Schluessel des Elements
	 */
	public Comparable<?> getNewKey() {
		return newKey;
	}
}
