package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper.V5_toV6MappingContext;
import org.lannorio.apps.openteam.service.model.v6.team.Team;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.infrastructure.inputstreamprovider.file.IFileInputStreamProviderSettings;

/**
 * The Class ReadTeamFromPreviousVersion_6_Importer can read a team from the previous team format.
 * Allows to be able to transfer the data from the previous format to the new one.
 */
public final class ReadTeamFromPreviousVersion_6_Importer
extends AbstractImporter<
	IImporterSettings, Team, org.lannorio.apps.openteam.service.model.v5.team.Team, IFileInputStreamProviderSettings> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the parent context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found)
	 */
	public ReadTeamFromPreviousVersion_6_Importer(
		final IContext context)
	throws IllegalArgumentException {

		// Call the upper class constructor
		super(IImporterSettings.class, context, IFileInputStreamProviderSettings.class, false);
	}

	/**
	 * Each call returns a new context instance. Task types, skill kinds and the mapping path
	 * collected in one context are not visible in another. The import settings are not used to
	 * build it.
	 */
	@Override
	protected Object createMappingParameters(final IFileInputStreamProviderSettings importParameters)
	throws IllegalArgumentException {

		// Create and return the specific context
		return new V5_toV6MappingContext();
	}

}
