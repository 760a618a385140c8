/*
 * Provides the dialog-based editor for a HolidayCalendar: the outer editor ties the entity type to
 * its nested controller, and the controller holds the commands the dialog calls. Entry commands
 * work on the entries property through the current selection, the region command either creates or
 * edits the region, and ok and cancel both close the window, with the canceled flag recording
 * which of the two did it.
 */
package org.lannorio.models.calendar.v3.kind.holiday;

import java.util.List;

import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.commonfunctionals.v3.location.AdministrativeDivision;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;

public final class HolidayCalendarEditor
extends AbstractDialogBasedEntityEditor<HolidayCalendar , Void , HolidayCalendarEditor.HolidayCalendarEditorController>
{

	public HolidayCalendarEditor(
		final IUIContext context )
	throws
		IllegalArgumentException
	{
		super( context , HolidayCalendar.class , HolidayCalendarEditorController.class );
	}

	public static final class HolidayCalendarEditorController
	extends AbstractDetachedEntityEditorController< HolidayCalendar , Void >
	implements IDialogBasedEditorController
	{
		private boolean canceled;

		public HolidayCalendarEditorController(
			final IUIContext context,
			final IViewFactory viewFactory,
			final IController owner )
		throws
			IllegalArgumentException
		{
			super( context , viewFactory , HolidayCalendar.class , owner , false);
		}

		public void processEntriesEditRequest(
			final IControl sender,
			final EditRequestEvent event )
		{
			// The sender is cast to IList, so this handler only works when it is wired to a list
			// control.
			final List< IContentNode > selection = ( (IList)sender ).getSelection( );
			// Only a single selected entity node opens the entry editor; an empty selection,
			// several selected rows or a non-entity node leaves the request ignored.
			if ( CollectionUtilities.hasContent( selection ) && selection.size( ) == 1 )
			{
				final IContentNode selected = selection.get( 0 );
				if ( selected instanceof EntityNode )
				{
					editEntry( );
				}
			}
		}

		public void cancel()
		{
			( (IWindow) getView( ) ).close( );
		}

		@Secured
		public void deleteEntries()
		{
			deleteSelectedReferences( HolidayCalendar.PROPERTY_ENTRIES );
		}

		@Secured
		public void editEntry()
		{
			editSelectedReference( HolidayCalendar.PROPERTY_ENTRIES );
		}

		/**
		 * The region is an ILocation, which cannot be made itself: a missing region is made as an {@link AdministrativeDivision}.
		 */
		@Secured
		public void editRegion()
		{
			if ( getEntity( ).getRegion( ) == null )
			{
				// The new region is created as an AdministrativeDivision, added to the calendar
				// and opened for editing in one step.
				createEditAndAddNewReference( HolidayCalendar.PROPERTY_REGION , AdministrativeDivision.class );
			}
			else
			{
				editReference( HolidayCalendar.PROPERTY_REGION );
			}
		}

		@Secured
		public void insertEntry()
		{
			// Each insert creates a fresh Holiday and adds it to the entries list.
			createEditAndAddNewReference(HolidayCalendar.PROPERTY_ENTRIES , Holiday.class );
		}

		@Secured
		public void ok()
		{
			( (IWindow) getView( ) ).close( );
			// Only this path sets canceled to false, so isCanceled reports whether the dialog was
			// left through ok.
			canceled = false;
		}

		@Override
		protected void initAttributes(
			final IUIContext context )
		{
			super.initAttributes( context );
			// The flag starts as true so that closing the window through cancel, or any path other
			// than ok, reports the edit as canceled.
			canceled = true;
		}

		@Override
		public boolean isCanceled()
		{
			return canceled;
		}

		@Override
		protected void refreshCommandStates(
			final IUIContext context,
			final IView view )
		{
			super.refreshCommandStates( context , view );
			// The ok command stays disabled while the entity fails validation, so ok can only be
			// reached with a valid calendar.
			setCommandState( "ok" , getValidation( ) .isValid( ) );
		}
	}
}
