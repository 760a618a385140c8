package org.lannorio.models.icalendar.rfc5545.v2_0.io.parser;

import org.lannorio.collection.IIndexedList;
import org.lannorio.io.IDocumentReader;
import org.lannorio.io.exceptions.InvalidDocumentException;

/**
 * The <code> {@link IICalendarContentHandler} </code> interface defines the
 * implementation requirements for all usable content event handlers for
 * iCalendar content events.
 *
 * @param <R> The result type of the handler
 *
 */
public interface IICalendarContentHandler<R> extends IDocumentReader {
	/**
	 * Indicates that document processing begins.
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void beginDocument() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that document processing ends. The instance can now be used for
	 * further processing.
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void endDocument() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that an iCalendar component begins, until an end token is read.
	 *
	 * @param name the name for the iCalendar component
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void beginCalendarComponent(final String name) throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that an iCalendar component ends.
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void endCalendarComponent() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that a represented iCalendar object begins
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void beginCalendarObject() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that a represented iCalendar object has ended.
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void endCalendarObject() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that a sub component (e.g. alarm) begins.
	 *
	 * @param name the name of that sub component
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void beginSubComponent(final String name) throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Indicates that a sub component has ended.
	 *
	 * @throws InvalidDocumentException in case the document is invalid and
	 *                                  further processing is not meaningful
	 */
	default void endSubComponent() throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Processes a specific content line, belonging to the iCalendar structure.
	 *
	 * @param propertyName the name of the content line
	 * @param parameters the parameters of the content line, if any
	 * @param value the value of the content line
	 *
	 * @throws InvalidDocumentException in case the object property is invalid and
	 *                                  further processing is not meaningful
	 */
	default void processContentLine(final String                                          propertyName,
	                                final IIndexedList<String,ICalendarParser.Parameter>  parameters,
	                                final String                                          value)
	throws InvalidDocumentException {
		// empty default implementation
	}

	/**
	 * Processes a specific content line, belonging to the iCalendar object structure.
	 *
	 * @param propertyName the name of the content line
	 * @param parameters the parameters of the content line, if any
	 * @param value the value of the content line
	 *
	 * @throws InvalidDocumentException in case the object property is invalid and
	 *                                  further processing is not meaningful
	 */
	default void processCalendarObjectProperties(final String                                          propertyName,
	                                             final IIndexedList<String,ICalendarParser.Parameter>  parameters,
	                                             final String                                          value)
	throws InvalidDocumentException {
		// empty default implementation
	}

	/**
    * Returns a result for a successful processing of a document
    *
    * @return The processing result
    */
   R getResult();
}
