/*
 * Shows a test window. The static entry point builds a controller on the owner's view factory,
 * displays its view as a window, and disposes the controller once display() returns; the nested
 * controller's back command closes that window.
 */
package org.lannorio.apps.openteam.client.test;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;

public final class TestDisplay
{
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private TestDisplay()
	{
		// no public instantiation
	}

	public static void display(final IUIContext context, final IController owner) throws IllegalArgumentException
	{
		// The owner is checked first because its view factory is needed to build the controller;
		// the context is not checked here.
		Assertions.assertNotNull("owner", owner);

		final TestDisplayController c = createController(context, owner.getViewFactory(), owner);
		((IWindow) c.getView()).display();
		// Dispose runs as soon as display returns, so any other use of the controller has to come
		// before this line.
		c.dispose();
	}

	protected static TestDisplayController createController(final IUIContext context, final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException
	{
		return new TestDisplayController(context, viewFactory, owner);
	}

	public final static class TestDisplayController extends AbstractController
	{

		public TestDisplayController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
		{
			super(context, viewFactory, owner, false);
		}

		/**
		 * Closes the window that display opened; the view must be an IWindow, or the cast throws
		 * ClassCastException.
		 */
		public void back()
		{
			((IWindow) getView()).close();
		}
	}
}
