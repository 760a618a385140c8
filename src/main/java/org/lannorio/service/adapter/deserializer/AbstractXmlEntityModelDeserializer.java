/*
 * Reads an XML stream into a collection of entities with a SAX reader. `deserialize` builds a
 * content handler for each call and attaches it to a new reader with external entity and DTD
 * loading turned off. The reader parses the input into that handler, and the handler's result is
 * returned. The handler gets a content tag, a namespace solver, a value decoder and an
 * ignore-unknown-elements flag. The solver and decoder are built once by overridable `create`
 * methods, then kept in fields and reused by every later call. A null stream yields a null result,
 * and SAX failures reach the caller as an `IOException`.
 */
package org.lannorio.service.adapter.deserializer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.feature.IFeatureIdProvider;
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
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public abstract class AbstractXmlEntityModelDeserializer<C extends IXmlDeserializerProperties, E extends IEntity, P> extends AbstractDeserializer<C, E, P> implements IXmlDeserializer<E, P> {

    //
    // CONSTANTS
    //

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    //
    // ATTRIBUTES
    //

    private INamespaceSolver namespaceSolver;
    /**
     * Like `namespaceSolver`, this field stays null until its getter first runs. From then on,
     * each call to `deserialize` shares the same instance.
     */
    private IValueDecoder valueDecoder;

    //
    // CONSTRUCTORS
    //

    protected AbstractXmlEntityModelDeserializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, context, parametersType, suspendInit);
        // Because both fields start as null, the overridable `create` methods are first called
        // from the getters, not while this constructor runs.
        this.namespaceSolver = null;
        this.valueDecoder = null;
    }

    //
    // ACCESSORS
    //

    private XmlTag createContentTag(String contentTagName) throws IllegalArgumentException {
        // The tag takes the namespace declarations the solver requires, so the handler expects
        // them on the content element.
        return new XmlTag(contentTagName, getNamespaceSolver().getNamespacesToDefine());
    }

    protected INamespaceSolver createNamespaceSolver() {
        // By default the model context serves as the namespace solver.
        return context.getModelContext();
    }

    protected IValueDecoder createValueDecoder() {
        return new ModelObjectValueDecoder(context);
    }

    protected AbstractXmlContentHandler<Collection<? extends IEntity>> createXmlModelContentHandler(P deserializationParameters) throws IllegalArgumentException, IOException {
        XmlTag contentTag;
        // Parameters that carry a feature id choose the content tag name. Any other parameters,
        // including null, fall back to this deserializer's own feature id.
        if ((deserializationParameters != null) && (deserializationParameters instanceof IFeatureIdProvider)) {
            contentTag = createContentTag(((IFeatureIdProvider)deserializationParameters).getFeatureId());
        } else {
            contentTag = createContentTag(getFeatureId());
        }

        // A new handler is built on each call, so results from one parse are never mixed into the
        // next.
        return new XmlEntityModelContentHandler(
            getContext(),
            getNamespaceSolver(),
            getValueDecoder(),
            isIgnoreUnknownElements(deserializationParameters),
            contentTag
        );
    }

    /**
     * Switches off the given reader feature, if the reader knows it.
     */
    private static void disableFeature(XMLReader xmlReader, String featureName) {
        try {
            // A reader that does not know a feature throws instead of ignoring it. Swallowing that
            // exception lets parsing go on with whatever features the reader does offer.
            xmlReader.setFeature(featureName, false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException exception) {
            // The reader does not offer this feature.
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Collection<E> deserialize(DescribedInputStream inputStream, P deserializationParameters) throws IllegalArgumentException, IOException {
        Collection<E> result;
        if (inputStream == null) {
            result = null;
        } else {
            try {
                Charset charset = getCharset(deserializationParameters);
                AbstractXmlContentHandler<?> xmlModelContentHandler = createXmlModelContentHandler(deserializationParameters);
                InputSource inputSource = new InputSource(inputStream);
                // The encoding is set on the input source so the reader decodes the bytes with the
                // charset from the parameters.
                inputSource.setEncoding(charset.toCharsetName());
                XMLReader xmlReader = XMLReaderFactory.createXMLReader();
                // Do not resolve external entities or external DTDs
                disableFeature(xmlReader, "http://xml.org/sax/features/external-general-entities");
                disableFeature(xmlReader, "http://xml.org/sax/features/external-parameter-entities");
                disableFeature(xmlReader, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
                xmlReader.setContentHandler(xmlModelContentHandler);
                xmlReader.setErrorHandler(null);
                xmlReader.parse(inputSource);
                // The result is read only after `parse` has returned normally. The cast is
                // unchecked, so the element type is not verified here.
                result = (Collection<E>)(xmlModelContentHandler.getResult());
            } catch (SAXException exception) {
                // Only SAX exceptions are wrapped. An `IOException` from reading the stream
                // propagates unchanged.
                throw new IOException(exception);
            }
        }
        return result;
    }

    /**
     * Created on the first call and reused afterwards. It is also reached while building the
     * content tag and the handler.
     */
    protected final INamespaceSolver getNamespaceSolver() {
        if (namespaceSolver == null) {
            namespaceSolver = createNamespaceSolver();
        }
        return namespaceSolver;
    }

    protected final IValueDecoder getValueDecoder() {
        if (valueDecoder == null) {
            valueDecoder = createValueDecoder();
        }
        return valueDecoder;
    }
 
    @Override
    public XmlVersion getXmlVersion(P parameters) throws IllegalArgumentException {
        // IXmlSerializerProperties.DEFAULT_XML_VERSION is passed as the fallback when the parameters
        // and settings give no version.
        return determinePropertyValue(parameters, null, IXmlSerializerProperties.class, IXmlSerializerProperties::readXmlVersion, IXmlSerializerProperties.DEFAULT_XML_VERSION);
    }
}
