package org.lannorio.models.business.v4.planning;

import org.lannorio.command.ICommand;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.models.business.v4.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v4.planning.plan.ITrackedPlanPeriod;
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
 * Base dialog controller for a tracked plan period's planned start and end. S is the planning
 * state enum, which subclasses map to a completion flag.
 */
public abstract class AbstractTrackedPlanPeriodEditorController<P extends ITrackedPlanPeriod, A,S extends Enum<S>>
  extends AbstractDetachedEntityEditorController<P, A>
  implements IDialogBasedEditorController
{
  /**
   * Command ids looked up in refreshCommandState.
   */
  public static final String
    COMMAND_SELECT_PLANNED_END =
      "selectPlannedEnd",
    COMMAND_SELECT_PLANNED_START =
      "selectPlannedStart";

  private boolean canceled;
  
  /**
   * Cache for isPlanningCompleted(); cleared in initAttributes. Only a non-null answer stays
   * cached.
   */
  private transient Boolean planningCompleted;
  
  protected AbstractTrackedPlanPeriodEditorController(
    IUIContext context,
    IViewFactory viewFactory,
    Class<P> entityType,
    IController owner,
    boolean suspendInit)
    throws IllegalArgumentException
  {
    super(
      context,
      viewFactory,
      entityType,
      owner,
      suspendInit);
  }
  
  public final void cancel()
  {
    IWindow view = (IWindow)getView();
    view.close();
  }

  /**
   * ok() is the only place that clears canceled.
   */
  public final void ok()
  {
    IWindow view = (IWindow)getView();
    view.close();
    canceled = false;
  }

  public final void selectPlannedEnd()
  {
    ModelViewControllerUtilities.
      editEndDate(
        this,
        "plannedStart",
        "plannedEnd");
  }
  
  public final void selectPlannedStart()
  {
    ModelViewControllerUtilities.
      editStartDate(
        this,
        "plannedStart",
        "plannedEnd");
  }
  
  @Override
  protected void initAttributes(IUIContext context)
  {
    super.initAttributes(context);
    canceled = true;
    // Forces the completion flag to be looked up again for the newly initialised entity.
    planningCompleted = null;
  }

  @Override
  public final boolean isCanceled()
  {
    return canceled;
  }

  /**
   * Provides a <code>Boolean</code> flag indicating if the planning is fully completed and <b>no</b> more modifications must no longer be applied to the plan.
   * @param state Current planning state.
   * @return <code>Boolean.TRUE</code> if the planning is fully completed and <b>no</b> more modifications must no longer be applied to the plan;
   * <code>Boolean.FALSE</code> if the planning allows for additional modifications to be applied to the plan;<br>
   * <code>null</code> if no information can be provided.
   */
  protected Boolean isPlanningCompleted(S state)
  {
    // Default gives no information, which leaves the date commands and fields enabled. Subclasses
    // override this to map a state to a flag.
    return null;
  }
  
  /**
   * Checks if the planning is fully completed and <b>no</b> more modifications to the planning must no longer be applied to the plan.
   * @return <code>Boolean.TRUE</code> if the planning is fully completed and <b>no</b> more modifications must no longer be applied to the plan;
   * <code>Boolean.FALSE</code> if the planning allows for additional modifications to be applied to the plan;<br>
   * <code>null</code> if no information can be provided.
   */
  protected Boolean isPlanningCompleted()
  {
    // Searches from the entity's composition node for the first EntityNode whose entity is an
    // IPlanningStateProvider. When there is no node, no provider, or the mapping returns null,
    // nothing is cached and every call repeats the search.
    if (planningCompleted == null)
    {
      IPlanningStateProvider<S> planningStateProvider = null;
      IContentNode node =
        context.getModelContext().getAppModel().selectCompositionNode(entity.getKey());
      if (node != null)
      {
        // Unchecked cast: the predicate only tests the raw IPlanningStateProvider type, so the
        // provider's state type is assumed to be S.
        EntityNode<IPlanningStateProvider<S>> planningStateProviderNode =
          (EntityNode<IPlanningStateProvider<S>>)ContentUtilities.getNextNode(
            value ->
              {
                return
                  (value == null
                    ?
                      false
                    :
                      value instanceof EntityNode<?>
                        &&
                        ((EntityNode<?>)value).getEntity() instanceof IPlanningStateProvider<?>
                  );
              },
            node);
        planningStateProvider =
          planningStateProviderNode == null ? null : planningStateProviderNode.getEntity();
      }
      if (planningStateProvider != null)
      {
        planningCompleted =
          isPlanningCompleted(
            planningStateProvider.getPlanningState());
      }
    }
    return planningCompleted;
  }
  
  @Override
  public void refreshCommandStates(
    IUIContext context,
    IView view)
  {
    super.refreshCommandStates(
      context,
      view);
    if (isInit())
    {
      Validation validation = getValidation();
      ICommand command =
        getCommand("ok");
      // OK follows validation only.
      boolean enabled = validation.isValid();
      command.setEnabled(enabled);
      
      command = getCommand(AbstractTrackedPlanPeriodEditorController.COMMAND_SELECT_PLANNED_END);
      // The date commands are enabled when the flag is null or FALSE and disabled only when it is
      // TRUE.
      enabled =
        isPlanningCompleted() == null ? true : !isPlanningCompleted().booleanValue();
      command.setEnabled(enabled);

      command = getCommand(AbstractTrackedPlanPeriodEditorController.COMMAND_SELECT_PLANNED_START);
      enabled =
        isPlanningCompleted() == null ? true : !isPlanningCompleted().booleanValue();
      command.setEnabled(enabled);
    }
  }
  
  @Override
  public void refreshViewState()
  {
    super.refreshViewState();
    // Same rule as for the date commands. The view must hold ITemporalDisplay components named
    // "plannedStart" and "plannedEnd", or the cast fails.
    boolean enabled =
      isPlanningCompleted() == null ? true : !isPlanningCompleted().booleanValue();
    ITemporalDisplay component =
      (ITemporalDisplay)getView().findSubComponent("plannedStart");
    component.setEditable(enabled);
    component =
      (ITemporalDisplay)getView().findSubComponent("plannedEnd");
    component.setEditable(enabled);
  }
}
