package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * ProjectV9_to_ProjectV10_Mapper maps a version 9 Project to a version 10 Project
 * 
 */
@ObjectMapper
public final class ProjectV9_to_ProjectV10_Mapper
			extends SubprojectV9_to_SubprojectV10_Mapper<
						Project,
						org.lannorio.apps.openteam.service.model.v10.team.project.Project> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ProjectV9_to_ProjectV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ProjectV9_to_ProjectV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The protected constructor passes the concrete Project types, so the subproject mapper
		// chain creates v10 Project objects.
		super(	pContext, 
				Project.class,
				org.lannorio.apps.openteam.service.model.v10.team.project.Project.class,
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
	protected void setAttributes(	final Project pSourceObject,
			final org.lannorio.apps.openteam.service.model.v10.team.project.Project pDestinationObject,
			final long pObjectIndex,
			final IMappingContext pMappingParameters) throws IllegalArgumentException, IOException {
		// Abbreviation, name and tracking system id are set by the subproject mapper first, then
		// the project-only fields.
		super.setAttributes(	pSourceObject,
				pDestinationObject, 
				pObjectIndex, 
				pMappingParameters);
		
		// Category and planning state are converted between enum types with mapEnumValue. The
		// remaining values are copied unchanged.
		pDestinationObject.setCategory(mapEnumValue(	ProjectCategory.class,
				pSourceObject.getCategory()));
		pDestinationObject.setDurationOfWarrantyPeriod(pSourceObject.getDurationOfWarrantyPeriod());
		pDestinationObject.setEndOfBiddingPeriod(pSourceObject.getEndOfBiddingPeriod());
		pDestinationObject.setEndOfBindingPeriod(pSourceObject.getEndOfBindingPeriod());
		pDestinationObject.setOfferDate(pSourceObject.getOfferDate());
		pDestinationObject.setOfferDocumentFiling(pSourceObject.getOfferDocumentFiling());
		pDestinationObject.setOfferNumber(pSourceObject.getOfferNumber());
		pDestinationObject.setOrderNumber(pSourceObject.getOrderNumber());
		pDestinationObject.setPlanningState(mapEnumValue(	ProjectState.class,
				pSourceObject.getPlanningState()));
		pDestinationObject.setProjectDocumentFiling(pSourceObject.getProjectDocumentFiling());
	}
}
