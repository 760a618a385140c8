/*
 * Pairs a non-null transfer object with its non-null DataFlavor, the unit that
 * ClipboardTransferable filters by flavor.
 */
package org.lannorio.system.clipboard;

import java.awt.datatransfer.DataFlavor;

public final class TransferDataItem
{
	private DataFlavor	flavor;
	private Object		item;

	public TransferDataItem(Object item, DataFlavor flavor)
	{
		if (item == null || flavor == null)
		{
			// When both arguments are null, the item is the one reported.
			if (item == null)
				throw new IllegalArgumentException("item");
			else
				throw new IllegalArgumentException("flavor");
		}
		else
		{
			this.flavor = flavor;
			this.item = item;
		}
	}

	public DataFlavor getFlavor()
	{
		return this.flavor;
	}

	public Object getItem()
	{
		return this.item;
	}
}
