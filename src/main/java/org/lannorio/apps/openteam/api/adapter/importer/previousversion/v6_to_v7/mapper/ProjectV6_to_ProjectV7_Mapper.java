/*
 * Converts a V6 project into a V7 project owned by a V7 customer. Identifying fields and document
 * fields are copied, category and state go through mapEnumValue, and phases and subprojects are
 * mapped through their own mappers. The subproject mapper reaches the phase mapper again, so
 * nested phases are converted at any depth. The V6 offered start and end become the V7 planned
 * dates. The fields marked V7 only, together with parent subproject, predecessors, successors and
 * schedule shifts, are left null.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.Project;
import org.lannorio.apps.openteam.service.model.v7.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectState;

@SuppressWarnings("unused")
public final class ProjectV6_to_ProjectV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<Project, org.lannorio.apps.openteam.service.model.v7.team.project.Project> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ProjectV6_to_ProjectV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, Project.class, org.lannorio.apps.openteam.service.model.v7.team.project.Project.class, false);
		
	}
	
	@Override
	protected void setAttributes(Project sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.Project destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setCategory(mapEnumValue(ProjectCategory.class, sourceObject.getCategory()));
		// The parent object is cast to Customer, so this mapper expects a Customer as the parent
		// of the project; any other non-null parent type raises a ClassCastException.
		destinationObject.setCustomer((Customer) getParentObject(mappingParameters));
		/* V7 only
		 */
		destinationObject.setDescription(null);
		/* V7 only
		 */
		destinationObject.setDurationOfWarrantyPeriod(null);
		/* V7 only
		 */
		destinationObject.setEndOfBiddingPeriod(null);
		/* V7 only
		 */
		destinationObject.setEndOfBindingPeriod(null);
		destinationObject.setName(sourceObject.getName());
		/* V7 only
		 */
		destinationObject.setOfferDate(null);
		destinationObject.setOfferDocumentFiling(sourceObject.getOfferDocumentFiling());
		destinationObject.setOfferNumber(sourceObject.getOfferNumber());
		destinationObject.setOrderNumber(sourceObject.getOrderNumber());
		// The project's parent is its customer, so no parent subproject is set, whereas the
		// subproject mapper takes one from its parent object.
		destinationObject.setParentSubProject(null);
		// Projects take their planned dates from the V6 offered dates, and unlike phases they get
		// no derived schedule shifts.
		destinationObject.setPlannedEnd(sourceObject.getOfferedEnd());
		destinationObject.setPlannedStart(sourceObject.getOfferedStart());
		destinationObject.setPredecessors(null);
		destinationObject.setProjectDocumentFiling(sourceObject.getProjectDocumentFiling());
		destinationObject.setProjectEvents(sourceObject.getProjectEvents());
		destinationObject.setProjectPhases(mapToListRelation(new ProjectPhaseV6_to_ProjectPhaseV7_Mapper(context), null, null, mappingParameters, sourceObject.getProjectPhases()));
		destinationObject.setScheduleShifts(null);
		destinationObject.setState(mapEnumValue(ProjectState.class, sourceObject.getState()));
		destinationObject.setSubprojects(mapToListRelation(new SubprojectV6_to_SubprojectV7_Mapper(context), null, null, mappingParameters, sourceObject.getSubprojects()));
		destinationObject.setSuccessors(null);
		destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
	}
}

/* end of file */
