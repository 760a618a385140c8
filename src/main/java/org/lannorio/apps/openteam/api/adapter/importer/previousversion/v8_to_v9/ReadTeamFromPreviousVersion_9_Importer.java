/*
 * Declares, through its annotations, the importer that reads version 8 teams and yields version 9
 * teams under the read-team-from-previous-version feature. Input arrives as RDF through the
 * default deserializer, and mapping runs from the v8 namespace to the v9 namespace. The type
 * parameters fix the settings, result Team, source Team and IFileProperties parameter types for
 * AbstractImporter. This class itself only adds a constructor and the factory for the mapping
 * context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper.V8_toV9MappingContext;
import org.lannorio.apps.openteam.service.model.v8.OpenTeamV8Namespace;
import org.lannorio.apps.openteam.service.model.v9.OpenTeamV9Namespace;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.adapter.mapper.MapperUsage;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
*   OpenTeam version 9 importer.
*/
@DeserializerUsage(featureId = "default", inputFormat = MediaType.ApplicationRdf)
@Importer(featureId = "read-team-from-previous-version", version = 9, description = "Read version 8 => 9 teams")
@InputStreamProviderUsage(featureId = "read-team-from-previous-version")
@MapperUsage(
    featureId = "read-team-from-previous-version", 
    sourceNamespaceType = OpenTeamV8Namespace.class,
    destinationNamespaceType = OpenTeamV9Namespace.class
)
public final class ReadTeamFromPreviousVersion_9_Importer 
extends 
    AbstractImporter
    <
        IImporterSettings, 
        Team, 
        org.lannorio.apps.openteam.service.model.v8.team.Team,
        IFileProperties
    >
{
    private static final long serialVersionUID = 1;

    public ReadTeamFromPreviousVersion_9_Importer(IContext context) throws IllegalArgumentException
    {
        // Passes the settings class and the import parameter class to the base importer, along
        // with the context and a false flag.
        super(IImporterSettings.class, context, IFileProperties.class, false);
    }

	// METHODS
	// ***************************************************************************************************************
    @Override
    protected Object createMappingParameters(IFileProperties importParameters) throws IllegalArgumentException
    {
        // Returns a new V8_toV9MappingContext on every call and ignores the file properties, so no
        // lookup state carries over from one call to the next.
        return new V8_toV9MappingContext();
    }
}
