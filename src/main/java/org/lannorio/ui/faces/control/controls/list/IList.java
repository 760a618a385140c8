package org.lannorio.ui.faces.control.controls.list;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.ui.faces.control.controls.abstractnavigable.INavigableControl;

/**
 * Represents a navigable control that navigates like a list.
 */
public interface IList extends INavigableControl {
	/**
	 * Position of the given node among the list's entries.
	 */
	int indexOf(final IContentNode node);
}
