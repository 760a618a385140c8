package org.lannorio.ui.interaction.selection.events;

import java.util.Arrays;
import java.util.EventObject;

import org.lannorio.value.Assertions;

/**
 * Indicates that the selection state of one or more items has changed. Each item has its new selection state at the
 * same index of {@link #getSelectionState()}.
 */
public final class SelectionChangedEvent extends EventObject
{

	private static final long serialVersionUID = 1L;

	private final boolean adjusting;

	private final Object[] items;

	private final boolean[] selectionState;

	/**
	 * Creates a new {@link SelectionChangedEvent}, in which all items have the same new selection state.
	 * 
	 * @param source - The event-source.
	 * @param items - The items whose selection state has changed.
	 * @param selectionState - The new selection state of all <code>items</code>.
	 * @param adjusting - <code>true</code> if further events of the same change will follow.
	 * 
	 * @throws IllegalArgumentException - If the <code>source</code> or the <code>items</code> are <code>null</code>.
	 */
	public SelectionChangedEvent(final Object source, final Object[] items, final boolean selectionState, final boolean adjusting)
		throws IllegalArgumentException
	{
		this(source, items, createSelectionState(items, selectionState), adjusting);
	}

	/**
	 * Creates a new {@link SelectionChangedEvent}.
	 * 
	 * @param source - The event-source.
	 * @param items - The items whose selection state has changed.
	 * @param selectionState - The new selection state of each item, at the index of the item.
	 * @param adjusting - <code>true</code> if further events of the same change will follow.
	 * 
	 * @throws IllegalArgumentException - If the <code>source</code>, the <code>items</code> or the
	 *           <code>selectionState</code> are <code>null</code>.
	 */
	public SelectionChangedEvent(final Object source, final Object[] items, final boolean[] selectionState, final boolean adjusting)
		throws IllegalArgumentException
	{
		super(source);
		Assertions.assertNotNull("items", items);
		Assertions.assertNotNull("selectionState", selectionState);

		this.items = items;
		this.selectionState = selectionState;
		this.adjusting = adjusting;
	}

	private static boolean[] createSelectionState(final Object[] items, final boolean selectionState)
	{
		Assertions.assertNotNull("items", items);

		final boolean[] result = new boolean[items.length];
		Arrays.fill(result, selectionState);

		return result;
	}

	/**
	 * @return The items whose selection state has changed.
	 */
	public Object[] getItems()
	{
		return this.items;
	}

	/**
	 * @return The new selection state of each item, at the index of the item.
	 */
	public boolean[] getSelectionState()
	{
		return this.selectionState;
	}

	/**
	 * @return <code>true</code> if at least one of the items has been selected.
	 */
	public boolean hasSelected()
	{
		for (final boolean state : this.selectionState)
		{
			if (state)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * @return <code>true</code> if further events of the same change will follow.
	 */
	public boolean isAdjusting()
	{
		return this.adjusting;
	}

}
