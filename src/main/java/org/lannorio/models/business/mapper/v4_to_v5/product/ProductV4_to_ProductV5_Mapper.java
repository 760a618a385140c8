/*
 * Converts a v4 product into a v5 product by reusing the plan-container mapper and adding the
 * product's own fields. The constructor hands the product classes to that mapper. setAttributes
 * calls it first, then copies the color and the link to additional information unchanged.
 */
package org.lannorio.models.business.mapper.v4_to_v5.product;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.PlanContainerV4_to_PlanContainerV5_Mapper;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>ProductV4</code> as an <code>ProductV5</code> object.
 */
@ObjectMapper
public final class ProductV4_to_ProductV5_Mapper
		extends PlanContainerV4_to_PlanContainerV5_Mapper<Product, org.lannorio.models.business.v5.product.Product>
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 	Constructor of mapper that convert a <code>ProductV4</code> as an <code>ProductV5</code> object.
	 * @param	context
	 * @throws	IllegalArgumentException
	 */
	public ProductV4_to_ProductV5_Mapper(IContext context) throws IllegalArgumentException {
		super(context, Product.class, org.lannorio.models.business.v5.product.Product.class, false);
	}

	/** {@inheritDoc}
	 * @throws IOException 
	 */
	@Override
	protected void setAttributes(Product sourceObject, org.lannorio.models.business.v5.product.Product destinationObject, long objectIndex, IMappingContext mappingParameters) throws IllegalArgumentException, IOException
	{
		// Lets the plan-container mapper fill its part of the destination before the two product
		// fields below are copied.
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		
		destinationObject.setColor(sourceObject.getColor());
		destinationObject.setLinkToAdditionalInformation(sourceObject.getLinkToAdditionalInformation());
	}

}
