package org.lannorio.models.business.v3.planning.plan;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Link to a target plan period with a link property.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class PeriodLink extends AbstractUuidIdentifiedEntity
{
  private static final long serialVersionUID = 1L;
  
  // PROPERTY_PROPERTY is the key of the property field, which holds the kind of link.
  public static final String PROPERTY_PROPERTY = "property";
  public static final String PROPERTY_TARGET = "target";
  
  // Every link must carry a LinkProperty, and null is not accepted.
  @Value(editable = true, nullable = false)
  private LinkProperty property;
  
  // No ReferenceValidator forbids a null target. The target is aggregated, so several links may
  // point at the same period.
  @Relation(
    associationType = AssociationType.Aggregation,
    editable = true,
    referenceType = LinkedPlanPeriod.class,
    relationType = RelationType.ManyToOne)
  private LinkedPlanPeriod target;
  
  // Property and target are assigned directly, so the clone points at the same period as the
  // original.
  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((PeriodLink) clone).property = this.property;
    ((PeriodLink) clone).target = this.target;
  }
  
  /**
   * @return Link property.
   */
  public LinkProperty getProperty()
  {
    return this.property;
  }
  
  /**
   * @return Target plan period.
   */
  public LinkedPlanPeriod getTarget()
  {
    return this.target;
  }
  
  /**
   * Defines the link property to be applied.
   *
   * @param value The link property.
   */
  public void setProperty(
    LinkProperty value)
  {
    this.property = value;
  }
  
  /**
   * Defines the target plan period.
   *
   * @param value The target plan period.
   */
  public void setTarget(
    LinkedPlanPeriod value)
  {
    this.target = value;
  }
}
