package org.lannorio.ui.faces.menu;

import java.util.List;

import org.lannorio.ui.faces.action.IActionElement;

/**
 * base interface for menus
 */
public interface IMenuElement extends IActionElement {
	
	/**
	 * returns true if the menu contains the passed action element as child
	 * 
	 * @param child the reference to the child
	 * 
	 * @return if it is contained
	 */
	public boolean containsChild(IActionElement child);
	
	/**
	 * returns true if a child exists with the passed key
	 * 
	 * @param key the key
	 * 
	 * @return if it exists
	 */
	public boolean containsChild(String key);
	
	/**
	 * returns true if the action element has children
	 * 
	 * @return true if there are children
	 */
	public boolean hasChildren();
	
	/**
	 * returns the child under the passed index
	 * 
	 * @param index the index
	 * 
	 * @return the reference to the child
	 * @throws IndexOutOfBoundsException if the index is out of range
	 */
	public IActionElement getChild(int index) throws IndexOutOfBoundsException;
	
	/**
	 * returns the child under the passed key
	 * 
	 * @param key the key
	 * 
	 * @return the reference to the child or null
	 */
	public IActionElement getChild(String key);
	
	/**
	 * returns the number of children
	 * 
	 * @return the count of children 
	 */
	public int getChildCount();
	
	/**
	 * returns the list of children (or null if there are no children)
	 * 
	 * @return the list of children (or null if there are no children)
	 */
	public List<IActionElement> getChildren();
	
}
