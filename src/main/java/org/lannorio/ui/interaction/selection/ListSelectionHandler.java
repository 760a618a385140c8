package org.lannorio.ui.interaction.selection;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IListProvider;

/**
 * {@link SelectionHandler}, dessen auswaehlbare Elemente von einem {@link IListProvider} geliefert werden.
 * 
 * 
 * @param <I>
 *           Item Typparameter
 */
public class ListSelectionHandler<I> extends SelectionHandler<I> implements IListSelectionHandler<List<I>, I>
{

	// Die Member...
	private IListProvider<I> listProvider;

	/**
	 * Konstruktor des neuen Standard {@link IListSelectionHandler}.
	 * 
	 * @param listProvider {@link IListProvider}, der die auswaehlbaren Elemente vom Typ I liefert. Darf nicht
	 *        <code>null</code> sein.
	 * @throws IllegalArgumentException Exception bei unerwartetem Parameterwert <code>null</code>.
	 */
	public ListSelectionHandler(IListProvider<I> listProvider)
	{
		// The super constructor creates the empty ArrayList that holds the selection.
		super();
		if (listProvider == null)
		{
			// The NullPointerException is attached only as the cause; callers see an
			// IllegalArgumentException.
			throw new IllegalArgumentException("listProvider", new NullPointerException());
		}

		this.listProvider = listProvider;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean areAllSelected()
	{
		// Ueber die Anzahl der zur Auswahl stehenden Items lahren...
		final List<I> tempItems = listProvider.getItems();
		final int tempItemCount;
		// A null or empty item list counts as zero items.
		if (CollectionUtilities.hasContent(tempItems))
		{
			tempItemCount = tempItems.size();
		}
		else
		{
			tempItemCount = 0;
		}


		// ...der Vergleich mit der Menge der aktuell selektierten Items zeigt, ob alle Items selektiert sind oder nicht!
		if (selection.size() == tempItemCount)
		{
			// Only the counts are compared, not the items themselves.
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int selectAll(Object pSender)
	{
		// Wenn der Lader (noch) uninitialisiert ist, dann gibt es keine Auswahl der Elemente, denn es gibt ja auch noch keine ;-)...
		return super.select(pSender, listProvider.getItems());
	}

}
