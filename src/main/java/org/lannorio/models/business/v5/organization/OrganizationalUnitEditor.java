/*
 * Dialog editor for a single organizational unit, built on the framework's dialog-based entity
 * editor with a nested controller. The controller starts each dialog as canceled, and only ok
 * clears that flag, so isCanceled tells the caller whether the user confirmed. Lead editing goes
 * through deleteLead and selectLead, which change the lead reference through the controller's
 * reference helpers.
 */
package org.lannorio.models.business.v5.organization;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.employee.EmployeeProvider;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

public final class OrganizationalUnitEditor
		extends AbstractDialogBasedEntityEditor<OrganizationalUnit, Void, OrganizationalUnitEditor.OrganizationalUnitEditorController> {

	public static final class OrganizationalUnitEditorController
			extends AbstractDetachedEntityEditorController<OrganizationalUnit, Void>
			implements IDialogBasedEditorController {

		/**
		 * Stays true from initAttributes until ok runs.
		 */
		private boolean canceled;

		public OrganizationalUnitEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
				throws IllegalArgumentException {
			super(context, viewFactory, OrganizationalUnit.class, owner, false);
		}

		public void cancel() {
			((IWindow) this.getView()).close();
		}

		public void deleteLead() {
			// Clearing the lead through setReference rather than the entity setter keeps the
			// change within the controller's editing path.
			this.setReference(OrganizationalUnit.PROPERTY_LEAD, null);
		}

		public void ok() {
			((IWindow) this.getView()).close();
			this.canceled = false;
		}

		public void selectLead() {
			OpenTeam app = (OpenTeam) context.getApp();
			// The adder runs only when invoked. It creates a new employee, opens it for editing
			// and adds it under the team's "employees" property, without its own exception
			// handling.
			IEntityAdder<Employee> entityAdder = () -> ModelViewControllerUtilities
					.createEditAndAddNewReferenceWithoutExceptionHandling(this, app.getModel(), app.getTeam(),
							"employees", Employee.class);
			ModelViewControllerUtilities.selectReference(this, OrganizationalUnit.PROPERTY_LEAD, Employee.class,
					new EmployeeProvider(context), entityAdder, null);
		}

		@Override
		protected void initAttributes(IUIContext context) {
			super.initAttributes(context);
			// The flag is reset on every init, so a dialog closed by any path other than ok counts
			// as canceled.
			this.canceled = true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isCanceled() {
			return this.canceled;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void refreshCommandStates(IUIContext context, IView view) {
			super.refreshCommandStates(context, view);
			// The ok command is enabled only while the controller's current validation reports the
			// unit as valid.
			this.setCommandState("ok", this.getValidation().isValid());
		}
	}

	public OrganizationalUnitEditor(IUIContext context)
			throws IllegalArgumentException {
		super(context, OrganizationalUnit.class, OrganizationalUnitEditorController.class);
	}
}
