package org.lannorio.models.business.v2.product;

import org.lannorio.models.business.v2.planning.period.PlanPhase;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A model element for the <i>Production Phase</i> concept.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProductionPhase extends PlanPhase {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>description</i>.
    */
   public static final String PROPERTY_DESCRIPTION = "description";
   /**
    * Property key for: <i>parentProductRelease</i>.
    */
   public static final String PROPERTY_PARENT_PRODUCT_RELEASE = "parentProductRelease";
   /**
    * Property key for: <i>summary</i>.
    */
   public static final String PROPERTY_SUMMARY = "summary";


   /**
    * Non-identifying 'description' transient property.
    */
   @StringValidator( maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
   @Value( editable = true )
   private String description;
   /**
    * Aggregating 'parentProductRelease' relation target.
    */
   @ReferenceValidator( nullable = false )
   @Relation( associationType = AssociationType.Aggregation, editable = true, referenceType = ProductRelease.class, relationType = RelationType.ManyToOne )
   private ProductRelease parentProductRelease;
   /**
    * Identifying 'summary' transient property.
    */
   @StringValidator( maxLength = 128, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
   @Value( editable = true, identifying = true )
   private String summary;


   /**
    * Clones a specific object.
    * 
    * @param clone
    *           to clone
    * @throws CloneNotSupportedException
    *            if the clone could not be created
    */
   @Override
   protected void completeClone( final Object clone ) throws CloneNotSupportedException {
      // Inherited PlanPhase state is completed first. All three fields are plain assignments, so
      // the clone refers to the same parent release as the original.
      super.completeClone( clone );
      ( ( ProductionPhase )clone ).description = description;
      ( ( ProductionPhase )clone ).parentProductRelease = parentProductRelease;
      ( ( ProductionPhase )clone ).summary = summary;
   }

   /**
    * Returns the "description" attribute value.
    * 
    * @return "description" attribute value
    */
   public String getDescription() {
      return description;
   }

   /**
    * Returns the "parentProductRelease" relation value.
    * 
    * @return "parentProductRelease" relation value
    */
   public ProductRelease getParentProductRelease() {
      return parentProductRelease;
   }

   /**
    * Returns the "summary" attribute value.
    * 
    * @return "summary" attribute value
    */
   public String getSummary() {
      return summary;
   }

   /**
    * Sets a new value for the "description" attribute.
    * 
    * @param value
    *           "description" attribute value to set
    */
   public void setDescription( final String value ) {
      // Stored unchecked. The validator allows 1 to 4096 characters, with no whitespace at the
      // first or last position, e.g. "x" or "Ramp up".
      this.description = value;
   }

   /**
    * Sets a new value for the "parentProductRelease" relation.
    * 
    * @param value
    *           "parentProductRelease" relation value to set
    */
   public void setParentProductRelease( final ProductRelease value ) {
      // Only this side of the aggregation is set, and the release's productionPhases list is not
      // updated. The non-null rule on the parent is not enforced here.
      this.parentProductRelease = value;
   }

   /**
    * Sets a new value for the "summary" attribute.
    * 
    * @param value
    *           "summary" attribute value to set
    */
   public void setSummary( final String value ) {
      // Stored unchecked. Summary is identifying, and its validator allows 1 to 128 characters
      // that neither start nor end with whitespace.
      this.summary = value;
   }

}
