/*
 * Dialog-based editor for a skill kind effort, whose controller records whether the dialog ended
 * through OK. The canceled flag is set true in initAttributes, only ok clears it, and isCanceled
 * reports it once the window is closed. OK is enabled only while validation passes, and the skill
 * kind field is filled through a picker that can also create a new skill kind.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.employee.SkillKindTypesProvider;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.business.v5.resource.skill.SkillKindProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

@SuppressWarnings("synthetic-access")
public final class SkillKindEffortEditor extends
		AbstractDialogBasedEntityEditor<SkillKindEffort, Task, SkillKindEffortEditor.SkillKindEffortEditorController> {
	public static final class SkillKindEffortEditorController extends
			AbstractDetachedEntityEditorController<SkillKindEffort, Task>
			implements IDialogBasedEditorController {

		private boolean canceled;

		public SkillKindEffortEditorController(
				final IUIContext context,
				final IViewFactory viewFactory, final IController owner)
				throws IllegalArgumentException {
			super(context, viewFactory, SkillKindEffort.class, owner, false);
		}

		/**
		 * Closes without touching the flag, so a dialog dismissed here still reports canceled.
		 */
		public void cancel() {
			((IWindow) getView()).close();
		}

		/**
		 * Marks the edit as accepted; isCanceled returns false from here on until initAttributes
		 * runs again.
		 */
		public void ok() {
			((IWindow) getView()).close();
			this.canceled = false;
		}

		/**
		 * Opens a reference picker for the skillKind property that lists existing kinds from
		 * SkillKindProvider; the adder lambda is its way to create a new one instead.
		 */
		public void selectSkillKind() {
			final OpenTeam app;
			final IEntityAdder<ISkillKind> entityAdder;

			app = (OpenTeam) this.context.getApp();
			// Lets the user pick a skill kind type, then creates and edits a new skill kind of that type
			entityAdder = () -> {
				final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider;
				final ModelObjectType modelObjectType;
				final Object newSkillKind;

				modelObjectTypesProvider = new SkillKindTypesProvider(this.context);
				modelObjectType = EntitySelector.selectSingleEntity(SkillKindEffortEditorController.this,
						null,
						ModelObjectType.class,
						true,
						false,
						modelObjectTypesProvider,
						null);
				// The new entity is added to the current team's skillKinds collection through the
				// app model, and the created object is returned as the picked reference.
				newSkillKind = ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(
						SkillKindEffortEditorController.this,
						app.getModel(),
						app.getTeam(),
						"skillKinds",
						(Class<? extends IEntity>) modelObjectType.getType());
				return (ISkillKind) newSkillKind;
			};
			ModelViewControllerUtilities.selectReference(this, SkillKindEffort.PROPERTY_SKILL_KIND,
					ISkillKind.class,
					new SkillKindProvider(this.context),
					entityAdder,
					null);
		}

		@Override
		protected void initAttributes(final IUIContext context) {
			super.initAttributes(context);
			// Resets to canceled each time attributes are initialised, so closing the window any
			// way other than ok counts as a cancel.
			this.canceled = true;
		}

		@Override
		public boolean isCanceled() {
			return this.canceled;
		}

		@Override
		protected void refreshCommandStates(final IUIContext context, final IView view) {
			super.refreshCommandStates(context, view);
			// Ties the OK command to the current validation result, so it is disabled while any
			// check fails.
			setCommandState("ok", getValidation().isValid());
		}
	}

	public SkillKindEffortEditor(final IUIContext context) throws IllegalArgumentException {
		super(context,
				SkillKindEffort.class,
				SkillKindEffortEditorController.class);
	}
}
