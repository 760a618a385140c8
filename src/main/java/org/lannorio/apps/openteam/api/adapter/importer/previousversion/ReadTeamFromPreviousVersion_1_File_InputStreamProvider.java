package org.lannorio.apps.openteam.api.adapter.importer.previousversion;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.file.AbstractFileInputStreamProvider;

/**
 * InputStreamProvider to read teams of a previous version from files
 * 
 */
@InputStreamProvider(	featureId = "read-team-from-previous-version", 
						communicationTechnology = CommunicationTechnology.File)
public final class ReadTeamFromPreviousVersion_1_File_InputStreamProvider
			extends AbstractFileInputStreamProvider<IFileProperties, Object> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ReadTeamFromPreviousVersion_1_File_InputStreamProvider.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ReadTeamFromPreviousVersion_1_File_InputStreamProvider(	final IContext pContext) throws IllegalArgumentException{
		// The feature id on this class matches the @InputStreamProviderUsage of
		// ReadTeamFromPreviousVersion_10_Importer. IFileProperties matches that importer's
		// parameter type, so the importer's file properties reach this provider.
		super(	IFileProperties.class,
				pContext,
				Object.class,
				false);
	}
}
