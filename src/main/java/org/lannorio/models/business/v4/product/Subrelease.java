package org.lannorio.models.business.v4.product;

import org.lannorio.models.business.v4.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v4.planning.plan.Subplan;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A subproduct or mainproduct system subrelease (incremental or other release occurring in evolutionary software
 * maintenance)
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public class Subrelease extends Subplan implements IPlanningStateProvider<ReleaseState> {

  /** {@value} (version {@value} of this class) */
  private static final long serialVersionUID = 1L;

  /** Reflexion property name references */
  public static final String PROPERTY_PLANNING_STATE = "planningState",
                             PROPERTY_RELEASE_NUMBER = "releaseNumber";

  /** The release lifecycle state (status) */
  @Value(defaultValue = "InPlanning",
         editable = true,
         nullable = false)
  private ReleaseState planningState;

  /**
   * The system release or subrelease identification<br>
   * (for example: 1.12.7-rc.6)
   */
  @StringValidator(maxLength = 32,
                   minLength = 1,
                   regex = "^([0]|[1-9][0-9]*)([.]([0]|[1-9][0-9]*)){0,2}([-][0-9A-Za-z-]+([.][0-9A-Za-z-]+)*)?"
                           + "([+][0-9A-Za-z-]+([.][0-9A-Za-z-]+)*)?$")
  @Value(editable = true,
         identifying = true,
         nullable = false)
  private String releaseNumber;

  /**
   * Both fields are immutable, an enum constant and a String, so sharing the references with the
   * clone is enough.
   */
  @Override
  protected void completeClone(final Object pClone) throws CloneNotSupportedException {

    // Lets Subplan and its ancestors copy their fields before this class's two are set.
    super.completeClone(pClone);

    ((Subrelease) pClone).planningState = this.planningState;
    ((Subrelease) pClone).releaseNumber = this.releaseNumber;

  }

  /**
   * The planning state (status) of the subplan<br>
   * (where, for example, the start state represents a subplan that has been in planning, which moved along to an
   * implementation start, then test phase start, etc.)<br>
   * The state of each subprovider is provided and refreshed when requested -- it is not managed.
   */
  @Override
  public final ReleaseState getPlanningState() {

    // Final, so Release and other subclasses cannot change how the state is reported. The value
    // may be null, since the setter does not reject it.
    return this.planningState;

  }

  /**
   * The system release or subrelease identification<br>
   * (for example: 1.12.7-rc.6)
   */
  public final String getReleaseNumber() {

    return this.releaseNumber;

  }

  /**
   * The planning state (status) of the subplan<br>
   * (where, for example, the start state represents a subplan that has been in planning, which moved along to an
   * implementation start, then test phase start, etc.)<br>
   * The state of each subprovider is provided and refreshed when requested -- it is not managed.
   * 
   * @param pPlanningState the planningState to set
   */
  public final void setPlanningState(ReleaseState pPlanningState) {

    // Null is stored as given despite the non-nullable declaration. The InPlanning default is
    // declared on the field and is not applied here.
    this.planningState = pPlanningState;

  }

  /**
   * The system release or subrelease identification<br>
   * (for example: 1.12.7-rc.6)
   * 
   * @param pReleaseNumber the new releaseNumber (or null)
   */
  public final void setReleaseNumber(final String pReleaseNumber) {

    this.releaseNumber = pReleaseNumber;

  }

}
