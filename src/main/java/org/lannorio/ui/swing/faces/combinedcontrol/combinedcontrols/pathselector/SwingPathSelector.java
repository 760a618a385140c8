/*
 * Swing control that embeds a PathSelectorController's view and exposes its File value. The
 * constructor builds that controller and places its view at the center of a BorderLayout. Value,
 * enabled state, purpose, title and path type are all read and written straight through to that
 * controller rather than stored here. When the owning controller supplies a value-changed method,
 * the control listens to the selector and relays each update to that method by reflection.
 */
package org.lannorio.ui.swing.faces.combinedcontrol.combinedcontrols.pathselector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.IPathSelector;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.PathSelectorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

public final class SwingPathSelector extends AbstractSwingControl implements IPathSelector, IValueUpdatedEventListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Created by the constructor's initPathSelector call; until it exists, getValue returns null.
	 */
	private PathSelectorController pathSelectorController;
	/**
	 * Handler looked up from the owning controller; while it is non-null, this control is
	 * registered as a value listener on the path selector controller.
	 */
	private Method valueChangedProcessor;
	
	public SwingPathSelector(IController controller) throws IllegalArgumentException {
		super(controller);
		this.initPathSelector(controller);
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
		this.pathSelectorController = null;
		this.valueChangedProcessor = null;
	}
	
	@Override
	protected void initComponent(IContext context) {
		super.initComponent(context);
		// BorderLayout lets the selector view added at CENTER fill the whole control.
		this.setLayout(new BorderLayout());
	}

	private void initPathSelector(IController controller) {
		IViewFactory viewFactory = controller.getViewFactory();
		this.pathSelectorController = new PathSelectorController(controller.getContext(),viewFactory);
		
		IView view = this.pathSelectorController.getView();
		this.add((Component)view,BorderLayout.CENTER);
		
		// Registers only if a handler is already known, so updates are relayed only when there is
		// a method to call.
		if(this.valueChangedProcessor != null) {
			this.pathSelectorController.addValueUpdatedEventListener(this);
		}
	}
	
	@Override
	protected void initEventProcessors(IController controller) {
		Method eventProcessor = controller.getValueChangedProcessor(this);
		
		// Unregistering before replacing keeps the control from being added twice and leaves it
		// unregistered when the new handler is null, which valueUpdated relies on since it calls
		// the handler without a null check.
		if(this.valueChangedProcessor!=null) {
			this.pathSelectorController.removeValueUpdatedEventListener(this);
		}
		
		this.valueChangedProcessor = eventProcessor;
		
		if(this.valueChangedProcessor!=null) {
			this.pathSelectorController.addValueUpdatedEventListener(this);
		}
	}

	@Override
	public boolean isDirectModificationActivated() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return this.pathSelectorController.isEnabled();
	}

	@Override
	public File getValue() {
		if(this.pathSelectorController == null) {
			return null;
		}
		return this.pathSelectorController.getValue();
	}

	@Override
	public Class<?> getValueType() {
		return File.class;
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
		this.pathSelectorController.setEnabled(enabled);
	}

	@Override
	public void setValue(Object value) {
		this.pathSelectorController.setValue(value);
	}

	/**
	 * Purpose, title and type live only on the path selector controller, so the three getters and
	 * three setters below always reflect its state.
	 */
	@Override
	public LocationSelectionPurpose getPurpose() {
		return this.pathSelectorController.getPurpose();
	}

	@Override
	public String getTitle() {
		return this.pathSelectorController.getTitle();
	}

	@Override
	public PathType getType() {
		return this.pathSelectorController.getType();
	}

	@Override
	public void setPurpose(LocationSelectionPurpose value) throws IllegalArgumentException {
		this.pathSelectorController.setPurpose(value);
	}

	@Override
	public void setTitle(String value) {
		this.pathSelectorController.setTitle(value);
	}

	@Override
	public void setType(PathType value) throws IllegalArgumentException {
		this.pathSelectorController.setType(value);
	}	
}
