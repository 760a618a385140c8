package org.lannorio.ui.interaction.selection;

import java.util.Collection;
import java.util.List;

import org.lannorio.system.IDisposable;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventSender;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;

/**
 * Abstrakter Selektionsdienst. Je nach Konkretisierung dieses Interface, ergeben sich Aspekte der Verwaltung der
 * selektierten Elemente und es koennen Zusatzfunktionalitaeten fuer den Bereich der Selektion implementiert werden.
 * <p>
 * Die Selektion selbst ist grundsaetzlich und in jeder Implementierung eine Liste von selektierten Elementen. Bei
 * Aenderungen der Elementauswahl werden {@link ISelectionChangedEventListener} benachrichtigt.
 * <p>
 * Folgende grundsaetzliche Punkte sind zu bedenken:
 * <ul>
 * <li>bei einer Adjustierung der Selektion findet keine Deselektion aller bisher selektierten Element statt, sondern
 * die Adjustierung bezieht sich auf die angegebenen Elemente im {@link SelectionChangedEvent#getItems()})
 * <li>es gibt Elemente-Methoden, die <code>null</code> als Uebergabeparameter haben <code>select(..., null)</code>)
 * <li>es gibt Collection-Methoden, die <code>null</code> als Uebergabeparameter haben, <code>deselect(..., null)</code>)
 * und bei denen dann alle bisher selektierten Elemente deselektiert werden.
 * </ul>
 * </p>
 * 
 * 
 * @param <L>
 *           die Typparamter ist eine (interne) Liste fuer die Verwaltung der selektierten Elemente. Der Elementtyp ist
 *           beliebig.
 * @param <I>
 *           Item Typparameter
 */
public interface ISelectionHandler<L extends List<I>, I> extends IDisposable, ISelectionChangedEventSender
{

	/**
	 * Adjustiert die aktuelle Selektion so, dass Elemente, die Selektion ausgenommen werden adjustiert werden. Das kann
	 * durch den Verbergungsprozess oder durch eine Liste des Elementbehalters begruendet sein.
	 * <p>
	 * // TODO Muss das Event auf Teilmengen selektierter Elemente filtern, also eine individuelle Abbildung von Status auf
	 * Auswahl (Selektion)?
	 * 
	 * @param event
	 *           Selektionsanderungsereignis, welches den im Kontext der Ereignisbeobachter adjustierenden Selektionszustand
	 *           enthaelt. Wenn <code>null</code> angegeben wurde, dann erfolgt keine Beachtung...
	 */
	void adjustSelection(SelectionChangedEvent event);

	/**
	 * Deselektieren eines Elementes gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Einkehrung des Zustandes kam.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param item
	 *           Auswahlelement der Menge der zu deselektierenden Elemente.
	 * @return {@link Integer} mit der Menge der Elemente, welche deselektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int deselect(Object sender, I item);

	/**
	 * Deselektieren der uebergebenen Elemente gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Einkehrung des Zustandes kam.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param pItems
	 *           Die Menge der zu deselektierenden Elemente.
	 * @return {@link Integer} mit der Menge der Elemente, welche deselektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int deselect(Object sender, Collection<I> pItems);

	/**
	 * Deselektieren aller Elemente gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Einkehrung des Zustandes kam.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @return {@link Integer} mit der Menge der Elemente, welche deselektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int deselectAll(Object sender);

	/**
	 * Liefert den Wert, ob es irgendwelche Elemente in der Selektion gibt.
	 * 
	 * @return liefert grundsaetzlich immer einen Wert als primitiver {@link Boolean}, d.h. dass <code>true</code> oder
	 *         <code>false</code> geliefert wird. Bei fehlender Auswahloption bzw. noch nicht initialisierter Auswahl der
	 *         Auswahloptionen wird <code>false</code> geliefert.
	 */
	boolean hasSelected();

	/**
	 * Liefert den Wert, ob es genau ein selektiertes Element gibt.
	 * 
	 * @return liefert grundsaetzlich immer einen Wert als primitiver {@link Boolean}, d.h. dass <code>true</code> oder
	 *         <code>false</code> geliefert wird. Bei fehlender Auswahloption bzw. noch nicht initialisierter Auswahl der
	 *         Auswahloptionen wird <code>false</code> geliefert.
	 */
	boolean hasUnique();

	/**
	 * Invertieren des Selektionszustandes der uebergebenen Elemente: selektierte Elemente werden deselektiert, nicht
	 * selektierte Elemente werden selektiert.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param items
	 *           Die Menge der Elemente, deren Selektionszustand invertiert werden soll.
	 * @return {@link Integer} mit der Menge der Elemente, welche dem Selektionszustand geaendert wurden. Das ergibt sich
	 *         quasi aus der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden
	 *         Methodenaufrufs fuer die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int invertSelection(Object sender, Collection<I> items);

	/**
	 * Invertieren des Selektionszustandes des uebergebenen Elementes.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param item
	 *           Element, dessen Selektionszustand invertiert werden soll.
	 * @return {@link Integer} mit der Menge der Elemente, welche dem Selektionszustand geaendert wurden. Das ergibt sich
	 *         quasi aus der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden
	 *         Methodenaufrufs fuer die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int invertSelection(Object sender, I item);

	/**
	 * Pruefen einer selektieren Auswahl an Elementen oder nicht.
	 * 
	 * @return liefert <code>true</code>, wenn genau kein Elemente selektiert ist.
	 */
	boolean isEmpty();

	/**
	 * Selektieren eines Elementes gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Auslenkung des Zustandes kam.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param item
	 *           Element, das selektiert werden soll.
	 * @return {@link Integer} mit der Menge der Elemente, welche zusaetzlich selektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int select(Object sender, I item);

	/**
	 * Selektieren der Elemente gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Auslenkung des Zustandes kam. Die Objekte werden entsprechend
	 * der Reihenfolge der Iteration ueber {@link Collection#iterator()} zur Auswaehlung gebracht.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param items
	 *           Die Menge der zu selektierenden Elemente.
	 * @return {@link Integer} mit der Menge der Elemente, welche zusaetzlich selektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int select(Object sender, Collection<I> items);

	/**
	 * Abfrage, welches Element von der Selektion umfasst wird.
	 * 
	 * @return Element, welches in der Selektion an erster Stelle steht bzw. von der Selektion umfasst wird.
	 *         <code>null</code> wenn kein Element selektiert ist ist.
	 */
	I getFirstSelected();

	/**
	 * Abfrage, welches Element von der Selektion umfasst wird.
	 * 
	 * @return Element, welches in der Selektion an letzter Stelle steht bzw. von der Selektion umfasst wird.
	 *         <code>null</code> wenn kein Element selektiert ist ist.
	 */
	I getLastSelected();

	/**
	 * Abfrage, welche Elemente von der Selektion umfasst werden.
	 * 
	 * @return {@link List} Liste der selektierten Elemente
	 */
	L getSelection();

	/**
	 * Liefert die Anzahl nicht <code>null</code> gesetzten Selektionselement innerhalb der internen Datenhaltung.
	 * 
	 * @return ganze positive Zahl (Menge der Elementen)
	 */
	int getSelectionCount();

	/**
	 * Abfrage, welche Elemente von der Selektion umfasst wird.
	 * 
	 * @return Element, welches aktuell, wenn es genau ein Element selektiert ist bzw. von der Selektion umfasst wird.
	 *         <code>null</code> wenn kein oder mehr als ein Element selektiert ist.
	 */
	I getUnique();

	/**
	 * Setzen der Selektion auf das uebergebene Element gemaess dem {@link ISelectionHandler} Interface und
	 * Benachrichtigung aller {@link ISelectionChangedEventListener}, wenn es zu einer Auslenkung des Zustandes kam.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param item
	 *           Das Element, das anstelle der bisherigen Selektion selektiert werden soll.
	 * @return {@link Integer} mit der Menge der Elemente, deren Selektionszustand geaendert wurde.
	 */
	int setSelection(Object sender, I item);

	/**
	 * Selektieren der uebergebenen Elemente gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Auslenkung des Zustandes kam. Elemente der aktuellen
	 * Selektion, die nicht in der uebergebenen Selektionsliste vorkommen werden deselektiert, alle anderen beibehalten.
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @param items
	 *           Die Menge der zu selektierenden Elemente.
	 * @return {@link Integer} mit der Menge der Elemente, deren Selektionszustand geaendert wurde.
	 */
	int setSelection(Object sender, Collection<I> items);

}
