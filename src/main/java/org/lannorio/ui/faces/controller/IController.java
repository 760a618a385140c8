/*
 * Declares a UI controller contract that combines commands, context, events, validation and
 * disposal. It also places each controller in a tree of related controllers: a parent, an owner, a
 * root and named include controllers. The processor getters return reflective Method handlers for
 * activation, edits, key presses, selection and value changes, and window open and close requests;
 * PROCESSOR_PREFIX is the name prefix for such methods.
 */
package org.lannorio.ui.faces.controller;

import java.lang.reflect.Method;
import java.util.List;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.command.ICommandProvider;
import org.lannorio.event.IEventManager;
import org.lannorio.event.IEventSender;
import org.lannorio.system.IDisposable;
import org.lannorio.system.IIsInit;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IFacesElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Pair;
import org.lannorio.value.validation.IValidable;

public interface IController
	extends ICommandProvider, IContextProvider, IDisposable, IEventManager, IEventSender, IFacesElement, IIsInit, IValidable {
	/** The prefix for processor methods. */
	String PROCESSOR_PREFIX = "process";
	
	IController findIncludeController(String name) throws IllegalArgumentException;
	
	Method getActivationRequestProcessor(IUiComponent component);

	Method getEditRequestProcessor(IControl control);
	
	Method getKeyPressedProcessor(IUiComponent component);
	
	<C extends IUiComponent> Method getProcessor(Class<C> componentType,
		C component, String processorName, Pair<Class<?>, String>... parameters);
	
	Method getSelectionChangedProcessor(ISelectorControl<?> control);
	
	Method getValueChangedProcessor(IEditableControl<?> control);
	
	Method getWindowCloseRequestProcessor(IWindow window);
	
	Method getWindowOpenedProcessor(IWindow window);
	
	boolean hasOwner();

	boolean isIncludeController();
	
	void refreshState();

	void refreshViewInfo();
	
	void refreshViewState();
	
	/**
	 * An include controller registered under a name can then be reached through
	 * findIncludeController, getIncludeController and getIncludeControllers. Both register and
	 * find declare IllegalArgumentException.
	 */
	void registerIncludeController(String name, IController controller) throws IllegalArgumentException;
	
	/** {@inheritDoc} */
	@Override
	IUIContext getContext();

	IController getIncludeController(String name);
		
	List<IController> getIncludeControllers();
	
	IController getOwner();
	
	IController getParentController();
	
	Class<?> getResourceType();
	
	IController getRootController();
	
	IView getView();

	IViewFactory getViewFactory();
}
