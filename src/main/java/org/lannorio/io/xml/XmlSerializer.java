/*
 * Turns a collection into an XML document on a DescribedOutputStream. serialize reads the charset,
 * XML version and root feature id from the optional parameters object, checking which property
 * interface it implements and falling back to defaults. It then wraps the stream in an
 * OutputStreamWriter and an XmlWriter, writes the XML declaration and passes the input to a
 * producer built for that call. The only stored state is the context given to the constructor, and
 * subclasses supply the namespace solver and value encoder through the protected factory methods.
 */
package org.lannorio.io.xml;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.component.feature.IFeatureIdProvider;
import org.lannorio.io.Charset;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

public class XmlSerializer<I, P> implements IContextProvider, IXmlSerializer<I, P>
{
    private IContext context;

    public XmlSerializer(IContext context) throws IllegalArgumentException
    {
        super();

        // The context is mandatory; a null context fails here before it is stored.
        Assertions.assertNotNull("context", context);

        this.context = context;
    }

    protected INamespaceSolver createNamespaceSolver()
    {
        // TODO implement with IContext
        return null;
    }

    protected IValueEncoder createValueEncoder()
    {
        // TODO implement with IContext
        return null;
    }

    protected IXmlProducer<I> createXmlProducer(P serializationParameters) throws IllegalArgumentException, IOException
    {
        // A new producer is built on every serialize call, so a per-call omitDefaultValues setting
        // never leaks into another call.
        return new XmlProducer<I>(getContext(), createNamespaceSolver(), createValueEncoder(),
            isOmitDefaultValues(serializationParameters));
    }

    @Override
    public final boolean isOmitDefaultValues(P serializationParameters)
    {
        boolean result;

        if ((serializationParameters != null) && (serializationParameters instanceof ISerializerProperties))
        {
            result = ((ISerializerProperties) serializationParameters).isOmitDefaultValues();
        }
        else
        {
            // Without ISerializerProperties parameters, default values are omitted.
            result = true;
        }

        return result;
    }

    @Override
    public final void serialize(DescribedOutputStream outputStream, Collection<I> input, P serializationParameters)
        throws IllegalArgumentException, IOException
    {
        Assertions.assertNotNull("outputStream", outputStream);

        // A null input writes nothing, not even the declaration, and leaves the stream open. An
        // empty, non-null input yields a document that holds only the declaration, because
        // XmlProducer.write skips the root element.
        if (input != null)
        {
            Charset charset = getCharset(serializationParameters);
            String featureIdToUse =
                ((serializationParameters != null) && (serializationParameters instanceof IFeatureIdProvider)) ?
                    ((IFeatureIdProvider) serializationParameters).getFeatureId() : null;

            // The same charset both encodes the bytes and is named in the declaration, so the two
            // match. Closing the OutputStreamWriter at the end of the block also closes the
            // caller's outputStream.
            try (Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName());
                XmlWriter xmlWriter = new XmlWriter(writer, getXmlVersion(serializationParameters), charset))
            {
                // The producer is created inside the try block, so a failure in the factory
                // methods still closes both writers.
                IXmlProducer<I> xmlProducer = createXmlProducer(serializationParameters);

                xmlWriter.writeDeclaration();

                xmlProducer.write(featureIdToUse, xmlWriter, input);
            }
        }
    }

    @Override
    public final Charset getCharset(P serializationParameters)
    {
        Charset result;

        if ((serializationParameters != null) && (serializationParameters instanceof ISerializerProperties))
        {
            result = ((ISerializerProperties) serializationParameters).getCharset();
        }
        else
        {
            result = null;
        }

        // A null charset from the properties falls back to the default as well, not just absent
        // parameters.
        if (result == null)
        {
            result = ISerializerProperties.DEFAULT_CHARSET;
        }

        return result;
    }

    @Override
    public final IContext getContext()
    {
        return context;
    }

    @Override
    public MediaType getOutputFormat()
    {
        return MediaType.ApplicationXml;
    }

    @Override
    public final XmlVersion getXmlVersion(P parameters)
    {
        XmlVersion result;

        // Only IXmlSerializerProperties supply a version; plain ISerializerProperties fall through
        // to DEFAULT_XML_VERSION.
        if ((parameters != null) && (parameters instanceof IXmlSerializerProperties))
        {
            result = ((IXmlSerializerProperties) parameters).getXmlVersion();
        }
        else
        {
            result = null;
        }

        if (result == null)
        {
            result = IXmlSerializerProperties.DEFAULT_XML_VERSION;
        }

        return result;
    }

}
