/*
 * Base controller for a dialog that edits a tracked plan period, with a result flag that counts as
 * cancelled unless ok ran. To decide whether planning is finished, it looks up the entity's
 * composition node and walks to the next node whose entity is an IPlanningStateProvider. It then
 * asks the subclass to turn that provider's state of type S into a Boolean and caches the answer.
 * refreshViewState uses this answer to make the "plannedPeriod" calendar editable or read-only.
 */
package org.lannorio.models.business.v5.planning;

import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.business.v5.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v5.planning.plan.ITrackedPlanPeriod;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.calendar.ICalendar;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;

public abstract class AbstractTrackedPlanPeriodEditorController<P extends ITrackedPlanPeriod, A, S extends Enum<S>> 
extends AbstractDetachedEntityEditorController<P, A>
implements IDialogBasedEditorController{

	protected AbstractTrackedPlanPeriodEditorController(IUIContext context, IViewFactory viewFactory, Class<P> entityClass,
			IController parentController, boolean needsInit) throws IllegalArgumentException{
		super(context, viewFactory, entityClass, parentController, needsInit);
	}
	
	public final void cancel(){
		((IWindow)getView()).close();
	}

	public final void ok(){
		((IWindow)getView()).close();
		// The flag is cleared only after the window has closed, so isCanceled reports true for
		// every other way of closing.
		canceled = false;
	}
	
	@Override
	protected void initAttributes(IUIContext context){
		super.initAttributes(context);
		// Each initialisation starts out cancelled and drops the cached completion answer so it is
		// looked up again.
		canceled = true;
		planningCompleted = null;
	}

	private boolean canceled;
	@Override
	public final boolean isCanceled(){
		return canceled;
	}
	
	/**
	 * Returns null, meaning unknown; subclasses override it to map each planning state to true or
	 * false.
	 */
	protected Boolean isPlanningCompleted(S state){
		return null;
	}

	private transient Boolean planningCompleted;
	protected Boolean isPlanningCompleted(){
		// Only a non-null answer stays cached. With no node, no provider, or a null answer from
		// isPlanningCompleted(S), the lookup runs again on every call.
		if(planningCompleted == null){
			IPlanningStateProvider<S> statefulEntity = null;
			IContentNode node = context.getModelContext().getAppModel().selectCompositionNode(entity.getKey());
			if(node != null){
				// The unchecked cast depends on the predicate, which checks only that the entity
				// implements IPlanningStateProvider and not its type argument S.
				EntityNode<IPlanningStateProvider<S>> planningStateProviderNode = (EntityNode<IPlanningStateProvider<S>>)ContentUtilities.getNextNode(value -> value instanceof EntityNode && ((EntityNode<?>)value).getEntity() instanceof IPlanningStateProvider<?>, node);
				statefulEntity = planningStateProviderNode == null ? null : planningStateProviderNode.getEntity();
			}
			if(statefulEntity != null){
				planningCompleted = isPlanningCompleted(statefulEntity.getPlanningState());
			}
		}
		return planningCompleted;
	}
	
	@Override
	protected void refreshCommandStates(IUIContext context, IView view){
		super.refreshCommandStates(context, view);
		// ok stays disabled while validation fails.
		setCommandState("ok", getValidation().isValid());
	}
	
	@Override
	public void refreshViewState(){
		super.refreshViewState();
		// Unknown completion keeps the calendar editable; otherwise only unfinished planning
		// leaves it editable.
		boolean editable = isPlanningCompleted() == null ? true : !isPlanningCompleted();
		// The view must hold a subcomponent named "plannedPeriod" that is an ICalendar, or this
		// cast fails.
		ICalendar plannedPeriodCalendar = (ICalendar)getView().findSubComponent("plannedPeriod");
		plannedPeriodCalendar.setEditable(editable);
	}
	
}
