/*
 * Maps a V8 project to a V9 project. The superclass chain runs first and fills the subplan and
 * subproject attributes, such as phases, nested subplans, abbreviation, name and tracking system
 * id. This class then adds the project-only bidding, offer, order, warranty and document filing
 * data. Only category and state pass through mapEnumValue into V9 enums; every other value is
 * copied as its getter returns it.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectState;

public final class ProjectV8_to_ProjectV9_Mapper
	extends
	SubprojectV8_to_SubprojectV9_Mapper<Project, org.lannorio.apps.openteam.service.model.v9.team.project.Project> {

	private static final long serialVersionUID = 1L;

	public ProjectV8_to_ProjectV9_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, Project.class,
				org.lannorio.apps.openteam.service.model.v9.team.project.Project.class, false);
	}

	@Override
	protected void setAttributes(
			final Project sourceObject,
			final org.lannorio.apps.openteam.service.model.v9.team.project.Project destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setCategory(this.<ProjectCategory> mapEnumValue(
				ProjectCategory.class, sourceObject.getCategory()));
		// Warranty, bidding, binding and offer values are set without any conversion, so each V8
		// getter's type has to fit the matching V9 setter.
		destinationObject.setDurationOfWarrantyPeriod(sourceObject
				.getDurationOfWarrantyPeriod());
		destinationObject.setEndOfBiddingPeriod(sourceObject
				.getEndOfBiddingPeriod());
		destinationObject.setEndOfBindingPeriod(sourceObject
				.getEndOfBindingPeriod());
		destinationObject.setOfferDate(sourceObject.getOfferDate());
		destinationObject.setOfferDocumentFiling(sourceObject
				.getOfferDocumentFiling());
		destinationObject.setOfferNumber(sourceObject.getOfferNumber());
		destinationObject.setOrderNumber(sourceObject.getOrderNumber());
		// The V9 planning state is read from the V8 getState value, not from a getter of the same
		// name, and is converted into the ProjectState enum.
		destinationObject.setPlanningState(this.<ProjectState> mapEnumValue(
				ProjectState.class, sourceObject.getState()));
		destinationObject.setProjectDocumentFiling(sourceObject
				.getProjectDocumentFiling());
	}

}
