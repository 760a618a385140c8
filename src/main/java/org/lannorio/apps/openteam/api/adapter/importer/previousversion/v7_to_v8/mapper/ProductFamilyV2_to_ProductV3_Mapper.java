/*
 * Turns a v2 product family into a v3 product. The name and the link to additional information are
 * copied, the colour and plan-container events are cleared, and the product releases become the
 * product's plans.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v2.product.ProductFamily;
import org.lannorio.models.business.v3.product.Product;

public final class ProductFamilyV2_to_ProductV3_Mapper
		extends
			AbstractEntityV7_to_EntityV8_Mapper<ProductFamily, Product> {

	private static final long serialVersionUID = 1L;

	public ProductFamilyV2_to_ProductV3_Mapper(final IContext context) throws IllegalArgumentException {

		super(context, ProductFamily.class, Product.class, false);
	}

	@Override
	protected void setAttributes(	final ProductFamily sourceObject,
									final Product destinationObject,
									final V7_toV8MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		/* @formatter:off */
		destinationObject.setColor(null);
		destinationObject.setLinkToAdditionalInformation(sourceObject.getLinkToAdditionalInformation());
		destinationObject.setName(sourceObject.getName());
		// The plan-container events start out null.
		destinationObject.setPlanContainerEvents(null);
		// The releases are mapped by a new ProductRelease mapper, and castList retypes the list to
		// match the element type setPlans expects.
		destinationObject.setPlans(
				CollectionUtilities.castList(
						mapToListRelation(
								new ProductReleaseV2_to_ReleaseV3_Mapper(context), null, null, mappingParameters,
								sourceObject.getProductReleases())));
		/* @formatter:on */
	}
}
