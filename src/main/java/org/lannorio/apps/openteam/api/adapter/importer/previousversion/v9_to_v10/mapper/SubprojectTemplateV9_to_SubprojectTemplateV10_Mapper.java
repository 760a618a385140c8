package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.project.SubprojectTemplate;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper maps a version 9 SubprojectTemplate to a version 10 SubprojectTemplate
 * 
 */
@ObjectMapper
public class SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper
			
			<SOURCE_T extends SubprojectTemplate,
			DESTINATION_T extends org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectTemplate>

			extends AbstractEntityMapper<
						SOURCE_T,
						DESTINATION_T, 
						IMappingContext> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The public constructor of the SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The class literals are cast to the type variables without a check. This is only correct
		// when SOURCE_T and DESTINATION_T are exactly SubprojectTemplate, so subclasses must use
		// the protected constructor.
		super(	pContext, 
				(Class<SOURCE_T>) SubprojectTemplate.class,
				(Class<DESTINATION_T>) org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectTemplate.class,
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
	protected SubprojectTemplateV9_to_SubprojectTemplateV10_Mapper(	final IContext pContext, 
			final Class<SOURCE_T> pSourceObjectType,
			final Class<DESTINATION_T> pDestinationObjectType,
			final boolean pSuspendInit) throws IllegalArgumentException {
		// Subclasses pass their own concrete classes here, so the base mapper creates and accepts
		// those subtypes.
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
		// Inherited entity attributes are set before the template fields. Subclasses add their
		// fields after this method returns.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		pDestinationObject.setName(pSourceObject.getName());
		// The v9 phase templates become the v10 task templates. Each element goes through
		// mapToListRelation with the shared mapping context.
		pDestinationObject.setProjectTaskTemplates(mapToListRelation(	pSourceObject.getProjectPhaseTemplates(),
				pMappingParameters));
		// Nested subproject templates are mapped through mapToListRelation too, so each element is
		// converted by the mapper for its own type.
		pDestinationObject.setSubprojectTemplates(mapToListRelation(	pSourceObject.getSubprojectTemplates(),
				pMappingParameters));
	}
}
