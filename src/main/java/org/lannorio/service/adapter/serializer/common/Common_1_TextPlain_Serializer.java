package org.lannorio.service.adapter.serializer.common;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.lannorio.app.context.IContext;
import org.lannorio.io.Charset;
import org.lannorio.io.MediaType;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.adapter.serializer.AbstractSerializer;
import org.lannorio.service.core.ServiceDefaults;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Serializes a string by writing it into the
 * {@link DescribedOutputStream}. Optionally a {@link Charset} might be passed.
 */
@Serializer(featureId = ServiceDefaults.FEATURE_ID_TEXT_PLAIN, outputFormat = MediaType.TextPlain)
public final class Common_1_TextPlain_Serializer extends AbstractSerializer<SerializerProperties, String, Object> {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new plain text serializer.
     *
     * @param context
     *        The context. Must not be {@code null}.
     * @throws IllegalArgumentException
     *         If {@code context} is {@code null}.
     */
    public Common_1_TextPlain_Serializer(final IContext context) throws IllegalArgumentException {
        super(SerializerProperties.class, context, Object.class, false);
    }

    @SuppressWarnings("resource")
    @Override
    public void serialize(final DescribedOutputStream outputStream, final String value,
            final Object serializationParameters) throws IllegalArgumentException, IOException {

        Assertions.assertNotNull("outputStream", outputStream);

        // A null or empty value writes nothing: no charset is resolved and the stream is left
        // untouched.
        if (StringUtilities.hasContent(value)) {

            final Charset charset = this.getCharset(serializationParameters);

            // Flushing the buffered writer flushes the OutputStreamWriter and the passed stream,
            // so the caller's stream stays open after this call. Without the flush, buffered
            // characters would never reach the stream.
            final Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName());
            final Writer bufferedWriter = new BufferedWriter(writer);

            bufferedWriter.write(value);
            bufferedWriter.flush();
        }
    }
}
