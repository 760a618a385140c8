/*
 * Imports team locations for the "find-teams" feature: the annotations tie it to the "find-teams"
 * input stream provider and to the "default" deserializer reading XML. The two overrides plug into
 * the base importer's steps. The deserialization parameters carry only this importer's feature id.
 * The deserialized RemoteTeamLocation collection is passed on with no mapping, because the
 * deserialized and imported element types are the same.
 */
package org.lannorio.apps.openteam.api.adapter.importer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.datatransfer.team.RemoteTeamLocation;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.feature.FeatureIdProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;

/**
 * Importer to find teams in version 1
 * 
 */
@DeserializerUsage(
				featureId = "default",
				inputFormat = MediaType.ApplicationXml)
@Importer(featureId = "find-teams")
@InputStreamProviderUsage(featureId = "find-teams")
public final class FindTeams_1_Importer 
			extends AbstractImporter<Object, RemoteTeamLocation, RemoteTeamLocation, Object> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only constructor of the FindTeams_1_Importer.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public FindTeams_1_Importer(	final IContext pContext) throws IllegalArgumentException {
		// Object is given for both type tokens, matching the Object type arguments of the
		// superclass, and false is handed on to the superclass unchanged.
		super(	Object.class, 
				pContext, 
				Object.class,
				false);
	}
	
	/**
	 * {@inheritDoc}
	 * @see org.lannorio.service.adapter.importer.AbstractImporter#createDeserializationParameters(java.lang.Object)
	 */
	@Override
	protected Object createDeserializationParameters(final Object pImportParameters) throws IllegalArgumentException {
		// pImportParameters is ignored; the built properties hold just the feature id from
		// getFeatureId(), and they are built against the inherited context.
		return new FeatureIdProperties.FeatureIdPropertiesBuilder<>().withFeatureId(getFeatureId()).build(context);
	}
	
	/**
	 * {@inheritDoc}
	 * @see org.lannorio.service.adapter.importer.AbstractImporter#mapToImportData(org.lannorio.auth.security.IAuthContext, java.util.Collection, java.lang.Object)
	 * 
	 * Returns the deserialized data unchanged.
	 */
	@Override
	protected Collection<RemoteTeamLocation> mapToImportData(final IAuthContext pAuthContext,
			final Collection<RemoteTeamLocation> pImportData,
			final Object pImportParameters) throws IllegalArgumentException, IOException {
		// The very same collection instance is returned, so an empty input yields an empty result
		// and a null input yields null.
		return pImportData;
	}
}
