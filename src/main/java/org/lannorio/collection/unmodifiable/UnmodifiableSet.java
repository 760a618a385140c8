package org.lannorio.collection.unmodifiable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * In der unmodifizierbaren Menge sind keine Aenderungen an Elementen erlaubt.<br>
 *  <br>
 * Objekte dieses Typs lassen sich nicht
 * {@linkplain Cloneable#clone() duplizieren};
 * die Methode {@linkplain #clone()} liefert
 * immer dieselbe Instanz.
 *
 * @param <I> Typ der Elemente in dieser Menge
 *
 */
public final class UnmodifiableSet<I> implements IUnmodifiable, Set<I>, Serializable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Quelle dieser unmodifizierbaren Menge.
	 */
	private Set<I> source;

	/**
	 * Erzeugt eine unmodifizierbare Menge.
	 *
	 * @param source zu schuetzende Menge
	 * @throws IllegalArgumentException falls <code>source</code> null ist
	 */
	public UnmodifiableSet(final Set<I> source) throws IllegalArgumentException {
		Assertions.assertNotNull("source", source);

		// The set is kept by reference, so changes of the source show through this wrapper.
		this.source = source;
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean add(final I item) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean addAll(final Collection<? extends I> items) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unkritisches Duplizieren einer Menge ist nicht erforderlich.
	 *
	 * @return diese Instanz
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public Object clone() {
		return this;
	}

	/**
	 * Testet, ob das uebergebene Element dieser Menge angehoert.
	 *
	 * @param item zu untersuchendes Element
	 * @return <code>true</code>, falls das Element in dieser Menge enthalten ist
	 */
	@Override
	public boolean contains(final Object item) {
		return source.contains(item);
	}

	/**
	 * Testet, ob die uebergebenen Elemente dieser Menge angehoeren.
	 *
	 * @param items zu untersuchende Elemente
	 * @return <code>true</code>, falls alle Elemente dieser Menge enthalten sind
	 */
	@Override
	public boolean containsAll(final Collection<?> items) {
		return source.containsAll(items);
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
	 * Liefert einen Iterator &uuml;ber die Elemente der Menge, der kein Entfernen erlaubt.
	 *
	 * @return Iterator &uuml;ber die Elemente der Menge
	 */
	@Override
	public Iterator<I> iterator() {
		final Iterator<I> iterator = source.iterator();

		return new Iterator<I>() {
			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public I next() {
				return iterator.next();
			}
		};
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean remove(final Object item) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean removeAll(final Collection<?> items) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean retainAll(final Collection<?> items) {
		throw new UnsupportedOperationException();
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
	 * Liefert ein Array, das alle Elemente dieser Menge enthaelt.
	 *
	 * @return Array mit allen Elementen dieser Menge
	 */
	@Override
	public Object[] toArray() {
		return source.toArray();
	}

	/**
	 * Liefert ein Array, das alle Elemente dieser Menge enthaelt.
	 *
	 * @param a Array, das mit den Elementen gefuellt wird
	 * @return Array mit allen Elementen dieser Menge
	 */
	@Override
	public <T> T[] toArray(final T[] a) {
		return source.toArray(a);
	}

	/**
	 * Vergleicht diese Menge mit dem uebergebenen Objekt.
	 *
	 * @param other zu vergleichendes Objekt
	 * @return <code>true</code>, falls das Objekt eine Menge mit denselben Elementen ist
	 */
	@Override
	public boolean equals(final Object other) {
		return other == this || source.equals(other);
	}

	/**
	 * Liefert den Hashcode dieser Menge.
	 *
	 * @return Hashcode dieser Menge
	 */
	@Override
	public int hashCode() {
		return source.hashCode();
	}

	/**
	 * Liefert den Inhalt der Menge als lesbaren String.
	 *
	 * @return String-Repr&auml;sentation der Menge
	 */
	@Override
	public String toString() {
		return "unmodifiable " + source.toString();
	}
}
