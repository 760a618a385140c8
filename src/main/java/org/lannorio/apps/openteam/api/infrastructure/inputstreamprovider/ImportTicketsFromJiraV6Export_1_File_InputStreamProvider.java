/*
 * Registers a file input-stream provider for the "import-tickets-from-jira-v6-export" feature
 * through its annotation. Unlike the issue-type importer, both generic arguments of the file base
 * class are FileProperties.
 */
package org.lannorio.apps.openteam.api.infrastructure.inputstreamprovider;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.file.AbstractFileInputStreamProvider;

/**
 * {@link InputStreamProvider} for {@link FileProperties} to import tickets from a Jira v6 export.
 */
@InputStreamProvider(
		featureId="import-tickets-from-jira-v6-export",
		communicationTechnology=CommunicationTechnology.File)
public final class ImportTicketsFromJiraV6Export_1_File_InputStreamProvider
extends AbstractFileInputStreamProvider<FileProperties, FileProperties> {

	private static final long serialVersionUID = 1L;


	public ImportTicketsFromJiraV6Export_1_File_InputStreamProvider(IContext context)
			throws IllegalArgumentException {
		// Both class literals are FileProperties.class, matching the two FileProperties type
		// arguments, and they must change together with them.
		super(FileProperties.class, context, FileProperties.class, false);
	}

}
