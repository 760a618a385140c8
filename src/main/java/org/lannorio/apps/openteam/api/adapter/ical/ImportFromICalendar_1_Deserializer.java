/*
 * Reads an iCalendar text stream into ICalendarObjectDto values. deserialize decodes the stream
 * with the charset chosen for the given parameters. It feeds the stream to an ICalendarParser,
 * which reports to a fresh ICalendarContentHandler, and then wraps the handler's single result in
 * a collection. The handler and parser are created for each call. The value decoder is created on
 * first use and reused by every later call. The create methods are protected, so subclasses can
 * swap the namespace solver, decoder or handler, but the order of the deserialize steps is fixed
 * because that method is final.
 */
package org.lannorio.apps.openteam.api.adapter.ical;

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

@Deserializer(featureId = ImportFromICalendar_1_Deserializer.FEATURE_ID, inputFormat = MediaType.TextCalendar)
public class ImportFromICalendar_1_Deserializer extends AbstractDeserializer<DeserializerProperties, ICalendarObjectDto, Object> {
	/*****************************************************************************/
	//
	//
	// CONSTANTS
	//
	//
	/*****************************************************************************/
	//
	// FIELDS
	//
	/*****************************************************************************/
	private static final long serialVersionUID = 1L;
	public static final String FEATURE_ID = "import-from-icalendar";
	/*****************************************************************************/
	//
	//
	// GETTER & SETTER
	//
	//
	/*****************************************************************************/
	//
	// FIELDS
	//
	/*****************************************************************************/
	private ICalendarValueDecoder valueDecoder;
	/*****************************************************************************/
	//
	//
	// CONSTRUCTOR
	//
	//
	/*****************************************************************************/
	public ImportFromICalendar_1_Deserializer(IContext context) throws IllegalArgumentException {
		super(DeserializerProperties.class, context, Object.class, false);
	}
	/*****************************************************************************/
	//
	//
	// METHODS
	//
	//
	/*****************************************************************************/
	protected INamespaceSolver createNamespaceSolver() {
		// Uses the context's model context as the namespace solver instead of building a new one.
		return context.getModelContext();
	}

	protected ICalendarValueDecoder createValueDecoder() {
		return new ICalendarValueDecoder(context);
	}

	protected ICalendarContentHandler createICalendarContentHandler(Object deserializationParameters) throws IllegalArgumentException, IOException {
		// Takes the decoder through getValueDecoder, so all handlers of one deserializer share the
		// same decoder instance.
		return new ICalendarContentHandler(context, getValueDecoder());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Collection<ICalendarObjectDto> deserialize(DescribedInputStream inputStream, Object deserializationParameters) throws IllegalArgumentException, IOException {
		ICalendarObjectDto result = null;
		if(inputStream != null) {
			// A new handler per call keeps the parse state of one stream out of the next.
			ICalendarContentHandler iCalendarContentHandler = createICalendarContentHandler(deserializationParameters);
			// Try-with-resources closes the parser first and then the reader; closing the
			// InputStreamReader also closes the given input stream.
			try (final Reader reader = new InputStreamReader(inputStream, getCharset(deserializationParameters).toJavaCharset());
				 final ICalendarParser iCalendarParser = new ICalendarParser(iCalendarContentHandler, reader);) {
				iCalendarParser.parse();
				// The result is read only after parse returns; if parsing throws, the exception
				// propagates and nothing is returned.
				result = iCalendarContentHandler.getResult();
			}
		}
		// The whole stream yields at most one calendar object, so the returned collection holds
		// one element, or is built from null when the stream is null.
		return CollectionUtilities.toCollection(result);
	}

	/**
	 * Lazily creates the value decoder on first access.
	 */
	protected final ICalendarValueDecoder getValueDecoder() {
		// The decoder is built on the first call and the same instance is returned from then on.
		if(valueDecoder == null) valueDecoder = createValueDecoder();
		return valueDecoder;
	}
}
