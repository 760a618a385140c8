/*
 * Reads the entire Jira V9 JSON input as characters into one string and returns it wrapped in a
 * collection, without parsing any JSON. The importer declared under the same featureId turns each
 * string it receives into the summary of a new ticket, so the raw JSON text ends up as one ticket.
 * The properties class given to the superclass is not consulted by deserialize.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v9.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.excel.MsExcelCellBasedDeserializerProperties;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * Reads the whole Jira (V9) API JSON input as a single text element.
 *
 */
@Deserializer(
        featureId      = "import-tickets-from-jira-v9-api",
        inputFormat    = MediaType.ApplicationJson
)
public final class ImportTicketsFromJiraV9Api_1_ApplicationJson_Deserializer extends AbstractDeserializer<MsExcelCellBasedDeserializerProperties, String, Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     *
     * @param context The {@link IContext} instance for this new object.
     * @throws IllegalArgumentException If {@code context} is {@code null}
     */
    public ImportTicketsFromJiraV9Api_1_ApplicationJson_Deserializer(final IContext context)
    throws IllegalArgumentException {
        super(MsExcelCellBasedDeserializerProperties.class, context, Object.class, false);
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.service.core.adapter.deserializer.IDeserializer#deserialize(
     *      java.io.InputStream,
     *      java.lang.Object
     *      )
     */
    @Override
    public Collection<String> deserialize(final DescribedInputStream describedInputStream, final Object transferParameters)
    throws IllegalArgumentException, IOException {
        final StringBuilder textBuilder = new StringBuilder();
        // Decodes with the fixed default serializer charset, whatever the stream describes;
        // try-with-resources closes the reader, which also closes the wrapped stream.
        try (Reader reader = new BufferedReader(new InputStreamReader(describedInputStream, ISerializerProperties.DEFAULT_CHARSET.toJavaCharset()))) {
            int c = 0;
            // read returns an int so that -1 can signal end of input; each other value is a single
            // char and is cast back before appending.
            while ((c = reader.read()) != -1) {
                textBuilder.append((char) c);
            }
        }
        // Wraps the whole text so the downstream mapping sees it as one transfer item.
        return CollectionUtilities.toCollection(textBuilder.toString());
    }

}
