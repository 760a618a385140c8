package org.lannorio.ui.app;

import org.lannorio.app.IApp;
import org.lannorio.image.ImageResource;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;

/**
 * Controller for activation information.
 */
public final class ActivationDialog
	extends AbstractController {

	// constants
	public static final String COMPONENT_LOGO = "logo";
	/**
	 * The view must contain a label with this id. initView casts the found component to ILabel.
	 */
	public static final String COMPONENT_NOTIFICATION = "notification";

	// members
	private INotification notification;

	/**
	 * Constructor.
	 */
	private ActivationDialog(IUIContext context, IViewFactory viewFactory, INotification notification) {
		// No owner controller is passed.
		super(context, viewFactory, null, true);

		// set members
		this.notification = notification;

		// init instance
		initInstance(context);
	}

	/**
	 * <b>Command</b>:<br/>
	 * Closes the dialog.
	 */
	public void ok() {
		((IWindow) getView()).close();
	}

	/*
	 * @Override
	 */
	@Override
	protected void initView(IUIContext context, IView view) {
		IApp<?> app = context.getApp();

		// Logo
		IUiComponent component = view.findSubComponent(COMPONENT_LOGO);
		((IIcon) component).setValue(new ImageResource(app.getClass()));
		// Notification
		component = view.findSubComponent(COMPONENT_NOTIFICATION);
		((ILabel) component).setValue(notificationRenderer.toText(notification));

		// The base initialization runs only after the logo and notification components are filled.
		super.initView(context, view);
	}

	/**
	 * Opens the information dialog for the given {@link ActivationDialog} informations.
	 *
	 * @param context the UI context to use by the new {@link ActivationDialog}
	 * @param viewFactory the view factory to use by the new {@link ActivationDialog}
	 * @param notification the {@link INotification} to display by the new {@link ActivationDialog}
	 * @throws IllegalArgumentException if the passed parameters are null
	 */
	public static void show(IUIContext context, IViewFactory viewFactory, INotification notification)
		throws IllegalArgumentException {
		// create dialog
		ActivationDialog window = new ActivationDialog(context, viewFactory, notification);
		// display dialog
		IWindow view = (IWindow) window.getView();
		// dispose follows display directly. The controller is not used after display returns.
		view.display();

		// after showing, the dialog controller is no longer needed
		window.dispose();
	}
}
