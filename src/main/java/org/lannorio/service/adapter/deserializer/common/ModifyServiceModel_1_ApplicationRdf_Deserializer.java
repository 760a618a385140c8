package org.lannorio.service.adapter.deserializer.common;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.xml.XmlDeserializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.service.adapter.deserializer.AbstractRdfEntityModelDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * {@link IDeserializer} implementation which processes RDF-XML into an {@link IModel}.
 */
@Deserializer(
	featureId = "modify-service-model",
	inputFormat = MediaType.ApplicationRdf )
public final class ModifyServiceModel_1_ApplicationRdf_Deserializer< E extends IEntity >
	extends AbstractRdfEntityModelDeserializer< XmlDeserializerProperties, E, Object >
{
	private static final long serialVersionUID = 1L;

	/* constructors */

	/**
	 * Constructor.
	 *
	 * @param context Application context based on which this {@link IDeserializer} will operate.
	 *
	 * @throws IllegalArgumentException If <code>context</code> is invalid.
	 */
	public ModifyServiceModel_1_ApplicationRdf_Deserializer(
		final IContext context )
		throws IllegalArgumentException
	{
		super(
			XmlDeserializerProperties.class,
			context,
			Object.class,
			false );
	}

	/* non-static methods */

	@Override
	protected IValueDecoder createValueDecoder()
	{
		// This swaps in the decoder that types newValue and oldValue from the modified entity's
		// attribute. Every other attribute decodes as the base decoder would.
		return new ModifyServiceModelValueDecoder( context );
	}
}
