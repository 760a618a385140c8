/*
 * Registers a file input-stream provider for the "import-organizational-defined-issue-types"
 * feature through its annotation. All reading is done by the file base class, which is typed with
 * FileProperties and Object.
 */
package org.lannorio.apps.openteam.api.infrastructure.inputstreamprovider;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.file.AbstractFileInputStreamProvider;

/**
 * {@link InputStreamProvider} for {@link FileProperties} to import organizational defined issue types.
 */
@InputStreamProvider(
		featureId="import-organizational-defined-issue-types",
		communicationTechnology=CommunicationTechnology.File)
public final class ImportOrganizationalDefinedIssueTypes_1_File_InputStreamProvider
		extends AbstractFileInputStreamProvider<FileProperties, Object> {


	private static final long serialVersionUID = 1L;


	public ImportOrganizationalDefinedIssueTypes_1_File_InputStreamProvider(IContext context)
			throws IllegalArgumentException {
		// The class literals mirror the generic arguments FileProperties and Object, so a change
		// to either type parameter must be repeated in the matching literal.
		super(FileProperties.class, context, Object.class, false);
	}

}
