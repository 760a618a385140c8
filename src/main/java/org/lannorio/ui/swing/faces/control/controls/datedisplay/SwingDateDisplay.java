/*
 * Shows a date in a single text field and keeps the decoded Date alongside it. User edits arrive
 * through the document listener and are decoded with the current pattern. When the decoded date
 * differs, or the text cannot be decoded, they go to a value-changed method that the controller
 * supplies. Key presses go to a second controller method. Both methods are looked up only when an
 * id is set, which is also when the document listener is attached. setValue and setPattern rewrite
 * the text with events suspended, so value reports to the controller come only from
 * processTextChanged.
 */
package org.lannorio.ui.swing.faces.control.controls.datedisplay;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.DateDecoder;
import org.lannorio.date.converter.encoder.DateEncoder;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.datedisplay.IDateDisplay;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.InvalidValueException;

public final class SwingDateDisplay extends JComponent implements DocumentListener, IContextProvider,
        IDateDisplay, IEventManager {

    private static final long serialVersionUID = 1L;


    private ContextMenu contextMenu;
    private IController controller;
    private DateDecoder decoder;
    private DateEncoder encoder;
    private IEventListenerCollection eventListeners;
    private EventManager eventManager;
    /**
     * Built lazily by getKey from the class and component name, and cleared by setId so that it
     * follows the current id.
     */
    private transient IKey key;
    private IViewElement parent;
    /**
     * The last date that was set or decoded; null after text that fails to decode.
     */
    private Date value;
    /**
     * Set only while setValue rewrites the text. It makes the single report after the rewrite reach
     * the value-changed processor even though this.value already equals the decoded text.
     */
    private boolean valueChangedBySetter;


    /**
     * Methods obtained from the controller and invoked reflectively with the controller as target.
     * They stay null until setId resolves them, and a null processor means that kind of event is
     * not reported.
     */
    private Method keyPressedProcessor;
    private Method valueChangedProcessor;


    private JTextField textField;


    /**
     * Only the controller is required; the text field exists after construction, but no processors
     * or document listener are attached until setId is called.
     */
    public SwingDateDisplay(IController controller) throws IllegalArgumentException {

        super();


        Assertions.assertNotNull("controller", controller);


        this.controller = controller;


        initAttributes();
        initComponent(controller.getContext());
    }


    /**
     * While events are handled, passes the key event to the controller's key-pressed method as
     * (this, event). Reflective failures, including exceptions thrown inside that method and
     * wrapped in InvocationTargetException, are reported as fatal through the context's
     * notification handler instead of propagating.
     */
    @Override
    public void consumeKey(final KeyEvent event) {

        if (this.handleEvents() && (this.keyPressedProcessor != null)) {
            try {
                this.keyPressedProcessor.invoke(this.controller, this, event);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {

                this.getContext()
                        .getNotificationHandler()
                        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG,
                                true);
            }
        }
    }

    /**
     * All three document callbacks re-read the whole text rather than using the event, so each
     * step of an edit is reported with the text as it stands at that moment.
     */
    @Override
    public void changedUpdate(final DocumentEvent e) {

        if (this.handleEvents()) {

            this.processTextChanged(this.textField.getText());
        }
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {

        if (this.handleEvents()) {

            this.processTextChanged(this.textField.getText());
        }
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {

        if (this.handleEvents()) {

            this.processTextChanged(this.textField.getText());
        }
    }


    /**
     * Decodes the text and, when the date differs from the stored one or the text cannot be
     * decoded, stores the new date and calls the controller's value-changed method with (this,
     * old, new). For example, with a null value and text that fails to decode, the call still
     * happens with old and new both null, so every unreadable edit is reported. The processor is
     * invoked without a null check; it is reached only through the listener, which exists only
     * while a processor is set, or from setValue after its own check.
     */
    protected void processTextChanged(final String newValue) {

        Date decodedNewValue;
        // The setter flag forces a report even though this.value already equals the decoded text.
        boolean forceProcessing = this.valueChangedBySetter;


        try {
            decodedNewValue = this.decoder.decode(newValue);
        }
        catch (final InvalidFormatException exception) {

            decodedNewValue = null;
            forceProcessing = true;
        }

        if (forceProcessing || !DateUtilities.areEqual(this.value, decodedNewValue)) {

            final Date oldValue = this.value;

            // Stored before the call so the controller's method reads the new date through
            // getValue.
            this.value = decodedNewValue;


            try {
                this.valueChangedProcessor.invoke(this.controller, this, oldValue,
                        decodedNewValue);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {

                this.controller.getContext()
                        .getNotificationHandler()
                        .fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG,
                                true);
            }
        }
    }


    @Override
    public void activateKey(final int keyCode) {

        this.activateKey(keyCode, 0);
    }

    @Override
    public void activateKey(final int keyCode, final int modifiers) {

        SwingControlUtilities.activateKeyExpress((ISwingContext) this.controller.getContext(), this, keyCode, modifiers);
    }


    /**
     * Returns null for empty text or text that the current decoder accepts; otherwise returns an
     * InvalidValueException carrying this control's id and the offending text.
     */
    @Override
    public Throwable checkDisplayedValue() {

        final String value = this.textField.getText();


        if (StringUtilities.hasContent(value)) {
            try {
                this.decoder.decode(value);
            }
            catch (final InvalidFormatException exception) {
                return new InvalidValueException(this.getId(), value);
            }
        }

        return null;
    }


    /**
     * Only suspends events, so document callbacks and key forwarding stop; listeners and fields
     * stay in place.
     */
    @Override
    public void dispose() {

        this.suspendEvents();
    }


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

        if (this.getKey() != null) {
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


    /**
     * Sets defaults for all fields except the controller; the decoder and encoder start as the
     * shared INSTANCE objects until setPattern replaces them.
     */
    private void initAttributes() {

        this.contextMenu = null;
        this.decoder = DateDecoder.INSTANCE;
        this.encoder = DateEncoder.INSTANCE;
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

    private void initComponent(final IContext context) {

        this.suspendEvents();


        this.setLayout(new BorderLayout());

        this.textField = new JTextField();
        this.textField.setName("textField");
        this.add(this.textField, BorderLayout.CENTER);


        this.resumeEvents();
    }

    /**
     * Asks the controller for both processors for this control. The document listener is removed
     * first when a previous value-changed processor existed, and added again only for a non-null
     * one. As a result the listener is registered exactly while a processor is set, and repeated
     * setId calls never register it twice.
     */
    private void initEventProcessors(final IController controller) {

        Method eventProcessor;


        eventProcessor = controller.getKeyPressedProcessor(this);
        this.keyPressedProcessor = eventProcessor;


        eventProcessor = controller.getValueChangedProcessor(this);

        if (this.valueChangedProcessor != null) {

            this.textField.getDocument()
                    .removeDocumentListener(this);
        }

        this.valueChangedProcessor = eventProcessor;

        if (eventProcessor != null) {

            this.textField.getDocument()
                    .addDocumentListener(this);
        }
    }


    @Override
    public boolean isDirectModificationActivated() {

        return false;
    }

    @Override
    public boolean isEditable() {

        return this.textField.isEditable();
    }

    @Override
    public boolean isViewable() {

        return this.isVisible();
    }


    @Override
    public void registerAsChild(final IViewElement parent) throws IllegalArgumentException {

        Assertions.assertNotNull("parent", parent);


        this.parent = parent;
    }


    @Override
    public void resumeEvents() {

        this.eventManager.resumeEvents();
    }

    @Override
    public void resumeEvents(final boolean force) {

        this.eventManager.resumeEvents(force);
    }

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

        return this.getToolTipText();
    }


    @Override
    public IEventListenerCollection getEventListeners() {

        return this.eventListeners;
    }


    @Override
    public String getId() {

        return this.getName();
    }


    /**
     * Creates the key from the class and the current name on first use; while the name is empty it
     * stays null, so hasKey returns false.
     */
    @Override
    public IKey getKey() {

        if (this.key == null) {

            final String name = this.getName();

            if (StringUtilities.hasContent(name)) {

                this.key = new Key<>(this.getClass(), name);
            }
        }

        return this.key;
    }


    @Override
    public IViewElement getParentElement() {

        return this.parent;
    }


    @Override
    public String getPattern() {

        return this.decoder.getPattern();
    }


    @Override
    public Date getValue() {

        return this.value;
    }


    @Override
    public Class<?> getValueType() {

        return Date.class;
    }


    /**
     * Returns 0 when there is no parent container, otherwise the control's z-order index within
     * it.
     */
    @Override
    public int getZ() {

        final Container parent = this.getParent();

        if (parent == null) {
            return 0;
        }
        else {
            return parent.getComponentZOrder(this);
        }
    }


    @Override
    public void setContextMenu(final ContextMenu value) {

        if (this.contextMenu != value) {

            final Object oldValue = this.contextMenu;

            this.contextMenu = value;

            this.firePropertyChange("contextMenu", oldValue, value);
        }
    }

    @Override
    public void setControlTip(final String value) {

        final String oldValue = this.getToolTipText();

        if (!ValueUtilities.areEqual(oldValue, value)) {

            this.setToolTipText(value);
            this.textField.setToolTipText(value);

            this.firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * The old value passed to the event is the negation of the new one, because the change is made
     * only when the two differ.
     */
    @Override
    public void setEditable(final boolean value) {

        if (this.textField.isEditable() != value) {

            this.textField.setEditable(value);

            this.firePropertyChange("editable", Boolean.valueOf(!value), Boolean.valueOf(value));
        }
    }


    @Override
    public void setFont(final Font value) {

        // The font reaches the text field once it has been created.
        if (this.textField != null) {

            this.textField.setFont(value);
        }

        super.setFont(value);
    }


    /**
     * The pattern must match DateDefaults.PATTERN_DATE_FORMAT_ISO_8601. On a change, a new decoder
     * and encoder are built and the current date is re-encoded with events suspended. The stored
     * value is kept and the controller gets no value report; only a pattern property change is
     * fired.
     */
    @Override
    public void setPattern(final String value) throws IllegalArgumentException {

        Assertions.assertMatches("value", value, false, DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);


        final String oldValue = this.decoder.getPattern();

        if (!oldValue.equals(value)) {

            this.decoder = new DateDecoder(value);
            this.encoder = new DateEncoder(value);


            this.suspendEvents();

            if (this.value == null) {

                this.textField.setText(null);
            }
            else {

                this.textField.setText(this.encoder.encode(this.value));
            }

            this.resumeEvents();


            this.firePropertyChange("pattern", oldValue, value);
        }
    }


    /**
     * Requires non-empty text, renames the Swing component, drops the cached key and asks the
     * controller for the processors again for this control.
     */
    @Override
    public void setId(final String value) throws IllegalArgumentException {

        Assertions.assertHasContent("value", value);


        super.setName(value);


        this.key = null;


        this.initEventProcessors(this.controller);
    }


    /**
     * Routed through setId so that a rename also resets the key and processors; for this reason an
     * empty or null name is rejected.
     */
    @Override
    public void setName(final String value) {

        this.setId(value);
    }


    /**
     * Accepts a Date or null; any other type fails the cast. When the date differs, it is stored
     * and the text is rewritten with events suspended. Then, if a value-changed processor exists
     * and events are handled, processTextChanged runs once with the setter flag set. The
     * controller therefore receives the set date as its old value, because this.value was replaced
     * first.
     */
    @Override
    public void setValue(final Object value) {

        if (!DateUtilities.areEqual(this.value, (Date) value)) {

            final Date oldValue = this.value;

            this.value = (Date) value;

            this.valueChangedBySetter = true;

            // The rewrite itself fires a remove and an insert event, so the controller is
            // reported once afterwards with the final text.
            this.suspendEvents();

            if (value == null) {

                this.textField.setText(null);
            }
            else {

                this.textField.setText(this.encoder.encode((Date) value));
            }

            this.resumeEvents();

            if ((this.valueChangedProcessor != null) && this.handleEvents()) {

                this.processTextChanged(this.textField.getText());
            }

            // Cleared after the report so that later user edits are reported only when the date
            // differs.
            this.valueChangedBySetter = false;

            this.firePropertyChange("value", oldValue, value);
        }
    }

    @Override
    public void setViewable(final boolean value) {

        this.setVisible(value);
    }


    /**
     * Does nothing while the control has no parent container.
     */
    @Override
    public void setZ(final int value) {

        final Container parent = this.getParent();

        if (parent != null) {
            parent.setComponentZOrder(this, value);
        }
    }
}
