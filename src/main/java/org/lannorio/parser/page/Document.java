/*
 * An ordered list of pages, created on the first addPage(); until then getPageCount() is 0 and
 * getPage() throws IndexOutOfBoundsException.
 */
package org.lannorio.parser.page;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;

public final class Document {

	private List<Page> pages = null;

	/**
	 * Rejects null, appends the page at the end, and returns the same page.
	 */
	public Page addPage(Page page) {
		if (page == null)
			throw new IllegalArgumentException("page",
					new NullPointerException());
		if (pages == null)
			pages = new ArrayList<Page>();
		pages.add(page);
		return page;
	}

	public Page getPage(int index) {
		if (pages == null)
			throw new IndexOutOfBoundsException();
		return pages.get(index);
	}

	public int getPageCount() {
		if (pages == null)
			return 0;
		return pages.size();
	}

	public List<Page> getPages() {
		return CollectionUtilities.toUnmodifiableList(pages);
	}

}
