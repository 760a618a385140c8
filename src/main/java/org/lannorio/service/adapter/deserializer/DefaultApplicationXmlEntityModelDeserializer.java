/*
 * Concrete XML entity deserializer with XmlDeserializerProperties configuration, untyped Object
 * parameters and initialization not suspended. Its annotation supplies the ApplicationXml input
 * format and the feature id default, which AbstractDeserializer reads back.
 */
package org.lannorio.service.adapter.deserializer;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.io.xml.XmlDeserializerProperties;
import org.lannorio.model.IEntity;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

@Deserializer(inputFormat = MediaType.ApplicationXml, featureId = "default")
public class DefaultApplicationXmlEntityModelDeserializer<E extends IEntity> extends AbstractApplicationXmlEntityModelDeserializer<XmlDeserializerProperties, E, Object>
{
    private static final long serialVersionUID = 1L;

    public DefaultApplicationXmlEntityModelDeserializer(IContext context) throws IllegalArgumentException
    {
        super(XmlDeserializerProperties.class, context, Object.class, false);
    }
}
