/*
 * Maps subproject templates, and recursively their phase templates and nested subproject
 * templates, to V9. The generic parameters and the protected constructor let
 * ProjectTemplateV8_to_ProjectTemplateV9_Mapper reuse this whole setAttributes chain with its own
 * concrete types. Child lists are built with mapToListRelation.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.SubprojectTemplate;

public class SubprojectTemplateV8_to_SubprojectTemplateV9_Mapper<S extends SubprojectTemplate, D extends org.lannorio.apps.openteam.service.model.v9.team.project.SubprojectTemplate>
	extends
	AbstractEntityV8_to_EntityV9_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	public SubprojectTemplateV8_to_SubprojectTemplateV9_Mapper(
			final IContext context) throws IllegalArgumentException {
		// The double cast through raw Class lets the base template classes stand in for S and D.
		// The cast is unchecked.
		super(context, (Class<S>) (Class) SubprojectTemplate.class,
				(Class<D>) (Class) org.lannorio.apps.openteam.service.model.v9.team.project.SubprojectTemplate.class,
				false);
	}

	protected SubprojectTemplateV8_to_SubprojectTemplateV9_Mapper(
			final IContext context, final Class<S> sourceObjectType,
			final Class<D> destinationObjectType, final boolean suspendInit)
			throws IllegalArgumentException {
		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	@Override
	protected void setAttributes(final S sourceObject,
			final D destinationObject, final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setName(sourceObject.getName());
		destinationObject
				.setProjectPhaseTemplates(this.mapToListRelation(
						new ProjectPhaseTemplateV8_to_ProjectPhaseTemplateV9_Mapper(context), null,
						null, mappingParameters, sourceObject.getProjectPhaseTemplates()));
		// Each nested subproject template gets a new mapper with the base types, so children are
		// mapped as plain subproject templates, never as project templates.
		destinationObject
				.setSubprojectTemplates(this.mapToListRelation(
						new SubprojectTemplateV8_to_SubprojectTemplateV9_Mapper<>(context), null,
						null, mappingParameters, sourceObject.getSubprojectTemplates()));
	}

}
