package org.lannorio.ui.faces.control.controls.path;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.path.data.IPathData;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.ValueDefaults;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Controller associated with a path value.
 */
public final class PathController extends AbstractController implements IValueOwner<File>, IValueUpdatedEventSender {

	/**
	 * IButton to delete the value
	 */
	public static final String COMMAND_DELETE_VALUE = "deleteValue";
	/**
	 * IButton to jump to the selected path in external explorer
	 */
	public static final String COMMAND_JUMP_TO_PATH = "jumpToPath";
	/**
	 * IButton to solicit the user in order to select a new value
	 */
	public static final String COMMAND_SELECT_VALUE = "selectValue";

	/**
	 * Component associated with the path value
	 */
	public static final String COMPONENT_VALUE  = "value";

	/**
	 * Flag that indicates whether the component is enabled (default)
	 */
	private boolean enabled;
	
	/**
	 * Chosen path type (depending on the purpose)
	 */
	private PathType pathType;

	/**
	 * Path selection purpose (open / save / ...)
	 */
	private LocationSelectionPurpose purpose;

	/**
	 * Title used on select (can be left null)
	 */
	private String title;

	/**
	 * Target initial selection for popup interaction
	 */
	private File value;

	/**
	 * Constructor.
	 *
	 * @param context Ui context, that is global behavior of the engine, session context, identity context and so on
	 * @param viewFactory View factory
	 * @throws IllegalArgumentException If some built-in elements are lacking
	 */
	public PathController(final IUIContext context, final IViewFactory viewFactory) throws IllegalArgumentException {
		// Imperatively non visible
		super(context, viewFactory, null, false);
	}

	/**
	 * Process the event when user changes a value event that occurred.
	 * @param control Control where state has been modified
	 * @param oldValue Previous value
	 * @param newValue New value
	 */
	public void processValueChanged(final IEditableControl<?> control, final String oldValue, final String newValue) {
		// Skipped while events are suspended, which keeps the text update done in setValue from
		// coming back through here.
		if(handleEvents()) {
			Object oldValueToUse;
			try {
				// new File throws only on null, in which case the raw string (null) is passed on
				// instead.
				oldValueToUse = new File(oldValue);
			} catch(Throwable exception) {
				oldValueToUse = oldValue;
			}
			Object newValueToUse;
			try {
				// The stored value changes only when a File can be built; otherwise it keeps the
				// previous value.
				newValueToUse = new File(newValue);
	
				// Update the value content
				this.value = (File)newValueToUse;
	
			} catch(Throwable exception) {
				newValueToUse = newValue;
			}

			// The event carries File objects when conversion succeeded and raw strings otherwise,
			// so listeners must accept both. Its source is the control, whereas setValue uses this
			// controller.
			fireValueUpdated(new ValueUpdatedEvent(control, oldValueToUse, newValueToUse));
		}
	}

	/**
	 * Clear the value, that is, get back in the default
	 */
	public void deleteValue() {
		// Goes through setValue, so the text field and listeners follow the cleared value.
		this.setValue(null);
	}

	/**
	 * Jumps to the selected path in external explorer
	 */
	public void jumpToPath() {
		ModelViewControllerUtilities.openPathInSystemExplorer(this, COMPONENT_VALUE);
	}

	/**
	 * Solicit the user in order to select a new value
	 */
	public void selectValue() {
		// Detect value to use for interaction
		File newValue = null;
		IText textComponent = (IText)getView().findSubComponent(COMPONENT_VALUE);
		String value = textComponent.getValue();
		File currentValue;
		try {
			// An empty text still gives a File; only a null text leaves no initial selection.
			currentValue = new File(value);
		} catch(Throwable exception) {
			currentValue = null;
		}

		// Call client context for interaction
		try {
			// On cancel nothing below runs, so the current value stays as it was.
			newValue = context.getUIContext().selectPath(this, purpose, title, currentValue, pathType, null);
	
			// Update the value
			setValue(newValue);
	
			// Update state
			refreshState();
		} catch(OperationCanceledByUserException exception) {
			// Only notify user of cancellation
			context.getNotificationHandler().info(this, exception);
		}
	}

	/**
	 * Since the user can alter the displayed value in the text box, this method triggers a check on the view current state, even if this state
	 * has not been "committed" to the controller
	 * @return Potential validation error
	 */
	public Throwable checkDisplayedValue() {
		String encodedValue = ((IText)getView().findSubComponent(COMPONENT_VALUE)).getValue();
		
		// Check whether the value can be decoded
		Throwable result;
		try {
			// new File rejects only null, so any non-null text, including an empty one, passes
			// this check.
			new File(encodedValue);
			result = null;

		} catch(Throwable exception) {
			// Consider any exception to be an invalid path format
			result = new InvalidValueException(COMPONENT_VALUE, encodedValue, exception);
		}
		return result;
	}

	@Override
	protected void initAttributes(IUIContext context) {
		// Memorize context
		super.initAttributes(context);

		// Initialize default value
		enabled = true;
		// The path type and purpose start from the IPathData defaults; the title starts null,
		// which means no title on selection.
		pathType = IPathData.DEFAULT_PATH_TYPE;
		purpose = IPathData.DEFAULT_PURPOSE;
		title = null;
		value = null;
	}

	/**
	 * Getter.
	 *
	 * @return Whether the value text field is editable.
	 */
	public boolean isEditable() {
		// Editability is read from the text component rather than stored here, so the view must
		// already exist.
		IText component = (IText)getView().findSubComponent(COMPONENT_VALUE);
		return component.isEditable();
	}

	/**
	 * Getter.
	 *
	 * @return Whether the component is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Getter.
	 *
	 * @return The path type.
	 */
	public PathType getPathType() {
		return pathType;
	}

	/**
	 * Getter.
	 *
	 * @return The selection purpose.
	 */
	public LocationSelectionPurpose getPurpose() {
		return purpose;
	}

	/**
	 * Getter.
	 *
	 * @return The selection title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Getter.
	 *
	 * @return The current path value.
	 */
	@Override
	public File getValue() {
		return value;
	}

	/**
	 * Setter.
	 *
	 * @param value Whether the commands are shown and the value text field is editable.
	 */
	public void setEditable(boolean value) {
		// Editability hides or shows all three commands and toggles the text field; the view must
		// contain each of these components.
		IButton command = (IButton)getView().findSubComponent(COMMAND_DELETE_VALUE);
		command.setViewable(value);

		command = (IButton)getView().findSubComponent(COMMAND_JUMP_TO_PATH);
		command.setViewable(value);

		command = (IButton)getView().findSubComponent(COMMAND_SELECT_VALUE);
		command.setViewable(value);

		IText component = (IText)getView().findSubComponent(COMPONENT_VALUE);
		component.setEditable(value);
	}

	/**
	 * Setter.
	 *
	 * @param value Whether the component and all its sub components are enabled.
	 */
	public void setEnabled(boolean value) {
		// No-op when the state is unchanged, which avoids walking the whole component tree.
		if(enabled != value) {
			IView view = getView();
			// Collect all the components to disable them
			List<IUiComponent> subComponents = FacesUtilities.dumpDFSComponentTree(view);

			// Update state
			enabled = value;
			
			// Update UI if necessary
			if(CollectionUtilities.hasContent(subComponents)) {
				// Every component in the view tree gets the new state, not only the value field
				// and the commands.
				for(IUiComponent subComponent : subComponents) {
					subComponent.setEnabled(enabled);
				}
			}
		}
	}

	/**
	 * Setter.
	 * @param value Target path type
	 * @throws IllegalArgumentException If path type is null, or value format is incorrect
	 */
	public void setPathType(final PathType value) throws IllegalArgumentException {
		// Null is rejected so that selectPath always receives a path type.
		Assertions.assertNotNull("value", value);

		// Update controller memory
		this.pathType = value;
	}

	/**
	 * Setter on the internal purpose.
	 * @param value Selection purpose for the current
	 * @throws IllegalArgumentException If purpose is null, or value format is incorrect
	 */
	public void setPurpose(final LocationSelectionPurpose value) throws IllegalArgumentException {
		// Null is rejected so that selectPath always receives a purpose.
		Assertions.assertNotNull("value", value);

		// Update controller memory
		this.purpose = value;
	}

	/**
	 * Setter on the internal title. Setting a <i>null</i> title will make it to be ignored on popup step. Also prevent from displaying empty title.
	 * @param value Title to use for configured popup interactions
	 * @throws IllegalArgumentException If title format is incorrect
	 */
	public void setTitle(final String value) throws IllegalArgumentException {
		// Null is accepted and means no title at selection time. A non-null title is checked
		// against the designator pattern with the bounds 1 and 64.
		Assertions.assertMatches("value", value, true, 1, 64, new Pattern[] {ValueDefaults.PATTERN_DESIGNATOR});

		// Update controller memory
		this.title = value;
	}

	@Override
	public void setValue(final Object value) {
		// The value must be a File or null. An equal value changes nothing, so no event is fired
		// and no refresh happens.
		if(!FileSystemUtilities.areEqual(this.value, (File)value)) {
			// Update the field itself
			IText component = (IText)getView().findSubComponent(COMPONENT_VALUE);

			// The previous value is kept for the event before the field is overwritten.
			File oldValue = this.value;
			this.value = (File)value;
			
			// Suspending events keeps the text update from re-entering processValueChanged and
			// firing a second event.
			suspendEvents();
			// The field shows the absolute path, so a relative File is displayed resolved against
			// the working directory.
			component.setValue(value == null ? null : ((File)value).getAbsolutePath());
			resumeEvents();
			
			fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));

			// Update state
			refreshState();
		}
	}
}
