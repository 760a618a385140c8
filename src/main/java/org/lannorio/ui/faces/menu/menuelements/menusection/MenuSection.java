/*
 * Keeps a section's actions, menus and nested sections in one IIndexedList keyed by String. The
 * list is created on the first add, so queries and removals check for null first. A section that
 * never received a child reports zero children, reports no match, and returns null from lookups
 * and removals. Index access on such a section throws IndexOutOfBoundsException. Every removal
 * returns the removed element or null, so callers can tell whether anything was taken out.
 */
package org.lannorio.ui.faces.menu.menuelements.menusection;

import java.util.List;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.menu.AbstractMenuElement;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;
import org.lannorio.value.Assertions;

public class MenuSection
	extends AbstractMenuElement
	implements IMenuSection {
	/**
	 * Stays null until the first add. Actions, menus and sections share this list, so
	 * getChild(String) and containsChild(String) search all three kinds under one set of ids.
	 */
	private IIndexedList<String, IActionElement> elements;

	@Override
	public final Action addAction(Action action) {
		Assertions.assertNotNull("action", action);

		if (this.elements == null) {
			this.elements = new IndexedList<String, IActionElement>();
			this.elements.add(action);
		} else {
			// An action that is already present raises AlreadyExistingItemException and is not
			// added a second time.
			if (this.elements.contains(action))
				throw new AlreadyExistingItemException(action);

			this.elements.add(action);
		}

		return action;
	}

	@Override
	public final Menu addMenu(Menu menu) {
		Assertions.assertNotNull("menu", menu);

		if (this.elements == null)
			this.elements = new IndexedList<>();

		this.elements.add(menu);
		return menu;
	}

	@Override
	public final IMenuSection addSection(IMenuSection section) {
		Assertions.assertNotNull("section", section);

		if (this.elements == null)
			this.elements = new IndexedList<String, IActionElement>();

		this.elements.add(section);
		return section;
	}

	@Override
	public final boolean containsChild(IActionElement child) {
		if (this.elements == null)
			return false;

		return this.elements.contains(child);
	}

	@Override
	public final boolean containsChild(String id) {
		if (this.elements == null)
			return false;

		return this.elements.contains(id);
	}

	@Override
	public final boolean hasChildren() {
		return CollectionUtilities.hasContent(this.elements);
	}

	/**
	 * Nothing to prepare: the add methods create the child list when it is first needed.
	 */
	protected void initInstance() {
		// nothing here
	}

	@SuppressWarnings("SuspiciousMethodCalls")
	@Override
	public final Action removeAction(Action action) {
		Action result = null;

		// The list's remove reports whether the element was present. The argument is returned only
		// in that case, and null otherwise.
		if (this.elements != null && this.elements.remove(action))
			result = action;

		return result;
	}

	@Override
	public final Action removeAction(String id) {
		if (this.elements == null)
			return null;

		// The removed element is cast to Action, so the id must belong to an action child. A menu
		// or section under that id makes the cast throw ClassCastException.
		return (Action) this.elements.remove(id);
	}

	@Override
	public final Menu removeMenu(Menu menu) {
		Menu result = null;

		if (this.elements != null && this.elements.remove(menu))
			result = menu;

		return result;
	}

	@Override
	public IMenuSection removeSection(IMenuSection section) {
		IMenuSection result = null;

		if (this.elements != null && elements.remove(section))
			result = section;

		return result;
	}

	@Override
	public final IActionElement getChild(int index) {
		// With no list there is no valid index, so every index is rejected.
		if (this.elements == null)
			throw new IndexOutOfBoundsException("index");

		return this.elements.get(index);
	}

	@Override
	public final IActionElement getChild(String id) {
		if (this.elements == null)
			return null;

		return this.elements.get(id);
	}

	@Override
	public final int getChildCount() {
		if (this.elements == null)
			return 0;

		return this.elements.size();
	}

	@Override
	public final List<IActionElement> getChildren() {
		return CollectionUtilities.toUnmodifiableIndexedList(this.elements);
	}
}
