/*
 * Converts a v1-model product release into the v2-model release by running the inherited base
 * mapping and then setting three fields of its own. It copies the release number, links the
 * release to the product family that the enclosing mapping exposes as parent object, and leaves
 * the production phases null.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.product.ProductRelease;
import org.lannorio.models.business.v2.product.ProductFamily;

@SuppressWarnings("unused")
public final class ProductReleaseV6_to_ProductReleaseV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<ProductRelease, org.lannorio.models.business.v2.product.ProductRelease> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ProductReleaseV6_to_ProductReleaseV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, ProductRelease.class, org.lannorio.models.business.v2.product.ProductRelease.class, false);
		
	}
	
	@Override
	protected void setAttributes(ProductRelease sourceObject, org.lannorio.models.business.v2.product.ProductRelease destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		// The parent object is cast to ProductFamily, so this mapper expects to run beneath a
		// product family mapping; any other non-null parent type raises a ClassCastException here.
		destinationObject.setProductFamily((ProductFamily) getParentObject(mappingParameters));
		destinationObject.setProductionPhases(null);
		destinationObject.setReleaseNumber(sourceObject.getReleaseNumber());
	}
}

/* end of file */
