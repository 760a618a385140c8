/*
 * Controls a link view made of a text sub component named value and two buttons named deleteValue
 * and jumpToUri, each looked up by name in the view on every call. Setting the value writes the
 * text component and fires one ValueUpdatedEvent from the controller. Changes reported by a
 * control pass through processValueChanged and are forwarded only while handleEvents() is true.
 * The editable flag drives the buttons and the text together, while the enabled state lives in a
 * field and is pushed to every component of the view.
 */
package org.lannorio.ui.faces.control.controls.link;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.net.NetDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;
import org.lannorio.value.validation.InvalidValueException;

public final class LinkController extends AbstractController
		implements
			IValueOwner<String>,
			IValueUpdatedEventSender {
	public static final String COMMAND_DELETE_VALUE = "deleteValue";
	public static final String COMMAND_JUMP_TO_URI = "jumpToUri";
	public static final String COMPONENT_VALUE = "value";

	public LinkController(
			final IUIContext uiContext,
			final IViewFactory viewFactory)
					throws IllegalArgumentException {
		super(uiContext, viewFactory, null, false);
	}

	public void processValueChanged(
			final IEditableControl<?> control,
			final String before,
			final String now) {
		if(handleEvents()) {
			fireValueUpdated(new ValueUpdatedEvent(control, before, now));
		}
	}

	public void deleteValue() {
		setValue(null);
	}

	public void jumpToUri() {
		ModelViewControllerUtilities.openUri(this, COMPONENT_VALUE);
	}

	/**
	 * The problem is returned rather than thrown, so callers test for null. Text that fails the
	 * URI pattern yields an InvalidValueException naming the value component.
	 */
	public Throwable checkDisplayedValue() {
		final String valueString
				= ((IText)getView().findSubComponent(COMPONENT_VALUE)).getValue();
		Throwable result = null;
		if(!StringUtilities.matches(
				valueString,
				true,
				NetDefaults.PATTERN_URI)) {
			result = new InvalidValueException(
					COMPONENT_VALUE, valueString);
		}
		return result;
	}

	/**
	 * Stores the state of the {@link #isEnabled()} property.
	 */
	private boolean enabled;

	@Override
	protected void initAttributes(final IUIContext uiContext) {
		super.initAttributes(uiContext);
		// Starting at true means the first setEnabled(false) differs from the field and so reaches
		// the components.
		enabled = true;
	}

	public boolean isEditable() {
		final IText component = (IText)getView()
				.findSubComponent(COMPONENT_VALUE);
		return component.isEditable();
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String getValue() {
		return ((IText)getView().findSubComponent(COMPONENT_VALUE)).getValue();
	}

	/**
	 * A false value hides both buttons, so delete and jump are offered only while the text can be
	 * edited.
	 */
	public void setEditable(final boolean value) {
		final IButton commandDeleteValue = (IButton)getView()
				.findSubComponent(COMMAND_DELETE_VALUE);
		commandDeleteValue.setViewable(value);
		final IButton commandJumpToUri = (IButton)getView()
				.findSubComponent(COMMAND_JUMP_TO_URI);
		commandJumpToUri.setViewable(value);
		final IText component = (IText)getView()
				.findSubComponent(COMPONENT_VALUE);
		component.setEditable(value);
	}

	public void setEnabled(final boolean value) {
		// check if there is something to do
		if(enabled != value) {
			final IView container = getView();
			final List<IUiComponent> textBoxes
					= FacesUtilities.dumpDFSComponentTree(container);
			enabled = value;
			if(CollectionUtilities.hasContent(textBoxes)) {
				// set enabled state on all sub components of the view
				for(final IUiComponent control : textBoxes) {
					control.setEnabled(enabled);
				}
			}
		}
	}

	@Override
	public void setValue(final Object value) {
		final IText component = (IText)getView()
				.findSubComponent(COMPONENT_VALUE);
		final String valueBefore = component.getValue();
		// Setting "a" while "a" is shown causes no write, no event and no refresh. A value that is
		// not a String fails at the cast with a ClassCastException.
		if(!StringUtilities.areEqual(valueBefore, (String)value)) {
			// update component silently
			suspendEvents();
			component.setValue(value);
			resumeEvents();
			fireValueUpdated(new ValueUpdatedEvent(this, valueBefore, value));
			refreshState();
		}
	}
}
