package org.lannorio.ui.swing.faces.control.controls.password;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.password.IPassword;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Password input control based on
 * <code>JPasswordField</code>.
 * <br>&nbsp;
 * <hr width="100%">
 */
public final class SwingPassword extends JPasswordField
	implements DocumentListener, IPassword {
	
// --------------------------Constants of SwingPassword------------------------------

	/**
	 * typeId for Serialization
	 */
	private static final long serialVersionUID = 1L;



// --------------------------Attributes of SwingPassword------------------------------
	
	/**
	 * Associated context menu. 
	 */
	private ContextMenu contextMenu;
	
	/**
	 * Controller of this text field
	 */
	private IController controller;
	
	/**
	 * Manager for this control's event listeners 
	 */
	private IEventListenerCollection eventListeners;
	
	/**
	 * Key object of this control. 
	 */
	private transient IKey key;
	
	/**
	 * Last processed value. To check for actual value change
	 * in Document update event. 
	 */
	private String oldValue;
	
	/**
	 * Parent view element of this control. 
	 */
	private IViewElement parent;
	
	/**
	 * Method used to consume key events. 
	 */
	private Method keyPressedProcessor;
	
	/**
	 * Method used to process value updates. 
	 */
	private Method valueChangedProcessor;
	
	

// -----------------------------Methods of SwingPassword------------------------------
	
	/**
	 * Creates a new instance of
	 * SwingPassword. 
	 * 
	 * @param controller
	 *   The responsible controller for the new control.
	 *   
	 * @throws IllegalArgumentException
	 *   If the passed controller is <code>null</code>. 
	 */
	public SwingPassword(IController controller)
					throws IllegalArgumentException {
		
		// Checked before anything else so a null controller fails here, not later in the document
		// or key callbacks that call through it.
		Assertions.assertNotNull("controller", controller);
		
		this.controller = controller;
		
		// No event processor is attached yet; they are only fetched from the controller when an id
		// is set through setId or setName.
		initAttributes();
	}
	

	/**
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		
		if (valueChangedProcessor != null) {
			
			try {
				// The processor gets a fresh String built from the char array on every document
				// event.
				String newValue = String.valueOf(getPassword());
				// The processor is invoked on the controller with (control, old text, new text); a
				// signature mismatch surfaces as IllegalArgumentException.
				valueChangedProcessor.invoke(controller, this, oldValue, newValue);
				// Updated only after a successful call, so after a failure the next event again
				// reports the last value that was handled.
				oldValue = newValue;
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				// Reported and swallowed, so the document edit itself stays in place.
				controller.getContext().getNotificationHandler().fatalExc(this, exception,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		
		if (valueChangedProcessor != null) {
			
			try {
				String newValue = String.valueOf(getPassword());
				valueChangedProcessor.invoke(controller, this, oldValue, newValue);
				oldValue = newValue;
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				controller.getContext().getNotificationHandler().fatalExc(this, exception,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {
		
		if (valueChangedProcessor != null) {
			
			try {
				String newValue = String.valueOf(getPassword());
				valueChangedProcessor.invoke(controller, this, oldValue, newValue);
				oldValue = newValue;
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				controller.getContext().getNotificationHandler().fatalExc(this, exception,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}
	
	/**
	 * @see org.lannorio.ui.faces.control.controls.password.IPassword#consumeKey(java.awt.event.KeyEvent)
	 */
	@Override
	public void consumeKey(KeyEvent event) {
		
		if (keyPressedProcessor != null) {
			
			try {
				// Looked up at call time, so replacing keyPressedProcessor needs no listener
				// bookkeeping.
				keyPressedProcessor.invoke(controller, this, event);
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				controller.getContext().getNotificationHandler().fatalExc(this, exception,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.password.IPassword#activateKey(int)
	 */
	@Override
	public void activateKey(int keyCode) {
		// A modifier mask of 0 means the key is activated with no modifier keys held.
		activateKey(keyCode, 0);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.control.controls.password.IPassword#activateKey(int, int)
	 */
	@Override
	public void activateKey(int keyCode, int modifiers) {
		// The controller's context must be an ISwingContext, otherwise this cast throws
		// ClassCastException.
		SwingControlUtilities.activateKeyExpress((ISwingContext) controller.getContext(),
			this, keyCode, modifiers);
	}
	
	@Override
	public Throwable checkDisplayedValue() {
		// This control does no displayed-value check; the result is always null.
		return null;
	}
	
	@Override
	public void dispose() {
		
		if (valueChangedProcessor != null) {
			// The listener is registered only while valueChangedProcessor is non-null, so this
			// mirrors that condition.
			getDocument().removeDocumentListener(this);
		}
	}


	@Override
	public boolean hasContextMenu() {
		
		if (contextMenu != null) {
			return true;
			
		} else {
			return false;
		}
	}


	@Override
	public boolean hasKey() {
		
		// getKey builds the key lazily, so this may create it; it is false while the name has no
		// content.
		if (getKey() != null) {
			return true;
			
		} else {
			return false;
		}
	}


	@Override
	public boolean hasParentElement() {
	
		if (parent != null) {
			return true;
			
		} else {
			return false;
		}
	}


	/**
	 * Initializes all simple attributes - excluding all those that
	 * are initialized via other methods.
	 */
	private void initAttributes() {
		
		contextMenu = null;
		eventListeners = new WeakEventListenerCollection();
		key = null;
		// Taken from the current text so the first document event reports the real previous value.
		oldValue = String.valueOf(getPassword());
		keyPressedProcessor = null;
		valueChangedProcessor = null;
	}
	
	
	/**
	 * Initializes the event processors. Attribute
	 * <code>controller</code> must have been initialized 
	 * before!
	 */
	private void initEventProcessors(IController controller) {
		
		Method eventProcessor;
		
		eventProcessor = controller.getKeyPressedProcessor(this);
		keyPressedProcessor = eventProcessor;
		
		eventProcessor = controller.getValueChangedProcessor(this);
		// The old listener is removed before the processor is replaced. Without this, a second
		// setId would register the control twice and the processor would run twice per edit.
		if (valueChangedProcessor != null) {
			getDocument().removeDocumentListener(this);
		}
		valueChangedProcessor = eventProcessor;
		// The listener is attached only when a processor exists, so the three document callbacks
		// never run without one.
		if (eventProcessor != null) {
			getDocument().addDocumentListener(this);
		}
	}

	@Override
	public boolean isDirectModificationActivated() {
		return false;
	}
	
	
	@Override
	public boolean isViewable() {
		
		return isVisible();
	}

	/**
	 * Establishes this control as child of the given parent
	 * element. 
	 * 
	 * @param parent
	 *   A Swing element which has an AWT-Container as parent.
	 *   
	 * @throws IllegalArgumentException
	 *   <li>If the passed parent is <code>null</code>.   
	 */
	@Override
	public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
		
		Assertions.assertNotNull("parent", parent);
		
		this.parent =  parent;
	}
	
	/**
	 * @see java.awt.Component#toString()
	 */
	@Override
	public String toString() {
		
		return FacesUtilities.toString(this);
	}
	
	

	@Override
	public void unregisterAsChild() {
		parent = null;
	}



// ------------------------------GET-ACCESSORS---------------------------------------
	
	
	/**
	 * Gets the associated context menu for this control.
	 * 
	 * @return The value of the attribute.
	 */
	@Override
	public ContextMenu getContextMenu() {
	
		return contextMenu;
	}


	@Override
	public String getControlTip() {
		return getToolTipText();
	}


	@Override
	public IEventListenerCollection getEventListeners() {
		
		return eventListeners;
	}
	


	@Override
	public String getId() {
		return getName();
	}


	@Override
	public IKey getKey() {

		if (key == null) {
			
			String name = getName();
			if (StringUtilities.hasContent(name)) {
				
				// The key is cached until setId clears it; with a null or empty name none is made,
				// and the next call tries again.
				key = new Key<>(getClass(), name);
			}
		}
		
		return key;
	}


	@Override
	public IViewElement getParentElement() {
		
		return parent;
	}


	@Override
	public Class<String> getValueType() {
		return String.class;
	}
	
	@Override
	public String getValue() {
		return String.valueOf(getPassword());
	}
	
	
	@Override
	public int getZ() {
		
		// Without a parent the z-order is reported as 0; otherwise it is the AWT index, where 0 is
		// the topmost component.
		Container parent = getParent();
		if (parent == null) {
			return 0;
			
		} else {
			return parent.getComponentZOrder(this);
		}
	}


// ------------------------------SET-ACCESSORS---------------------------------------
			
	/**
	 * Sets the associated context menu for this control.
	 * 
	 * @param value
	 *   Context menu to associate with this control.
	 *   <br>The given context menu may be <code>null</code>.
	 * 
	 */
	@Override
	public void setContextMenu(ContextMenu value) {
	
		// This is a reference comparison, so the property event fires only when a different menu
		// object is set.
		if (contextMenu != value) {
		
			Object oldValue = contextMenu;
		
			contextMenu = value;
		
			firePropertyChange("contextMenu", oldValue, value);
		}
	}


	@Override
	public void setControlTip(String value) {
		
		String oldValue = getToolTipText();
		
		// No property event is fired when the tip text is unchanged.
		if (!ValueUtilities.areEqual(oldValue, value)) {
			
			setToolTipText(value);
			
			firePropertyChange("controlTip", oldValue, value);
		}
	}
	
	
	@Override
	public void setId(String value) throws IllegalArgumentException {

		// A null or empty id is rejected before the name, key or processors change.
		Assertions.assertHasContent("value", value);
		
		// super.setName is used because setName is overridden to call setId, which would recurse.
		super.setName(value);
		
		// Key to be recreated
		key = null;
		
		// event processors to be recreated
		initEventProcessors(controller);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#setName(java.lang.String)
	 */
	@Override
	public void setName(String value) {
		// Any name set through the Component API must have content, and it also resets the key and
		// processors.
		setId(value);
	}
	
	
	/**
	 * Sets the current value of this password control.
	 *  
	 * @param value
	 *   New password text; may be <code>null</code>.
	 */
	@Override
	public void setValue(Object value) {
	
		// Compared with the displayed text; a non-String value throws
		// ClassCastException.
		if (!StringUtilities.areEqual(getValue(), (String) value)) {
			
			if (value == null) {
				// setText fires the document callbacks, so the processor also sees programmatic
				// changes.
				setText(null);
				
			} else {
				setText((String) value);
			}
			
			// Overrides whatever the callbacks stored; for null the field shows empty text while
			// oldValue stays null.
			oldValue = (String) value;
		}
	}


	@Override
	public void setViewable(boolean value) {
		
		setVisible(value);
	}


	@Override
	public void setZ(int value) {
		
		Container parent = getParent();
		if (parent != null) {
			// Without a parent the call is ignored; an index outside the parent's range makes AWT
			// throw IllegalArgumentException.
			parent.setComponentZOrder(this, value);
		}
	}
}
