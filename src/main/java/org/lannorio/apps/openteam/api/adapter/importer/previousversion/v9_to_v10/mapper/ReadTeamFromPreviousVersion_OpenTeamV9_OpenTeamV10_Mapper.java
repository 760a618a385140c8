package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.value.mapping.IObjectMapper;

/**
 * ReadTeamFromPreviousVersion_OpenTeamV9_OpenTeamV10_Mapper the entry point mapper from version 9 teams to version 10 teams
 * 
 */
@Mapper(	featureId = "read-team-from-previous-version", 
		sourceNamespaceType = OpenTeamV9Namespace.class,
		destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ReadTeamFromPreviousVersion_OpenTeamV9_OpenTeamV10_Mapper
			extends AbstractMapper<
						Object,
						Team, 
						org.lannorio.apps.openteam.service.model.v10.team.Team, 
						V9_toV10MappingContext> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ReadTeamFromPreviousVersion_OpenTeamV9_OpenTeamV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ReadTeamFromPreviousVersion_OpenTeamV9_OpenTeamV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// The source, destination and parameter types here must agree with the @MapperUsage on
		// ReadTeamFromPreviousVersion_10_Importer and with createMappingParameters there.
		super(	Object.class,
				pContext, 
				Team.class,
				org.lannorio.apps.openteam.service.model.v10.team.Team.class,
				V9_toV10MappingContext.class,
				false);
	}

	/**
	 * The operation is used to create a specific physical mapper class which is implemented in the
	 * operation.
	 * 
	 * @param pContext The IContext to access all objects of the application.
	 * @param pSourceObjectType The version 9 Team class.
	 * @param pDestinationObjectType The version 10 Team class.
	 * @param pMappingParametersType The V9_toV10MappingContext class.
	 * @return The specified mapper.
	 * @exception IllegalArgumentException Thrown if one of the parameters is null.
	 */
	@Override
	protected IObjectMapper<
			Team,
			org.lannorio.apps.openteam.service.model.v10.team.Team, 
			V9_toV10MappingContext> createMapperDelegate(	final IContext pContext,
			final Class<Team> pSourceObjectType,
			final Class<org.lannorio.apps.openteam.service.model.v10.team.Team> pDestinationObjectType,
			final Class<V9_toV10MappingContext> pMappingParametersType) throws IllegalArgumentException{
		// Each call returns a new TeamV9_to_TeamV10_Mapper. The class arguments are not read,
		// because this class fixes the types.
		return new TeamV9_to_TeamV10_Mapper(pContext);
	}
}
