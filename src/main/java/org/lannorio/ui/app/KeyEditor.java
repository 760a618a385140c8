package org.lannorio.ui.app;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.KeyEditPurpose;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;
import org.lannorio.value.validation.Validation;

/**
 * Controller to edit a key.
 */
public final class KeyEditor
	extends AbstractController
	implements IDialogBasedEditorController {

	// constants
	// info components
	public static final String COMPONENT_KEY = "key";
	public static final String COMPONENT_KEY_REPETITION = "keyRepetition";
	/**
	 * Derived ids, e.g. "keyRepetition.label" and "keyRepetition.statusIcon". They must match the
	 * view's component names.
	 */
	public static final String COMPONENT_KEY_REPETITION_LABEL = COMPONENT_KEY_REPETITION + ".label";
	public static final String COMPONENT_KEY_REPETITION_STATUS_ICON = COMPONENT_KEY_REPETITION + ".statusIcon";
	// members
	private boolean canceled;
	private String currentKey;
	private KeyEditPurpose purpose;
	private String purposeDescription;
	private boolean retry;
	private String result;

	/**
	 * Constructor.
	 */
	private KeyEditor(IUIContext context, IViewFactory viewFactory, IController owner,
		KeyEditPurpose purpose, String purposeDescription, String currentKey, boolean retry)
		throws IllegalArgumentException {
		super(context, viewFactory, owner, true);
		// purpose must be set, since initView and performValidation branch on it.
		Assertions.assertNotNull("purpose", purpose);

		// set members
		this.currentKey = currentKey;
		this.result = currentKey;
		this.purpose = purpose;
		this.purposeDescription = purposeDescription;
		this.retry = retry;

		// init instance
		initInstance(context);
	}

	/**
	 * <b>Task</b>:<br/>
	 * Processes a key value change.
	 */
	public void processKeyChanged(IEditableControl<?> sender, String oldValue, String newValue) {
		if (handleEvents()) {
			// result holds the last key text reported by the key field. Repetition changes only
			// trigger revalidation.
			this.result = newValue;
			refreshState();
		}
	}

	/**
	 * <b>Task</b>:<br/>
	 * Processes a key repetition value change.
	 */
	public void processKeyRepetitionChanged(IEditableControl<?> sender, String oldValue, String newValue) {
		if (handleEvents()) {
			refreshState();
		}
	}

	/**
	 * <b>Command</b>:<br/>
	 * Cancels editing.
	 */
	public void cancel() {
		((IWindow) getView()).close();
	}

	/**
	 * <b>Command</b>:<br/>
	 * Finishes editing.
	 */
	public void ok() {
		((IWindow) getView()).close();
		// ok is the only place canceled is cleared. Any other way of closing leaves it true.
		this.canceled = false;
	}

	/*
	 * @Override
	 */
	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		// Defaults to canceled, so edit treats every close except ok as a cancellation.
		this.canceled = true;
	}

	/*
	 * @Override
	 */
	@Override
	protected void initView(IUIContext context, IView view) {
		// Title
		if (StringUtilities.hasContent(purposeDescription)) {
			((IWindow) view).setTitle(purposeDescription);
		} else {
			((IWindow) view).setTitle(TranslationUtilities.getText(context, purpose));
		}

		// Key
		IUiComponent component = view.findSubComponent(COMPONENT_KEY);
		((IText) component).setValue(currentKey);

		// Key repetition
		boolean viewable = purpose == KeyEditPurpose.CreateKey;
		// The repetition fields exist in every view but are shown only when creating a key. Only
		// that purpose validates them.
		component = view.findSubComponent(COMPONENT_KEY_REPETITION_LABEL);
		((ILabel) component).setViewable(viewable);
		component = view.findSubComponent(COMPONENT_KEY_REPETITION_STATUS_ICON);
		((IIcon) component).setViewable(viewable);
		component = view.findSubComponent(COMPONENT_KEY_REPETITION);
		((IText) component).setViewable(viewable);
		// Pre-filled with the current key, so an unchanged key passes the equality check.
		if (viewable) {
			((IText) component).setValue(currentKey);
		}

		super.initView(context, view);
	}

	/*
	 * @Override
	 */
	@Override
	public boolean isCanceled() {
		return canceled;
	}

	/*
	 * @Override
	 */
	@Override
	protected Validation performValidation(IUIContext context, IView view) {
		// Repetition is checked only for CreateKey. Both fields empty adds no error here. Only
		// repetition filled flags the key. Only key filled flags the repetition. Differing values
		// flag the repetition.
		Validation result =  super.performValidation(context, view);

		// Get current values
		// key
		IText component = (IText) view.findSubComponent(COMPONENT_KEY);
		String key = component.getValue();
		// key repetition
		component = (IText) view.findSubComponent(COMPONENT_KEY_REPETITION);
		String keyRepetition = component.getValue();

		// Key editor purpose?
		if (purpose == KeyEditPurpose.CreateKey) {
			// (1) key / (2) key repetition assigned?
			if (!StringUtilities.hasContent(key)) {
				// (2)?
				if (StringUtilities.hasContent(keyRepetition)) {
					// The error goes on the key field, since the user typed a repetition without a
					// key.
					result.add(
						new InvalidValue(
							COMPONENT_KEY,
							new MissingValueException(COMPONENT_KEY)
						)
					);
				}
			} else if (!StringUtilities.hasContent(keyRepetition)) {
				// (1) only?
				result.add(
					new InvalidValue(
						COMPONENT_KEY_REPETITION,
						new MissingValueException(COMPONENT_KEY_REPETITION)
					)
				);
			} else if (!StringUtilities.areEqual(key, keyRepetition)) {
				// (1)&(2) not equal?
				result.add(
					new InvalidValue(
						COMPONENT_KEY_REPETITION,
						new InvalidValueException(COMPONENT_KEY_REPETITION)
					)
				);
			}
		}

		return result;
	}

	/*
	 * @Override
	 */
	@Override
	protected void refreshCommandStates(IUIContext context, IView view) {
		// The literal "ok" names the ok command. It is enabled only while validation holds no
		// invalid value.
		super.refreshCommandStates(context, view);

		// Command: ok
		this.setCommandState(
			"ok",
			getValidation().isValid()
		);
	}

	/*
	 * @Override
	 */
	@Override
	protected void refreshViewInfo(IUIContext context, IView view) {
		super.refreshViewInfo(context, view);

		// Key status icons
		refreshStatusIcon(COMPONENT_KEY);
		// Both status icons are refreshed on every view refresh so they track the current
		// validation.
		refreshStatusIcon(COMPONENT_KEY_REPETITION);
	}

	/**
	 * Provides functionality to edit a key.
	 *
	 * @param context the UI context to use by the new {@link KeyEditor}
	 * @param owner the owner {@link IController}
	 * @param purpose the {@link KeyEditPurpose} of this {@link KeyEditor}
	 * @param purposeDescription a description of the "purpose". If it has no content, the "purpose" value is used instead
	 * @param currentKey the current key (may be null)
	 * @param retry the retry flag passed to the {@link KeyEditor}
	 * @return the new key (<b>after editing the passed key</b>)
	 * @throws IllegalArgumentException if the passed parameters are null
	 * @throws OperationCanceledByUserException if the user canceled the editing
	 */
	public static String edit(IUIContext context, IController owner,
		KeyEditPurpose purpose, String purposeDescription, String currentKey, boolean retry)
		throws IllegalArgumentException, InvalidKeyException, OperationCanceledByUserException {
		// Checked here because owner.getViewFactory() is called before the constructor runs.
		Assertions.assertNotNull("owner", owner);

		// create & display editor
		KeyEditor editorController =
			new KeyEditor(context, owner.getViewFactory(), owner, purpose, purposeDescription, currentKey, retry);
		((IWindow) editorController.getView()).display();
		// canceled!?
		if (editorController.isCanceled()) {
			// The controller is disposed before the cancellation exception leaves this method.
			editorController.dispose();
			throw new OperationCanceledByUserException();
		}

		// edit reads canceled and result right after display returns. This relies on display
		// returning only once the window is closed.
		String result = editorController.result;
		// result is copied before dispose, so the returned key does not depend on the disposed
		// controller.
		editorController.dispose();

		return result;
	}
}
