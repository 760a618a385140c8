/*
 * Holds a subplan's release number and planning state, with validation and defaults declared
 * through annotations rather than code. The getters and setters are plain field access.
 * completeClone copies both fields after the superclass has copied its own. The planning state is
 * exposed through IPlanningStateProvider.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.models.business.v5.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v5.planning.plan.Subplan;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Defines the subrelease of some Release, or any other Subplan.
 */
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class Subrelease
             extends Subplan
          implements IPlanningStateProvider<ReleaseState> {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_PLANNING_STATE = "planningState";

  // Names the releaseNumber attribute, which is identifying and limited to 1 to 32 characters of
  // forms such as "1", "1.2" or "1.2.3-rc.1+build.7". A leading zero as in "01.2" is rejected. The
  // comparator also uses this name as its default flavor.
  public static final String PROPERTY_RELEASE_NUMBER = "releaseNumber";
  
  // Starts as InPlanning through the annotation default and may not be null.
  @Value(defaultValue = "InPlanning",
         editable = true,
         nullable = false)
  private ReleaseState planningState;
  
  // Semantic version: MAJOR[.MINOR[.PATCH]][-PRERELEASE][+BUILD]
  @StringValidator(maxLength = 32,
                   minLength = 1,
                   regex = "^([0]|[1-9][0-9]*)([.]([0]|[1-9][0-9]*)){0,2}([-][0-9A-Za-z-]+([.][0-9A-Za-z-]+)*)?([+][0-9A-Za-z-]+([.][0-9A-Za-z-]+)*)?$")
  @Value(editable = true,
         identifying = true,
         nullable = false)
  private String releaseNumber;

  public Subrelease() {
    super();
  }

  @Override
  protected void completeClone(final Object clone)
    throws CloneNotSupportedException {

    // The superclass copies its state first. Both fields here hold an enum and a String, which are
    // immutable, so sharing them does not tie the clone to the original.
    super.completeClone(clone);

    ((Subrelease)clone).planningState = this.planningState;
    ((Subrelease)clone).releaseNumber = this.releaseNumber;
  }
  
  @Override
  public final ReleaseState getPlanningState() {
    return this.planningState;
  }
  
  public final String getReleaseNumber() {
    return this.releaseNumber;
  }
  
  // Stores the value as given; the non-null and format rules live only in the annotations and are
  // not checked here.
  public final void setPlanningState(final ReleaseState value) {
    this.planningState = value;
  }
  
  public final void setReleaseNumber(final String value) {
    this.releaseNumber = value;
  }
}
