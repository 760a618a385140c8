/*
 * Records, for one tracked plan period, which resource works on which skill-kind effort and at
 * what percentage share. Both references are required, many-to-one aggregations, so many
 * allocations can point at the same resource or effort. Accessors are plain field access, and
 * completeClone copies the three fields on top of the superclass copy.
 */
package org.lannorio.models.business.v5.resource;

import org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

/**
 * Models time-driven allocation of some {@link IResource}, for some
 * {@link SkillKindEffort}.
 */
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ResourceAllocation
                extends TrackedPlanPeriod {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_ALLOCATION = "allocation";
  
  public static final String PROPERTY_RESOURCE = "resource";
  
  public static final String PROPERTY_SKILL_KIND_EFFORT = "skillKindEffort";

  // Percentage from 1 to 100 with a default of 100. A byte is wide enough because 100 stays below
  // Byte.MAX_VALUE of 127. setAllocation itself does not enforce the range; only the validator
  // annotation declares it.
  @ByteValidator(minValue = 1,
                 maxValue = 100,
                 stepSize = 10,
                 unitSymbol = UnitSymbol.Percent)
  @Value(defaultValue = "100",
         editable = true,
         nullable = false)
  private byte allocation;
  
  // Required and typed as the IResource interface, so any implementation can be assigned. As an
  // aggregation, it refers to a resource that exists apart from this allocation.
  @ReferenceValidator(nullable = false)
  @Relation(editable = true,
            referenceType = IResource.class,
            relationType = RelationType.ManyToOne,
            associationType = AssociationType.Aggregation)
  private IResource resource;
  
  @ReferenceValidator(nullable = false)
  @Relation(editable = true,
            referenceType = SkillKindEffort.class,
            relationType = RelationType.ManyToOne,
            associationType = AssociationType.Aggregation)
  private SkillKindEffort skillKindEffort;
  
  @Override
  protected void completeClone(final Object clone)
    throws CloneNotSupportedException {
    // The resource and effort references are assigned, not cloned, so the clone points at the same
    // resource and effort objects as the original.
    super.completeClone(clone);

    ((ResourceAllocation)clone).allocation = this.allocation;
    ((ResourceAllocation)clone).resource = this.resource;
    ((ResourceAllocation)clone).skillKindEffort = this.skillKindEffort;
  }
  
  public byte getAllocation() {
    return this.allocation;
  }
  
  public IResource getResource() {
    return this.resource;
  }
  
  public SkillKindEffort getSkillKindEffort() {
    return this.skillKindEffort;
  }
  
  public void setAllocation(final byte value) {
    this.allocation = value;
  }
  
  public void setResource(final IResource value) {
    this.resource = value;
  }
  
  public void setSkillKindEffort(final SkillKindEffort value) {
    this.skillKindEffort = value;
  }
}
