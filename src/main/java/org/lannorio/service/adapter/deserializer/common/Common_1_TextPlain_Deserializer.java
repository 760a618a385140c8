/*
 * Turns a plain-text input stream into one string. The charset comes from the deserialization
 * parameters, the stream is decoded character by character to its end, and the text is returned
 * through CollectionUtilities.toCollection.
 */
package org.lannorio.service.adapter.deserializer.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.Charset;
import org.lannorio.io.DeserializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * {@link IDeserializer} for {@link MediaType#TextPlain}.
 */
@Deserializer(
    featureId = "text-plain",
    inputFormat = MediaType.TextPlain)
public final class Common_1_TextPlain_Deserializer
    extends AbstractDeserializer<DeserializerProperties, String, Object>
{
	private static final long serialVersionUID = 1L;

	/* constructor */

    public Common_1_TextPlain_Deserializer(IContext context)
        throws IllegalArgumentException
    {
        super(
            DeserializerProperties.class,
            context,
            Object.class,
            false);
    }

    /* non-static methods */

    @Override
    public Collection<String> deserialize(
        final DescribedInputStream inputStream,
        final Object deserializationParameters)
        throws IllegalArgumentException, IOException
    {
        String returnValue;

        // A null stream is not an error: reading is skipped and null goes to toCollection in place
        // of text.
        if (inputStream == null)
        {
            returnValue = null;
        }
        else
        {
            final Charset charset = getCharset(deserializationParameters);

            // Closing this reader at the end of the block also closes the caller's inputStream. An
            // unknown charset name makes this constructor throw UnsupportedEncodingException,
            // which is an IOException.
            try (final Reader streamReader = new InputStreamReader(inputStream, charset.toCharsetName()))
            {
                try (final BufferedReader reader = new BufferedReader(streamReader))
                {
                    final StringBuilder builder = new StringBuilder();
                    int ch;

                    // read returns one UTF-16 unit from 0 to 65535, or -1 at end of stream, so the
                    // char cast loses nothing. A character outside the Basic Multilingual Plane
                    // arrives as two reads and is appended in order.
                    while ((ch = streamReader.read()) != -1)
                    {
                        builder.append((char) ch);
                    }
                    returnValue = builder.toString();
                }
            }
        }
        return CollectionUtilities.toCollection(returnValue);
    }
}
