/*
 * Writes full-day absence events as one iCalendar (RFC 5545) text document for the export-absences
 * feature. serialize maps the whole collection through FullDayEventToDtoMapper into a single
 * calendar object. ICalendarProducer then writes that object through a character writer whose
 * charset comes from the output settings.
 */
package org.lannorio.apps.openteam.api.adapter.serializer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.Charset;
import org.lannorio.io.MediaType;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.ICalendarProducer;
import org.lannorio.models.icalendar.rfc5545.v2_0.mapper.FullDayEventToDtoMapper;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.service.adapter.serializer.AbstractSerializer;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.service.infrastructure.outputstreamprovider.file.IFileOutputStreamProviderSettings;
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IMapper;

/**
 * ICS-Serializer for full-day absence events
 */
@Serializer(outputFormat = MediaType.TextCalendar, featureId = "export-absences")
public final class ExportAbsences_1_RFC5545_TextCalendar_Serializer
        extends
        AbstractSerializer<SerializerProperties, FullDayEventComponent, IFileOutputStreamProviderSettings> {

    private static final long serialVersionUID = 1L;

    /**
     * The superclass receives the properties and settings classes this serializer works with, plus
     * the shared context that the mapper and producer are built with below.
     */
    public ExportAbsences_1_RFC5545_TextCalendar_Serializer(final IContext context)
            throws IllegalArgumentException {
        super(SerializerProperties.class, context, IFileOutputStreamProviderSettings.class, false);
    }

    @Override
    public void serialize(final DescribedOutputStream outputStream,
            final Collection<FullDayEventComponent> input,
            final IFileOutputStreamProviderSettings serializationParameters)
            throws IllegalArgumentException, IOException {
        Assertions.assertNotNull("outputStream", outputStream);
        // An empty input writes nothing at all, not even an empty calendar, and leaves
        // outputStream open.
        if (CollectionUtilities.hasContent(input)) {
            final Charset charset = getCharset(serializationParameters);
            // OutputStreamWriter resolves the charset by name and throws
            // UnsupportedEncodingException, an IOException, for an unknown name. Closing the
            // writer flushes it and also closes outputStream.
            try (final Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName())) {
                final IMapper<Collection<FullDayEventComponent>, ICalendarObjectDto> mapper = new FullDayEventToDtoMapper(context);
                final ICalendarProducer producer = new ICalendarProducer(context);
                // The mapper turns the whole collection into one calendar object, so every event
                // ends up in the same written calendar.
                final ICalendarObjectDto vcalendar = mapper.map(input);
                producer.write(writer, vcalendar);
            }
        }
    }

}
