package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.product.Product;
import org.lannorio.models.business.v3.product.Release;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Class {@link ProductV3_to_ProductV4_Mapper}
 */
public final class ProductV3_to_ProductV4_Mapper extends AbstractPlanContainerV3_to_PlanContainerV4_Mapper<
                Product, org.lannorio.models.business.v4.product.Product,
                Release, org.lannorio.models.business.v4.product.Release> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link ProductV3_to_ProductV4_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public ProductV3_to_ProductV4_Mapper(final IContext context)
            throws IllegalArgumentException {
        // false means initialization runs in the constructor. The destination is the v4 product
        // class.
        super(context, Product.class, org.lannorio.models.business.v4.product.Product.class, false);
    }

    /**
     * Create a <em>plan</em> mapper
     * @return The <em>plan</em> mapper
     * @see org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper.AbstractPlanContainerV3_to_PlanContainerV4_Mapper#createPlanMapper()
     */
    @Override
    protected IMapper<?, Release, org.lannorio.models.business.v4.product.Release, V8_toV9MappingContext> createPlanMapper() {
        // A product's plans are releases. Each call returns a new release mapper, so every product
        // is mapped with its own instance.
        return new ReleaseV3_to_ReleaseV4_Mapper(this.context);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper.AbstractPlanContainerV3_to_PlanContainerV4_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final Product sourceObject,
            final org.lannorio.models.business.v4.product.Product destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // The container mapper sets color, name, events and the mapped releases first.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // The link to additional information is the only product-specific attribute, and it is
        // copied as given.
        destinationObject.setLinkToAdditionalInformation(sourceObject.getLinkToAdditionalInformation());
    }
}
