package org.lannorio.ui.app;

import org.lannorio.app.IApp;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.image.ImageResource;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.system.location.MissingLocalizerException;
import org.lannorio.system.location.UnreachableLocationException;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.faces.window.windows.dialog.IDialog;

/**
 * Controller for application information.
 */
public final class AppInfoDialog
	extends AbstractController {

	// constants
	public static final String COMPONENT_APP = "app";
	/**
	 * Names of components looked up in the view by initView; each lookup result is cast and used
	 * directly, so the view must contain a component under each name.
	 */
	public static final String COMPONENT_AUTHOR = "author";
	public static final String COMPONENT_COMPANY = "company";
	public static final String COMPONENT_COPYRIGHT_YEAR = "copyrightYear";
	public static final String COMPONENT_LICENSE = "license";
	public static final String COMPONENT_LOGO = "logo";
	public static final String COMPONENT_VERSION = "version";
	// commands
	public static final String COMMAND_JUMP_TO_APP = "jumpToApp";
	/**
	 * Command keys set by refreshCommandStates; they match the jumpToApp and jumpToLicense command
	 * methods.
	 */
	public static final String COMMAND_JUMP_TO_LICENSE = "jumpToLicense";

	/**
	 * Constructor.
	 */
	private AppInfoDialog(IUIContext context, IViewFactory viewFactory, IController owner)
		throws IllegalArgumentException {
		super(context, viewFactory, owner, false);
	}

	/**
	 * <b>Command</b>:<br/>
	 * Closes the dialog.
	 */
	public void back() {
		((IWindow) getView()).close();
	}

	/**
	 * <b>Command</b>:<br/>
	 * Jumps to the application's URI description.
	 */
	public void jumpToApp() {
		IApp<?> app = context.getApp();
		// Without a URI nothing happens; refreshCommandStates also disables this command in that
		// case.
		if (app.getUri() != null) {
			try {
				context.getSystemContext().goToLocation(app.getUri());
			} catch (MissingLocalizerException | OperationCanceledByUserException | UnreachableLocationException exception) {
				// Navigation errors, including the user canceling, are reported as a warning
				// through the notification handler rather than thrown out of the command.
				context.getNotificationHandler().warnExc(this, exception);
			}
		}
	}

	/**
	 * <b>Command</b>:<br/>
	 * Jumps to the application's license URI description.
	 */
	public void jumpToLicense() {
		IApp<?> app = context.getApp();
		// Checks the license first, because getUri is called on the license object itself.
		if (app.getLicense() != null) {
			try {
				context.getSystemContext().goToLocation(app.getLicense().getUri());
			} catch (MissingLocalizerException | OperationCanceledByUserException | UnreachableLocationException exception) {
				context.getNotificationHandler().warnExc(this, exception);
			}
		}
	}

	/*
	 * @Override
	 */
	@Override
	protected void initView(IUIContext context, IView view) {
		// Set view title
		IApp<?> app = context.getApp();
		((IWindow) view).setTitle(app.getKey());

		// Set app icon
		ImageResource iconResource = app.getIconResource();
		// An app without an icon resource leaves the dialog's icon as the view set it.
		if (iconResource != null) {
			((IDialog) view).setIconResource(iconResource);
		}

		// Logo
		IUiComponent component = view.findSubComponent(COMPONENT_LOGO);
		((IIcon) component).setValue(new ImageResource(app.getClass()));
		// App: name
		component = view.findSubComponent(COMPONENT_APP);
		((ILabel) component).setValue(app.getName());
		// App: version
		IStatelessRenderer renderer = context.getUIContext().getRenderer(SemanticVersion.class);
		// The version text comes from the renderer registered for SemanticVersion in the UI
		// context, so it is formatted the same way as elsewhere in the UI.
		component = view.findSubComponent(COMPONENT_VERSION);
		((ILabel) component).setValue(renderer.toText(app.getVersion()));
		// App: copyright year
		component = view.findSubComponent(COMPONENT_COPYRIGHT_YEAR);
		((ILabel) component).setValue(Integer.toString(app.getCopyrightYear()));
		// App: company
		component = view.findSubComponent(COMPONENT_COMPANY);
		((ILabel) component).setValue(app.getCompany().getName());

		// App: author (if any)
		if (CollectionUtilities.hasContent(app.getAuthors())) {
			// Only the first author in the collection is shown; with no authors the author label
			// is left unset.
			component = view.findSubComponent(COMPONENT_AUTHOR);
			((ILabel) component).setValue(CollectionUtilities.getFirst(app.getAuthors()).getName());
		}

		// App: license (if any)
		if (app.getLicense() != null) {
			// With no license the license label is left unset, and the jumpToLicense command stays
			// disabled.
			component = view.findSubComponent(COMPONENT_LICENSE);
			((ILabel) component).setValue(app.getLicense().getName());
		}

		// Runs after all labels are filled, so the base class sees the populated view.
		super.initView(context, view);
	}

	/*
	 * @Override
	 */
	@Override
	protected void refreshCommandStates(IUIContext context, IView view) {
		// The base states are set first, so the two command states set below take precedence over
		// them.
		super.refreshCommandStates(context, view);

		// Reads the app again on every refresh, so the command states follow the app's current URI
		// and license.
		IApp<?> app = context.getApp();
		// Command: jumpToApp
		this.setCommandState(COMMAND_JUMP_TO_APP, app.getUri() != null);
		// Command: jumpToLicense
		this.setCommandState(COMMAND_JUMP_TO_LICENSE, app.getLicense() != null);
	}

	/**
	 * Opens the information dialog for the given application.
	 *
	 * @param context the UI context to use by the new {@link AppInfoDialog}
	 * @param owner the owner {@link IController}
	 */
	public static void show(IUIContext context, final IController owner)
		throws OperationCanceledByUserException {
		// create dialog
		AppInfoDialog window = new AppInfoDialog(context, owner.getViewFactory(), owner);
		// display dialog
		IWindow view = (IWindow) window.getView();
		// The controller is disposed right after display is called, since the controller is not
		// used again.
		view.display();

		// after showing, the dialog controller is no longer needed
		window.dispose();
	}
}
