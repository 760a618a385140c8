package org.lannorio.collection.unmodifiable;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.lannorio.collection.IIndexedList;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;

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
public final class UnmodifiableIndexedList<K extends Comparable<K>, I> implements IIndexedList<K, I>, IUnmodifiable {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Quelle dieser Folge.
	 *
	 */
	private IIndexedList<K, I> source;

	/**
	 * Erzeugt eine unmodifizierbare Folge.
	 *
	 * @param source zu schuetzende Folge
	 */
	public UnmodifiableIndexedList(final IIndexedList<K, I> source) {
		// The source is not checked here and may be null. The read methods then behave as if the
		// list were empty, and the mutators throw in every case.
		this.source = source;
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void add(final int index, final I item) {
		// None of the mutators consult the source. They throw UnsupportedOperationException even
		// when the source is null.
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void add(final int index, final K key, final I item) {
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
	public boolean add(final K key, final I item) {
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
	public I[] addAll(final I[] items) {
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
		// The returned object is this same wrapper, so it shares the source with the original.
		return this;
	}

	/**
	 * Testet, ob der uebergebene Sortierwert dieser Folge angehoert.
	 *
	 * @param key zu untersuchender Sortierwert
	 * @return <code>true</code>, falls der Sortierwert zu einem Element dieser Menge passt
	 */
	@Override
	public boolean contains(final K key) {
		// A null source contains nothing, so the answer is false for every key.
		if (source == null) {
			return false;
		}

		return source.contains(key);
	}

	/**
	 * Testet, ob das uebergebene Element dieser Folge angehoert.
	 *
	 * @param item zu untersuchendes Element
	 * @return <code>true</code>, falls das Element in dieser Menge enthalten ist
	 */
	@Override
	public boolean contains(final Object item) {
		// A null source reports false for every element, including null.
		if (source == null) {
			return false;
		}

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
		// With a null source even an empty collection yields false, although an empty list would
		// report true for it.
		if (source == null) {
			return false;
		}

		return source.containsAll(items);
	}

	/**
	 * Liefert den Index, unter dem das Element mit dem
	 * angegebenen Sortierwert gefunden wurde.
	 *
	 * @param key Sortierwert, dessen Index gesucht ist
	 * @return Index des ersten Elements mit dem angegebenen Sortierwert, oder
	 * 	-1 falls die Sammlung das Element nicht enthaelt
	 */
	@Override
	public int indexOf(final K key) {
		// -1 is the usual not-found value for a null source.
		if (source == null) {
			return -1;
		}

		return source.indexOf(key);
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
		if (source == null) {
			return -1;
		}

		return source.indexOf(item);
	}

	/**
	 * Liefert den Index zum Abspeichern eines Elements
	 * mit dem angegebenen Sortierwert.
	 *
	 * @param key Sortierwert, dessen Index gesucht ist
	 * @return Index des Elements mit dem angegebenen Sortierwert, oder
	 * 	die erste Stelle, an der das eine entsprechende Element stehen wuerde,
	 * 	falls die Sammlung das Element nicht enthaelt.
	 */
	@Override
	public int indexOfKey(final K key) {
		// Unlike indexOf, this returns 0 for a null source, because the insertion point in an
		// empty list is index 0.
		if (source == null) {
			return 0;
		}

		return source.indexOfKey(key);
	}

	/**
	 * Der Wahrheitswert dieser Methode wird durch den Wahrheitswert von {@linkplain #size()} bestimmt.
	 *
	 * @return <code>true</code>, falls die Menge keine Elemente enthaelt
	 */
	@Override
	public boolean isEmpty() {
		// This agrees with size(), which returns 0 for a null source.
		if (source == null) {
			return true;
		}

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
		if (source == null) {
			return -1;
		}

		return source.lastIndexOf(item);
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I move(final int index, final int newIndex) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I replace(final K key, final K newKey, final I newItem) throws IllegalArgumentException {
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
	public I remove(final K key) {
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
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public I set(final K key, final I item) throws IllegalArgumentException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Liefert eine Teilfolge im angegebenen Bereich
	 * fuer diese Folge. Alle Aenderungen an dieser
	 * Folge bleiben erhalten und werden der
	 * zurueckgelieferten Folge bekannt gegeben.
	 *
	 * @param fromIndex niedrigerer Endpunkt (inklusiv)
	 * 	der Teilfolge
	 * @param toIndex h&ouml;herer Endpunkt (exklusiv)
	 * 	der Teilfolge
	 * @return als View erzeugte Teilfolge
	 * @throws IndexOutOfBoundsException falls {@link #source} <code>null</code>
	 * 	ist oder mindestens ein Index negativ ist, <code>fromIndex</code> groesser
	 * 	ist als <code>toIndex</code> oder mindestens ein Index groesser als
	 * 	<code>size() - 1</code>
	 */
	@Override
	public List<I> subList(final int fromIndex, final int toIndex) {
		// A null source serves no range at all, not even 0..0.
		if (source == null) {
			throw new IndexOutOfBoundsException();
		}

		// The sub-list is a read-only view of the source; changes to the source show through it.
		return Collections.unmodifiableList(source.subList(fromIndex, toIndex));
	}

	/**
	 * Liefert ein Array, das alle Elemente dieser Folge enthaelt.
	 *
	 * @return Array mit allen Elementen dieser Folge
	 */
	@Override
	public Object[] toArray() {
		if (source == null) {
			// Each call returns a new empty array.
			return new Object[0];
		}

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
		if (source == null) {
			// This builds a zero-length array of a's component type, so the cast matches. It does
			// not return a itself, and a null a fails at getClass with NullPointerException.
			return (T[]) Array.newInstance(a.getClass().getComponentType(), 0);
		}

		return source.toArray(a);
	}

	/**
	 * Liefert den Inhalt der Menge als lesbaren String.
	 *
	 * @return <code>unmodifiable</code> gefolgt vom Inhalt der Menge als lesbaren String
	 */
	@Override
	public String toString() {
		if (source == null) {
			// A null source prints only the prefix, with no contents.
			return "unmodifiable";
		}

		return "unmodifiable " + source.toString();
	}

	/**
	 * Diese Operation ist nicht zulaessig.
	 *
	 * @throws UnsupportedOperationException immer
	 */
	@Override
	public void updateKey(final K key, final K newKey) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Liefert das Element der Folge mit dem angegebenen Index.
	 *
	 * @param index Index des gewuenschten Elements
	 * @return Element der Folge mit dem uebergebenen Index oder <code>null</code>,
	 * 	falls {@link #source} <code>null</code> ist
	 */
	@Override
	public I get(final int index) {
		if (source == null) {
			// With a null source every index yields null instead of an IndexOutOfBoundsException.
			// Here null does not mean a stored null element.
			return null;
		}

		return source.get(index);
	}

	/**
	 * Liefert das Element der Menge mit dem angegebenen Sortierwert.
	 *
	 * @param key Sortierwert des gewuenschten Elements
	 * @return Element der Menge mit dem uebergebenen Sortierwert
	 */
	@Override
	public I get(final K key) {
		if (source == null) {
			return null;
		}

		// With a source present, lookup by key goes to the source.
		return source.get(key);
	}

	/**
	 * Liefert das Element des Index 0, falls vorhanden.
	 *
	 * @return erstes Element dieser Folge oder <code>null</code>, falls es kein
	 * 	erstes Element gibt
	 */
	@Override
	public I getFirst() {
		if (source == null) {
			return null;
		}

		// With a null source there is no first element, so the result is null.
		return source.getFirst();
	}

	/**
	 * Liefert den Sortierwert von einem bestimmten Index dieser Liste, falls vorhanden.
	 *
	 * @param index dessen zugehoeriger Sortierwert gesucht wird
	 * @return Sortierwert des Elements oder <code>null</code>,falls es
	 * 	kein Element gibt, das mit dem Index verknuepft ist
	 * @throws IndexOutOfBoundsException falls <code>index</code> groesser ist als
	 * 	die Anzahl der enthaltenen Sortierwerte
	 */
	@Override
	public K getKey(final int index) {
		if (source == null) {
			// Unlike get(int), a null source makes getKey throw rather than return null.
			throw new IndexOutOfBoundsException();
		}

		return source.getKey(index);
	}

	/**
	 * Liefert das Element mit dem groessten Index dieser Liste, falls vorhanden.
	 *
	 * @return letztes Element der Liste oder <code>null</code>, falls das Element
	 * 	nicht vorhanden ist
	 */
	@Override
	public I getLast() {
		if (source == null) {
			return null;
		}

		return source.getLast();
	}

	/**
	 * Liefert die Quelle dieser unmodifizierbaren Folge.
	 *
	 * @return {@link #source}
	 */
	public IIndexedList<K, I> getSource() {
		// This returns the wrapped list itself. Any change made through it is visible in this
		// wrapper.
		return source;
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente dieser Folge.
	 *
	 * @return Iterator &uuml;ber die Elemente dieser Folge
	 * @throws UnsupportedOperationException falls {@link #source} <code>null</code>
	 */
	@Override
	public Iterator<I> iterator() {
		if (source == null) {
			// Here a null source throws, although size() and isEmpty() report it as empty. A
			// for-each loop over such a wrapper therefore fails.
			throw new UnsupportedOperationException();
		}

		return Collections.unmodifiableList(source).iterator();
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente dieser Folge
	 * mit Hilfe dessen ebenfalls in dieser Folge gesucht werden kann.
	 *
	 * @return Iterator &uuml;ber die Elemente dieser Folge
	 * @throws UnsupportedOperationException falls {@link #source} <code>null</code>
	 */
	@Override
	public ListIterator<I> listIterator() {
		// This throws the same exception as iterator() for a null source.
		if (source == null) {
			throw new UnsupportedOperationException();
		}

		return Collections.unmodifiableList(source).listIterator();
	}

	/**
	 * Liefert einen Iterator &uuml;ber die Elemente der Folge
	 * ab einem bestimmten Element mit Hilfe dessen ebenfalls in dieser
	 * Folge gesucht werden kann.
	 *
	 * @param index Index des Elements fuer den Beginn der Iteration
	 * @return Iterator &uuml;ber die Elemente dieser Folge
	 * @throws IndexOutOfBoundsException falls {@link #source} <code>null</code>
	 * 	oder <code>index</code> kleiner ist als 0 oder groesser als <code>size</code>
	 */
	@Override
	public ListIterator<I> listIterator(final int index) {
		if (source == null) {
			// For a null source this throws IndexOutOfBoundsException, not the
			// UnsupportedOperationException of the no-argument variant.
			throw new IndexOutOfBoundsException();
		}

		return Collections.unmodifiableList(source).listIterator(index);
	}

	/**
	 * Liefert die Anzahl der Elemente in dieser Folge.
	 *
	 * @return 0 (Referenz auf null) oder {@link List#size()}
	 */
	@Override
	public int size() {
		if (source == null) {
			// A null source counts as empty.
			return 0;
		}

		return source.size();
	}
}
