/*
 * Provides the dialog editor for a ProjectTaskTemplate; the nested controller edits a detached
 * template. It manages the template's skill kind efforts and task type much as the task editor
 * does. It also tracks whether the dialog was canceled: initAttributes sets the flag, ok clears it
 * after closing the window, cancel only closes, and isCanceled reports the result. The "ok"
 * command is enabled only while the entity validates.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.io.IOException;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v5.planning.task.TaskTypeProvider;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;

public final class ProjectTaskTemplateEditor
       extends AbstractDialogBasedEntityEditor<ProjectTaskTemplate, Void,
			  ProjectTaskTemplateEditor.ProjectTaskTemplateEditorController> {




	// CONTROLLER ==================================================================================

	public static final class ProjectTaskTemplateEditorController
		   extends AbstractDetachedEntityEditorController<ProjectTaskTemplate, Void>
		   implements IDialogBasedEditorController {




		// PUBLIC =====================================================================================

		public ProjectTaskTemplateEditorController(
			final IUIContext									context,
			final IViewFactory									viewFactory,
			final IController									owner)
		throws IllegalArgumentException {

			super(context, viewFactory, ProjectTaskTemplate.class, owner, false);
		}


		/**
		 * Edits an effort only when exactly one EntityNode is selected in the list that sent the
		 * request; other selections are ignored.
		 */
		public void processSkillKindEffortsEditRequest(
			@SuppressWarnings("unusable-by-js") final IControl		sender,
												final EditRequestEvent	event) {

			final List<IContentNode> selection = ((IList) sender).getSelection();
			if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {

				final IContentNode selected = selection.get(0);
				if (selected instanceof EntityNode) editSkillKindEffort();
			}
		}


		/**
		 * Closes without touching canceled, so it stays true from initAttributes.
		 */
		public void cancel() {

			((IWindow) getView()).close();
		}


		public void deleteSkillKindEfforts() {

			deleteSelectedReferences(ProjectTaskTemplate.PROPERTY_SKILL_KIND_EFFORTS);
		}


		public void deselectTaskType() {

			setReference(ProjectTaskTemplate.PROPERTY_TASK_TYPE, null);
		}


		public void editSkillKindEffort() {

			// Unlike the task editor, no owner entity is passed when editing or inserting efforts.
			editSelectedReference(ProjectTaskTemplate.PROPERTY_SKILL_KIND_EFFORTS);
		}


		public void insertSkillKindEffort() {

			createEditAndAddNewReference(
				ProjectTaskTemplate.PROPERTY_SKILL_KIND_EFFORTS, SkillKindEffort.class);
		}


		/**
		 * canceled is cleared only after close returns, so an isCanceled call made while the
		 * window closes still yields true.
		 */
		public void ok() {

			((IWindow) getView()).close();
			canceled = false;
		}


		public void selectTaskType() {

			final OpenTeam openTeam = (OpenTeam) context.getApp();

			TaskTypePreselector preSelector = null;

			try {

				final IEntitiesOwner<TaskType> projectTaskTypesProvider =
					new TaskTypeProvider(context);

				// The preselection uses the current task type, the summary and all task types from
				// the provider.
				preSelector = new TaskTypePreselector(
					entity.getTaskType(), entity.getSummary(),
					projectTaskTypesProvider.findAll());

				// Adds a newly created TaskType to the team's "taskTypes"; exceptions pass through
				// to the caller of the adder.
				final IEntityAdder<TaskType> entityAdder = () -> {
					return (ModelViewControllerUtilities
						.createEditAndAddNewReferenceWithoutExceptionHandling(this,
							openTeam.getModel(), openTeam.getTeam(), "taskTypes",
							TaskType.class));
				};

				ModelViewControllerUtilities.selectReference(
					this, ProjectTaskTemplate.PROPERTY_TASK_TYPE, TaskType.class,
					new TaskTypeProvider(context), entityAdder, preSelector);

			} catch (final IOException e) {
				// An IOException from finding or selecting task types is only logged as a warning.
				context.getNotificationHandler().warnExc(this, e, NotificationScope.GLOBAL_LOG);
			}
		}


		@Override
		protected void initAttributes(final IUIContext context) {

			super.initAttributes(context);

			// Starts every edit as canceled, so closing the dialog any way other than ok reports
			// cancellation.
			canceled = true;
		}

		/**
		 * Has no initializer, so field initialization does not reset the value set in
		 * initAttributes, even if initAttributes runs from the superclass constructor.
		 */
		private boolean canceled;


		// IDialogBasedEditorController ================================================================

		@Override
		public boolean isCanceled() {

			return canceled;
		}


		// EntitiesManagingContentsProviderController ==================================================

		@Override
		protected void refreshCommandStates(final IUIContext context, final IView view) {

			super.refreshCommandStates(context, view);

			// Enables "ok" only while the entity passes validation, so an invalid template cannot
			// be confirmed.
			setCommandState("ok", getValidation().isValid());
		}
	}




	// PUBLIC =====================================================================================

	public ProjectTaskTemplateEditor(
		final IUIContext											context)
		throws IllegalArgumentException {

		super(context, ProjectTaskTemplate.class, ProjectTaskTemplateEditorController.class);
	}
}
