/*
 * Converts a business v1 ProductFamily into a business v2 ProductFamily. After the inherited
 * attribute copy, the link and the name are copied, and the product releases are converted through
 * mapToListRelation with a release mapper and the shared mapping context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.product.ProductFamily;

public final class ProductFamilyV6_to_ProductFamilyV7_Mapper
	extends AbstractEntityV6_to_EntityV7_Mapper<ProductFamily, org.lannorio.models.business.v2.product.ProductFamily>
{

	/* ---------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;
	
	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public ProductFamilyV6_to_ProductFamilyV7_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, ProductFamily.class, org.lannorio.models.business.v2.product.ProductFamily.class, false);
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(ProductFamily sourceObject,
			org.lannorio.models.business.v2.product.ProductFamily destinationObject,
			V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		
		// The additional-information link is copied as a plain value.
		destinationObject.setLinkToAdditionalInformation(sourceObject.getLinkToAdditionalInformation());
		destinationObject.setName(sourceObject.getName());
		// A new ProductReleaseV6_to_ProductReleaseV7_Mapper is created on each setAttributes call
		// for the release list, and it receives the same mapping parameters.
		destinationObject.setProductReleases(mapToListRelation(new ProductReleaseV6_to_ProductReleaseV7_Mapper(context), null, null, mappingParameters, sourceObject.getProductReleases()));
	}

}
