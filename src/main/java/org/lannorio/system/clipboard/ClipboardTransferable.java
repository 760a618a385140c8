/*
 * Wraps a list of flavor-tagged items as an AWT Transferable. A flavor may appear on several
 * items. A lookup by flavor gathers every item with an equal flavor, and the flavor listing
 * reports each distinct flavor once, in the order first seen.
 */
package org.lannorio.system.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;

public final class ClipboardTransferable
	implements	Transferable
{
	private List<TransferDataItem>	transferDataItems;

	public ClipboardTransferable(TransferDataItem transferDataItem)
	{
		if (transferDataItem == null)
			throw new IllegalArgumentException("transferDataItem");

		this.transferDataItems = CollectionUtilities.toList(transferDataItem);
	}

	public ClipboardTransferable(List<TransferDataItem> transferDataItems)
	{
		if (!CollectionUtilities.isCollectionValid(transferDataItems, true))
			throw new IllegalArgumentException("transferDataItems");

		// The caller's list is stored by reference, so later changes the caller makes to it show
		// through here.
		this.transferDataItems = transferDataItems;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		for (TransferDataItem tempItem : transferDataItems)
		{
			if (tempItem.getFlavor().equals(flavor))
				return true;
		}
		return false;
	}

	public List<TransferDataItem> getTransferData()
	{
		// This overload takes no flavor and returns the raw items, wrapped so that callers cannot
		// modify the list.
		return CollectionUtilities.toUnmodifiableList(transferDataItems);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if (flavor == null)
			throw new IllegalArgumentException("flavor", new NullPointerException());

		// The result is always a list, even for one match. For example, items (A, f1), (B, f2),
		// (C, f1) asked for f1 give [A, C].
		List<Object> result = new ArrayList<Object>();
		for (TransferDataItem tempItem : transferDataItems)
		{
			if (tempItem.getFlavor().equals(flavor))
				result.add(tempItem.getItem());
		}

		// No matching flavor yields UnsupportedFlavorException, the Transferable contract's
		// signal, instead of an empty list.
		if (result.isEmpty())
			throw new UnsupportedFlavorException(flavor);
		else
			return result;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors()
	{
		List<DataFlavor> tempItems = new ArrayList<DataFlavor>();
		for (TransferDataItem tempItem : transferDataItems)
		{
			// contains compares with equals, so repeated flavors collapse. For example, f1, f2, f1
			// gives [f1, f2].
			if (!tempItems.contains(tempItem.getFlavor()))
				tempItems.add(tempItem.getFlavor());
		}
		return tempItems.toArray(new DataFlavor[tempItems.size()]);
	}
}
