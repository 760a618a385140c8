/*
 * Imports a v7 Team from data in the v6 Team format, using file input stream provider settings.
 * Reading and conversion are left to AbstractImporter. The only logic of its own is creating the
 * mapping parameters, a fresh V6_toV7MappingContext.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper.V6_toV7MappingContext;
import org.lannorio.apps.openteam.service.model.v7.team.Team;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.infrastructure.inputstreamprovider.file.IFileInputStreamProviderSettings;

public final class ReadTeamFromPreviousVersion_7_Importer
	extends AbstractImporter<IImporterSettings, Team, org.lannorio.apps.openteam.service.model.v6.team.Team, IFileInputStreamProviderSettings>
{

	private static final long serialVersionUID = 1L;
	
	public ReadTeamFromPreviousVersion_7_Importer(IContext context)
		throws IllegalArgumentException
	{
		// The importer settings type and the file provider settings type are passed to the base
		// class together with false.
		super(IImporterSettings.class, context, IFileInputStreamProviderSettings.class, false);
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.importer.AbstractImporter#createMappingParameters(org.lannorio.service.infrastructure.inputstreamprovider.file.IFileInputStreamProviderSettings)
	 */
	@Override
	protected Object createMappingParameters(IFileInputStreamProviderSettings importParameters)
			throws IllegalArgumentException {
		// A new context is returned on every call, so no mapping state carries over between calls.
		// importParameters is not read.
		return new V6_toV7MappingContext();
	}

}
