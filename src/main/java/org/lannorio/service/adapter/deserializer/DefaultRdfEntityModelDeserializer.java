package org.lannorio.service.adapter.deserializer;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.xml.IXmlDeserializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * The {@link DefaultRdfEntityModelDeserializer} can be used to deserialize oasis entity models from RDF input streams.
 * 
 * This class is suitable for all applications, that supports the {@link MediaType#ApplicationRdf} media type.
 */
@Deserializer(
    featureId = "default",
    inputFormat = MediaType.ApplicationRdf
)
public class DefaultRdfEntityModelDeserializer<E extends IEntity> extends AbstractRdfEntityModelDeserializer<IXmlDeserializerProperties, E, Object> {

    //
    // CONSTANTS
    //

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    //
    // CONSTRUCTORS
    //
    
    /**
     * @param context
     *            The runtime context.
     * @throws IllegalArgumentException
     *             If one of the arguments is invalid.
     */
    public DefaultRdfEntityModelDeserializer(IContext context) throws IllegalArgumentException {
        // Registered through the annotation under the feature id "default" for RDF input.
        // Object.class means no specific parameters type is required. False starts initialization
        // right away instead of suspending it.
        super(IXmlDeserializerProperties.class, context, Object.class, false);
    }
    
}
