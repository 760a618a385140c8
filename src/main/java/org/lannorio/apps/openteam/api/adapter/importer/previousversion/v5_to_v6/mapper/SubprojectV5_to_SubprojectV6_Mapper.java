/*
 * Converts a version 5 Subproject into a version 6 Subproject by copying its plain fields and
 * converting its project phases and nested subprojects. setAttributes first runs the inherited
 * attribute copy and then fills the remaining fields. Each child list gets a freshly created child
 * mapper, held in try-with-resources, which maps every element with the same mapping context and
 * is closed once the list is done. Nested subprojects go through a new instance of this same
 * class, so the recursion goes as deep as the subproject tree. The parent link comes from the
 * shared mapping context, not from the source object.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v5.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;

public final class SubprojectV5_to_SubprojectV6_Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<Subproject, org.lannorio.apps.openteam.service.model.v6.team.project.Subproject>
{

	/* ----------------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;

	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public SubprojectV5_to_SubprojectV6_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, Subproject.class, org.lannorio.apps.openteam.service.model.v6.team.project.Subproject.class, false);
	}

	/**
	 * Maps every v5 phase with one ProjectPhase mapper that is closed when the loop ends. When
	 * hasContent reports nothing, no mapper is created and null is returned. result starts as null
	 * and takes back the return value of each addItems call, so the method returns whatever list
	 * addItems builds.
	 */
	private List<org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase> mapProjectPhases(List<ProjectPhase> values, V5_toV6MappingContext mappingParameters)
		throws IllegalArgumentException, IOException {
		List<org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase> result = null;

		if (CollectionUtilities.hasContent(values))
		{
			try (IMapper<?, ProjectPhase, org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase, V5_toV6MappingContext> mapper =
					new ProjectPhaseV5_to_ProjectPhaseV6_Mapper(context))
			{
				for (ProjectPhase value : values)
					result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
			}
		}

		return result;
	}

	/**
	 * Uses the same pattern as mapProjectPhases, but a new instance of this class maps each nested
	 * subproject. Its setAttributes calls this method again for the next level, so the recursion
	 * stops only at subprojects with no children.
	 */
	private List<org.lannorio.apps.openteam.service.model.v6.team.project.Subproject> mapSubprojects(List<Subproject> values,
			V5_toV6MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		List<org.lannorio.apps.openteam.service.model.v6.team.project.Subproject> result = null;

		if (CollectionUtilities.hasContent(values))
		{
			try (IMapper<?, Subproject, org.lannorio.apps.openteam.service.model.v6.team.project.Subproject, V5_toV6MappingContext> mapper =
					new SubprojectV5_to_SubprojectV6_Mapper(context))
			{
				for (Subproject value : values)
					result = CollectionUtilities.addItems(result, mapper.map(value, mappingParameters));
			}
		}

		return result;
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(Subproject sourceObject, org.lannorio.apps.openteam.service.model.v6.team.project.Subproject destinationObject,
			V5_toV6MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// The inherited attributes are copied before the subproject-specific ones.
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setName(sourceObject.getName());
		destinationObject.setOfferedEnd(sourceObject.getOfferedEnd());
		destinationObject.setOfferedStart(sourceObject.getOfferedStart());
		// The parent is taken from the mapping context through getParentObject. The cast requires
		// that parent to be a v6 Subproject or null; any other type throws ClassCastException
		// here.
		destinationObject.setParentSubProject((org.lannorio.apps.openteam.service.model.v6.team.project.Subproject)getParentObject(mappingParameters));
		// Phases and children receive the same mappingParameters object, so every nested mapper
		// works on the shared context state.
		destinationObject.setProjectPhases(mapProjectPhases(sourceObject.getProjectPhases(), mappingParameters));
		destinationObject.setSubprojects(mapSubprojects(sourceObject.getSubprojects(), mappingParameters));
		destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
	}

}
