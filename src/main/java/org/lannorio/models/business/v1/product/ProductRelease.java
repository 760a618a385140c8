/*
 * Entity for a release of a product family, identified by a short release number and linked to one
 * family through a many-to-one aggregation. Validation rules sit in annotations only, as every
 * setter assigns its argument directly. Copying goes through completeClone, where base state comes
 * first and then both fields are carried over.
 */
package org.lannorio.models.business.v1.product;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Numbers such as 16 and 1 in the validator below are literals inside annotations, which is the
 * reason given for suppressing the magic number warning.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ProductRelease extends AbstractUuidIdentifiedEntity {
	private static final long serialVersionUID = 1L;
	
	// Property IDs
	public static final String PROPERTY_PRODUCT_FAMILY = "productFamily";
	public static final String PROPERTY_RELEASE_NUMBER = "releaseNumber";
	
	// Property definitions
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ProductFamily.class,
		relationType = RelationType.ManyToOne)
	private ProductFamily productFamily;
	
	// Release number holds 1 to 16 characters and may neither start nor end with whitespace, e.g.
	// "2.1" passes while "2.1 " fails; it is identifying and must not be null.
	@StringValidator(maxLength = 16, minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String releaseNumber;
	
	/**
	 * Creates a copy.
	 * 
	 * @param obj					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object obj) throws CloneNotSupportedException {
		// Copy shares the same ProductFamily object as this release rather than getting its own.
		super.completeClone(obj);
		
		((ProductRelease)obj).productFamily = this.productFamily;
		((ProductRelease)obj).releaseNumber = this.releaseNumber;
	}
	
	public ProductFamily getProductFamily() {
		return this.productFamily;
	}
	public String getReleaseNumber() {
		return this.releaseNumber;
	}
	
	public void setProductFamily(final ProductFamily value) {
		this.productFamily = value;
	}
	public void setReleaseNumber(final String value) {
		this.releaseNumber = value;
	}
}
