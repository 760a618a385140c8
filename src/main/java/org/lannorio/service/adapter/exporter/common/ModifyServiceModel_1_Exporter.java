package org.lannorio.service.adapter.exporter.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.service.adapter.exporter.AbstractExporter;
import org.lannorio.service.core.adapter.exporter.Exporter;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProviderUsage;

/**
 * Exporter for producing a service model modification in RDF format.
 */
@Exporter(featureId = "modify-service-model")
@OutputStreamProviderUsage(featureId = "modify-service-model")
@SerializerUsage(featureId = "modify-service-model",
                 outputFormat = MediaType.ApplicationRdf)
public final class ModifyServiceModel_1_Exporter
	extends AbstractExporter<Object, IModelModification, IModelModification, Object>
{
	/**
	 * Serialization version constant.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Creates a new {@link ModifyServiceModel_1_Exporter} instance.
	 * @param context Reference to the executing context.
	 * - May not be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if the passed context is <c>null</c>.
	 */
	public ModifyServiceModel_1_Exporter(final IContext context) throws IllegalArgumentException
	{
		// Both Class arguments are Object.class, matching the Object configuration and parameter
		// types declared for this exporter.
		super(Object.class, context, Object.class, false);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Collection<IModelModification> mapToTransferData(final Collection<IModelModification> exportData,
                                                               final Object exportParameters)
		throws IllegalArgumentException, IOException
	{
		// Export and transfer types are both IModelModification, so no mapping is needed and the
		// same collection instance is passed on; null stays null.
		return exportData;
	}
	
}
