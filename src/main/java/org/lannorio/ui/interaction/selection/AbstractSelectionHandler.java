package org.lannorio.ui.interaction.selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.value.Assertions;

/**
 * Je nach Konkretisierung von {@link AbstractSelectionHandler} kann die Art der Verwaltung der selektierten
 * Elemente variieren und es koennen Zusatzfunktionalitaeten fuer den Bereich der Selektion implementiert
 * werden.
 * <p>
 * Die Selektion selbst ist grundsaetzlich und in jeder Implementierung eine Liste von
 * selektierten Elementen. Bei Aenderungen der Elementauswahl werden {@link ISelectionChangedEventListener}
 * benachrichtigt.
 * 
 * 
 * @param <L>
 *           die Typparamter ist eine (interne) Liste fuer die Verwaltung der selektierten Elemente. Der
 *           Elementtyp ist beliebig.
 * @param <I>
 *           Item Typparameter
 */
public abstract class AbstractSelectionHandler<L extends List<I>, I> implements ISelectionHandler<L, I>
{

	/**
	 * Beobachter, die ueber Aenderungen der Selektion benachrichtigt werden.
	 */
	protected IEventListenerCollection eventListeners;

	// Die Member...
	protected L selection;

	/**
	 * Konstruktor der neuen Instanz des {@link ISelectionHandler} unter Annahme der uebergebenen
	 * Selektionsliste, initiiert mit Standardinstanzen von {@link IEventListenerCollection} und durch
	 * {@link #getEventListeners()} bereitgestellt.
	 * 
	 * @param pSelection
	 *           Instanz der Selektionsliste. Es findet <b>keine</b> Inhaltsuebernahme, sondern
	 *           <b>Referenzuebergabe</b> statt.
	 * @throws IllegalArgumentException
	 *            Exception bei unerwartetem Parameterwert.
	 */
	protected AbstractSelectionHandler(L pSelection)
			throws IllegalArgumentException
	{
		super();
		Assertions.assertNotNull("selection", pSelection);

		this.eventListeners = new WeakEventListenerCollection();
		this.selection = pSelection;

	}

	/**
	 * Applies the per-item states in the event to the selection. Items already in the requested
	 * state are skipped, so only real changes are reported. A null event, or one without items,
	 * changes nothing; this differs from deselect(null), which clears everything.
	 */
	@Override
	public final void adjustSelection(SelectionChangedEvent pEvent)
	{
		// Wenn kein Event definiert wurde, dann werden keine Aktionen veranlasst...
		if ((pEvent == null) || (!ArrayUtilities.hasContent(pEvent.getItems())))
		{
			return;
		}

		// Adjustieren der selektierten Elemente...
		final Object[] itemList = pEvent.getItems();
		// Both lists start as null. addItems is given null on first use and its result is
		// reassigned each time. The two lists stay index-aligned: entry n of the states belongs to
		// entry n of the items.
		List<Boolean> selectionState = null;
		List<I> itemsWithChangedSelectionState = null;
		for (int i = 0; i < itemList.length; i++)
		{
			// The cast is unchecked, so an item of another type is not detected here.
			final I currentItem = (I)itemList[i];
			// The state array is read in parallel with the item array, so it must be at least as
			// long as the item array.
			final boolean currentSelectionState = pEvent.getSelectionState()[i];
			// Wenn es bereits in der selektionsliste enthalten ist, dann bleibt es enthalten...
			if (selection.contains(currentItem))
			{
				// ...genau nur dann, wenn der Status nicht mehr Selektion besagt, muss die Liste entsprechend korrigiert werden!
				if (!currentSelectionState)
				{
					// List.remove(Object) removes only the first equal occurrence.
					selection.remove(currentItem);
					selectionState = CollectionUtilities.addItems(selectionState, new Boolean[] { Boolean.FALSE });
					itemsWithChangedSelectionState = CollectionUtilities.addItems(itemsWithChangedSelectionState,
							currentItem);
				}
			}
			// ...genau nur dann, wenn der Status Selektion besagt, muss es der Liste hinzugefuegt werden!
			else if (currentSelectionState)
			{
				selection.add(currentItem);
				selectionState = CollectionUtilities.addItems(selectionState, new Boolean[] { Boolean.TRUE });
				itemsWithChangedSelectionState = CollectionUtilities.addItems(itemsWithChangedSelectionState,
						currentItem);
			}
		}

		// Wenn letztendlich Aenderungen aufgetreten sind, dann wird dies bekannt gegeben...
		if (CollectionUtilities.hasContent(itemsWithChangedSelectionState))
		{
			// The event carries only the items whose state actually changed. The adjusting flag of
			// the incoming event is passed on unchanged.
			this.fireSelectionChanged(new SelectionChangedEvent(this, itemsWithChangedSelectionState.toArray(),
					ArrayUtilities.toBooleanArray(selectionState), pEvent.isAdjusting()));
		}

	}

	/*
	 * deselect
	 */
	@Override
	public final int deselect(Object sender, Collection<I> items)
	{

		// Wenn keine Menge angegeben wurde, dann werden alle aktuell selektierten Elemente wieder nicht mehr selektiert...
		if (items == null)
		{
			// Wenn bereits keine Selektion vor liegt, dann waere jeder Elemente-Aufruf von 'deselect(...)'
			// wirkungslos, so dass es bereits hier behandelt wird...
			if (this.selection.isEmpty())
			{
				// Returning early avoids firing an event with no items.
				return 0;
			}

			// Ein speichern der derzeit selektierten Elemente...
			List<I> selectedItems = new ArrayList<>(this.selection);

			// Aufheben der Selektion aller Elemente...
			this.selection.clear();

			// TODO Brauche ich ein vom Selektions-Eigentuemer adjustiertes Event und muss es deselektierend sein, also kein Aktualisieren der Selektion?

			// Mitteilung ueber geaenderte Elementauswahl...
			this.fireSelectionChanged(new SelectionChangedEvent(this, selectedItems.toArray(), false, false));

			// The count comes from the copy taken before clear(), because the live list is empty
			// by now.
			return selectedItems.size();
		}

		// Pruefen, ob nicht gueltige Angaben gemacht wurden...
		if (!CollectionUtilities.isCollectionValid(items, true))
		{
			throw new IllegalArgumentException("items");
		}

		// Gehe die zu deselektierenden Elemente (globale Selektion) durch und entferne jedes existierende Elemente aus der Selektions-Liste...
		List<I> deselectedItems = new ArrayList<>();
		for (I item : items)
		{

			// Wenn das Element in der Selektion vorhanden ist, dann wird die Selektion aufgehoben...
			if (this.selection.contains(item))
			{
				// Entfernen des Elementes aus der Selektions-Liste...
				this.selection.remove(item);

				// Assoziieren der Deselektion fuer das entsprechende Element...
				deselectedItems.add(item);
			}

		}

		// Wenn letztendlich Aenderungen aufgetreten sind, dann wird dies bekannt gegeben...
		if (!deselectedItems.isEmpty())
		{
			// TODO Brauche ich ein vom Selektions-Eigentuemer adjustiertes Event und muss es deselektierend sein, also kein Aktualisieren der Selektion?

			// Mitteilung ueber geaenderte Elementauswahl...
			this.fireSelectionChanged(new SelectionChangedEvent(this, deselectedItems.toArray(), false, false));

			return deselectedItems.size();
		}
		else
		{
			return 0;
		}

	}

	/*
	 * deselect
	 */
	@Override
	public final int deselect(Object sender, I item)
	{
		if (item == null)
		{
			// A null single item means "deselect everything", not "do nothing".
			return deselect(sender, (Collection<I>)null);
		}

		return deselect(sender, CollectionUtilities.toList(item));
	}

	/*
	 * deselectAll
	 */
	@Override
	public final int deselectAll(Object sender)
	{
		return deselect(sender, (Collection<I>)null);
	}

	/**
	 * Ausfuehren der Aktionen fuer {@link ISelectionHandler#dispose()}.
	 */
	@Override
	public void dispose()
	{
		// Freigeben des Speichers...
		this.selection = null;
	}

	/*
	 * hasSelected
	 */
	@Override
	public final boolean hasSelected()
	{
		// Like all queries here, this requires that dispose() has not run, because dispose() sets
		// the list to null.
		return (!this.selection.isEmpty());
	}

	/*
	 * hasUnique
	 */
	@Override
	public final boolean hasUnique()
	{
		if (this.selection.size() == 1)
		{
			return true;
		}
		return false;
	}

	/*
	 * invertSelection
	 */
	@Override
	public final int invertSelection(Object sender, Collection<I> items)
	{
		int result = 0;
		if (items != null)
		{

			// Pruefen, ob nicht gueltige Angaben gemacht wurden...
			if (!CollectionUtilities.isCollectionValid(items, true))
			{
				throw new IllegalArgumentException("items");
			}

			// Analyse, welche Aktionen zu erfolgen haben:
			boolean[] itemsToSelect = new boolean[items.size()];
			// The boolean array is indexed by position in this snapshot. Entry n holds the new
			// state of item n, with true meaning the item is now selected.
			Object[] itemsAsArray = items.toArray();
			for (int i = 0; i < itemsAsArray.length; i++)
			{
				// Ist das Element bereits selektiert?
				if (this.selection.contains(itemsAsArray[i]))
				{
					// ...dann wird seine Selektion aufgehoben...
					itemsToSelect[i] = false;
					this.selection.remove(itemsAsArray[i]);
				}
				// Ist das Element noch nicht selektiert?
				else
				{
					// ...dann wird es selektiert...
					itemsToSelect[i] = true;
					this.selection.add((I)itemsAsArray[i]);
				}
			}

			// Mitteilung ueber geaenderte Elementauswahl...
			if (!items.isEmpty())
			{
				// Every given item flips its state, so the event lists all of them and the result
				// equals items.size(). An empty collection fires nothing and returns 0.
				this.fireSelectionChanged(new SelectionChangedEvent(this, items.toArray(), itemsToSelect, false));
				result = items.size();
			}

		}

		return result;
	}

	/*
	 * invertSelection
	 */
	@Override
	public final int invertSelection(Object sender, I item)
	{
		return invertSelection(sender, CollectionUtilities.toList(item));
	}

	/*
	 * isEmpty
	 */
	@Override
	public final boolean isEmpty()
	{
		return this.selection.isEmpty();
	}

	/*
	 * select
	 */
	@Override
	public final int select(Object sender, Collection<I> items)
	{
		// A null collection selects nothing and returns 0 without an event, unlike deselect(null),
		// which clears everything.
		if (items != null)
		{
			// Pruefen, ob nicht gueltige Angaben gemacht wurden...
			if (!CollectionUtilities.isCollectionValid(items, true))
			{
				throw new IllegalArgumentException("items");
			}

			// Gehe alle uebergebenen Elemente durch...
			List<I> additionalSelectedItems = new ArrayList<>();
			for (I item : items)
			{

				// Wenn aktuell noch nicht in der Selektionsliste vermerkt, dann wird das Element der Liste hinzugefuegt...
				if (!this.selection.contains(item))
				{
					this.selection.add(item);

					// Assoziieren der Selektion fuer das entsprechende Element...
					additionalSelectedItems.add(item);
				}

			}

			// Wenn letztendlich Aenderungen aufgetreten sind, dann wird dies bekannt gegeben...
			if (!additionalSelectedItems.isEmpty())
			{
				// Mitteilung ueber geaenderte Elementauswahl...
				this.fireSelectionChanged(new SelectionChangedEvent(this, additionalSelectedItems.toArray(), true, false));

				return additionalSelectedItems.size();
			}
			else
			{
				return 0;
			}

		}

		return 0;

	}

	/*
	 * select
	 */
	@Override
	public final int select(Object sender, I item)
	{
		return select(sender, CollectionUtilities.toList(item));
	}

	/*
	 * getEventListeners
	 */
	@Override
	public final IEventListenerCollection getEventListeners()
	{
		return this.eventListeners;
	}

	/*
	 * getFirstSelected
	 */
	@Override
	public final I getFirstSelected()
	{
		if (selection.isEmpty())
		{
			return null;
		}
		// select() appends to the end, so the first element is the one held longest.
		return selection.get(0);
	}

	/*
	 * getLastSelected
	 */
	@Override
	public final I getLastSelected()
	{
		if (selection.isEmpty())
		{
			return null;
		}
		return selection.get(selection.size() - 1);
	}

	/*
	 * getSelection
	 */
	@Override
	public abstract L getSelection();

	/*
	 * getSelectionCount
	 */
	@Override
	public final int getSelectionCount()
	{
		return this.selection.size();
	}

	/*
	 * getUnique
	 */
	@Override
	public final I getUnique()
	{
		if (this.selection.size() == 1)
		{
			return this.selection.get(0);
		}
		return null;
	}

	/*
	 * setSelection
	 */
	@Override
	public final int setSelection(Object sender, I item)
	{
		return setSelection(sender, CollectionUtilities.toList(item));
	}

	/*
	 * setSelection
	 */
	@Override
	public final int setSelection(Object sender, Collection<I> items)
	{
		int result = 0;
		// Wenn keine gueltige Liste angegeben wurde, dann werden alle bisher selektierten Elemente deselektiert...
		if (!CollectionUtilities.hasContent(items))
		{
			// A null or empty collection clears the whole selection through deselectAll(), which
			// fires its own event.
			result = deselectAll(sender);
		}
		// Wenn eine gueltige Liste angegeben wurde, dann werden alle Elemente der Selektion, die nicht in der
		// uebergebenen Liste vorkommen aus der Selektionsliste geloescht und alle bisher nicht selektieren Elemente
		// der uebergebenen Liste zur Selektionsliste hinzugefuegt...
		else
		{

			final List<I> selectedItems = new ArrayList<I>();
			final List<Boolean> selectionState = new ArrayList<Boolean>();
			// Walking backwards keeps remove(i) from shifting positions that have not been visited
			// yet.
			for (int i = this.selection.size() - 1; i >= 0; i--)
			{
				final I item = this.selection.get(i);
				// Wenn das Element in der uebergebenen Menge nicht enthalten ist, dann wird es deselektiert...
				if (!items.contains(item))
				{
					this.selection.remove(i);
					selectedItems.add(item);
					selectionState.add(Boolean.FALSE);
				}
			}

			for (I item : items)
			{
				// Wenn das Element aktuell nicht in der Selektions-Liste enthalten ist, dann wird es selektiert...
				if ((null != item) && !this.selection.contains(item))
				{
					this.selection.add(item);
					selectedItems.add(item);
					selectionState.add(Boolean.TRUE);
				}
			}

			// Mitteilung ueber geaenderte Elementauswahl...
			if (!selectedItems.isEmpty())
			{
				// One event reports both kinds of change: deselections come first, then
				// selections, each paired with its state at the same index.
				this.eventListeners.fireEvent(ISelectionChangedEventListener.class,
						ISelectionChangedEventListener::fireSelectionChanged,
						new SelectionChangedEvent(this, selectedItems.toArray(),
								ArrayUtilities.toBooleanArray(selectionState), false));

				// The count includes both removed and added items. For example, going from [a, b]
				// to [b, c] gives 2.
				result = selectedItems.size();
			}

		}

		return result;

	}

}
