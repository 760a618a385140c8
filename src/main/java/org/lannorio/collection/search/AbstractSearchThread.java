package org.lannorio.collection.search;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.search.event.ISearchEventListener;
import org.lannorio.collection.search.event.SearchEvent;
import org.lannorio.thread.AbstractWorkingThread;

/**
 * Diese Klasse realisiert die abstrakte Basis-Funktionalitaet
 * fuer Thread-Klassen, die in Sammlungen eine Suche nach
 * den Elementen durchfuehren, die den angegebenen Suchfilter
 * erfuellen.
 *
 */
public abstract class AbstractSearchThread<I, F> extends AbstractWorkingThread implements ISearchThread<I> {
	/**
	 * Filter zur filterung der Ergebnis-Menge.
	 *
	 */
	protected F filter;

	/**
	 * Liste mit den Elementen, welche die Suchanfrage erfuellen.
	 *
	 */
	protected List<I> result;

	/**
	 * Initialisiert das Suchobjekt mit Filter und Ergebnismenge.
	 *
	 * @param context Kontext der Kernanwendung, der den Thread aufruft
	 * @param filter Filter, mit dem die Ergebnismenge gefiltert wird
	 * @throws IllegalArgumentException falls <code>context</code> oder <code>filter</code>
	 * 	ungueltig ist
	 */
	public AbstractSearchThread(final IContext context, final F filter) throws IllegalArgumentException {
		// A null name is passed on unchanged; the javadoc allows null for the name.
		this(context, null, filter);
	}

	/**
	 * Initialisiert das Suchobjekt mit Filter und Ergebnismenge.
	 *
	 * @param context Kontext der Kernanwendung, der den Thread aufruft
	 * @param name Name dieses Threads oder <code>null</code>
	 * @param filter Filter, mit dem die Ergebnismenge gefiltert wird
	 * @throws IllegalArgumentException falls <code>context</code> oder <code>filter</code>
	 * 	ungueltig ist
	 */
	public AbstractSearchThread(final IContext context, final String name, final F filter) throws IllegalArgumentException {
		// isFilterValid runs inside this constructor, before any subclass field initializers.
		// Implementations must judge the filter from the argument alone, not from subclass state.
		super(context, name);

		if (!isFilterValid(filter) ) {
			throw new IllegalArgumentException("filter");
		}

		this.filter = filter;
		// The result list exists only once the filter has been accepted.
		this.result = new ArrayList<>();
	}

	/**
	 * Nimmt ein Element in die Ergebnismenge auf.
	 *
	 * @param item Element, das in die Ergebnismenge aufgenommen werden soll
	 * @return aufgenommenes Element
	 * @see #getResult()
	 */
	@Override
	public final synchronized I addFoundItem(final I item) {
		// nur der Such-Thread selbst darf Treffer aufnehmen
		if (Thread.currentThread() != this) {
			throw new UnsupportedOperationException();
		}

		// Null is rejected before the list is touched, so result never holds null.
		if (item == null) {
			throw new IllegalArgumentException("item", new NullPointerException() );
		}

		// The item is added before the event is sent, so a listener calling getResult already sees
		// it. Listeners run on the search thread while it still holds this object's lock.
		result.add(item);
		eventListeners.fireEvent(ISearchEventListener.class, ISearchEventListener::fireItemFound, new SearchEvent(this, item) );

		return item;
	}

	/**
	 * Prueft, ob der Suchfilter fuer diese Suche geeignet ist.
	 *
	 * @param f zu pruefender Filter
	 * @return <code>true</code>, falls der Filter fuer diese Suche
	 * 	geeignet ist
	 */
	protected abstract boolean isFilterValid(F f);

	/**
	 * Liefert eine Liste mit den bisher gefundenen Elementen, welche die Suchanfrage erfuellen.
	 *
	 * @return Ergebnismenge als nicht fuer &Auml;nderungen geeignete, unmodifizierbare Liste
	 */
	@Override
	public final synchronized List<I> getResult() {
		// This is synchronized on the same lock as addFoundItem, so the call never overlaps an
		// addition in progress.
		return CollectionUtilities.toUnmodifiableList(result);
	}
}
