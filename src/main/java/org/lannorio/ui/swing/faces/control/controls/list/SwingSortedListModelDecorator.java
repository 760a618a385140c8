package org.lannorio.ui.swing.faces.control.controls.list;

import java.util.Comparator;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.SortMode;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.string.SerializableCollator;
import org.lannorio.system.IntWrapper;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.value.Assertions;

/** Sorting decorator of content nodes presented in Swing list style. */
public final class SwingSortedListModelDecorator extends SwingListModelDecorator {
	/** Comparator used for sorting the elements. */
	private Comparator<IContentNode> comparator;
	/** Sorted positions of the source elements, indexed by their subnode index. */
	private int[] fromSourceIndex;
	/** Current sort mode. */
	private SortMode sorting;
	/** Subnode indices of the sorted elements of the source collection. */
	private int[] toSourceIndex;
	
	/**
	 * Initializes a new instance.
	 * @param context Initialization context.
	 * @param sourceModel Source model of which this instance is a decorator.
	 * @param defaultSorting Default sorting of {@link #getSorting()}.
	 * @throws IllegalArgumentException The specified source is <code>null</code> or
	 * <code>defaultSorting</code> is <code>null</code>.
	 */
	public SwingSortedListModelDecorator(final IUIContext context, final ISwingListModel sourceModel,
			final SortMode defaultSorting)
					throws IllegalArgumentException
	{
		this(context, sourceModel, defaultSorting, null);
	}
	
	/**
	 * Initializes a new instance.
	 * @param context Initialization context.
	 * @param sourceModel Source model of which this instance is a decorator.
	 * @param defaultSorting Default sorting of {@link #getSorting()}.
	 * @param comparator Optional comparator used for sorting the data; <code>null</code>
	 * forces the use of a default, lexical comparator. 
	 * @throws IllegalArgumentException The specified source is <code>null</code> or
	 * <code>defaultSorting</code> is <code>null</code>.
	 */
	public SwingSortedListModelDecorator(final IUIContext context, final ISwingListModel sourceModel,
			final SortMode defaultSorting, final Comparator<IContentNode> comparator)
					throws IllegalArgumentException
	{
		// Initialization is suspended so the comparator is set before initInstance builds the
		// index maps, which call it.
		super(context, sourceModel, true);
		Assertions.assertNotNull("defaultSorting", defaultSorting);
		
		if (comparator == null)
			this.comparator = new DefaultComparator(context);
		else
			this.comparator = comparator;
		
		this.sorting = defaultSorting;
		
		initInstance(context);
	}
	
	@Override
	public void contentsChanged(final ListDataEvent event) {
		// A value change can move a row, so both its old and its new sorted positions are
		// collected. For example, source rows 3..4 give 2 old plus 2 new positions, 4 entries in
		// all.
		int numberOfItems = event.getIndex1() + 1 - event.getIndex0();
		int[] indices = new int[2 * numberOfItems];
		
		// retrieve the indices of the data that need to be updated in this instance
		for (int i = 0; i < numberOfItems; i++)
			indices[i] = toDisplayedIndex(i + event.getIndex0());
		
		// update source data mapping
		initToSourceIndex();
		initFromSourceIndex();
		
		//... and do the same for the new data range with equal length
		for (int i = 0; i < numberOfItems; i++)
			indices[i + numberOfItems] = toDisplayedIndex(i + event.getIndex0());
		
		// create a canonical interval set out of it
		int[][] continuousIndices = ArrayUtilities.createIntervals(indices);
		
		// report a data update for all intervals that were created
		for (int i = 0; i < continuousIndices.length; i++) {
			// Each interval is one run of consecutive sorted positions, so rows that end up
			// scattered produce several events.
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED,
					continuousIndices[i][0], continuousIndices[i][1]);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireContentsChanged, newEvent);
		}
	}
	
	@Override
	public void intervalAdded(final ListDataEvent event) {
		// The maps are rebuilt before the lookup, because the added source rows have no entry in
		// the old map.
		int[] indices = new int[event.getIndex1() + 1 - event.getIndex0()];
		
		// update source data mapping
		initToSourceIndex();
		initFromSourceIndex();
		
		for (int i = 0; i < indices.length; i++)
			indices[i] = toDisplayedIndex(i + event.getIndex0());
		
		// create a canonical interval set out of it
		int[][] continuousIndices = ArrayUtilities.createIntervals(indices);
		
		// report a data update for all intervals that were created
		for (int i = 0; i < continuousIndices.length; i++) {
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
					continuousIndices[i][0], continuousIndices[i][1]);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalAdded, newEvent);
		}
	}
	
	@Override
	public void intervalRemoved(final ListDataEvent event) {
		// Positions are read from the old map before it is rebuilt, since the removed rows are
		// already gone from the source.
		int[] indices = new int[event.getIndex1() + 1 - event.getIndex0()];
		
		// retrieve the indices for which removal events will be generated.
		for (int i = 0; i < indices.length; i++)
			indices[i] = toDisplayedIndex(i + event.getIndex0());
		// create a canonical interval set out of it
		int[][] continuousIndices = ArrayUtilities.createIntervals(indices);
		
		//.. then update the mapping...
		initToSourceIndex();
		initFromSourceIndex();
		// and finally, report the removed interval based on the old data.
		for (int i = 0; i < continuousIndices.length; i++) {
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED,
					continuousIndices[i][0], continuousIndices[i][1]);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalRemoved, newEvent);
		}
	}
	
	@Override
	public void dispose() {
		sourceModel.removeListDataListener(this);
	}
	
	@Override
	public int indexOf(IContentNode item) {
		int result;
		int sourceIndex = sourceModel.indexOf(item);
		
		// Descending order reads the ascending map from its end. For example, with 5 items,
		// ascending position 1 becomes 5 - (1 + 1) = 3. Any other mode returns the source index
		// unchanged.
		switch (sorting) {
		case Ascending:
			result = fromSourceIndex[sourceIndex];
			break;
		case Descending:
			result = fromSourceIndex.length - (fromSourceIndex[sourceIndex] + 1);
			break;
		default:
			result = sourceIndex;
		}
		
		return result;
	}
	
	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		
		fromSourceIndex = null;
		sorting = null;
		toSourceIndex = null;
	}
	
	/** Initializes the {@linkplain #fromSourceIndex from-source index}. */
	private void initFromSourceIndex() {
		// This inverts toSourceIndex. If sorted position 0 holds source row 4, then
		// fromSourceIndex[4] becomes 0.
		fromSourceIndex = new int[toSourceIndex.length];
		
		for (int i = 0; i < fromSourceIndex.length; i++)
			fromSourceIndex[toSourceIndex[i]] = i;
	}
	
	/** Maps a source index to its displayed position under the current sort mode. */
	private int toDisplayedIndex(int sourceIndex) {
		switch (sorting) {
		case Ascending:
			return fromSourceIndex[sourceIndex];
		case Descending:
			return fromSourceIndex.length - (fromSourceIndex[sourceIndex] + 1);
		default:
			return sourceIndex;
		}
	}
	
	@Override
	protected void initInstance(IUIContext context) {
		super.initInstance(context);
		
		initToSourceIndex();
		initFromSourceIndex();
	}
	
	/** Initializes the {@linkplain #toSourceIndex to-source index}. */
	private void initToSourceIndex() {
		IntWrapper index = new IntWrapper();
		IContentNode item;
		
		// This is an insertion sort. Each source row i is located by binary search among the first
		// i sorted entries, then inserted at that position.
		toSourceIndex = new int[sourceModel.getSize()];
		for (int i = 0; i < toSourceIndex.length; i++) {
			item = sourceModel.getElementAt(i);
			// find the position of the item among the items sorted so far
			searchItem(i, item, index);
			
			// insert the detected position in the source mapping array.
			ArrayUtilities.insertReorg(toSourceIndex, i, index.value, i);
		}
	}
	
	/**
	 * Searches for the specified element in the specified range of the data model.
	 * @param item Value that will be searched for.
	 * @param left Left end of the search range (inclusive).
	 * @param right Right end of the search range (inclusive).
	 * @param index Output parameter that is used for returning the index where the item was
	 * found (if result is <code>true</code>) or where it would be inserted (if result is
	 * <code>false</code>).
	 * @return <code>true</code> if the specified item has been found in the specified range;
	 * otherwise, <code>false</code>.
	 * @see #searchItem(int, IContentNode, IntWrapper)
	 */
	private boolean searchItem(final IContentNode item, int left, int right, IntWrapper index) {
		boolean result;
		
		if (left < right) {
			int middle;
			int comparison;
			
			// The left half keeps middle (not middle - 1), since the item may equal it. Because
			// left < right, middle + 1 never passes right, and the range shrinks until left equals
			// right.
			middle = (left + right) / 2;
			comparison = comparator.compare(sourceModel.getElementAt(toSourceIndex[middle]), item);
			
			if (comparison == 0) {
				// cool, we've got exactly what we were looking for.
				index.value = middle;
				result = true;
			} else if (comparison > 0)
				// the item preceeds the middle item in this range
				result = searchItem(item, left, middle, index);
			else
				// the item follows the middle item in this range
				result = searchItem(item, middle + 1, right, index);
		} else {
			int comparison;
			
			// A single remaining entry decides the insertion index: left if the item sorts before
			// it, left + 1 if after.
			comparison = comparator.compare(sourceModel.getElementAt(toSourceIndex[left]), item);
			
			if (comparison == 0) {
				// the item equals the left item
				index.value = left;
				result = true;
			} else if (comparison > 0) {
				// the item preceeds the left item
				index.value = left;
				result = false;
			} else {
				// the item follows the left item
				index.value = left + 1;
				result = false;
			}
		}
		
		return result;
	}

	/**
	 * Searches for the specified element in the specified range of the data model.
	 * @param numberOfItems Number of items in the range to be searched.
	 * @param item Value that will be searched for.
	 * @param index Output parameter that is used for returning the index where the item was
	 * found (if result is <code>true</code>) or where it would be inserted (if result is
	 * <code>false</code>).
	 * @return <code>true</code> if the specified item has been found in the specified range;
	 * otherwise, <code>false</code>.
	 * @see #searchItem(IContentNode, int, int, IntWrapper)
	 */
	private boolean searchItem(int numberOfItems, final IContentNode item,
			IntWrapper index)
	{
		boolean result;
		
		// initialization ok or total mismatch? 
		if (!ArrayUtilities.hasContent(toSourceIndex) || (numberOfItems == 0)) {
			index.value = 0;
			result = false;
		} else if (searchItem(item, 0, numberOfItems - 1, index)) {
			// great, at least we found the item.
			// but on the other hand we could match the item to more than one
			// element.
			// well, the index found now is just a hit, for all we know it could
			// be somewhere in the middle of the possible matches. so let's
			// walk through...
			while (index.value + 1 < numberOfItems) {
				
				IContentNode foundItem = sourceModel.getElementAt(toSourceIndex[index.value + 1]);
				if (comparator.compare(item, foundItem) == 0)
					// another jackpot...
					index.value++;
				else
					// ok, stop at this one.
					break;
			}
			
			// our found index is now the upper limit for that specific item
			result = true;
		} else
			result = false;
		
		return result;
	}
	
	/** Gets the default sorting order of this instance 
	 * @see #getSorting() */
	public SortMode getDefaultSorting() {
		return sorting;
	}
	
	@Override
	public IContentNode getElementAt(int index) {
		IContentNode result;
		
		// This mirrors indexOf. For example, in descending mode with 5 items, index 0 returns the
		// source row at toSourceIndex[4].
		switch (sorting) {
		case Ascending:
			result = sourceModel.getElementAt(toSourceIndex[index]);
			break;
		case Descending:
			result = sourceModel.getElementAt(toSourceIndex[toSourceIndex.length - (index + 1)]);
			break;
		default:
			result = sourceModel.getElementAt(index);
		}
		
		return result;
	}
	
	@Override
	public int getSize() {
		return sourceModel.getSize();
	}
	
	/** Gets the currently active sorting order of the data of this instance. */
	public SortMode getSorting() {
		return sorting;
	}
	
	/**
	 * Sets the default sorting order of this instance.
	 * @param value New default sorting order.
	 * @throws IllegalArgumentException The specified value is <code>null</code>. 
	 * @see #setSorting(SortMode)
	 */
	public void setDefaultSorting(SortMode value) {
		setSorting(value);
	}
	
	/**
	 * Sets the new sorting order of the data of this instance.
	 * @param value New sorting order.
	 * @throws IllegalArgumentException The specified value is <code>null</code>. 
	 */
	public void setSorting(SortMode value) throws IllegalArgumentException {
		Assertions.assertNotNull("value", value);
		
		// A new mode can reorder every row, so the whole range 0..size-1 is reported. The maps are
		// left as they are, because descending order reuses the ascending map. An empty list fires
		// nothing.
		if (sorting != value) {
			int size;
			
			size = sourceModel.getSize();
			sorting = value;
			
			if (size > 0) {
				ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, size - 1);
				eventListeners.fireEvent(ListDataListener.class,
						ISwingListModel::fireContentsChanged, event);
			}
		}
	}
	
	/** List data model sorting helper component. */
	private static final class DefaultComparator extends AbstractComparatorWithContext<IContentNode> {
		/** Identifier used for object serialization. */
		private static final long serialVersionUID = 1L;
		/** Collator used for comparing the text of the elements. */
		private SerializableCollator collator;
		
		/**
		 * Initializes a new instance.
		 * <p><b>Note:</b> This constructor is reserved for class instantiation and object
		 * serialization only.</p>
		 */
		private DefaultComparator() {}
		
		/**
		 * Initializes a new instance.
		 * @param context Initialization context.
		 * @throws IllegalArgumentException If required arguments are not available. 
		 */
		private DefaultComparator(final IContext context)
				throws IllegalArgumentException
		{
			super(context, null);
			
			// Texts are ordered by the context's lexical collator rather than by raw character
			// codes.
			this.collator = context.getI18NContext().getCollator(CollatorType.Lexical);
		}
		
		@Override
		public int compare(IContentNode value1, IContentNode value2, String flavor) {
			// Entity nodes are compared by the text their type's renderer produces. Other nodes
			// are compared by toString(), so the two kinds can be mixed in one list.
			String encodedValue1;
			
			if (value1 instanceof EntityNode) {
				// compare entities by their rendered text
				IStatelessRenderer renderer = context.getUIContext().getRenderer(((EntityNode) value1).getType());
				encodedValue1 = renderer.toText(((EntityNode) value1).getEntity());
			} else
				encodedValue1 = value1.toString();
			
			String encodedValue2;
			
			if (value2 instanceof EntityNode) {
				// compare entities by their rendered text
				IStatelessRenderer renderer = context.getUIContext().getRenderer(((EntityNode) value2).getType());
				encodedValue2 = renderer.toText(((EntityNode) value2).getEntity());
			} else
				encodedValue2 = value2.toString();
			
			return collator.compare(encodedValue1, encodedValue2);
		}
	}
}
