package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.apps.openteam.service.model.v9.ModelUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Editor for projects.
 */
public final class ProjectEditor extends AbstractDialogBasedEntityEditor<Project, Void, ProjectEditor.ProjectEditorController> {

	/**
	 * These values equal the names of the jump methods in the controller below.
	 * refreshCommandState looks the commands up by these strings.
	 */
	public static final String COMMAND_JUMP_TO_OFFER_DOCUMENT_FILING = "jumpToOfferDocumentFiling";
	public static final String COMMAND_JUMP_TO_PROJECT_DOCUMENT_FILING = "jumpToProjectDocumentFiling";

	/**
	 * Constructor.
	 *
	 * @param context the user interface context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public ProjectEditor(final IUIContext context) throws IllegalArgumentException {
		super(context, Project.class, ProjectEditorController.class);
	}

	/**
	 * Controller of the project editor.
	 */
	@SuppressWarnings("common-java:DuplicatedBlocks")
	public static final class ProjectEditorController extends AbstractTrackedPlanPeriodEditorController<Project, Void, ProjectState> {

		/**
		 * Constructor.
		 *
		 * @param context the user interface context
		 * @param viewFactory the view factory to use
		 * @param owner the controller that owns this instance
		 *
		 * @throws IllegalArgumentException if {@code context} or {@code owner} is {@code null}
		 */
		public ProjectEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
			super(context, viewFactory, Project.class, owner, false);
		}

		/**
		 * Command to jump to the given project's offer document filing.
		 */
		public void jumpToOfferDocumentFiling() {
			// The matching command is enabled only while offerDocumentFiling is set; see
			// refreshCommandState.
			ModelViewControllerUtilities.openPathInSystemExplorer(this, "offerDocumentFiling");
		}

		/**
		 * Command to jump to the given project's document filing.
		 */
		public void jumpToProjectDocumentFiling() {
			// The matching command is enabled only while projectDocumentFiling is set; see
			// refreshCommandState.
			ModelViewControllerUtilities.openPathInSystemExplorer(this, "projectDocumentFiling");
		}

		/**
		 * Command to identify {@link Project#getEndOfBiddingPeriod()}.
		 */
		public void selectEndOfBiddingPeriod() {
			ModelViewControllerUtilities.editDate(this, "endOfBiddingPeriod");
		}
		
		/**
		 * Command to identify {@link Project#getEndOfBindingPeriod()}.
		 */
		public void selectEndOfBindingPeriod() {
			ModelViewControllerUtilities.editDate(this, "endOfBindingPeriod");
		}

		/**
		 * Command to select the offer date.
		 */
		public void selectOfferDate() {
			ModelViewControllerUtilities.editDate(this, "offerDate");
		}
		
		/**
		 * Command to identify {@link Project#getOfferDocumentFiling()}.
		 */
		public void selectOfferDocumentFiling() {
			// refreshState runs after the path changes so the jump command's enabled state follows
			// the new value.
			ModelViewControllerUtilities.setPath(this, "offerDocumentFiling", LocationSelectionPurpose.Open, PathType.Directory);
			refreshState();
		}
		
		/**
		 * Command to identify {@link Project#getProjectDocumentFiling()}.
		 */
		public void selectProjectDocumentFiling() {
			// As with the offer filing, refreshState updates the enabled state of the project
			// filing jump command.
			ModelViewControllerUtilities.setPath(this, "projectDocumentFiling", LocationSelectionPurpose.Open, PathType.Directory);
			refreshState();
		}
		
		/**
		 * @see org.lannorio.ui.faces.controller.AbstractDefaultEntityEditorController#createInitialEntity(org.lannorio.ui.app.client.context.IUIContext)
		 */
		@Override
		protected Project createInitialEntity(final IUIContext context) {
			// New projects start tomorrow and end a week after that. For example, if today is day
			// 10, the start is day 11 and the end is day 18.
			final LocalDate now = context.getTimer().getCurrentLocalDate();
			final TypeDefinition<Project> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
			final Project result = typeDefinition.createInstance(true, true);
			result.setPlannedEnd(now.plusDays(8));
			result.setPlannedStart(now.plusDays(1));
			return result;
		}

		/**
		 * @see org.lannorio.ui.faces.controller.AbstractControllerBase#refreshCommandState(org.lannorio.ui.app.client.context.IUIContext, org.lannorio.ui.faces.view.IView)
		 */
		@Override
		public void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);

			// Before initialization the entity may not be set, so the command state is updated
			// only afterwards.
			if (isInit()) {
				// the jump commands are only enabled if the respective document filing is set
				ICommand command = getCommand(COMMAND_JUMP_TO_OFFER_DOCUMENT_FILING);
				// The jump is possible only when a folder path is stored. A null path disables the
				// command.
				boolean enabled = entity.getOfferDocumentFiling() != null;
				command.setEnabled(enabled);
				
				command = getCommand(COMMAND_JUMP_TO_PROJECT_DOCUMENT_FILING);
				enabled = entity.getProjectDocumentFiling() != null;
				command.setEnabled(enabled);
			} // of if
		}
		
		/**
		 * Completion is derived only from the planning state, through ModelUtilities.
		 */
		@Override
		protected Boolean isPlanningCompleted() {
			return ModelUtilities.isPlanningCompleted(entity.getPlanningState());
		}
	}

}
