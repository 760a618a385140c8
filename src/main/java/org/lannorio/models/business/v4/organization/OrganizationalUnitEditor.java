package org.lannorio.models.business.v4.organization;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.command.ICommand;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.models.business.v4.organization.resource.EmployeeProvider;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

/**
 * Specialized dialog-based entity editor for elements of type {@link OrganizationalUnit}.
 * 
 */
public final class OrganizationalUnitEditor extends
		AbstractDialogBasedEntityEditor<OrganizationalUnit, Void, OrganizationalUnitEditor.OrganizationalUnitEditorController>	{
	

	/**
	 * Controller class of the specialized dialog-based entity editor.
	 */
	public static final class OrganizationalUnitEditorController extends AbstractDetachedEntityEditorController<OrganizationalUnit, Void> implements IDialogBasedEditorController {


		/**
		 * Starts as true in initAttributes, and only ok() sets it to false. Closing the dialog any
		 * other way therefore reports a cancellation.
		 */
		private boolean canceled;


		/**
		 * Creates a new instance.
		 * 
		 * @param context the UI context to use.
		 * @param viewFactory the factory to use for creating the view of this controller.
		 * @param owner the owner of the new instance.
		 * 
		 * @throws IllegalArgumentException if one of the parameters is {@code null}.
		 * 
		 * @see IViewFactory
		 * @see IController
		 */
		public OrganizationalUnitEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException	{
			super(context, viewFactory, OrganizationalUnit.class, owner, false);
		}


		public void cancel() {
			((IWindow)getView()).close();
		}

		/**
		 * Clears the "lead" reference on the edited copy. Nothing is deleted from the team's
		 * employees.
		 */
		public void deleteLead() {
			setReference("lead", null);
		}

		public void ok() {
			((IWindow)getView()).close();
			// The window is closed before the flag is cleared. Anything that reads isCanceled()
			// while the window is closing still sees true.
			canceled = false;
		}

		public void selectLead() {
			final OpenTeam app = (OpenTeam)context.getApp();
			// Lets the user create a new employee from the selection dialog. The new employee is
			// added to the team's "employees" and returned so it can become the lead.
			IEntityAdder<Employee> entityAdder = () -> {
				return (Employee)ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(
						this,
						app.getModel(),
						app.getTeam(), "employees", Employee.class);
			};
			// Candidates come from EmployeeProvider, which lists the team's employees.
			ModelViewControllerUtilities.selectReference(this, "lead", Employee.class, new EmployeeProvider(context), entityAdder, null);
		}


		/**
		 * {@inheritDoc}
		 * <p/>
		 * Additionally to its parent implementation, this method sets {@link #canceled} to
		 * {@code true}.
		 */
		@Override
		protected void initAttributes(final IUIContext context)	{
			super.initAttributes(context);
			
			// By default, we assume that the user cancels the edition
			canceled = true;
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isCanceled()	{
			return canceled;
		}
		
		
		@Override
		public void refreshCommandState(final IUIContext context, final IView view)	{
			super.refreshCommandState(context, view);
			
			// Does nothing until the controller is initialized. After that, "ok" is enabled only
			// while the edited unit passes validation.
			if (isInit())	{
				Validation validation = getValidation();
				boolean enabled = validation.isValid();
				ICommand command = getCommand("ok");
				command.setEnabled(enabled);
			}
		}
		
		
	}


	/**
	 * Constructor.
	 *
	 * @param context the UI context to use.
	 *
	 * @throws IllegalArgumentException if one of the parameters is {@code null}.
	 */
	public OrganizationalUnitEditor(final IUIContext context) throws IllegalArgumentException	{
		super(context,
				OrganizationalUnit.class,
				OrganizationalUnitEditorController.class);
	}


}
