package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.PlanContainerV4_to_PlanContainerV5_Mapper;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * CustomerV9_to_CustomerV10_Mapper maps a version 9 Customer to a version 10 Customer
 * 
 */
@ObjectMapper
public final class CustomerV9_to_CustomerV10_Mapper
			extends PlanContainerV4_to_PlanContainerV5_Mapper<
						Customer,
						org.lannorio.apps.openteam.service.model.v10.team.project.Customer> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the CustomerV9_to_CustomerV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public CustomerV9_to_CustomerV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The shared plan-container mapper is given the concrete v9 and v10 Customer classes. Its
		// inherited mapping therefore creates and fills v10 Customer objects.
		super(	pContext, 
				Customer.class,
				org.lannorio.apps.openteam.service.model.v10.team.project.Customer.class,
				false);
	}

	/**
	 * Sets the the attributes of the destination object using the attributes of the source object.
	 * 
	 * @param pSourceObject The source IObject.
	 * @param pDestinationObject The destination IOBject.
	 * @param pObjectIndex The global object index of pSourceObject.
	 * @param pMappingParameters The IMappingParameters that are required for the transformation.
	 * @exception IllegalArgumentException Thrown if one of the parameters is null.
	 * @exception IOException Thrown if the object can not be mapped for some reasons.
	 */
	@Override
	protected void setAttributes(	final Customer pSourceObject,
			final org.lannorio.apps.openteam.service.model.v10.team.project.Customer pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// The inherited plan-container attributes are set first and the customer-specific field is
		// added on top. Calling super later would let it overwrite anything set here.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// Color is the only field this class adds. It is copied without conversion, so the v9 and
		// v10 color types must stay assignment-compatible.
		pDestinationObject.setColor(pSourceObject.getColor());
	}
}
