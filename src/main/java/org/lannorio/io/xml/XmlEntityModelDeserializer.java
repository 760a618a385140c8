package org.lannorio.io.xml;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.io.Charset;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.converter.ModelObjectValueDecoder;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;
import org.lannorio.xml.tag.XmlTag;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XML deserializer class for OASIS entity-models.
 *
 * @param <E> an entity-type supported by this deserializer.
 * @param <P> the type of the deserializer-parameters.
 */
public class XmlEntityModelDeserializer<E extends IEntity, P>
    implements IContextProvider, IXmlDeserializer<E, P>
{
    /**
     * Default XML content tag name.
     */
    public static final String DEFAULT_CONTENT_TAG_NAME="data";

    /**
     * Context reference.
     */
    private IContext context;

    /**
     * A value decoder.
     */
    private IValueDecoder valueDecoder;

    /**
     * A namespace solver for XML-namespace-based deserializers.
     */
    private INamespaceSolver namespaceSolver;

    /**
     * Constructor of class {@link XmlEntityModelDeserializer}.
     *
     * @param context a system-context
     * @throws IllegalArgumentException thrown on missing or invalid arguments.
     */
    public XmlEntityModelDeserializer(IContext context)
        throws IllegalArgumentException
    {
        // The namespace solver and value decoder are left null here and created on first use by
        // their getters.
        this(context, null, null);
    }

    /**
     * Constructor of class {@link XmlEntityModelDeserializer}.
     *
     * @param context a system-context
     * @param namespaceSolver a namespace-solver
     * @param valueDecoder a value-decoder
     * @throws IllegalArgumentException thrown on missing or invalid arguments.
     */
    public XmlEntityModelDeserializer(IContext context, INamespaceSolver namespaceSolver,
        IValueDecoder valueDecoder)
        throws IllegalArgumentException
    {
        Assertions.assertNotNull("context", context);
        this.context=context;
        this.valueDecoder=valueDecoder;
        this.namespaceSolver=namespaceSolver;
    }

    /**
     * Creates a content-tag with the given <i>name</i>.
     *
     * @param contentTagName a content-tag-name
     * @throws IllegalArgumentException thrown if incorrect arguments are passed.
     */
    private XmlTag createContentTag(String contentTagName)
        throws IllegalArgumentException
    {
        // The tag carries the solver's namespace definitions. The handler matches content tags by
        // comparing this tag's qualified name with each element's.
        return new XmlTag(contentTagName, getNamespaceSolver().getNamespacesToDefine());
    }

    /**
     * Creates a namespace-solver.
     *
     * @return a new namespace-solver instance
     */
    protected INamespaceSolver createNamespaceSolver()
    {
        // The model context serves as the namespace solver.
        return context.getModelContext();
    }

    /**
     * Creates a value-decoder.
     *
     * @return a new value-decoder instance
     */
    protected IValueDecoder createValueDecoder()
    {
        return new ModelObjectValueDecoder(context);
    }

    /**
     * Creates a SAX XML content-handler for the content-tag given by
     * {@link #getContentTagName()}.
     *
     * @param deserializationParameters the deserialization-parameters
     * @throws IllegalArgumentException thrown if incorrect arguments are passed.
     */
    protected AbstractXmlContentHandler<Collection<? extends IEntity>> createXmlModelContentHandler(P deserializationParameters)
        throws IllegalArgumentException
    {
        final XmlTag contentTag;
        contentTag=createContentTag(getContentTagName());
        return new XmlEntityModelContentHandler(getContext(), getNamespaceSolver(),
            getValueDecoder(), isIgnoreUnknownElements(deserializationParameters), contentTag);
    }

    @Override
    public Collection<E> deserialize(DescribedInputStream inputStream,
        P deserializationParameters)
        throws IllegalArgumentException, IOException
    {
        final Collection<E> result;
        // A null stream yields a null result rather than an error.
        if (inputStream == null) {
            result=null;
        } else {
            try {
                final Charset charset;
                charset=getCharset(deserializationParameters);
                final AbstractXmlContentHandler<?> xmlModelContentHandler;
                xmlModelContentHandler=createXmlModelContentHandler(deserializationParameters);
                final InputSource inputSource;
                inputSource=new InputSource(inputStream);
                // The charset from the parameters, or the default, is passed to the parser for the
                // byte stream.
                inputSource.setEncoding(charset.toCharsetName());
                final XMLReader xmlReader;
                xmlReader=XMLReaderFactory.createXMLReader();
                // external entities are not resolved
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                xmlReader.setContentHandler(xmlModelContentHandler);
                xmlReader.setErrorHandler(null);
                xmlReader.parse(inputSource);
                // Null when the document has no content tag, the content section is empty, or its
                // elements were not balanced.
                result=(Collection<E>)xmlModelContentHandler.getResult();
            } catch (final SAXException exception) {
                final Throwable cause;
                cause=exception.getCause();
                // The handler wraps its InvalidDocumentException in a SAXException. It is
                // unwrapped and rebuilt with the stream's description so the error names the
                // actual input. Every other parser failure becomes an IOException.
                if ((cause != null) && (cause instanceof InvalidDocumentException)) {
                    throw new InvalidDocumentException(
                        ((InvalidDocumentException)cause).getDocumentType(),
                        inputStream.getDescription(),
                        ((InvalidDocumentException)cause).getReason(),
                        ((InvalidDocumentException)cause).getCause());
                } else {
                    throw new IOException(exception);
                }
            }
        }
        return result;
    }

    @Override
    public final boolean isIgnoreUnknownElements(P parameters)
    {
        final boolean result;
        // Without IDeserializerProperties, unknown elements are ignored by default.
        if ((parameters != null) && (parameters instanceof IDeserializerProperties)) {
            result=((IDeserializerProperties)parameters).isIgnoreUnknownElements();
        } else {
            result=true;
        }
        return result;
    }

    @Override
    public final Charset getCharset(P serializationParameters)
    {
        Charset result;
        if ((serializationParameters != null) &&
            (serializationParameters instanceof ISerializerProperties)) {
            result=((ISerializerProperties)serializationParameters).getCharset();
        } else {
            result=null;
        }
        // The default charset also applies when the properties return null.
        if (result == null) {
            result=ISerializerProperties.DEFAULT_CHARSET;
        }
        return result;
    }

    /**
     * The data-tag (can be overridden)
     */
    protected String getContentTagName()
    {
        return DEFAULT_CONTENT_TAG_NAME;
    }

    @Override
    public final IContext getContext()
    {
        return context;
    }

    @Override
    public MediaType getInputFormat()
    {
        return MediaType.ApplicationXml;
    }

    /**
     * Returns the namespace-solver of this object.
     *
     * @return The namespace-solver.
     */
    protected final INamespaceSolver getNamespaceSolver()
    {
        // Created on first use through the overridable factory method, so subclasses can supply
        // their own solver.
        if (namespaceSolver == null) {
            namespaceSolver=createNamespaceSolver();
        }
        return namespaceSolver;
    }

    /**
     * Returns the value-decoder of this object.
     *
     * @return The value-decoder.
     */
    protected final IValueDecoder getValueDecoder()
    {
        // Created on first use through the overridable factory method; the two-argument
        // constructor accepts null here.
        if (valueDecoder == null) {
            valueDecoder=createValueDecoder();
        }
        return valueDecoder;
    }

    @Override
    public final XmlVersion getXmlVersion(P parameters)
    {
        final XmlVersion result;
        if ((parameters != null) && (parameters instanceof IXmlSerializerProperties)) {
            result=((IXmlSerializerProperties)parameters).getXmlVersion();
        } else {
            result=null;
        }
        // The default version also applies when the properties return null.
        if (result == null) {
            return IXmlSerializerProperties.DEFAULT_XML_VERSION;
        }
        return result;
    }
}
