/*
 * Imports a v8 Team from a v7 Team read through a file input stream provider. It gives each import
 * run its own V7_toV8MappingContext, which the v7-to-v8 mappers then share as their mapping
 * parameters.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper.V7_toV8MappingContext;
import org.lannorio.apps.openteam.service.model.v8.team.Team;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.infrastructure.inputstreamprovider.file.IFileInputStreamProviderSettings;

/**
 * In the generic arguments, the v8 Team is the result type and the v7 Team is the type read.
 */
public final class ReadTeamFromPreviousVersion_8_Importer
		extends
			AbstractImporter<
					IImporterSettings,
					Team,
					org.lannorio.apps.openteam.service.model.v7.team.Team,
					IFileInputStreamProviderSettings> {

	private static final long serialVersionUID = 1L;

	public ReadTeamFromPreviousVersion_8_Importer(final IContext context) throws IllegalArgumentException {

		super(IImporterSettings.class, context, IFileInputStreamProviderSettings.class, false);
	}

	/**
	 * Each call returns a new empty context and ignores the import parameters, so no cached
	 * references or mapping path leak from one import into the next.
	 */
	@Override
	protected Object createMappingParameters(final IFileInputStreamProviderSettings importParameters)
			throws IllegalArgumentException {

		return new V7_toV8MappingContext();
	}
}
