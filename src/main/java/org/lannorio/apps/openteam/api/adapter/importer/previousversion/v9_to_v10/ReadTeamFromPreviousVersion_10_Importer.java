/*
 * Reads version 9 teams from files and turns them into version 10 teams for the
 * "read-team-from-previous-version" feature, registered as version 10 of that importer. The
 * annotations bind a file input stream provider for that feature, the "default" deserializer for
 * RDF, and a mapper from the version 9 to the version 10 namespace. The superclass type arguments
 * make the version 9 Team the deserialized type and the version 10 Team the imported type, with
 * IFileProperties as import parameters.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper.V9_toV10MappingContext;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
 * Importer to read version 9 teams from files and map them to version 10 teams.
 * 
 */
@DeserializerUsage(
				featureId = "default",
				inputFormat = MediaType.ApplicationRdf)
@Importer(	featureId = "read-team-from-previous-version", 
			version = 10, 
			description = "Read version 9 => 10 teams")
@InputStreamProviderUsage(featureId = "read-team-from-previous-version")
@MapperUsage(	featureId = "read-team-from-previous-version",
		sourceNamespaceType = OpenTeamV9Namespace.class,
		destinationNamespaceType = OpenTeamV10Namespace.class)
public final class ReadTeamFromPreviousVersion_10_Importer 
			extends AbstractImporter<Object, Team, org.lannorio.apps.openteam.service.model.v9.team.Team, IFileProperties> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only constructor of the ReadTeamFromPreviousVersion_10_Importer.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ReadTeamFromPreviousVersion_10_Importer(	final IContext pContext) throws IllegalArgumentException {
		// IFileProperties.class matches the import parameter type argument, so callers supply file
		// properties, and false is passed on unchanged.
		super(	Object.class, 
				pContext, 
				IFileProperties.class,
				false);
	}
	
	/**
	 * {@inheritDoc}
	 * @see org.lannorio.service.adapter.importer.AbstractImporter#createMappingParameters(java.lang.Object)
	 */
	@Override
	protected Object createMappingParameters(final IFileProperties pImportParameters) throws IllegalArgumentException {
		// Each call returns a fresh V9_toV10MappingContext, so nothing held in it carries over
		// from one call to the next; the file properties are not used.
		return new V9_toV10MappingContext();
	}
}
