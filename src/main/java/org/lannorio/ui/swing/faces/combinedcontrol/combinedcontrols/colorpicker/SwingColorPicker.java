/*
 * Swing control that embeds a ColorPickerController's view and exposes its Color value. The
 * constructor builds that controller and places its view at the center of a BorderLayout. Value
 * reads and writes and the enabled state are forwarded to it. When the owning controller supplies
 * a value-changed method, the control listens to the picker and relays each update to that method
 * by reflection.
 */
package org.lannorio.ui.swing.faces.combinedcontrol.combinedcontrols.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker.ColorPickerController;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker.IColorPicker;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

public final class SwingColorPicker extends AbstractSwingControl implements IColorPicker, IValueUpdatedEventListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Created by the constructor's initColorPicker call; until it exists, getValue returns null.
	 */
	private ColorPickerController colorPickerController;
	/**
	 * Handler looked up from the owning controller; while it is non-null, this control is
	 * registered as a value listener on the picker controller.
	 */
	private Method valueChangedProcessor;
	
	public SwingColorPicker(IController controller) throws IllegalArgumentException {
		super(controller);
		this.initColorPicker(controller);
	}
	
	@Override
	public void valueUpdated(ValueUpdatedEvent event) {
		try {
			// Calls the handler on the owning controller with this control, the old value and the
			// new value; reflective failures are reported as fatal to the notification handler
			// with global interaction scope.
			this.valueChangedProcessor.invoke(this.controller,this,event.getOldValue(),event.getNewValue());
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
			this.controller.getContext().getNotificationHandler().fatalExc(this,exception,NotificationScope.INTERACTION_GLOBAL_LOG,true);
		}
	}
	
	@Override
	public Throwable checkDisplayedValue() {
		return null;
	}
	
	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.colorPickerController = null;
		this.valueChangedProcessor = null;
	}
	
	@Override
	protected void initComponent(IContext context) {
		super.initComponent(context);
		// BorderLayout lets the picker view added at CENTER fill the whole control.
		this.setLayout(new BorderLayout());
	}

	private void initColorPicker(IController controller) {
		IViewFactory viewFactory = controller.getViewFactory();
		this.colorPickerController = new ColorPickerController(controller.getContext(),viewFactory);
		
		IView view = this.colorPickerController.getView();
		this.add((Component)view,BorderLayout.CENTER);
		
		// Registers only if a handler is already known, so updates are relayed only when there is
		// a method to call.
		if(this.valueChangedProcessor != null) {
			this.colorPickerController.addValueUpdatedEventListener(this);
		}
	}
	
	@Override
	protected void initEventProcessors(IController controller) {
		Method eventProcessor = controller.getValueChangedProcessor(this);
		
		// Unregistering before replacing keeps the control from being added twice and leaves it
		// unregistered when the new handler is null, which valueUpdated relies on since it calls
		// the handler without a null check.
		if(this.valueChangedProcessor!=null) {
			this.colorPickerController.removeValueUpdatedEventListener(this);
		}
		
		this.valueChangedProcessor = eventProcessor;
		
		if(this.valueChangedProcessor!=null) {
			this.colorPickerController.addValueUpdatedEventListener(this);
		}
	}

	@Override
	public boolean isDirectModificationActivated() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return this.colorPickerController.isEnabled();
	}

	@Override
	public Color getValue() {
		if(this.colorPickerController == null) {
			return null;
		}
		return this.colorPickerController.getValue();
	}

	@Override
	public Class<?> getValueType() {
		return Color.class;
	}

	@Override
	public void setControlTip(String value) {
		String oldValue = this.getToolTipText();
		// The controlTip property change fires only on a real change; setting the same tip twice
		// fires it once.
		if(!ValueUtilities.areEqual(oldValue,value)) {
			this.setToolTipText(value);
			this.firePropertyChange("controlTip",oldValue,value);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.colorPickerController.setEnabled(enabled);
	}

	@Override
	public void setValue(Object value) {
		this.colorPickerController.setValue(value);
	}
	
}
