/*
 * Base menu element that acts as a leaf: each child query answers false, zero or null and indexed
 * access throws IndexOutOfBoundsException, so a subclass holding children must override all of
 * these together to stay consistent.
 */
package org.lannorio.ui.faces.menu;

import java.util.List;

import org.lannorio.ui.faces.AbstractViewElement;
import org.lannorio.ui.faces.action.IActionElement;

/**
 * base implementation for menu elements 
 */
public abstract class AbstractMenuElement extends AbstractViewElement implements IMenuElement {

	/**
	 * constructor 
	 */
	public AbstractMenuElement() {
		// nothing
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public boolean containsChild(IActionElement child) {
		return false;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean containsChild(String key) {
		return false;
	}
	
	/**
	 * @inheritDoc
	 */
	@Override
	public boolean hasChildren() {
		return false;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public IActionElement getChild(int index) {
		throw new IndexOutOfBoundsException();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public IActionElement getChild(String key) {
		return null;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public int getChildCount() {
		return 0;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public List<IActionElement> getChildren() {
		// Null rather than an empty list, per the interface; the context menu adjuster checks
		// hasChildren before iterating.
		return null;
	}
	
}
