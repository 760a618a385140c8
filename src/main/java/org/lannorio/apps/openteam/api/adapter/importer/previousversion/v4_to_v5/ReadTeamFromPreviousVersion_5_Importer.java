package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper.V4_toV5MappingContext;
import org.lannorio.apps.openteam.service.model.v5.team.Team;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.infrastructure.inputstreamprovider.file.IFileInputStreamProviderSettings;

/**
 * Read a team V4 with its hierarchy. Convert the read data to its representation in the entity model V5.
 */
public final class ReadTeamFromPreviousVersion_5_Importer
	extends AbstractImporter
	<
		IImporterSettings,
		Team,
		org.lannorio.apps.openteam.service.model.v4.team.Team,
		IFileInputStreamProviderSettings
	>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs the importer
	 * @param context The context
	 * @throws IllegalArgumentException if one parameter is illegal
	 */
	public ReadTeamFromPreviousVersion_5_Importer(final IContext context)
		throws IllegalArgumentException
	{
		// Reads a V4 team and produces a V5 team; file input settings are the import parameters,
		// and false initializes the importer immediately.
		super(IImporterSettings.class, context, IFileInputStreamProviderSettings.class, false);
	}//ReadTeamFromPreviousVersion_5_Importer()
	
	@Override
	protected Object createMappingParameters(final IFileInputStreamProviderSettings importParameters)
		throws IllegalArgumentException
	{
		// A new context per import, so the task types and skill kinds gathered while mapping one
		// file are not shared with another; the import parameters are not used.
		return new V4_toV5MappingContext();
	}//createMappingParameters()
	
}//ReadTeamFromPreviousVersion_5_Importer
