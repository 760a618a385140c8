package org.lannorio.models.business.v2.product;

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
 * A model element for the <i>Product Family</i> concept.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProductFamily extends AbstractUuidIdentifiedEntity {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>linkToAdditionalInformation</i>.
    */
   public static final String PROPERTY_LINK_TO_ADDITIONAL_INFORMATION = "linkToAdditionalInformation";
   /**
    * Property key for: <i>name</i>.
    */
   public static final String PROPERTY_NAME = "name";
   /**
    * Property key for: <i>productReleases</i>.
    */
   public static final String PROPERTY_PRODUCT_RELEASES = "productReleases";


   /**
    * Optional 'linkToAdditionalInformation' property: a URI with further information.
    */
   @StringValidator( maxLength = 1024, regex = "^[a-zA-Z][a-zA-Z0-9+.\\-]*:\\S+$" )
   @Value( editable = true )
   private String linkToAdditionalInformation;
   /**
    * Identifying 'name' property.
    */
   @StringValidator( maxLength = 128, minLength = 1 )
   @Value( editable = true, identifying = true, nullable = false )
   private String name;
   /**
    * Aggregated 'productReleases' relation source(s).
    */
   @Relation( editable = true, referenceType = ProductRelease.class, relationType = RelationType.OneToMany )
   private List< ProductRelease > productReleases;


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
      // The releases are owned by the family, so the clone gets copies of them.
      super.completeClone( clone );
      ( ( ProductFamily )clone ).linkToAdditionalInformation = linkToAdditionalInformation;
      ( ( ProductFamily )clone ).name = name;
      ( ( ProductFamily )clone ).productReleases = CollectionUtilities.createClone( productReleases );
   }

   /**
    * Returns the "linkToAdditionalInformation" attribute value.
    * 
    * @return "linkToAdditionalInformation" attribute value
    */
   public String getLinkToAdditionalInformation() {
      return linkToAdditionalInformation;
   }

   /**
    * Returns the "name" attribute value.
    * 
    * @return "name" attribute value
    */
   public String getName() {
      return name;
   }

   /**
    * Returns the "productReleases" relation value.
    * 
    * @return "productReleases" relation value
    */
   public List< ProductRelease > getProductReleases() {
      return productReleases;
   }

   /**
    * Sets a new value for the "linkToAdditionalInformation" attribute.
    * 
    * @param value
    *           "linkToAdditionalInformation" attribute value to set
    */
   public void setLinkToAdditionalInformation( final String value ) {
      this.linkToAdditionalInformation = value;
   }

   /**
    * Sets a new value for the "name" attribute.
    * 
    * @param value
    *           "name" attribute value to set
    */
   public void setName( final String value ) {
      this.name = value;
   }

   /**
    * Sets a new value for the "productReleases" relation.
    * 
    * @param value
    *           "productReleases" relation value to set
    */
   public void setProductReleases( final List< ProductRelease > value ) {
      this.productReleases = value;
   }

}
