package org.lannorio.collection.unmodifiable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;

/**
 * In der unmodifizierbaren Folge sind weder Aenderungen an Elementen oder deren Anordnung erlaubt.<br>
 *  <br>
 * Objekte dieses Typs lassen sich nicht
 * {@linkplain Cloneable#clone() duplizieren};
 * die Methode {@linkplain #clone()} liefert
 * immer dieselbe Instanz.
 *
 * @param <I> Typ der Elemente in dieser Folge
 *
 */
public final class UnmodifiableList<I> implements IUnmodifiable, List<I>, Serializable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Quelle dieser unmodifizierbaren Folge.
	 *
	 */
	private List<I> source;

	/**
	 * Erzeugt eine unmodifizierbare Folge.
	 *
	 * @param source zu schuetzende Folge
	 * @throws IllegalArgumentException falls <code>source</code> null ist
	 */
	public UnmodifiableList(final List<I> source) throws IllegalArgumentException {
		// Null is rejected here, so every delegating method below can assume a source.
		Assertions.assertNotNull("source", source);

		// The list is kept by reference. Serializing this wrapper also serializes the source,
		// which must itself be serializable.
		this.source = source;
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void add(final int index, final I item) {
		// The mutators throw without looking at the source.
		throw new UnsupportedOperationException();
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
	public boolean addAll(final int index, final Collection<? extends I> items) {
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
	 * Testet, ob das uebergebene Element dieser Folge angehoert.
	 *
	 * @param item zu untersuchendes Element
	 * @return <code>true</code>, falls das Element in dieser Menge enthalten ist
	 */
	@Override
	public boolean contains(final Object item) {
		// Results follow the source's equality and its current contents.
		return source.contains(item);
	}

	/**
	 * Testet, ob die uebergebenen Elemente dieser Folge angehoeren.
	 *
	 * @param items zu untersuchende Elemente
	 * @return <code>true</code>, falls alle Elemente dieser Menge enthalten sind
	 */
	@Override
	public boolean containsAll(final Collection<?> items) {
		return source.containsAll(items);
	}

	/**
	 * Liefert den Index, unter dem das angegebene Element gefunden wurde.
	 *
	 * @param item Element, dessen Index gesucht ist
	 * @return Index des angegebenen Elements oder -1 falls die Sammlung
	 * 	das Element nicht enthaelt.
	 */
	@Override
	public int indexOf(final Object item) {
		return source.indexOf(item);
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
	 * Liefert den letzten Index, unter dem das
	 * angegebene Element gefunden wurde.
	 *
	 * @param item Element, dessen letzter Index gesucht ist
	 * @return letzter Index des angegebenen Elements oder -1, falls
	 * 	das Element nicht enthalten ist.
	 */
	@Override
	public int lastIndexOf(final Object item) {
		return source.lastIndexOf(item);
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I remove(final int index) {
		throw new UnsupportedOperationException();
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
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I set(final int index, final I item) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Liefert eine mit der aktuellen Folge verbundene Teilfolge (View).
	 *
	 * @param fromIndex niedrigerer Endpunkt (inklusiv) der Teilfolge
	 * @param toIndex h&ouml;herer Endpunkt (exklusiv) der Teilfolge
	 * @return als View erzeugte Teilfolge
	 */
	@Override
	public List<I> subList(final int fromIndex, final int toIndex) {
		// The sub-list is the source's own view, wrapped read-only.
		return Collections.unmodifiableList(source.subList(fromIndex, toIndex));
	}

	/**
	 * Liefert ein Array, das alle Elemente dieser Folge enthaelt.
	 *
	 * @return Array mit allen Elementen dieser Folge
	 */
	@Override
	public Object[] toArray() {
		return source.toArray();
	}

	/**
	 * Liefert ein Array, das alle Elemente dieser Folge enthaelt.
	 *
	 * @param a Array, das mit den Elementen gefuellt wird
	 * @return Array mit allen Elementen dieser Folge
	 * @throws ArrayStoreException falls der Datentyp der Elemente
	 * 	dieser Folge nicht zum Datentyp von <code>a</code> passt
	 */
	@Override
	public <T> T[] toArray(final T[] a) {
		// Sizing and filling of a follow the source's toArray, and so do its exceptions.
		return source.toArray(a);
	}

	/**
	 * Vergleicht diese Folge mit dem uebergebenen Objekt.
	 *
	 * @param other zu vergleichendes Objekt
	 * @return <code>true</code>, falls das Objekt eine Folge mit denselben Elementen in derselben Reihenfolge ist
	 */
	@Override
	public boolean equals(final Object other) {
		return other == this || source.equals(other);
	}

	/**
	 * Liefert den Hashcode dieser Folge.
	 *
	 * @return Hashcode dieser Folge
	 */
	@Override
	public int hashCode() {
		return source.hashCode();
	}

	/**
	 * Liefert den Inhalt der Folge als lesbaren String.
	 *
	 * @return String-Repr&auml;sentation der Folge
	 */
	@Override
	public String toString() {
		// The prefix marks the wrapper; the rest is the source's own text.
		return "unmodifiable " + source.toString();
	}

	/**
	 * Liefert das Element der Folge mit dem angegebenen Index.
	 *
	 * @param index Index des gewuenschten Elements
	 * @return Element der Folge mit dem uebergebenen Index
	 */
	@Override
	public I get(final int index) {
		// Index bounds are checked by the source.
		return source.get(index);
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge.
	 *
	 * @return Iterator &uuml;ber die Elemente der Folge
	 */
	@Override
	public Iterator<I> iterator() {
		// The iterator runs over a read-only view of the source.
		return Collections.unmodifiableList(source).iterator();
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge
	 * mit Hilfe dessen ebenfalls in der Folge gesucht werden kann.
	 *
	 * @return Iterator &uuml;ber die Elemente der Folge
	 */
	@Override
	public ListIterator<I> listIterator() {
		return Collections.unmodifiableList(source).listIterator();
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge
	 * ab einem bestimmten Element mit Hilfe dessen ebenfalls
	 * in der Folge gesucht werden kann.
	 *
	 * @param index Index des Elements fuer den Beginn der Iteration
	 * @return Iterator &uuml;ber die Elemente der Folge
	 * @throws IndexOutOfBoundsException falls <code>index</code> kleiner ist als 0
	 * 	oder groesser als <code>size</code>
	 */
	@Override
	public ListIterator<I> listIterator(final int index) {
		// The bounds check on index is done by the source.
		return Collections.unmodifiableList(source).listIterator(index);
	}

	/**
	 * Liefert die Anzahl der Elemente in dieser Folge.
	 *
	 * @return Anzahl der Elemente in dieser Folge
	 */
	@Override
	public int size() {
		// The size always reflects the source's current state.
		return source.size();
	}

}
