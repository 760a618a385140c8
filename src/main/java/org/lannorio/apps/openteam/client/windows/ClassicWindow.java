/*
 * Window controller that mirrors the repository's current content location in the application
 * title. initInstance registers it on the OpenTeam model repository as both a content-location
 * listener and a model listener, and dispose removes both registrations before the base cleanup
 * runs, so the two lists must stay in step. The repository and the title are both reached through
 * context.getApp(), which must be an OpenTeam instance.
 */
package org.lannorio.apps.openteam.client.windows;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.events.ContentLocationEvent;
import org.lannorio.model.events.IContentLocationEventListener;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.location.ILocation;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.view.factory.SwingViewFactory;

public final class ClassicWindow extends AbstractController implements IContentLocationEventListener
{
	public static final String COMPONENT_TEAM_EVALUATION = "team-evaluation";

	public ClassicWindow(final IUIContext context) throws IllegalArgumentException
	{
		// Without a parent, the controller builds its own Swing view factory, so the context must
		// be an ISwingContext or the cast throws ClassCastException.
		super(context, new SwingViewFactory((ISwingContext) context), null, false);
	}

	public ClassicWindow(final IController parentController) throws IllegalArgumentException
	{
		super(parentController, false);
	}

	@Override
	public void contentLocationChanged(ContentLocationEvent event)
	{
		// When the new location is null, the title is set to null instead of to rendered text.
		if (handleEvents())
		{
			final ILocation location = event.getNewContentLocation();
			((OpenTeam) context.getApp()).setTitle(location == null ? null : StringUtilities.toRenderedText(context, location));
		}
	}

	@Override
	public void dispose()
	{
		// Both listeners added in initInstance are removed here, before the base cleanup runs.
		final IModelRepository model = ((OpenTeam) context.getApp()).getModelRepository();
		model.removeModelEventListener(this);
		model.removeContentLocationEventListener(this);

		super.dispose();
	}

	@Override
	protected void initInstance(IUIContext context) throws AlreadyInitializedException
	{
		// The base initialisation runs first, then the two listeners are registered; the
		// repository is read through the parameter context.
		super.initInstance(context);

		final IModelRepository model = ((OpenTeam) context.getApp()).getModelRepository();
		model.addContentLocationEventListener(this);
		model.addModelEventListener(this);
	}
}
