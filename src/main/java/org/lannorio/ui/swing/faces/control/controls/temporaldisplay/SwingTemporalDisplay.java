/*
 * Shows a date, time or date-and-time value in a single embedded text field, parsing typed text
 * with a decoder and formatting values with an encoder. Both are built by setPattern, and until a
 * pattern exists the control ignores text changes and setValue. Typed edits reach
 * processTextChanged through the document listener, which decodes them and calls the controller's
 * value-changed method by reflection with the old and new Temporal. setId (also reached through
 * setName) looks up the controller's processors and attaches that listener, so no change is
 * reported before an id is set. Programmatic text writes run between suspendEvents and
 * resumeEvents, and the listener does nothing while events are suspended.
 */
package org.lannorio.ui.swing.faces.control.controls.temporaldisplay;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.format.DateTimeFormatter;
import java.time.temporal.Temporal;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.IDateDecoder;
import org.lannorio.date.converter.encoder.IDateEncoder;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Implementation of a temporal display (date, time, date-and-time) as Swing
 * component.
 *
 */
public final class SwingTemporalDisplay extends JComponent implements DocumentListener, IContextProvider,
		ITemporalDisplay, IEventManager {

	private static final long serialVersionUID = 1L;

	private ContextMenu contextMenu;
	private IController controller;
	private IDateDecoder<Temporal, DateTimeFormatter> decoder;
	private IDateEncoder<Temporal, DateTimeFormatter> encoder;
	private IEventListenerCollection eventListeners;
	private EventManager eventManager;
	/**
	 * Built lazily from the component name by getKey and cleared by setId so a rename produces a
	 * new key.
	 */
	private transient IKey key;
	private IViewElement parent;
	/**
	 * Last decoded value; set to null when the text cannot be decoded.
	 */
	private Temporal value;
	/**
	 * True only while setValue reports its own change, because this.value already holds the new
	 * value then and the text comparison in processTextChanged would otherwise find nothing
	 * changed.
	 */
	private boolean valueChangedBySetter;

	/**
	 * Controller methods called by reflection on the controller, with (this, KeyEvent) and (this,
	 * old Temporal, new Temporal) respectively; either may be null.
	 */
	private Method keyPressedProcessor;
	private Method valueChangedProcessor;
	private JTextField textField;

	/**
	 * @param controller
	 *            must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             if <code>controller</code> is <code>null</code>.
	 */
	public SwingTemporalDisplay(IController controller) throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("controller", controller);

		this.controller = controller;

		// initAttributes must come first because initComponent calls suspendEvents, which needs
		// the EventManager it creates.
		initAttributes();
		initComponent(controller.getContext());
	}

	@Override
	public void consumeKey(KeyEvent event) {
		// Key events are dropped while events are suspended, for example after dispose.
		if (handleEvents() == true) {
			if (this.keyPressedProcessor != null) {
				try {
					this.keyPressedProcessor.invoke(this.controller, this, event);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
					// Reflection failures, including exceptions thrown by the controller method,
					// go to the notification handler instead of propagating into the Swing event
					// code.
					getContext().getNotificationHandler().fatalExc(this, exception,
							NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		if (handleEvents() == true) {
			// The document event only describes the edited range, so every kind of update re-reads
			// and processes the whole text.
			processTextChanged(this.textField.getText());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		if (handleEvents() == true) {
			processTextChanged(this.textField.getText());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(DocumentEvent e) {
		if (handleEvents() == true) {
			processTextChanged(this.textField.getText());
		}
	}

	/*
	 * Decodes the new text and notifies the controller; undecodable text and
	 * changes made by the setter are always forwarded.
	 */
	protected void processTextChanged(String newValue) {
		// Without a decoder no pattern has been set, and text changes are not reported.
		if (this.decoder != null) {
			boolean forceProcessing = this.valueChangedBySetter;
			Temporal decodedNewValue;
			try {
				decodedNewValue = this.decoder.decode(newValue);
			} catch (InvalidFormatException exception) {
				decodedNewValue = null;
				forceProcessing = true;
			}
			// The change test compares text, not Temporal values: deleting the last character and
			// retyping it gives two reports, first a null value for the undecodable partial text,
			// then the decoded value again.
			if ((forceProcessing == true) || (StringUtilities.areEqual(this.encoder.encode(this.value), newValue) == false)) {
				Temporal oldValue = this.value;
				this.value = decodedNewValue;

				try {
					// The reflective call passes this control, the previous value and the decoded
					// value to the method on the controller.
					this.valueChangedProcessor.invoke(this.controller, this, oldValue, decodedNewValue);
				} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
					this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
							NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}
		}
	}

	@Override
	public void activateKey(int keyCode) {
		activateKey(keyCode, 0);
	}

	@Override
	public void activateKey(int keyCode, int modifiers) {
		// The cast requires the controller's context to be a Swing context.
		SwingControlUtilities.activateKeyExpress(((ISwingContext) this.controller.getContext()), this, keyCode, modifiers);
	}

	@Override
	public Throwable checkDisplayedValue() {
		// Empty text counts as valid, and so does any text when no pattern is set; a failure is
		// returned as an InvalidValueException, not thrown.
		if (this.decoder != null) {
			String text = this.textField.getText();
			if (StringUtilities.hasContent(text) == true) {
				try {
					this.decoder.decode(text);
				} catch (InvalidFormatException exception) {
					return new InvalidValueException(getName(), text);
				}
			}
		}
		return null;
	}

	@Override
	public void dispose() {
		// The listener stays attached; suspending events makes every handler and consumeKey return
		// early.
		suspendEvents();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.event.IEventManager#handleEvents()
	 */
	@Override
	public boolean handleEvents() {
		return this.eventManager.handleEvents();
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
		this.decoder = null;
		this.encoder = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.eventManager = new EventManager();
		this.key = null;
		this.parent = null;
		this.value = null;
		this.valueChangedBySetter = false;
		this.textField = null;

		this.keyPressedProcessor = null;
		this.valueChangedProcessor = null;
	}

	/*
	 * Creates the text field and adds it to this component.
	 */
	private void initComponent(IContext context) {
		// The text field is created here but gets no document listener until setId binds the
		// processors.
		suspendEvents();
		setLayout(new BorderLayout());

		this.textField = new JTextField();
		this.textField.setName("textField");
		add(this.textField, BorderLayout.CENTER);
		resumeEvents();
	}

	/*
	 * Initializes the event processors.
	 */
	private void initEventProcessors(IController controller) {
		// The key processor is replaced even when the controller returns null.
		Method eventProcessor = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = eventProcessor;

		eventProcessor = controller.getValueChangedProcessor(this);
		// The listener is removed under the same condition it was added, so calling setId again
		// never registers it twice.
		if (this.valueChangedProcessor != null) {
			this.textField.getDocument().removeDocumentListener(this);
		}
		this.valueChangedProcessor = eventProcessor;
		if (eventProcessor != null) {
			this.textField.getDocument().addDocumentListener(this);
		}
	}

	@Override
	public boolean isDirectModificationActivated() {
		return false;
	}

	@Override
	public boolean isEditable() {
		// Editability lives on the inner text field, not on this container.
		return this.textField.isEditable();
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

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.event.IEventManager#resumeEvents()
	 */
	@Override
	public void resumeEvents() {
		this.eventManager.resumeEvents();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.event.IEventManager#resumeEvents(boolean)
	 */
	@Override
	public void resumeEvents(boolean force) {
		this.eventManager.resumeEvents(force);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.event.IEventManager#suspendEvents()
	 */
	@Override
	public void suspendEvents() {
		this.eventManager.suspendEvents();
	}

	@Override
	public void unregisterAsChild() {
		this.parent = null;
	}

	@Override
	public ISwingContext getContext() {
		return (ISwingContext) this.controller.getContext();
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
		// Returns null while the name is null or empty, and retries on the next call.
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
	public String getPattern() {
		// Null until setPattern has been called.
		if (this.decoder == null) {
			return null;
		}
		return this.decoder.getPattern();
	}

	@Override
	public Temporal getValue() {
		return this.value;
	}

	@Override
	public Class<?> getValueType() {
		return Temporal.class;
	}

	@Override
	public int getZ() {
		// Z is this component's index in its parent's z-order; 0 without a parent.
		Container parent = getParent();
		if (parent == null) {
			return 0;
		}
		return parent.getComponentZOrder(this);
	}

	@Override
	public void setContextMenu(ContextMenu value) {
		// Identity comparison: the event fires only when a different menu object is set.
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
			setToolTipText(value);
			// The text field fills the component through BorderLayout.CENTER and receives the
			// mouse, so the tip is copied to it as well.
			this.textField.setToolTipText(value);
			firePropertyChange("controlTip", oldValue, value);
		}
	}

	@Override
	public void setEditable(boolean value) {
		if (this.textField.isEditable() != value) {
			this.textField.setEditable(value);
			// The old value is the negation of the new one because the event fires only on an
			// actual change.
			firePropertyChange("editable", Boolean.valueOf(!value), Boolean.valueOf(value));
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.Component#setFont(java.awt.Font)
	 */
	@Override
	public void setFont(Font value) {
		// The font reaches the text field once it has been created; the component's own font is
		// always set.
		if (this.textField != null) {
			this.textField.setFont(value);
		}
		super.setFont(value);
	}

	@Override
	public void setId(String value) throws IllegalArgumentException {
		// Empty ids are rejected before anything changes.
		Assertions.assertHasContent("value", value);

		// super.setName is used because this class's setName calls setId and would recurse.
		super.setName(value);

		this.key = null;

		// Rebinding the processors here is what attaches the document listener.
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
	public void setPattern(String value) throws IllegalArgumentException {
		// The pattern must match the ISO 8601 pattern format before any state changes.
		Assertions.assertMatches("value", value, false, DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);

		String oldValue = (this.decoder != null ? this.decoder.getPattern() : null);

		if (StringUtilities.areEqual(oldValue, value) == false) {
			// The temporal type is derived from the pattern and both converters are built for it,
			// replacing any previous pair.
			Class<?> temporalType = DateUtilities.toTemporalType(value);
			this.decoder = (IDateDecoder<Temporal, DateTimeFormatter>) DateUtilities.toDecoder(temporalType, value);
			this.encoder = (IDateEncoder<Temporal, DateTimeFormatter>) DateUtilities.toEncoder(temporalType, value);

			// Re-rendering the current value in the new pattern is done with events suspended;
			// otherwise the removal half of setText would decode the emptied text and reset the
			// value to null.
			suspendEvents();
			if (this.value == null) {
				this.textField.setText(null);
			} else {
				this.textField.setText(this.encoder.encode(this.value));
			}
			resumeEvents();

			firePropertyChange("pattern", oldValue, value);
		}
	}

	@Override
	public void setValue(Object value) {
		// Before a pattern is set, values are silently ignored and getValue stays null.
		if (this.decoder == null) {
			return;
		}

		// Values whose encoded text is identical count as unchanged, so no update, notification or
		// property event happens for them.
		String encodedValue = this.encoder.encode((Temporal) value);
		if (StringUtilities.areEqual(this.encoder.encode(this.value), encodedValue) == false) {
			Temporal oldValue = this.value;
			this.value = (Temporal) value;

			this.valueChangedBySetter = true;
			// The rewrite fires a remove and an insert event, so the controller is told once
			// afterwards with the final text.
			suspendEvents();
			if (value == null) {
				this.textField.setText(null);
			} else {
				this.textField.setText(this.encoder.encode((Temporal) value));
			}
			resumeEvents();
			// The controller is told only if it supplied a value-changed method and events are
			// enabled at this point.
			if ((this.valueChangedProcessor != null) && (handleEvents() == true)) {
				processTextChanged(this.textField.getText());
			}
			this.valueChangedBySetter = false;

			// The property change event fires after the controller has been notified.
			firePropertyChange("value", oldValue, value);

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
