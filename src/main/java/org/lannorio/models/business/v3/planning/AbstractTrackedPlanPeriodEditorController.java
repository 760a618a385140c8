/*
 * Adds OK and cancel handling and two planned-date commands to a dialog that edits a tracked plan
 * period. The plan's completion state is looked up from the entity's composition node and passed
 * to the subclass hook isPlanningCompleted(S). Once found, the answer is cached until
 * initAttributes runs again. refreshCommandStates and refreshViewState both use that answer: the
 * date commands and the plannedStart and plannedEnd displays stay enabled unless the plan is
 * completed.
 */
package org.lannorio.models.business.v3.planning;

import org.lannorio.command.ICommand;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.business.v3.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v3.planning.plan.ITrackedPlanPeriod;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.validation.Validation;

/**
 * {@link AbstractDetachedEntityEditorController} pentru o {@link ITrackedPlanPeriod}. 
 * 
 * @param <P> tipul entitatii
 * @param <S> tipul starii planului, se mosteneste de la
 *            {@link IPlanningStateProvider status provider} parinte.
 */
public abstract class AbstractTrackedPlanPeriodEditorController<P extends ITrackedPlanPeriod, S extends Enum<S>> extends AbstractDetachedEntityEditorController<P, Void> implements IDialogBasedEditorController {

	public final static String COMMAND_SELECT_PLANNED_END = "selectPlannedEnd";
	public final static String COMMAND_SELECT_PLANNED_START = "selectPlannedStart";



	/**
	 * Read by isCanceled; initAttributes sets it to true and, being private, only ok() clears it,
	 * so closing through cancel() leaves it true.
	 */
	private boolean canceled;

	// [ starea planului, determinata la prima cerere ]
	private transient Boolean planningCompleted;


	protected AbstractTrackedPlanPeriodEditorController(IUIContext context, IViewFactory viewFactory, Class<P> entityType, IController owner, boolean suspendInit) throws IllegalArgumentException {
		super(context, viewFactory, entityType, owner, suspendInit);
	}

	/**
	 * Requires the view to be an IWindow and does not change the canceled flag.
	 */
	public final void cancel() {
		((IWindow)getView()).close();
	}

	/**
	 * Closes the window first and then marks the edit as accepted.
	 */
	public final void ok() {
		((IWindow)getView()).close();
		this.canceled = false;
	}

	/**
	 * Both ends are named so the helper can work with the other date; these names match the
	 * displays toggled in refreshViewState.
	 */
	public final void selectPlannedEnd() {
		ModelViewControllerUtilities.editEndDate(this, "plannedStart", "plannedEnd");
	}

	public final void selectPlannedStart() {
		ModelViewControllerUtilities.editStartDate(this, "plannedStart", "plannedEnd");
	}

	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);

		// Each new session counts as canceled until ok() runs, and the cached plan state is
		// cleared so it is looked up again.
		this.canceled = true;
		this.planningCompleted = null;
	}

	@Override
	public final boolean isCanceled() {
		return this.canceled;
	}

	/**
	 * Determina daca planul este finalizat pentru starea data; {@code null} daca nu se poate
	 * determina.
	 */
	protected Boolean isPlanningCompleted(S state) {
		// Default hook returns null, meaning unknown, which keeps the planned dates editable.
		return null;
	}

	@SuppressWarnings("unchecked")
	protected Boolean isPlanningCompleted() {
		// Only a non-null answer is cached, so while no provider is found or the hook returns
		// null, the node lookup runs again on every call.
		if (this.planningCompleted == null) {
			// [ determinarea starii planului din primul nod parinte care o furnizeaza ]
			IPlanningStateProvider<S> planningStateProvider = null;
			{
				IContentNode node = this.context.getModelContext().getAppModel().selectCompositionNode(this.entity.getKey());
				if (node != null) {
					// The predicate accepts only non-null EntityNode instances whose entity is an
					// IPlanningStateProvider; the cast to state type S is unchecked.
					EntityNode<IPlanningStateProvider<S>> planningStateProviderNode = (EntityNode<IPlanningStateProvider<S>>)ContentUtilities.getNextNode(
							// [ checkValue ]
							otherNode -> (otherNode == null) ? false : otherNode instanceof EntityNode<?>
							// [ determina daca entitatea este IPlanningStateProvider ]
									&& (((EntityNode<?>)otherNode).getEntity() instanceof IPlanningStateProvider<?>),
							// [ node ]
							node
					);
					planningStateProvider = (planningStateProviderNode == null) ? null : planningStateProviderNode.getEntity();
				}
			}
			if (planningStateProvider != null) {

				this.planningCompleted = this.isPlanningCompleted(planningStateProvider.getState());
			}
		}
		return this.planningCompleted;
	}

	@Override
	public void refreshCommandStates(IUIContext context, IView view) {
		super.refreshCommandStates(context, view);

		if (this.isInit()) {
			// [ determinarea starii comenzilor ]
			{
				ICommand command;
				boolean enabled;

				command = this.getCommand("ok");
				// OK is enabled only while the entity's validation passes.
				enabled = this.getValidation().isValid();
				command.setEnabled(enabled);

				command = this.getCommand(AbstractTrackedPlanPeriodEditorController.COMMAND_SELECT_PLANNED_END);
				// Unknown state (null) enables the command; otherwise it is enabled only while the
				// planning is not completed.
				enabled = (this.isPlanningCompleted() == null) ? true :  !this.isPlanningCompleted().booleanValue();
				command.setEnabled(enabled);

				command = this.getCommand(AbstractTrackedPlanPeriodEditorController.COMMAND_SELECT_PLANNED_START);
				enabled = (this.isPlanningCompleted() == null) ? true :  !this.isPlanningCompleted().booleanValue();
				command.setEnabled(enabled);
			}
		}
	}

	@Override
	public void refreshViewState() {
		super.refreshViewState();

		// [ planningCompleted ]
		boolean enabled = (this.isPlanningCompleted() == null) ? true :  !this.isPlanningCompleted().booleanValue();
		// Editable follows the same rule as the date commands: true when the state is unknown or
		// not completed.
		ITemporalDisplay component;
		component = (ITemporalDisplay)this.getView().findSubComponent("plannedStart");
		component.setEditable(enabled);
		component = (ITemporalDisplay)this.getView().findSubComponent("plannedEnd");
		component.setEditable(enabled);
	}
}
