/*
 * Controller for a calendar control that keeps a typed value V in sync with a text sub-component
 * and fires value-updated events. Subclasses supply the value type, equality, selection and "now"
 * logic, plus a decoder and encoder built from the current pattern and divider. The converters are
 * created lazily and dropped whenever the pattern or divider changes, so the next use rebuilds
 * them. setValue writes the encoded text into the view with events suspended. processValueChanged
 * goes the other way, decoding edited text back into the value.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.CalendarFlavor;
import org.lannorio.date.DateDefaults;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * Controller of a calendar control holding a value of type V
 *
 * @param <V> type of the held value
 */
@SuppressWarningsReason(reasons={Reason.Checkstyle_UncriticalMissingAbstractBecauseOfUsageOfAbstractClassAsInterface})
public abstract class
           CalendarController<V>
    extends AbstractController
 implements IValueOwner<V>,
            IValueUpdatedEventSender {

    // These names double as ids passed to findSubComponent, so the view must contain buttons and a
    // text with these exact ids.
    public static final String COMMAND_DELETE_VALUE      = "deleteValue";

    public static final String COMMAND_SELECT_VALUE      = "selectValue";

    public static final String COMMAND_SET_VALUE_TO_NOW  = "setValueToNow";

    public static final String COMPONENT_VALUE           = "value";

    /**
     * Fires a value update; texts that cannot be decoded are passed on as they are.
     */
    public final void
        processValueChanged(final IEditableControl<?>
                                           element,
                            final String   oldValue,
                            final String   newValue) {


        // Nothing happens unless handleEvents() returns true.
        if (handleEvents()) {

            Object oldValueToUse = null;
            Object newValueToUse = null;

            try {
                // Text that does not decode, such as "abc", is reported as the raw string in the
                // event.
                oldValueToUse = getDecoder().decode(oldValue);
            } catch (InvalidFormatException exception) {
                oldValueToUse = oldValue;
            }
            try {
                newValueToUse = getDecoder().decode(newValue);
                // The value changes only when the new text decodes. On bad text the old value is
                // kept, yet an event with the raw string is still fired.
                value         = (V)newValueToUse;
            } catch (InvalidFormatException exception) {
                newValueToUse = newValue;
            }

            // Here the event source is the edited element, whereas setValue uses the controller
            // itself as source.
            fireValueUpdated(new ValueUpdatedEvent(element, oldValueToUse, newValueToUse));
        }
    }

    public final void
        deleteValue() {
        // Routed through setValue, so the text is re-encoded from null and an update event fires
        // if the value differed.
        setValue(null);
    }

    public abstract void
        selectValue();

    public abstract void
        setValueToNow();


    protected
    CalendarController(final IUIContext    context,
                       final IViewFactory  viewFactory,
                       final boolean suspendInit      )
               throws IllegalArgumentException {

        // Passes null as the third base-class argument.
        super(context, viewFactory, null, suspendInit);
    }

    // setValue calls this with the current value, which starts as null and is set to null by
    // deleteValue, so implementations must accept null arguments.
    protected abstract boolean
        areEqual(V value1, V value2);

    /**
     * @return the decoding error of the displayed text, or null if it is empty or valid
     */
    public final Throwable
        checkDisplayedValue() {

        final String text = ((IText)getView().findSubComponent(COMPONENT_VALUE)).getValue();
        Throwable result = null;

        // Empty or missing text counts as valid and yields null.
        if (StringUtilities.hasContent(text)) {

            try {
                // The decoded value is discarded; only decodability is checked, and the held value
                // is not changed.
                getDecoder().decode(text);
            } catch (InvalidFormatException exception) {
                result = exception;
            }
        }
        return result;
    }

    protected abstract IDecoder<V>
        createDecoder();

    protected abstract IEncoder<V>
        createEncoder();

    @Override
    protected void
        initAttributes(final IUIContext context) {

        super.initAttributes(context);

        // Defaults are a rightwards-arrow divider and an ISO-style date pattern; the converters
        // are not built until first use.
        this.divider   = '\u2192';
        this.enabled   = true;
        this.pattern   = "yyyy-MM-dd";
        this.value     = null;
    }

    public final boolean
        isEditable() {

        // Editability is read from the text component and is not cached in this controller.
        final IText element = ((IText)getView().findSubComponent(COMPONENT_VALUE));
        return(element.isEditable());
    }

    public final boolean
        isEnabled() {
        return(this.enabled);
    }

    public abstract
        CalendarFlavor
    getCalendarFlavor();

    protected final IDecoder<V>
        getDecoder() {

        // Built on first use; setPattern and setDivider clear it so it is rebuilt with the new
        // settings.
        if (this.decoder == null) {
            this.decoder = createDecoder();
        }
        return(this.decoder);
    }

    public final char
        getDivider() {
        return(this.divider);
    }

    protected final IEncoder<V>
        getEncoder() {

        // Same lazy scheme as the decoder, cleared by the same setters.
        if (this.encoder == null) {
            this.encoder = createEncoder();
        }
        return(this.encoder);
    }

    public final String
        getPattern() {
        return(this.pattern);
    }

    @Override
    public final V
        getValue() {
        return(this.value);
    }

    public abstract Class<?>
        getValueType();


    public final void
        setEditable(final boolean editable) {

        // Each command button is shown only when editable, and the text's own editable flag is
        // switched to match.
        IButton element = ((IButton)getView().findSubComponent(COMMAND_DELETE_VALUE));
        element.setViewable(editable);

        element = ((IButton)getView().findSubComponent(COMMAND_SELECT_VALUE));
        element.setViewable(editable);

        element = ((IButton)getView().findSubComponent(COMMAND_SET_VALUE_TO_NOW));
        element.setViewable(editable);

        final IText textElement = ((IText)getView().findSubComponent(COMPONENT_VALUE));
        textElement.setEditable(editable);
    }

    public final void
        setEnabled(final boolean enabled) {

        // Acting only on a real change avoids walking the whole component tree for nothing.
        if (this.enabled != enabled) {

            final IView  view          = getView();
            final List<IUiComponent> components  = FacesUtilities.dumpDFSComponentTree(view);
            // The field is updated before the loop, so every component receives the new state.
            this.enabled               = enabled;

            if (CollectionUtilities.hasContent(components)) {

                for (final IUiComponent comp : components) {
                    comp.setEnabled(this.enabled);
                }
            }
        }
    }

    public final void
        setPattern(final String pattern) throws IllegalArgumentException {

        // The pattern must match the ISO-8601 format check or an IllegalArgumentException is
        // thrown before any state changes. The text already shown is not re-encoded.
        Assertions.assertMatches("value", pattern, false, DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);
        this.pattern   = pattern;
        this.decoder   = null;
        this.encoder   = null;
    }

    public final void
        setDivider(final char character) {

        this.divider   = character;
        this.decoder   = null;
        this.encoder   = null;
    }

    @Override
    public final void
        setValue(final Object object) {

        // Equal values are a no-op, with no text write and no event. The unchecked cast means a
        // wrong-typed object fails only when used.
        if (areEqual(this.value, (V)object) == false) {

            final IText    element = ((IText)getView().findSubComponent(COMPONENT_VALUE));
            final V oldValue       = this.value;

            // The field is set before encoding, so the text shows the new value.
            this.value     = (V)object;

            // Events are suspended around the text write and resumed before the update is fired.
            suspendEvents();
            element.setValue(getEncoder().encode(value));
            resumeEvents();
            fireValueUpdated(new ValueUpdatedEvent(this, oldValue, object));
            // refreshState runs after listeners have seen the update.
            refreshState();
        }
    }

    // Transient converters are left null after deserialization, and the lazy getters recreate
    // them.
    private transient IDecoder<V> decoder;
    // Protected so subclasses can pass the divider and pattern to their selectors and converters.
    protected char                divider;

    private          boolean      enabled;
    private transient IEncoder<V> encoder;
    protected       String       pattern;

    protected       V      value;

  }
