package org.lannorio.service.adapter.exporter.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.exporter.AbstractExporter;
import org.lannorio.service.core.adapter.exporter.Exporter;
import org.lannorio.service.core.adapter.serializer.SerializerUsage;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProviderUsage;

/**
 * Exporter for producing command data as plain text.
 */
@Exporter(featureId = "command")
@OutputStreamProviderUsage(featureId = "command")
@SerializerUsage(featureId = "text-plain", outputFormat = MediaType.TextPlain)
public final class Command_1_Exporter extends AbstractExporter<Object, String, String, Object>
{
	/**
	 * Serialization version constant.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Creates a new {@link Command_1_Exporter} instance.
	 * @param context Reference to the executing context.
	 * - May not be <c>null</c>.
	 * @throws IllegalArgumentException
	 * Thrown if the passed context is <c>null</c>.
	 */
	public Command_1_Exporter(final IContext context) throws IllegalArgumentException
	{
		// Both Class arguments are Object.class, matching the Object configuration and parameter
		// types declared for this exporter.
		super(Object.class, context, Object.class, false);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Collection<String> mapToTransferData(final Collection<String> exportData,
	                                               final Object exportParameters)
		throws IllegalArgumentException, IOException
	{
		// Export and transfer types are both String, so the collection is passed on as the same
		// instance; null stays null.
		return exportData;
	}
	
}
