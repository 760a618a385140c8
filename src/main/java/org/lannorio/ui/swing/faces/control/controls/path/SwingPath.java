package org.lannorio.ui.swing.faces.control.controls.path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.control.controls.path.IPath;
import org.lannorio.ui.faces.control.controls.path.PathController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * {@link IPath} wrapping the view of a {@link PathController}.
 * <p>
 * Apart from generally being an instance of <code>IPath</code>, this class
 * is nothing but a packing of the view of a <code>PathController</code>
 * and the controller itself.
 * <br>&nbsp;
 * <hr width="100%">
 */
public final class SwingPath extends AbstractSwingControl
	implements IPath, IValueUpdatedEventListener {


// ----------------------------CONSTANTS---------------------------------------------
	
	/**
	 * typeId for Serialization
	 */
	private static final long serialVersionUID = 1L;


// ----------------------------ATTRIBUTES--------------------------------------------

	/**
	 * The controller of the view wrapped by this component.
	 */
	private PathController subController;
	
	/**
	 * This control's event listener for value changes. 
	 */
	private Method valueChangedProcessor;
	
	
	
// ------------------------------CONSTRUCTOR-----------------------------------------

	/**
	 * Creates a new instance of
	 * SwingPath. 
	 * 
	 * @param controller
	 *   See super.
	 */
	public SwingPath(IController controller) throws IllegalArgumentException {
		super(controller);
		
		// This runs after super so the inherited controller field is set; the sub-controller and
		// its view exist only from here on.
		initSubController();
	}
	
	
//------------------------------METHODS----------------------------------------------

	/**
	 * @see org.lannorio.value.event.IValueUpdatedEventListener#valueUpdated(org.lannorio.value.event.ValueUpdatedEvent)
	 */
	@Override
	public void valueUpdated(ValueUpdatedEvent event) {

		try {
			// This listener is registered only while valueChangedProcessor is non-null, so no null
			// check is done here.
			valueChangedProcessor.invoke(controller, this, event.getOldValue(), event.getNewValue());
			
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
			// Reported and swallowed, so the sub-controller's update is not undone.
			controller.getContext().getNotificationHandler().fatalExc(this, exception,
				NotificationScope.INTERACTION_GLOBAL_LOG, true);
		}
	}


	/**
	 * Delegates the check of the displayed value to the sub-controller.
	 * 
	 * @return
	 *   Result of the sub-controller's check.
	 */
	@Override
	public Throwable checkDisplayedValue() {
		// A null subController makes this throw NullPointerException.
		return subController.checkDisplayedValue();
	}
	
	
	/**
	 * Initializes attributes of this object to their default values.
	 */
	@Override
	protected void initAttributes() {
		
		super.initAttributes();
		// The sub-controller stays null until initSubController runs after the super constructor.
		subController = null;
		valueChangedProcessor = null;
	}
	
	
	/**
	 * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#initComponent(org.lannorio.app.context.IContext)
	 */
	@Override
	protected void initComponent(IContext context) {
		
		super.initComponent(context);
			
		// enforce layout for sub-view as single child!
		super.setLayout(new BorderLayout());
	}
	
	
	/**
	 * Initializes the controller for the subsequently associated view.
	 * Initializes the sub-view.
	 */
	private void initSubController() {
		
		IViewFactory viewFactory = controller.getViewFactory();
		subController = new PathController(controller.getContext(), viewFactory);
		
		IView view = subController.getView();
		// The view factory must return AWT components, otherwise this cast throws
		// ClassCastException.
		add((Component) view, BorderLayout.CENTER);
		
		// This covers a processor set before the sub-controller existed, so the listener is
		// attached once there is something to attach it to.
		if (valueChangedProcessor != null) {
			subController.addValueUpdatedEventListener(this);
		}
	}
	
	
	
	/**
	 * Initializes the event processors. Attribute
	 * <code>controller</code> must have been initialized 
	 * before!
	 * 
	 * @param controller
	 *   See super.
	 */
	@Override
	protected void initEventProcessors(IController controller) {

		Method eventProcessor;
		
		eventProcessor = controller.getValueChangedProcessor(this);
		if (valueChangedProcessor != null) {
			// The listener is removed before the processor is replaced, so it is never registered
			// twice. This step needs subController to exist.
			subController.removeValueUpdatedEventListener(this);
		}
		valueChangedProcessor = eventProcessor;
		if (valueChangedProcessor != null) {
			subController.addValueUpdatedEventListener(this);
		}
	}
	
	
	/**
	 * Direct modification of this control is activated.
	 */
	@Override
	public boolean isDirectModificationActivated() {
		// Unlike SwingPassword, this control reports direct modification as active.
		return true;
	}


// ------------------------------GET-ACCESSORS---------------------------------------
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#isEditable()
	 */
	@Override
	public boolean isEditable() {
		
		return subController.isEditable();
	}
	
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		
		// The enabled state lives in the sub-controller; setEnabled below does not change this
		// container's own Swing flag.
		return subController.isEnabled();
	}


	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#getPathType()
	 */
	@Override
	public PathType getPathType() {
		
		return subController.getPathType();
	}
	

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#getPurpose()
	 */
	@Override
	public LocationSelectionPurpose getPurpose() {

		return subController.getPurpose();
	}
	

	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#getTitle()
	 */
	@Override
	public String getTitle() {

		return subController.getTitle();
	}


	/**
	 * Gets the path held by the sub-controller.
	 * <br>&nbsp;
	 * 
	 * @return
	 *   Path of the sub-controller or <code>null</code> if
	 *   the sub-controller does not exist, yet.
	 */
	@Override
	public File getValue() {

		// This guards calls made before initSubController has run.
		if (subController == null) {
			return null;
		}
		
		return subController.getValue();
	}
	
	
	@Override
	public Class<?> getValueType() {
		// This matches the File returned by getValue.
		return File.class;
	}
	

// -------------------------SET-ACCESSORS--------------------------------------------

	@Override
	public void setControlTip(String value) {
		
		String oldValue = getToolTipText();
		
		// The tip is stored on this wrapper only and is not passed to the sub-view.
		if (!ValueUtilities.areEqual(oldValue, value)) {
			
			setToolTipText(value);
			
			firePropertyChange("controlTip", oldValue, value);
		}
	}


	/**
	 * @param value
	 *   See get-accessor. 
	 * 
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#setEditable(boolean)
	 */
	@Override
	public void setEditable(boolean value) {
		
		subController.setEditable(value);
	}
	

	/**
	 * Passes the enabled state to the sub-controller.
	 * 
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean value) {
		
		subController.setEnabled(value);
	}


	/**
	 * @param value
	 *   See get-accessor.
	 *   
	 * @throws IllegalArgumentException {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#setPathType(org.lannorio.filesystem.PathType)
	 */
	@Override
	public void setPathType(PathType value) throws IllegalArgumentException {
		
		subController.setPathType(value);
	}
	
	
	/**
	 * @param value
	 *   See get-accessor.
	 *   
	 * @throws IllegalArgumentException {@inheritDoc}
	 * 
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#setPurpose(org.lannorio.filesystem.LocationSelectionPurpose)
	 */
	@Override
	public void setPurpose(LocationSelectionPurpose value) throws IllegalArgumentException {

		subController.setPurpose(value);
	}
	
	
	/**
	 * @param value
	 *   See get-accessor.
	 *   
	 * @throws IllegalArgumentException {@inheritDoc}
	 *   
	 * @see org.lannorio.ui.faces.control.controls.path.IPath#setTitle(java.lang.String)
	 */
	@Override
	public void setTitle(String value) throws IllegalArgumentException {

		subController.setTitle(value);
	}
	

	/**
	 * Passes the given value to the sub-controller.
	 * 
	 * @param value
	 *   New path of this control. 
	 */
	@Override
	public void setValue(Object value) {
		
		// No type check is done here; the value goes to the sub-controller unchanged.
		subController.setValue(value);
	}
}
