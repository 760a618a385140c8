/*
 * Builds the view of an include element by reusing or creating a child controller and returning
 * that controller's view. createInstance first asks the parent controller for one registered under
 * the element id; only if none exists does it resolve a class through findSubControllerType,
 * construct it with the parent controller as sole argument and register it under that id.
 * Resolution prefers the explicit type from the data, else a SubController-annotated type found by
 * id.
 */
package org.lannorio.ui.faces.include;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IFacesElement;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.AbstractUiComponentFactory;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.include.data.IncludeData;
import org.lannorio.value.converter.decoder.TypeDecoder;

public final class IncludeFactory extends AbstractUiComponentFactory<IUiComponent, IncludeData> {

	public IncludeFactory(IUIContext context) throws IllegalArgumentException {
		super(context, context.getTypeContext().getTypeDefinition(IncludeData.class));
	}

	@Override
	protected IUiComponent createInstance(IController controller, IViewElement parent, IncludeData data) {
		IUiComponent result;
		String key = data.getId();
		IController includeController = controller.findIncludeController(key);
		if(includeController == null) {
			String controllerType = data.getControllerType();
			try {
				Class<?> type = findSubControllerType(key, controllerType);
				Constructor<?> constructor = type.getConstructor(IController.class);
				includeController = (IController)constructor.newInstance(controller);
				// Registering under the id means a later include with the same id gets this
				// controller and its view instead of a new one.
				controller.registerIncludeController(key, includeController);
			} catch(ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException |
				InvocationTargetException | NoSuchMethodException | SecurityException exception
			) {
				// Every reflection failure, including a missing one-argument constructor, is
				// reported as a warning and then wrapped with the id and requested type.
				getContext().getNotificationHandler().warnExc(this, exception, true);
				throw new CantInstantiateIncludeControllerException(data.getId(), controllerType, exception);
			}
		}
		result = includeController.getView();
		return result;
	}
	
	/**
	 * A type string that cannot be decoded and a lookup that finds nothing both end in
	 * ClassNotFoundException, so createInstance handles all failures in one catch.
	 */
	private Class<?> findSubControllerType(String id, String encodedControllerType) throws ClassNotFoundException {
		Class<?> result;
		if(StringUtilities.hasContent(encodedControllerType)) {
			try {
				result = TypeDecoder.INSTANCE.decode(encodedControllerType);
			} catch(InvalidFormatException exception) {
				throw new ClassNotFoundException(encodedControllerType, exception);
			}
		} else {
			result = findFacesElementType(SubController.class, id);
		}
		if(result == null) {
			throw new ClassNotFoundException();
		}
		return result;
	}

	@Override
	protected String getIdentifierFromType(Class<? extends IFacesElement> type) {
		String result = null;
		if(type != null) {
			SubController annotation = type.getAnnotation(SubController.class);
			// An empty annotation id falls back to the identifier the base factory derives.
			if((annotation != null) && StringUtilities.hasContent(annotation.id())) {
				result = annotation.id();
			} else {
				result = super.getIdentifierFromType(type);
			}
		}
		return result;
	}

}
