package org.lannorio.collection.unmodifiable;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.lannorio.collection.IKeyOwnerSet;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

/**
 * In einer unmodifizierbaren Menge sind Aenderungen an Elementen nicht erlaubt.<br>
 *  <br>
 * Objekte dieses Typs lassen sich nicht
 * {@linkplain Cloneable#clone() duplizieren};
 * die Methode {@linkplain #clone()} liefert
 * immer dieselbe Instanz.
 *
 * @param <I> Typ der Elemente in der Menge
 *
 */
public final class UnmodifiableKeyOwnerSet<K extends Comparable<K>, I extends IKeyOwner<K>>
implements IKeyOwnerSet<K, I>, IUnmodifiable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Quelle dieser unmodifizierbaren Menge.
	 *
	 */
	private IKeyOwnerSet<K, I> source;

	/**
	 * Erzeugt eine unmodifizierbare Menge.
	 *
	 * @param source zu schuetzende Menge
	 */
	public UnmodifiableKeyOwnerSet(final IKeyOwnerSet<K, I> source) {
		// The source is required here, so the read methods below delegate without null checks.
		Assertions.assertNotNull("source", source);

		this.source = source;
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean add(final I element) {
		// The mutators throw without touching the source, whatever its state.
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void add(final int index, final I element) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean addAll(final Collection<? extends I> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean addAll(final int index, final Collection<? extends I> collection) {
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
		// The returned object is this wrapper, so the copy shares the same source.
		return this;
	}

	/**
	 * Testet, ob das uebergebene Element dieser Folge angehoert.
	 *
	 * @param object zu untersuchendes Element
	 * @return <code>true</code>, falls das Element in dieser Menge enthalten ist
	 */
	@Override
	public boolean contains(final Object object) {
		// Answers come from the source as it is at call time; later changes to the source show
		// through.
		return source.contains(object);
	}

	/**
	 * Testet, ob die uebergebenen Elemente dieser Folge angehoeren.
	 *
	 * @param collection zu untersuchende Elemente
	 * @return <code>true</code>, falls alle Elemente dieser Menge enthalten sind
	 */
	@Override
	public boolean containsAll(final Collection<?> collection) {
		return source.containsAll(collection);
	}

	/**
	 * Liefert den Index, unter dem das angegebene Element gefunden wurde.
	 *
	 * @param object Element, dessen Index gesucht ist
	 * @return Index des angegebenen Elements oder -1 falls die Sammlung
	 * 	das Element nicht enthaelt.
	 */
	@Override
	public int indexOf(final Object object) {
		// Index lookups use the source's own order and equality.
		return source.indexOf(object);
	}

	/**
	 * Der Wahrheitswert dieser Methode wird durch den Wahrheitswert von {@linkplain #size()} bestimmt.
	 *
	 * @return <code>true</code>, falls die Menge keine Elemente enthaelt
	 */
	@Override
	public boolean isEmpty() {
		// This delegates directly; emptiness follows the source's current size.
		return source.isEmpty();
	}

	/**
	 * Liefert den letzten Index, unter dem das
	 * angegebene Element gefunden wurde.
	 *
	 * @param object Element, dessen letzter Index gesucht ist
	 * @return letzter Index des angegebenen Elements oder -1, falls
	 * 	das Element nicht enthalten ist.
	 */
	@Override
	public int lastIndexOf(final Object object) {
		return source.lastIndexOf(object);
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean remove(final Object object) {
		throw new UnsupportedOperationException();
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
	public boolean removeAll(final Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public boolean retainAll(final Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I set(final int index, final I element) {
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
		// The array comes from the source, so its length is the source's size at call time.
		return source.toArray();
	}

	/**
	 * Liefert ein Array, das alle Elemente dieser Folge enthaelt.
	 *
	 * @param array Array, das mit den Elementen gefuellt wird
	 * @return Array mit allen Elementen dieser Folge
	 * @throws ArrayStoreException falls der Datentyp der Elemente
	 * 	dieser Folge nicht zum Datentyp von <code>array</code> passt
	 */
	@Override
	public <T> T[] toArray(final T[] array) {
		// Sizing and filling of array follow the source's toArray, and so do its exceptions.
		return source.toArray(array);
	}

	/**
	 * Liefert das Element der Menge mit dem angegebenen Index.
	 *
	 * @param index Index des gewuenschten Elements
	 * @return Element der Menge mit dem uebergebenen Index
	 */
	@Override
	public I get(final int index) {
		// Invalid indices are handled by the source.
		return source.get(index);
	}

	/**
	 * Liefert das Element der Menge mit dem angegebenen Schluessel.
	 *
	 * @param key Schluessel des gewuenschten Elements
	 * @return Element der Menge mit dem uebergebenen Schluessel
	 */
	@Override
	public I get(final K key) {
		// Lookup by key goes to the source; an unknown key gets whatever the source returns.
		return source.get(key);
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge.
	 *
	 * @return Iterator &uuml;ber die Elemente der Folge
	 */
	@Override
	public Iterator<I> iterator() {
		// The iterator runs over a read-only view of the source.
		return Collections.unmodifiableList(source.subList(0, source.size())).iterator();
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge
	 * mit Hilfe dessen ebenfalls in der Folge gesucht werden kann.
	 *
	 * @return Iterator &uuml;ber die Elemente der Folge
	 */
	@Override
	public ListIterator<I> listIterator() {
		return Collections.unmodifiableList(source.subList(0, source.size())).listIterator();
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
		return Collections.unmodifiableList(source.subList(0, source.size())).listIterator(index);
	}

	/**
	 * Liefert die Anzahl der Elemente in dieser Menge.
	 *
	 * @return Anzahl der Elemente in dieser Menge
	 */
	@Override
	public int size() {
		// The size always reflects the source's current state.
		return source.size();
	}
}
