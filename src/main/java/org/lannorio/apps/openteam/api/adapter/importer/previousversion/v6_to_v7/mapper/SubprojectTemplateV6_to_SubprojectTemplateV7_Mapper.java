/*
 * Converts a V6 subproject template into a V7 one, copying the name and mapping both its phase
 * templates and its nested subproject templates. The second mapping creates a new instance of this
 * same class. Nesting is therefore handled by recursion, whose depth follows the depth of the V6
 * template tree.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.SubprojectTemplate;

@SuppressWarnings("unused")
public final class SubprojectTemplateV6_to_SubprojectTemplateV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<SubprojectTemplate, org.lannorio.apps.openteam.service.model.v7.team.project.SubprojectTemplate> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public SubprojectTemplateV6_to_SubprojectTemplateV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, SubprojectTemplate.class, org.lannorio.apps.openteam.service.model.v7.team.project.SubprojectTemplate.class, false);
		
	}
	
	@Override
	protected void setAttributes(SubprojectTemplate sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.SubprojectTemplate destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setName(sourceObject.getName());
		destinationObject.setProjectPhaseTemplates(mapToListRelation(new ProjectPhaseTemplateV6_to_ProjectPhaseTemplateV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjectPhaseTemplates()));
		// Each level gets a fresh mapper built from context alone, so anything shared between
		// levels travels in mappingParameters.
		destinationObject.setSubprojectTemplates(mapToListRelation(new SubprojectTemplateV6_to_SubprojectTemplateV7_Mapper(context), null, null, mappingParameters, sourceObject.getSubprojectTemplates()));
	}
}

/* end of file */
