package org.lannorio.ui.interaction.selection;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;

/**
 * Schnittstelle fuer die Selektion von Elementen.
 * 
 * @param <I>
 *           Item Typparameter
 */
public interface ISelectionProvider<I>
{

	/**
	 * Deselektieren des uebergebenen Elementes. Es erfolgt keine Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Einkehrung des Zustandes kam. Die Verantwortlichkeit fuer die
	 * Benachrichtigung ueber Aenderungen des Selektionszustandes liegt beim implementierenden Methodenaufruf.
	 * 
	 * @param pItems
	 *           Die Menge der zu deselektierenden Elemente.
	 */
	public default void deselect(@SuppressWarnings("unchecked") I... pItems)
	{
		// Deselektieren der genannten Elemente...
		this.deselect(CollectionUtilities.toList(pItems));
	}

	/**
	 * Deselektieren der uebergebenen Elemente gemaess dem {@link ISelectionHandler} Interface und Benachrichtigung aller
	 * {@link ISelectionChangedEventListener}, wenn es zu einer Einkehrung des Zustandes kam.
	 * 
	 * @param pItems
	 *           Die Menge der zu deselektierenden Elemente.
	 */
	public void deselect(List<I> pItems);

	/**
	 * Deselektieren aller Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener}, wenn es
	 * zu einer Einkehrung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf.
	 */
	public void deselectAll();

	/**
	 * Pruefen, ob Elemente selektiert sind oder nicht.
	 * 
	 * @return liefert <code>true</code>, wenn es in der Elementliste ein Element gibt, welches selektiert ist.
	 */
	public boolean hasSelected();

	/**
	 * Pruefen, ob genau ein Element selektiert ist.
	 * 
	 * @return liefert <code>true</code>, wenn es in der Elementliste nur ein Element gibt, welches selektiert ist.
	 */
	public boolean hasUnique();

	/**
	 * Invertieren der Selektion der Elemente an den uebergebenen Stellen.<br/>
	 * Wenn die bisherige Selektion null oder leer ist, dann werden die Elemente an den uebergebenen Stellen selektiert.
	 * 
	 * @param pItems
	 *           Elemente, deren Selektionszustand aktualisiert / invertiert werden sollen.
	 */
	default public void invertSelection(@SuppressWarnings("unchecked") I... pItems)
	{
		// Like the other varargs defaults, this only turns the array into a list with
		// CollectionUtilities.toList and delegates to the List overload. Every rule, including
		// whether listeners are told and how null or empty input is treated, therefore lies with
		// the implementing class. An overriding class must keep the List overload consistent with
		// this delegation, because callers may use either form.
		this.invertSelection(CollectionUtilities.toList(pItems));
	}

	/**
	 * Invertieren der Selektion der Elemente an den uebergebenen Stellen.<br/>
	 * Wenn die bisherige Selektion null oder leer ist, dann werden die Elemente an den uebergebenen Stellen selektiert.
	 * 
	 * @param pItems
	 *           Elemente, deren Selektionszustand aktualisiert / invertiert werden sollen.
	 */
	public void invertSelection(List<I> pItems);

	/**
	 * Selektieren der uebergebenen Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener},
	 * wenn es zu einer Auslenkung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf. Objekt werden UNSELECTED, wenn pItems null oder leer
	 * ist. Hinweis: auf der Obersflaeche ist es dann das leere Element.
	 * 
	 * @param pItems
	 *           Die Menge der zu selektierenden Elemente.
	 */
	default public void select(@SuppressWarnings("unchecked") I... pItems)
	{
		// Selektieren der genannten Elemente...
		this.select(CollectionUtilities.toList(pItems));
	}

	/**
	 * Selektieren der uebergebenen Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener},
	 * wenn es zu einer Auslenkung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf.
	 * 
	 * @param pItems
	 *           Die Menge der zu selektierenden Elemente.
	 */
	public void select(List<I> pItems);

	/**
	 * Selektieren <b>aller</b> Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener},
	 * wenn es zu einer Auslenkung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf.
	 */
	public void selectAll();

	/**
	 * Abfrage, welches Element von der Selektion umfasst wird.
	 * 
	 * @return Liste von I aus Elementen, welche in der Selektion der Liste stehen bzw. von der Selektion umfasst werden.
	 */
	public List<I> getSelection();

	/**
	 * Liefert die Anzahl nicht <code>null</code> gesetzten Selektionselement innerhalb der internen Datenhaltung.
	 * 
	 * @return ganze positive Zahl (Menge der Elementen) oder <code>0</code>, wenn die Selektionsfunktion grundsaetzlich ausgeschaltet ist.
	 */
	public int getSelectionCount();

	/**
	 * Abfrage, welches Element von der Selektion umfasst wird.
	 * 
	 * @return Element, welches aktuell, wenn es genau ein Element selektiert ist bzw. von der Selektion umfasst wird. <code>null</code> wenn kein oder mehr als ein Element selektiert ist.
	 */
	public I getUnique();

	/**
	 * Selektieren der uebergebenen Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener},
	 * wenn es zu einer Auslenkung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf. Objekt werden Setselect, wenn pItems null oder leer
	 * ist. Hinweis: auf der Obersflaeche ist es dann das leere Element.
	 * 
	 * @param pItems
	 *           Die Menge der zu selektierenden Elemente.
	 */
	default public void setSelection(@SuppressWarnings("unchecked") I... pItems)
	{
		// Selektieren der genannten Elemente...
		this.setSelection(CollectionUtilities.toList(pItems));
	}

	/**
	 * Selektieren der uebergebenen Elemente. Es erfolgt keine Benachrichtigung aller {@link ISelectionChangedEventListener},
	 * wenn es zu einer Auslenkung des Zustandes kam. Die Verantwortlichkeit fuer die Benachrichtigung ueber Aenderungen des
	 * Selektionszustandes liegt beim implementierenden Methodenaufruf. Objekt werden Setselect, wenn pItems null oder leer
	 * ist. Hinweis: auf der Obersflaeche ist es dann das leere Element.
	 * 
	 * @param pItems
	 *           Die Menge der zu selektierenden Elemente.
	 */
	public void setSelection(List<I> pItems);

}
