/*
 * Imports teams for the select-team feature; its annotations bind it to the select-team input
 * stream provider and to the default deserializer for RDF input. The two overrides pass the
 * importer's own feature id as the deserialization parameters and hand the deserialized teams back
 * unchanged, so no mapping or filtering happens here.
 */
package org.lannorio.apps.openteam.api.feature.selectteam;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.view.selectteam.SelectTeam_1_ViewApiParameters;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.feature.FeatureIdProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
 * Returns the selected team from the input stream.
 */
@DeserializerUsage(
	featureId = "default",
	inputFormat = MediaType.ApplicationRdf)
@Importer(featureId = "select-team")
@InputStreamProviderUsage(featureId = "select-team")
public final class SelectTeam_1_Importer
	extends
	AbstractImporter<Object, Team, Team, SelectTeam_1_ViewApiParameters> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with context.
	 */
	public SelectTeam_1_Importer(final IContext context)
		throws IllegalArgumentException {
		super(Object.class, context, SelectTeam_1_ViewApiParameters.class, false);
	}
	
	@Override
	protected Object createDeserializationParameters(final SelectTeam_1_ViewApiParameters importParameters )
		throws IllegalArgumentException {
		// Ignores importParameters; the properties carry only this importer's feature id and are
		// built against the current context.
		return new FeatureIdProperties.FeatureIdPropertiesBuilder<>().withFeatureId(getFeatureId()).build(context);
	}
	
	@Override
	protected Collection<Team> mapToImportData(final IAuthContext authContext, final Collection<Team> importData,
		final SelectTeam_1_ViewApiParameters importParameters)
		throws IllegalArgumentException, IOException {
		// Identity mapping: the same collection comes back, neither authContext nor the parameters
		// are consulted, and a null or empty input passes straight through.
		return importData;
	}
}
