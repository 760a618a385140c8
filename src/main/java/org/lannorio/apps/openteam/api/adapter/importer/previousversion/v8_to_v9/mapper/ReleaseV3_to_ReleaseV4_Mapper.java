/*
 * Maps a release to the V4 business model. The subrelease superclass maps the shared attributes
 * first. This class then hands over the plan events exactly as the source getter returns them,
 * without a nested mapper.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.product.Release;

public final class ReleaseV3_to_ReleaseV4_Mapper
	extends
	SubreleaseV3_to_SubreleaseV4_Mapper<Release, org.lannorio.models.business.v4.product.Release> {

	private static final long serialVersionUID = 1L;

	public ReleaseV3_to_ReleaseV4_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, Release.class, org.lannorio.models.business.v4.product.Release.class, false);
	}

	@Override
	protected void setAttributes(final Release sourceObject,
			final org.lannorio.models.business.v4.product.Release destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setPlanEvents(sourceObject.getPlanEvents());
	}

}
