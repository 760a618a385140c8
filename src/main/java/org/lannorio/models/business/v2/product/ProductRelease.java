package org.lannorio.models.business.v2.product;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A model element for the <i>Product Release</i> concept.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProductRelease extends AbstractUuidIdentifiedEntity {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>productFamily</i>.
    */
   public static final String PROPERTY_PRODUCT_FAMILY = "productFamily";
   /**
    * Property key for: <i>productionPhases</i>.
    */
   public static final String PROPERTY_PRODUCTION_PHASES = "productionPhases";
   /**
    * Property key for: <i>releaseNumber</i>.
    */
   public static final String PROPERTY_RELEASE_NUMBER = "releaseNumber";


   /**
    * Aggregating 'productFamily' relation target.
    */
   @Relation( associationType = AssociationType.Aggregation, editable = true, referenceType = ProductFamily.class, relationType = RelationType.ManyToOne )
   private ProductFamily productFamily;
   /**
    * Aggregated 'productionPhases' relation source(s).
    */
   @Relation( editable = true, referenceType = ProductionPhase.class, relationType = RelationType.OneToMany )
   private List< ProductionPhase > productionPhases;
   /**
    * Identifying 'releaseNumber' transient property.
    */
   @StringValidator( maxLength = 16, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
   @Value( editable = true, identifying = true, nullable = false )
   private String releaseNumber;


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
      // The superclass completes its own state first, and only then are this class's fields copied
      // onto the same clone. The clone shares the productFamily target by reference. The phase
      // list goes through createClone instead of being assigned directly.
      super.completeClone( clone );
      ( ( ProductRelease )clone ).productFamily = productFamily;
      ( ( ProductRelease )clone ).productionPhases = CollectionUtilities.createClone( productionPhases );
      ( ( ProductRelease )clone ).releaseNumber = releaseNumber;
   }

   /**
    * Returns the "productFamily" relation value.
    * 
    * @return "productFamily" relation value
    */
   public ProductFamily getProductFamily() {
      return productFamily;
   }

   /**
    * Returns the "productionPhases" relation value.
    * 
    * @return "productionPhases" relation value
    */
   public List< ProductionPhase > getProductionPhases() {
      // Returns the stored list itself, so changes made through it act on this release's
      // productionPhases.
      return productionPhases;
   }

   /**
    * Returns the "releaseNumber" attribute value.
    * 
    * @return "releaseNumber" attribute value
    */
   public String getReleaseNumber() {
      return releaseNumber;
   }

   /**
    * Sets a new value for the "productFamily" relation.
    * 
    * @param value
    *           "productFamily" relation value to set
    */
   public void setProductFamily( final ProductFamily value ) {
      // Only this side of the aggregation is set; the family object is not touched here.
      this.productFamily = value;
   }

   /**
    * Sets a new value for the "productionPhases" relation.
    * 
    * @param value
    *           "productionPhases" relation value to set
    */
   public void setProductionPhases( final List< ProductionPhase > value ) {
      // The caller's list is kept as given without a copy, and null is accepted here.
      this.productionPhases = value;
   }

   /**
    * Sets a new value for the "releaseNumber" attribute.
    * 
    * @param value
    *           "releaseNumber" attribute value to set
    */
   public void setReleaseNumber( final String value ) {
      // No check happens here. The validator allows 1 to 16 characters whose first and last are
      // not whitespace, e.g. "7" or "R 1.2". The value is also identifying and non-nullable.
      this.releaseNumber = value;
   }

}
