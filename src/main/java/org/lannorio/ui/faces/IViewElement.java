package org.lannorio.ui.faces;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.system.IDisposable;
import org.lannorio.value.event.IPropertyUpdatedEventSender;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Base interface for all view component dependent faces elements
 */
public interface IViewElement extends IDisposable, IFacesElement, IIdentifiable<String>, IKeyOwner<IKey>, IPropertyUpdatedEventSender {

	/**
	 * Check if an parent element is specified
	 * 
	 * @return <b>true</b> if an parent element is specified
	 */
	boolean hasParentElement();

	/**
	 * Register the parent of an faces element, and assume the ownership of it
	 * 
	 * @param parentElement
	 *            the parent element to assume ownership
	 * @throws IllegalArgumentException
	 *             the specified parent element is <b>null</b>
	 */
	void registerAsChild(IViewElement parentElement) throws IllegalArgumentException;

	/**
	 * Unregister the parent of an faces element, and resign from the ownership
	 */
	void unregisterAsChild();

	/**
	 * Return the the parent element of the faces element
	 * 
	 * @return the parent element
	 */
	IViewElement getParentElement();

	/**
	 * Set the ui elements <b>id</b>
	 * 
	 * @param id
	 *            the element id to set
	 * @throws IllegalArgumentException
	 *             the specified id is <b>null</b> or empty, already in use
	 *             within this ui area, or its syntax is invalid
	 */
	void setId(String id) throws IllegalArgumentException;
}
