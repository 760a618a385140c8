/*
 * Parses XML from a described input stream into a collection of entities, with a SAX reader whose
 * events go to a content handler. The handler is built per call from a content tag named by a
 * feature id, the namespaces the namespace solver lists, a lazily created value decoder and the
 * ignore-unknown-elements setting. Subclasses can replace the handler, solver or decoder through
 * the create methods, while the final deserialize keeps the reader setup fixed.
 */
package org.lannorio.service.adapter.deserializer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.io.Charset;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.converter.ModelObjectValueDecoder;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.xml.AbstractXmlContentHandler;
import org.lannorio.io.xml.IXmlDeserializer;
import org.lannorio.io.xml.IXmlDeserializerProperties;
import org.lannorio.io.xml.IXmlSerializerProperties;
import org.lannorio.io.xml.XmlEntityModelContentHandler;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.xml.XmlVersion;
import org.lannorio.xml.tag.XmlTag;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public abstract class AbstractApplicationXmlEntityModelDeserializer<C extends IXmlDeserializerProperties, E extends IEntity, P> extends AbstractDeserializer<C, E, P> implements IXmlDeserializer<E, P>
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until first requested through its getter, which creates and then keeps it, as with the
     * decoder below.
     */
    private INamespaceSolver namespaceSolver;
    private IValueDecoder valueDecoder;

    protected AbstractApplicationXmlEntityModelDeserializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
    {
        super(configurationType, context, parametersType, suspendInit);

        // Initialize
        this.namespaceSolver = null;
        this.valueDecoder = null;
    }

    /**
     * The tag carries the namespaces the solver says must be defined.
     */
    private XmlTag createContentTag(String contentTagName) throws IllegalArgumentException
    {
        return new XmlTag(contentTagName, getNamespaceSolver().getNamespacesToDefine());
    }

    /**
     * By default the model context itself serves as the namespace solver.
     */
    protected INamespaceSolver createNamespaceSolver()
    {
        return context.getModelContext();
    }

    protected IValueDecoder createValueDecoder()
    {
        return new ModelObjectValueDecoder(context);
    }

    protected AbstractXmlContentHandler<Collection<? extends IEntity>> createXmlModelContentHandler(P deserializationParameters) throws IllegalArgumentException, IOException
    {
        // Create content tag by defining provided namespaces
        XmlTag contentTag; 
        // Parameters implementing IFeatureIdProvider choose the tag name. Otherwise the
        // deserializer's own getFeatureId is used, so plain Object parameters, as the default
        // subclasses take, never supply it.
        if ((deserializationParameters != null) && (deserializationParameters instanceof IFeatureIdProvider))
        {
            contentTag = createContentTag(((IFeatureIdProvider)deserializationParameters).getFeatureId());
        }
        else
        {
            contentTag = createContentTag(getFeatureId());
        }

        // Instantiate new handler
        return new XmlEntityModelContentHandler(getContext(), getNamespaceSolver(), getValueDecoder(), isIgnoreUnknownElements(deserializationParameters), contentTag);
    }

    @Override
    public final Collection<E> deserialize(DescribedInputStream inputStream, P deserializationParameters) throws IllegalArgumentException, IOException
    {
        // Check
        Collection<E> result;
        // Null input yields null, and no reader is created.
        if (inputStream == null)
        {
            result = null;
        }
        else
        {
            try
            {
                // Get the charset
                Charset charset = getCharset(deserializationParameters);

                // Instantiate the XML handler
                AbstractXmlContentHandler<?> xmlModelContentHandler = createXmlModelContentHandler(deserializationParameters);

                // Create the source
                InputSource inputSource = new InputSource(inputStream);
                // The encoding name comes from getCharset, which defaults to
                // ISerializerProperties.DEFAULT_CHARSET.
                inputSource.setEncoding(charset.toCharsetName());

                // Create parser and run it
                XMLReader xmlReader = XMLReaderFactory.createXMLReader();
                // Do not resolve external entities or load external DTDs
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // This feature name is specific to Xerces-based parsers. A reader that does not
                // recognise it throws SAXNotRecognizedException, which the catch below wraps as an
                // IOException.
                xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                xmlReader.setContentHandler(xmlModelContentHandler);
                // With no error handler, SAX leaves recoverable errors unreported and throws
                // SAXParseException only for fatal ones.
                xmlReader.setErrorHandler(null);
                // Parsing runs to completion here; afterwards the handler's result is cast
                // unchecked to the entity collection.
                xmlReader.parse(inputSource);

                // Retrieve content
                result = (Collection<E>) xmlModelContentHandler.getResult();
            }
            catch (SAXException cause)
            {
                // Only SAXException is wrapped. IOException from reading and
                // IllegalArgumentException from parameter lookups propagate unchanged.
                throw new IOException(cause);
            }
        }
        // Return
        return result;
    }

    protected final INamespaceSolver getNamespaceSolver()
    {
        // Check
        if (namespaceSolver == null)
        {
            namespaceSolver = createNamespaceSolver();
        }
        return namespaceSolver;
    }

    protected final IValueDecoder getValueDecoder()
    {
        // Check
        if (valueDecoder == null)
        {
            valueDecoder = createValueDecoder();
        }
        return valueDecoder;
    }

    @Override
    public final XmlVersion getXmlVersion(P parameters) throws IllegalArgumentException
    {
        // Resolved like the other settings, with IXmlSerializerProperties.DEFAULT_XML_VERSION as
        // the default value passed.
        return determinePropertyValue(parameters, null, IXmlSerializerProperties.class, IXmlSerializerProperties::readXmlVersion, IXmlSerializerProperties.DEFAULT_XML_VERSION);
    }
}
