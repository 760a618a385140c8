/*
 * Concrete RDF deserializer with XmlDeserializerProperties configuration, untyped Object
 * parameters and initialization not suspended. Its annotation supplies the ApplicationRdf input
 * format and the feature id default, which AbstractDeserializer reads back.
 */
package org.lannorio.service.adapter.deserializer;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.xml.XmlDeserializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(inputFormat = MediaType.ApplicationRdf, featureId = "default")
public class DefaultApplicationRdfEntityModelDeserializer<E extends IEntity> extends AbstractRdfEntityModelDeserializer<XmlDeserializerProperties, E, Object>
{
    private static final long serialVersionUID = 1L;

    public DefaultApplicationRdfEntityModelDeserializer(IContext context) throws IllegalArgumentException
    {
        super(XmlDeserializerProperties.class, context, Object.class, false);
    }
}
