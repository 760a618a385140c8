/*
 * Holds a deprecated UUID-identified entity with a name, an optional link and a one-to-many list
 * of releases, exposed through plain getters and setters. Cloning shares the two strings and
 * passes the release list through CollectionUtilities.createClone.
 */
package org.lannorio.models.business.v1.product;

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
 * A product family owns its releases; each release refers back to it.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ProductFamily extends AbstractUuidIdentifiedEntity {
	// Kept at 1; changing it makes instances serialized with the earlier value unreadable.
	private static final long serialVersionUID = 1L;
	
	// Property IDs
	public static final String PROPERTY_LINK_TO_ADDITIONAL_INFORMATION = "linkToAdditionalInformation";
	// The text of each constant equals the name of the field it refers to, so renaming a field
	// means renaming its constant too.
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_PRODUCT_RELEASES = "productReleases";
	
	// Property definitions
	@StringValidator(maxLength = 1024, regex = "^[a-zA-Z][a-zA-Z0-9+.\\-]*:\\S+$")
	@Value(editable = true)
	private String linkToAdditionalInformation;
	
	@StringValidator(maxLength = 128, minLength = 1)
	@Value(editable = true, identifying = true, nullable = false)
	private String name;
	
	// The field has no initializer, so the list stays null until a setter call.
	@Relation(editable = true, referenceType = ProductRelease.class, relationType = RelationType.OneToMany)
	private List<ProductRelease> productReleases;
	
	/**
	 * Creates a copy.
	 * 
	 * @param obj					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object obj) throws CloneNotSupportedException {
		// The releases are owned by the family, so the copy gets copies of them.
		super.completeClone(obj);
		
		((ProductFamily)obj).linkToAdditionalInformation = this.linkToAdditionalInformation;
		((ProductFamily)obj).name = this.name;
		((ProductFamily)obj).productReleases = CollectionUtilities.createClone(this.productReleases);
	}
	
	public String getLinkToAdditionalInformation() {
		return this.linkToAdditionalInformation;
	}
	public String getName() {
		return this.name;
	}
	// Returns the stored list itself, so changes made by the caller alter this family's releases.
	public List<ProductRelease> getProductReleases() {
		return this.productReleases;
	}
	
	public void setLinkToAdditionalInformation(final String value) {
		this.linkToAdditionalInformation = value;
	}
	// Stores any value, including null or empty; the length and null rules in the annotations are
	// not checked here.
	public void setName(final String value) {
		this.name = value;
	}
	public void setProductReleases(final List<ProductRelease> value) {
		this.productReleases = value;
	}
}
