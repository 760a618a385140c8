package org.lannorio.ui.faces;

import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.view.factory.CantCreateFacesElementException;
import org.lannorio.ui.faces.view.factory.IViewFactory;

/**
 * Interface for all factories of view components dependent faces elements
 */
public interface IViewElementFactory<F extends IViewElement, D extends IFacesElementData> extends ITypeDefinitionProvider<D> {

	/**
	 * Create an faces element based on its <b>dataObject</b> representation
	 * 
	 * @param viewFactory
	 *            the view factory
	 * @param controller
	 *            the controller
	 * @param parentElement
	 *            the parent element or <b>null</b> if this element is root
	 * @param data
	 *            the <b>dataObject</b> wich represents the elements content
	 * @return the created faces element
	 * @throws IllegalArgumentException
	 *             the <b>dataObject</b> is not valid
	 * @throws CantCreateFacesElementException
	 *             the faces element instance can't be created
	 */
	public F createElement(IViewFactory viewFactory,
			IController controller, IViewElement parentElement, IFacesElementData data)
			throws CantCreateFacesElementException, IllegalArgumentException;
}
