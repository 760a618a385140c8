/*
 * Groups a list of resource allocations under a summary and a description, as an entity identified
 * by a UUID through its superclass. Validation is declared by annotations. The inherited creation
 * date is what ResourcePlanningComparator sorts on by default and what ResourcePlanningRenderer
 * prints before the summary.
 */
package org.lannorio.models.business.v5.resource;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Defines a planning of resource allocations.
 * 
 * @see ResourcePlanningComparator
 * @see ResourcePlanningRenderer
 */
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class ResourcePlanning
        extends AbstractUuidIdentifiedEntity {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_DESCRIPTION = "description";
  
  public static final String PROPERTY_RESOURCE_ALLOCATIONS = "resourceAllocations";
  
  public static final String PROPERTY_SUMMARY = "summary";

  // The pattern requires the text to start and end with a non-whitespace character: "a" and "a b"
  // pass, " a" and "a " fail. Length runs from 1 to 4096.
  @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$",
                   minLength = 1,
                   maxLength = 4096)
  @Value(editable = true)
  private String description;

  // Unlike the string fields, this list goes through CollectionUtilities.createClone in
  // completeClone instead of having its reference assigned.
  @Relation(editable = true,
            referenceType = ResourceAllocation.class,
            relationType = RelationType.OneToMany)
  private List<ResourceAllocation> resourceAllocations;

  // Uses the same start-and-end pattern, limited to 128 characters, and is marked identifying. The
  // renderer prints it after the timestamp, and the lexical flavor of the comparator sorts on it.
  @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$",
                   minLength = 1,
                   maxLength = 128)
  @Value(editable = true,
         identifying = true)
  private String summary;

  public ResourcePlanning() {
    super();
  }

  @Override
  protected void completeClone(final Object clone)
    throws CloneNotSupportedException {

    super.completeClone(clone);

    // Clone the attributes
    ((ResourcePlanning)clone).description = this.description;

    ((ResourcePlanning)clone).resourceAllocations = CollectionUtilities.createClone(this.resourceAllocations);

    ((ResourcePlanning)clone).summary = this.summary;
  }
  
  public String getDescription() {
    return this.description;
  }

  public List<ResourceAllocation> getResourceAllocations() {
    return this.resourceAllocations;
  }

  public String getSummary() {
    return this.summary;
  }

  public void setDescription(final String value) {
    this.description = value;
  }

  public void setResourceAllocations(final List<ResourceAllocation> value) {
    this.resourceAllocations = value;
  }
  
  public void setSummary(final String value) {
    this.summary = value;
  }
}
