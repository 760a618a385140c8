package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.project.Subproject;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.SubplanV4_to_SubplanV5_Mapper;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * SubprojectV9_to_SubprojectV10_Mapper maps a version 9 Subproject to a version 10 Subproject
 * 
 */
@ObjectMapper
public class SubprojectV9_to_SubprojectV10_Mapper
			
			<SOURCE_T extends Subproject,
			DESTINATION_T extends org.lannorio.apps.openteam.service.model.v10.team.project.Subproject>

			extends SubplanV4_to_SubplanV5_Mapper<
				SOURCE_T,
				DESTINATION_T> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The public constructor of the SubprojectV9_to_SubprojectV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public SubprojectV9_to_SubprojectV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The class literals are cast to the type variables without a check. This is only correct
		// when both types are exactly Subproject, so subclasses use the protected constructor.
		super(	pContext, 
				(Class<SOURCE_T>) Subproject.class,
				(Class<DESTINATION_T>) org.lannorio.apps.openteam.service.model.v10.team.project.Subproject.class,
				false);
	}

	/**
	 * Constructor for subclasses to pass their own source and destination types.
	 * 
	 * @param pContext The IContext.
	 * @param pSourceObjectType The source IObject class.
	 * @param pDestinationObjectType The destination IOBject class.
	 * @param pSuspendInit The flag passed on to the super class.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	protected SubprojectV9_to_SubprojectV10_Mapper(	final IContext pContext, 
			final Class<SOURCE_T> pSourceObjectType,
			final Class<DESTINATION_T> pDestinationObjectType,
			final boolean pSuspendInit) throws IllegalArgumentException {
		// The concrete subclass types are passed on, so the subplan mapper creates and accepts
		// them, for example Project.
		super(	pContext, 
				pSourceObjectType,
				pDestinationObjectType,
				pSuspendInit);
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
	protected void setAttributes(	final SOURCE_T pSourceObject,
			final DESTINATION_T pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// The subplan attributes are set first, then the subproject fields.
		// ProjectV9_to_ProjectV10_Mapper adds its fields after this returns.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// Abbreviation, name and tracking system id are copied unchanged, so their types must
		// match between versions.
		pDestinationObject.setAbbreviation(pSourceObject.getAbbreviation());
		pDestinationObject.setName(pSourceObject.getName());
		pDestinationObject.setTrackingSystemId(pSourceObject.getTrackingSystemId());
	}
}
