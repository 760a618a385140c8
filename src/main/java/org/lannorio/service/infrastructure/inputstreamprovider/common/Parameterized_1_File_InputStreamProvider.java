/*
 * Registers a file input stream provider under the feature id
 * parameterized-file-input-stream-provider, using FileProperties for both the configuration and
 * the read parameters. Resolving the directory, name and extension and opening the file are
 * inherited from AbstractFileInputStreamProvider. Unlike the HTTP provider, this class is not
 * final.
 */
package org.lannorio.service.infrastructure.inputstreamprovider.common;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.file.AbstractFileInputStreamProvider;

/**
 * The parameter-based input stream provider that provides files.
 */
@InputStreamProvider(featureId = "parameterized-file-input-stream-provider", communicationTechnology = CommunicationTechnology.File)
public class Parameterized_1_File_InputStreamProvider
	extends AbstractFileInputStreamProvider<FileProperties,FileProperties> {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Constructors

	public Parameterized_1_File_InputStreamProvider(final IContext context) throws IllegalArgumentException {
		// Both type tokens are FileProperties.class, matching the generic arguments, and false is
		// passed for suspendInit.
		super(FileProperties.class, context, FileProperties.class, false);
	}

	//endregion
}
