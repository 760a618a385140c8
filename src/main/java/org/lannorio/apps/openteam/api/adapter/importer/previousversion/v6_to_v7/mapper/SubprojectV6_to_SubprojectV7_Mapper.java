/*
 * Converts a V6 subproject into a V7 subproject linked to its parent subproject. Abbreviation,
 * name and tracking system id are copied, and the V6 offered dates become the planned dates.
 * Phases are mapped by the phase mapper, and nested subprojects by a new instance of this mapper,
 * so a subproject tree of any depth is converted recursively. Description, predecessors,
 * successors and schedule shifts are left null.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.Subproject;

@SuppressWarnings("unused")
public final class SubprojectV6_to_SubprojectV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<Subproject, org.lannorio.apps.openteam.service.model.v7.team.project.Subproject> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public SubprojectV6_to_SubprojectV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, Subproject.class, org.lannorio.apps.openteam.service.model.v7.team.project.Subproject.class, false);
		
	}
	
	@Override
	protected void setAttributes(Subproject sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.Subproject destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		/* V7 only
		 */
		destinationObject.setDescription(null);
		destinationObject.setName(sourceObject.getName());
		// The parent object is cast to the V7 Subproject. When this mapper runs directly under the
		// project mapper, the parent that mapper exposes must therefore be castable to Subproject,
		// or a ClassCastException follows.
		destinationObject.setParentSubProject((org.lannorio.apps.openteam.service.model.v7.team.project.Subproject) getParentObject(mappingParameters));
		// As with projects, the offered V6 dates become the planned dates, and no schedule shifts
		// are derived.
		destinationObject.setPlannedEnd(sourceObject.getOfferedEnd());
		destinationObject.setPlannedStart(sourceObject.getOfferedStart());
		destinationObject.setPredecessors(null);
		destinationObject.setProjectPhases(mapToListRelation(new ProjectPhaseV6_to_ProjectPhaseV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjectPhases()));
		destinationObject.setScheduleShifts(null);
		destinationObject.setSubprojects(mapToListRelation(new SubprojectV6_to_SubprojectV7_Mapper(context), null, null, mappingParameters, sourceObject.getSubprojects()));
		destinationObject.setSuccessors(null);
		destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
	}
}

/* end of file */
