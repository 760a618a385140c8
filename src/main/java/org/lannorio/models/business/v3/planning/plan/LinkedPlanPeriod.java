/*
 * Adds predecessor and successor link lists to a tracked plan period; each PeriodLink pairs a
 * target period with a link property. completeClone gives the clone lists produced by
 * CollectionUtilities.createClone after the superclass has handled its own fields.
 */
package org.lannorio.models.business.v3.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * Implementation of the {@link ILinkedPlanPeriod} interface.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class LinkedPlanPeriod
  extends TrackedPlanPeriod
  implements ILinkedPlanPeriod
{
  private static final long serialVersionUID = 1L;
  
  @Relation(
    editable = true,
    referenceType = PeriodLink.class,
    relationType = RelationType.OneToMany)
  private List<PeriodLink> predecessors;
  
  @Relation(
    editable = true,
    referenceType = PeriodLink.class,
    relationType = RelationType.OneToMany)
  private List<PeriodLink> successors;

  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    // Calling super first lets the inherited tracked-period fields be filled in before the link
    // lists are set.
    super.completeClone(clone);
    
    ((LinkedPlanPeriod) clone).predecessors =
      CollectionUtilities.createClone(this.predecessors);
    ((LinkedPlanPeriod) clone).successors =
      CollectionUtilities.createClone(this.successors);
  }

  // Returns the stored list itself, which is null until set; changes made through it change this
  // period's links.
  @Override
  public final List<PeriodLink> getPredecessors()
  {
    return this.predecessors;
  }

  @Override
  public final List<PeriodLink> getSuccessors()
  {
    return this.successors;
  }

  @Override
  public final void setPredecessors(
    List<PeriodLink> value)
  {
    // Stores the given reference without copying it, so the caller and this period share the list.
    this.predecessors = value;
  }

  @Override
  public final void setSuccessors(
    List<PeriodLink> value)
  {
    this.successors = value;
  }
}
