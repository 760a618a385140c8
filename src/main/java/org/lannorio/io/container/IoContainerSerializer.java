package org.lannorio.io.container;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import javax.crypto.Cipher;

import org.lannorio.app.context.IContext;
import org.lannorio.io.ISerializer;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.converter.ValueEncoder;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.streams.IDescribedStream;
import org.lannorio.io.xml.XmlWriter;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.xml.tag.XmlTag;
import org.lannorio.xml.tag.XmlTagTermination;

/**
 * The IO container serializer.
 */
public final class IoContainerSerializer<I, P>
    implements IIoContainerSerializer<I, P>
{
    /**
     * The context.
     */
    private IContext context;

    /**
     * Initializes a new instance of the {@link IoContainerSerializer} class.
     * 
     * @param context
     *        The context. Must not be <code>null</code>.
     * 
     * @throws IllegalArgumentException
     *         Thrown if a parameter constraint is violated.
     */
    public IoContainerSerializer(final IContext context)
        throws IllegalArgumentException
    {
        // The context is needed later both for the value encoder and for validating the info
        // object before its header is written.
        Assertions.assertNotNull("context", context);
        this.context = context;
    }

    /**
     * Creates the corresponding {@link IValueEncoder value encoder} instance.
     * 
     * @return The value encoder instance.
     */
    protected IValueEncoder createValueEncoder()
    {
        return new ValueEncoder(this.context);
    }

    /**
     * <b><i>Description copied from interface:</i></b><br />
     * <br />
     * Serializes the given object graphs to the given output stream.
     */
    @Override
    public void serialize(final IoContainerInfo ioContainerInfo, final DescribedOutputStream outputStream,
        final ISerializer<I, P> finalSerializer, final Collection<I> objectGraphs, final P serializationParameters)
        throws IllegalArgumentException, IOException
    {
        Assertions.assertIsValid("ioContainerInfo", this.context, true, ioContainerInfo);
        Assertions.assertNotNull("outputStream", outputStream);
        Assertions.assertNotNull("serializer", finalSerializer);

        // The header text and the payload both end up in the same outputStream. Resources close in
        // reverse order, so the XML writer closes before streamWriter, and closing the
        // OutputStreamWriter also closes outputStream.
        try (Writer streamWriter = new OutputStreamWriter(outputStream,
            IoContainerDefaults.DEFAULT_CHARSET.toCharsetName()); XmlWriter writer =
                new XmlWriter(streamWriter, IoContainerDefaults.DEFAULT_XML_VERSION, IoContainerDefaults.DEFAULT_CHARSET))
        {
            // Like the single-graph overload, this one asserts above that the info object is
            // valid, so the header describes the Base64 and cipher settings that apply to the
            // payload below.
            this.writeContainerInfo(writer, ioContainerInfo, this.createValueEncoder());

            if (objectGraphs != null)
            {
                // With no info object the payload is written plain, with no Base64 and no cipher.
                final boolean base64Encoded = (ioContainerInfo == null ? false : ioContainerInfo.isBase64Encoded());
                final Cipher cipher = (ioContainerInfo == null ? null : ioContainerInfo.getEncryptionCipher());

                // The inner stream is closed before the outer writers, so the payload is finished
                // while outputStream is still open.
                try (DescribedOutputStream effectiveOutputStream =
                    new DescribedOutputStream(outputStream, IDescribedStream.DEFAULT_BUFFER_SIZE, base64Encoded, cipher))
                {
                    finalSerializer.serialize(effectiveOutputStream, objectGraphs, serializationParameters);
                }
            }
        }
    }

    /**
     * <b><i>Description copied from interface:</i></b><br />
     * <br />
     * Serializes the given object graph to the given output stream.
     */
    @Override
    public void serialize(final IoContainerInfo ioContainerInfo, final DescribedOutputStream outputStream,
        final ISerializer<I, P> finalSerializer, final I objectGraph, final P serializationParameters)
        throws IllegalArgumentException, IOException
    {
        // The info object is checked against the context here, before anything is written.
        Assertions.assertIsValid("ioContainerInfo", this.context, true, ioContainerInfo);
        Assertions.assertNotNull("outputStream", outputStream);
        Assertions.assertNotNull("serializer", finalSerializer);

        try (Writer streamWriter = new OutputStreamWriter(outputStream,
            IoContainerDefaults.DEFAULT_CHARSET.toCharsetName()); XmlWriter writer =
                new XmlWriter(streamWriter, IoContainerDefaults.DEFAULT_XML_VERSION, IoContainerDefaults.DEFAULT_CHARSET))
        {
            this.writeContainerInfo(writer, ioContainerInfo, this.createValueEncoder());

            if (objectGraph != null)
            {
                final boolean base64Encoded = (ioContainerInfo == null ? false : ioContainerInfo.isBase64Encoded());
                final Cipher cipher = (ioContainerInfo == null ? null : ioContainerInfo.getEncryptionCipher());

                try (DescribedOutputStream effectiveOutputStream =
                    new DescribedOutputStream(outputStream, IDescribedStream.DEFAULT_BUFFER_SIZE, base64Encoded, cipher))
                {
                    finalSerializer.serialize(effectiveOutputStream, objectGraph, serializationParameters);
                }
            }
        }
    }

    /**
     * Writes the given container info instance.
     * 
     * @param writer
     *        The XML writer.
     * @param ioContainerInfo
     *        The IO container info instance. Can be <code>null</code>.
     * @param valueEncoder
     *        The value encoder. Must not be <code>null</code>.
     * 
     * @throws IOException
     *         Thrown if writing the IO container info instance fails.
     */
    private void writeContainerInfo(final XmlWriter writer, final IoContainerInfo ioContainerInfo,
        final IValueEncoder valueEncoder)
        throws IOException
    {
        // The info element is written only for a non-null info object that its type definition
        // accepts. Otherwise the output starts directly with the payload.
        if ((ioContainerInfo != null) && this.context.getTypeContext().getTypeDefinition(IoContainerInfo.class)
            .isValid(ioContainerInfo))
        {
            // The element order is fixed: creationDate, appId, modelVersion, documentType, then
            // the optional elements. The parser's lexer reads this order back.
            final XmlTag infoTag = new XmlTag("info");
            writer.writeTagLine(infoTag, XmlTagTermination.ForceEndTag);
            writer.indent();
            writer.writeTaggedValue(new XmlTag("creationDate"),
                valueEncoder.encodeValue(ioContainerInfo, "creationDate"));
            writer.writeTaggedValue(new XmlTag("appId"),
                valueEncoder.encodeValue(ioContainerInfo, "appId"));
            writer.writeTaggedValue(new XmlTag("modelVersion"),
                valueEncoder.encodeValue(ioContainerInfo, "modelVersion"));
            // The media-type string is written directly rather than through the value encoder. It
            // is the same string that processDocumentType compares against.
            writer.writeTaggedValue(new XmlTag("documentType"),
                ioContainerInfo.getDocumentType().getMediaType());

            // base64Encoded is written only when it is true, so false is expressed by leaving the
            // element out.
            if (ioContainerInfo.isBase64Encoded())
            {
                writer.writeTaggedValue(new XmlTag("base64Encoded"),
                    valueEncoder.encodeValue(ioContainerInfo, "base64Encoded"));
            }

            if (ioContainerInfo.getEncryptionAlgorithm() != null)
            {
                writer.writeTaggedValue(new XmlTag("encryptionAlgorithm"),
                    valueEncoder.encodeValue(ioContainerInfo, "encryptionAlgorithm"));
            }

            // An empty summary is left out rather than written as an empty element.
            if (StringUtilities.hasContent(ioContainerInfo.getSummary()))
            {
                writer.writeTaggedValue(new XmlTag("summary"),
                    valueEncoder.encodeValue(ioContainerInfo, "summary"));
            }

            writer.outdent();
            writer.writeEndTagLine(infoTag);
        }
    }
}
