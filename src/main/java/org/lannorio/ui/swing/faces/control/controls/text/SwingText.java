/*
 * Wraps a Swing text field whose text is the control's value, reporting every document change to
 * the controller's value-changed method by reflection with the previously reported text and the
 * current text. setId (also reached through setName) looks up the controller's key-pressed and
 * value-changed methods and attaches the document listener only when a value-changed method
 * exists. Unlike the temporal display there is no event suspension, so text written by setValue is
 * reported through the listener like typed text, after which setValue resets the stored old text.
 * dispose detaches the listener.
 */
package org.lannorio.ui.swing.faces.control.controls.text;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Implementation of a text as Swing component.
 *
 */
public final class SwingText extends JTextField implements DocumentListener, IText {

	private static final long serialVersionUID = 1L;

	private ContextMenu contextMenu;
	/**
	 * Target object of both reflective processor calls.
	 */
	private IController controller;
	private IEventListenerCollection eventListeners;
	/**
	 * Built lazily from the component name by getKey and cleared by setId.
	 */
	private transient IKey key;
	/**
	 * Holds the last text reported to the controller, or the text last displayed by setValue.
	 * It is sent as the old value in the next notification.
	 */
	private Object oldValue;
	private IViewElement parent;

	private Method keyPressedProcessor;
	private Method valueChangedProcessor;

	/**
	 * @param controller
	 *            must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             if <code>controller</code> is <code>null</code>.
	 */
	public SwingText(IController controller) throws IllegalArgumentException {
		// No listener is attached here; changes are reported only after setId has bound the
		// processors.
		super();

		Assertions.assertNotNull("controller", controller);

		this.controller = controller;

		initAttributes();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.
	 * DocumentEvent)
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		if (this.valueChangedProcessor != null) {
			try {
				// The stored old text advances only after a successful call, so after a failure
				// the next report repeats the same old text.
				String newValue = getText();
				this.valueChangedProcessor.invoke(this.controller, this, this.oldValue, newValue);
				this.oldValue = newValue;
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
						NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.
	 * DocumentEvent)
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		if (this.valueChangedProcessor != null) {
			try {
				String newValue = getText();
				// Typing "ab" into an empty field reports ("", "a") and then ("a", "ab").
				this.valueChangedProcessor.invoke(this.controller, this, this.oldValue, newValue);
				this.oldValue = newValue;
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
						NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.
	 * DocumentEvent)
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {
		if (this.valueChangedProcessor != null) {
			try {
				String newValue = getText();
				// Deleting the "b" from "ab" reports ("ab", "a").
				this.valueChangedProcessor.invoke(this.controller, this, this.oldValue, newValue);
				this.oldValue = newValue;
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
						NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	@Override
	public void consumeKey(KeyEvent event) {
		// Unlike the temporal display, key events are forwarded without checking any event
		// suspension.
		if (this.keyPressedProcessor != null) {
			try {
				this.keyPressedProcessor.invoke(this.controller, this, event);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
				this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
						NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	@Override
	public void activateKey(int keyCode) {
		activateKey(keyCode, 0);
	}

	@Override
	public void activateKey(int keyCode, int modifiers) {
		SwingControlUtilities.activateKeyExpress(((ISwingContext) this.controller.getContext()), this, keyCode, modifiers);
	}

	@Override
	public Throwable checkDisplayedValue() {
		// Any text is a valid string, so there is never an error to report.
		return null;
	}

	@Override
	public void dispose() {
		// Removes the listener under the same condition initEventProcessors added it; the key
		// processor stays set.
		if (this.valueChangedProcessor != null) {
			getDocument().removeDocumentListener(this);
		}
	}

	@Override
	public boolean hasContextMenu() {
		if (this.contextMenu != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasKey() {
		if (getKey() != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasParentElement() {
		if (this.parent != null) {
			return true;
		}
		return false;
	}

	/*
	 * Initializes all attributes.
	 */
	private void initAttributes() {
		this.contextMenu = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.key = null;
		// A newly created JTextField holds empty text, so the first report has "" as its old
		// value.
		this.oldValue = getText();
		this.keyPressedProcessor = null;
		this.valueChangedProcessor = null;
	}

	/*
	 * Initializes the event processors.
	 */
	private void initEventProcessors(IController controller) {
		// The key processor is replaced even when the controller returns null.
		Method eventProcessor = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = eventProcessor;

		eventProcessor = controller.getValueChangedProcessor(this);
		// Removing before re-adding keeps repeated setId calls from registering the listener
		// twice.
		if (this.valueChangedProcessor != null) {
			getDocument().removeDocumentListener(this);
		}
		this.valueChangedProcessor = eventProcessor;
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

	@Override
	public void registerAsChild(IViewElement parent) throws IllegalArgumentException {
		Assertions.assertNotNull("parent", parent);

		this.parent = parent;
	}

	@Override
	public String toString() {
		return FacesUtilities.toString(this);
	}

	@Override
	public void unregisterAsChild() {
		this.parent = null;
	}

	@Override
	public ContextMenu getContextMenu() {
		return this.contextMenu;
	}

	@Override
	public String getControlTip() {
		return getToolTipText();
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public String getId() {
		return getName();
	}

	@Override
	public IKey getKey() {
		if (this.key == null) {
			String name = getName();
			if (StringUtilities.hasContent(name) == true) {
				this.key = new Key<>(getClass(), name);
			}
		}
		return this.key;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.IViewElement#getParentElement()
	 */
	@Override
	public IViewElement getParentElement() {
		return this.parent;
	}

	@Override
	public String getValue() {
		// The value is read live from the document, not from the stored old text.
		return getText();
	}

	@Override
	public Class<String> getValueType() {
		return String.class;
	}

	@Override
	public int getZ() {
		Container parent = getParent();
		if (parent == null) {
			return 0;
		}
		return parent.getComponentZOrder(this);
	}

	@Override
	public void setContextMenu(ContextMenu value) {
		if (this.contextMenu != value) {
			Object oldValue = this.contextMenu;
			this.contextMenu = value;
			firePropertyChange("contextMenu", oldValue, value);
		}
	}

	@Override
	public void setControlTip(String value) {
		String oldValue = getToolTipText();
		if (ValueUtilities.areEqual(oldValue, value) == false) {
			// Sets the tip on this field directly, since there is no inner component to mirror it
			// to.
			setToolTipText(value);
			firePropertyChange("controlTip", oldValue, value);
		}
	}

	@Override
	public void setId(String value) throws IllegalArgumentException {
		Assertions.assertHasContent("value", value);

		// super.setName is used because this class's setName calls setId and would recurse.
		super.setName(value);

		this.key = null;

		// Rebinding the processors is what attaches the document listener.
		initEventProcessors(this.controller);
	}

	/*
	 * Calls {@link #setId(String)}.
	 */
	@Override
	public void setName(String value) {
		// Routing through setId means a null or empty name fails the content assertion.
		setId(value);
	}

	@Override
	public void setValue(Object value) {
		// setText replaces the document content with a removal and an insertion, each reported by
		// the listener: changing "ab" to "cd" reports ("ab", "") and then ("", "cd").
		if (ValueUtilities.areEqual(getText(), value) == false) {
			if (value == null) {
				setText(null);
			} else {
				setText(value.toString());
			}
			// Overwrites the text stored by the listener with the text now displayed.
			this.oldValue = getText();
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
			// Without a parent the z-order request is ignored.
			parent.setComponentZOrder(this, value);
		}
	}

}
