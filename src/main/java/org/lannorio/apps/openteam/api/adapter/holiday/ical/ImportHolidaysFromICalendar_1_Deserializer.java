/*
 * Parses iCalendar text from a stream into one ICalendarObjectDto, registered for the
 * text/calendar input format. Each deserialize call builds a fresh content handler, wraps the
 * stream in a reader using the charset from the parameters, lets ICalendarParser push parsed
 * content into the handler, and then takes the handler's result. A single ICalendarValueDecoder is
 * created on first use and given to every handler. The protected create methods are the points
 * where a subclass can substitute its own components.
 */
package org.lannorio.apps.openteam.api.adapter.holiday.ical;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.DeserializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.ICalendarObjectDto;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.converter.ICalendarValueDecoder;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.parser.ICalendarContentHandler;
import org.lannorio.models.icalendar.rfc5545.v2_0.io.parser.ICalendarParser;
import org.lannorio.service.adapter.deserializer.AbstractDeserializer;
import org.lannorio.service.core.adapter.deserializer.Deserializer;

/**
 * Parse iCalendar content & convert it to iCalendar objects.
 */
@Deserializer(featureId = "import-holidays-from-ical-file",
        inputFormat = MediaType.TextCalendar)
public class ImportHolidaysFromICalendar_1_Deserializer
        extends AbstractDeserializer<DeserializerProperties, ICalendarObjectDto, Object> {

    /** The default, static serial version UID for serialization/deserialization consistency. */
    private static final long serialVersionUID = 1L;

    /**
     * Null until getValueDecoder first runs, then reused by every later handler.
     */
    private ICalendarValueDecoder valueDecoder;

    public ImportHolidaysFromICalendar_1_Deserializer(IContext context)
            throws IllegalArgumentException {
        super(DeserializerProperties.class, context, Object.class, false);
    }

    /**
     * Returns the context's model context as the namespace solver.
     */
    protected INamespaceSolver createNamespaceSolver() {
        return this.context.getModelContext();
    }

    protected ICalendarValueDecoder createValueDecoder() {
        return new ICalendarValueDecoder(context);
    }

    /**
     * The parameters are not read here; a new handler is built on every call to deserialize.
     */
    protected ICalendarContentHandler createICalendarContentHandler(Object deserializationParameters)
            throws IllegalArgumentException, IOException {
        return new ICalendarContentHandler(this.context, getValueDecoder());
    }

    /**
     * @see org.lannorio.service.adapter.deserializer.AbstractDeserializer#deserialize(org.lannorio.io.streams.DescribedInputStream, java.lang.Object)
     */
    @Override
    public final Collection<ICalendarObjectDto> deserialize(DescribedInputStream inputStream,
                                                            Object deserializationParameters)
            throws IllegalArgumentException, IOException {

        // For a null stream no parsing happens and a one-element array holding null is passed to
        // toCollection.
        ICalendarObjectDto result = null;

        if (inputStream != null) {

            ICalendarContentHandler iCalendarContentHandler = createICalendarContentHandler(deserializationParameters);

            // Resources close in reverse order, parser first and then the reader; closing the
            // InputStreamReader also closes the wrapped input stream.
            try (Reader reader = new InputStreamReader(inputStream, getCharset(deserializationParameters).toJavaCharset());
                 ICalendarParser iCalendarParser = new ICalendarParser(iCalendarContentHandler, reader)) {

                iCalendarParser.parse();

                // The result is read only after parse returns; if parsing throws, the exception
                // propagates and nothing is returned.
                result = iCalendarContentHandler.getResult();
            }
        }

        return CollectionUtilities.toCollection(new ICalendarObjectDto[] { result });
    }

    /**
     * Creates the decoder through createValueDecoder on the first call and returns the same
     * instance on later calls.
     */
    protected final ICalendarValueDecoder getValueDecoder() {

        if (this.valueDecoder == null) {
            this.valueDecoder = createValueDecoder();
        }

        return this.valueDecoder;
    }
}
