/*
 * Imports Team objects for the "select-team" feature. Per its annotations, it uses the
 * "select-team" input stream provider and the default RDF deserializer. It returns the
 * deserialized teams unchanged.
 */
package org.lannorio.apps.openteam.api.adapter.importer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.interaction.feature.FeatureParameters;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.IImporterSettings;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

@DeserializerUsage(featureId = "default", inputFormat = MediaType.ApplicationRdf)
@Importer(featureId = "select-team")
@InputStreamProviderUsage(featureId = "select-team")
public final class SelectTeam_1_Importer
        extends AbstractImporter<IImporterSettings, Team, Team, Object> {

    private static final long serialVersionUID = 1L;

    public SelectTeam_1_Importer(IContext context) throws IllegalArgumentException {
        super(IImporterSettings.class, context, Object.class, false);
    }

    /**
     * The import parameters are ignored; the deserializer always receives a FeatureParameters
     * carrying this importer's feature id.
     */
    @Override
    protected Object createDeserializationParameters(Object importParameters)
            throws IllegalArgumentException {
        return new FeatureParameters(this.getFeatureId());
    }

    /**
     * Identity mapping: the same collection comes back, and neither the auth context nor the
     * parameters are consulted.
     */
    @Override
    protected Collection<Team> mapToImportData(IAuthContext authContext, Collection<Team> importData, Object importParameters)
            throws IllegalArgumentException, IOException {
        return importData;
    }
}
