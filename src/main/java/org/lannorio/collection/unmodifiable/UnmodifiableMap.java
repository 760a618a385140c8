package org.lannorio.collection.unmodifiable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * In einer unmodifizierbaren Menge sind Aenderungen an Elementen nicht erlaubt.<br>
 *  <br>
 * Objekte dieses Typs lassen sich nicht
 * {@linkplain Cloneable#clone() duplizieren};
 * die Methode {@linkplain #clone()} liefert
 * immer dieselbe Instanz.
 *
 * @param <I> Typ der Element in dieser Menge
 *
 */
public final class UnmodifiableMap<K, I> implements IUnmodifiable, Map<K, I>, Serializable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Quelle dieser Menge.
	 *
	 */
	private Map<K, I> source;

	/**
	 * Erzeugt eine unmodifizierbare Zuordnung.
	 *
	 * @param source zu schuetzende Zuordnung
	 */
	public UnmodifiableMap(final Map<K, I> source) {
		// Null is rejected here, so every delegating method below can assume a source.
		Assertions.assertNotNull("source", source);

		// The map is kept by reference. Serializing this wrapper also serializes the source, which
		// must itself be serializable.
		this.source = source;
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void clear() {
		// The mutators throw without touching the source.
		throw new UnsupportedOperationException();
	}

	/**
	 * Unkritisches Duplizieren einer Folge ist nicht erforderlich.
	 *
	 * @return diese Instanz
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public Object clone() {
		// The returned object is this wrapper, so the copy shares the source.
		return this;
	}

	/**
	 * Testet, ob der uebergebene Schluessel zu einem Element dieser Menge passt.
	 *
	 * @param key zu untersuchender Schluessel
	 * @return <code>true</code>, falls der Schluessel zu einem Element dieser Menge passt
	 */
	@Override
	public boolean containsKey(final Object key) {
		return source.containsKey(key);
	}

	/**
	 * Testet, ob der uebergebene Wert zu einem Element dieser Menge passt.
	 *
	 * @param value zu untersuchenender Wert
	 * @return <code>true</code>, falls der Wert zu einem Element dieser Menge passt
	 */
	@Override
	public boolean containsValue(final Object value) {
		return source.containsValue(value);
	}

	/**
	 * Der Wahrheitswert dieser Methode wird durch den Wahrheitswert von {@linkplain #size()} bestimmt.
	 *
	 * @return <code>true</code>, falls die Menge keine Elemente enthaelt
	 */
	@Override
	public boolean isEmpty() {
		return source.isEmpty();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I put(final K key, final I value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void putAll(final Map<? extends K, ? extends I> m) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I remove(final Object key) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Liefert die Menge mit den Zuordnungen dieser Menge.
	 *
	 * @return Menge mit den Zuordnungen dieser Menge
	 */
	@Override
	public Set<Entry<K, I>> entrySet() {
		// The entry set is a read-only view of the source map and reflects later changes to it.
		return Collections.unmodifiableMap(source).entrySet();
	}

	/**
	 * Liefert das Element dieser Menge mit dem angegebenen Schluessel.
	 *
	 * @param key Schluessel des gewuenschten Elements
	 * @return Element der Menge mit dem uebergebenen Schluessel
	 */
	@Override
	public I get(final Object key) {
		// A missing key gets whatever the source returns.
		return source.get(key);
	}

	/**
	 * Liefert die Menge mit den Schluesseln dieser Menge.
	 *
	 * @return Menge mit den Schluesseln dieser Menge
	 */
	@Override
	public Set<K> keySet() {
		// The key set is a read-only view of the source map.
		return Collections.unmodifiableSet(source.keySet());
	}

	/**
	 * Liefert die Anzahl der Elemente in dieser Menge.
	 *
	 * @return Anzahl der Elemente in dieser Menge
	 */
	@Override
	public int size() {
		return source.size();
	}

	/**
	 * Liefert die Menge mit den Werten dieser Menge.
	 *
	 * @return Menge mit den Werten dieser Menge
	 */
	@Override
	public Collection<I> values() {
		// The value collection is a read-only view of the source map.
		return Collections.unmodifiableCollection(source.values());
	}

}
