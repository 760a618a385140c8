package org.lannorio.models.calendar.v2.kind.holiday;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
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
import org.lannorio.value.validation.Validation;

/**
 * Editor of a {@link org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar holiday calendar}.
 * 
 */
public final class HolidayCalendarEditor extends
		AbstractDialogBasedEntityEditor<HolidayCalendar, Void, HolidayCalendarEditor.HolidayCalendarEditorController> {

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public HolidayCalendarEditor(final IUIContext context)
		throws IllegalArgumentException {
		// The editor is bound to its controller by class, not by instance. The nested controller's
		// constructor takes the context, view factory and owner.
		super(
			context,
			HolidayCalendar.class,
			HolidayCalendarEditorController.class);
	}

	/**
	 * Default controller of {@link HolidayCalendarEditor}.
	 * 
	 */
	public final static class HolidayCalendarEditorController extends
		AbstractDetachedEntityEditorController<HolidayCalendar, Void> implements IDialogBasedEditorController {

		/** Canceled state. */
		private boolean canceled;

		/**
		 * Constructor with options.
		 * @param context associated UI context
		 * @param viewFactory view factory
		 * @param owner Owner
		 * @throws IllegalArgumentException on invalid argument.
		 */
		public HolidayCalendarEditorController(final IUIContext context, final IViewFactory viewFactory,
			final IController owner) throws IllegalArgumentException {
			// The entity class passed here must match HolidayCalendar. The trailing false is
			// passed unchanged to the base controller.
			super(context, viewFactory, HolidayCalendar.class, owner, false);
		}
		
		/**
		 * Process the request of entry edition in the entries list.
		 * @param sender request sender
		 * @param event edit request event
		 */
		@SuppressWarnings("unchecked")
		public void processEntriesEditRequest(final IControl sender, final EditRequestEvent event) {
			final IList list;
			final IContentNode contentNode;
			final List<IContentNode> selection;

			// The sender must be an IList. The element type is not checked at runtime.
			list = (IList) sender;
			selection = list.getSelection();
			// Editing happens only when exactly one node is selected and that node is an
			// EntityNode. A null, empty, multiple or non-entity selection is ignored.
			if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {
				contentNode = selection.get(0);
				
				if (contentNode instanceof EntityNode) {
					editEntry();
				}
			}
		}
		
		/** Cancel action. */
		public void cancel() {
			((IWindow) getView()).close();
		}
		
		/** Delete entries action. */
		public void deleteEntries() {
			// "entries" names the reference that delete, edit and insert all act on. Renaming it
			// means changing all three actions.
			deleteSelectedReferences("entries");
		}
		
		/** Edit entries action. */
		public void editEntry() {
			editSelectedReference("entries");
		}

		/** Insert entries action. */
		public void insertEntry() {
			final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider;
			final ModelObjectType typeToCreate;

			try {
				// New entry types are limited to the holiday types from HolidayTypesProvider:
				// single date, period and complex scheduled.
				modelObjectTypesProvider = new HolidayTypesProvider(context);
				// A user cancel raised inside this try is only logged as info to the global log
				// and is not rethrown.
				typeToCreate = EntitySelector.selectSingleEntity(this, null, ModelObjectType.class, true, modelObjectTypesProvider, null);
				createEditAndAddNewReference("entries", (Class<? extends IEntity>) typeToCreate.getType());
			} catch (final OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}
		
		/** Ok action. */
		public void ok() {
			((IWindow) getView()).close();
			
			// ok clears the flag so that isCanceled reports false. cancel leaves the flag true.
			canceled = false;
		}

		/** {@inheritDoc} */
		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);
			
			// The flag starts true on every init, so any path other than ok leaves the dialog
			// counted as canceled.
			canceled = true;
		}

		/** {@inheritDoc} */
		@Override
		public boolean isCanceled() {
			return canceled;
		}
		
		/** {@inheritDoc} */
		@Override
		public void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);

			// Before init, command states are left as the base set them.
			if (isInit()) {
				final Validation validation;
				final ICommand command;
				final boolean state;

				// Updates the 'ok' command state according to the validation state :
				validation = getValidation();
				command = getCommand("ok");

				// The ok command is enabled only while validation is valid, so ok cannot be
				// triggered on an invalid calendar.
				state = validation.isValid();
				command.setEnabled(state);
			}
		}
		
	}

}
