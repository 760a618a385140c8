package org.lannorio.models.icalendar.rfc5545.v2_0.api.serializer;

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
import org.lannorio.value.Assertions;
import org.lannorio.value.mapping.IMapper;

/**
 * Serializer for collections of {@link FullDayEventComponent} to MIME type "text/calendar" (<a
 *      href="https://tools.ietf.org/html/rfc5545">https://tools.ietf.org/html/rfc5545</a>).
 * 
 * <p>
 * The serializer can be configured using {@link SerializerProperties}.
 *
 * <p>
 * Configuration property:
 * 
 * <ul>
 * <li>none</li>
 * </ul>
 */
@Serializer(featureId = FullDayEventComponents_1_RFC5545_TextCalendar_Serializer.FEATURE_ID,
            outputFormat = MediaType.TextCalendar)
public final class FullDayEventComponents_1_RFC5545_TextCalendar_Serializer
        extends
        AbstractSerializer<SerializerProperties, FullDayEventComponent, Object> {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Feature identifier for {@link FullDayEventComponents_1_RFC5545_TextCalendar_Serializer}
     * services.
     */
    public static final String FEATURE_ID = "serialize-full-day-event-components";

    /**
     * Default constructor.
     * 
     * @param context
     *            execution context
     * 
     * @throws IllegalArgumentException
     *             if <code>context</code> is not accepted
     */
    public FullDayEventComponents_1_RFC5545_TextCalendar_Serializer(IContext context)
            throws IllegalArgumentException {

        // Properties are read as SerializerProperties, and serialization parameters are typed as
        // Object.
        super(SerializerProperties.class, context, Object.class, false);
    }

    /**
     * Creates a text representation of the specified collection of {@link FullDayEventComponent} in
     * "text/calendar" (<a href="https://tools.ietf.org/html/rfc5545">https://tools.ietf.org/html/rfc5545</a>).
     * 
     * <p>
     * Serialization will not be performed (and no exception will be thrown) if the specified collection is
     * <code>null</code> or empty.
     * 
     * <p>
     * {@inheritDoc}
     *
     */
    @Override
    public void serialize(DescribedOutputStream outputStream, Collection<FullDayEventComponent> input,
            Object serializationParameters)
            throws IllegalArgumentException, IOException {

        // Checked before the input, so a null stream fails even when there is nothing to write.
        Assertions.assertNotNull("outputStream", outputStream);

        // Null or empty input writes nothing at all, not even an empty calendar object. An
        // ICalendarObjectDto needs at least one component.
        if (CollectionUtilities.hasContent(input)) {

            Charset charset = getCharset(serializationParameters);

            // Closing the OutputStreamWriter also closes the caller's stream, so the stream cannot
            // be written to after this call. An unsupported charset name raises
            // UnsupportedEncodingException, an IOException, before anything is written.
            try (Writer writer = new OutputStreamWriter(outputStream, charset.toCharsetName()))

            {
                // A new mapper and producer are created on each call. No state is kept between
                // serializations.
                IMapper<Collection<FullDayEventComponent>, ICalendarObjectDto> mapper =
                        new FullDayEventToDtoMapper(context);

                ICalendarProducer producer = new ICalendarProducer(context);

                // Mapping runs inside the try block, so the stream is closed even if mapping or
                // writing fails.
                ICalendarObjectDto calendarObject = mapper.map(input);

                producer.write(writer, calendarObject);
            }
        }
    }
}
