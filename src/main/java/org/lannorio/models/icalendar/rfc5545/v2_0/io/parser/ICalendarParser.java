package org.lannorio.models.icalendar.rfc5545.v2_0.io.parser;

import java.io.Reader;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.parser.IToken;
import org.lannorio.parser.stream.AbstractStreamParser;
import org.lannorio.parser.stream.IStreamLexer;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKeyOwner;

/**
 * The <code> {@link ICalendarParser} </code> is the strict reference parser for iCalendar items in compliance with
 * "RFC 5545 - Internet Calendaring and Scheduling Core Object Specification".
 */
public final class ICalendarParser extends AbstractStreamParser<IICalendarContentHandler<?>> {
	// internal
	private boolean                        beginOfCalendarComponent;
	private boolean                        beginOfDocumentProcessed;
	private boolean                        beginOfSubComponent;
	private boolean                        contentLineIsCalendarObjectProperty;
	private String                         contentLineName;
	private IIndexedList<String,Parameter> contentLineParameters;
	private Parameter                      nextContentLineParameter;

	/**
	 * Creates a new <code> ICalendarParser </code> instance. Token are being processed as they occur in the stream.
	 *
	 * @param handler the handler to publish content events to
	 * @param reader the reader providing access to the underlying data stream
	 *
	 * @throws IllegalArgumentException in case any of the arguments do not represent a valid object
	 */
	public ICalendarParser(final IICalendarContentHandler<?> handler, final Reader reader) throws IllegalArgumentException {
		super(handler, reader, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IStreamLexer createLexer(final Reader reader) {
		return new ICalendarLexer(reader);
	}

	/**
	 * Emits the pending content line, then clears its name, parameters and open parameter so none
	 * of them carry into the next line. It does nothing when no name is pending, so calling it
	 * twice in a row is harmless.
	 */
	private void ensurePreviousContentLineProcessing(final IICalendarContentHandler<?> handler, final String value) throws InvalidDocumentException {
		if (StringUtilities.hasContent(this.contentLineName)) {
			// The flag is still the one in effect when the line was read: the markers flush a
			// pending line before they change it.
			if (this.contentLineIsCalendarObjectProperty) {
				handler.processCalendarObjectProperties(this.contentLineName, this.contentLineParameters, value);
			} else {
				handler.processContentLine(this.contentLineName, this.contentLineParameters, value);
			}
			this.contentLineName = null;
			this.contentLineParameters = null;
			this.nextContentLineParameter = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleToken(final IICalendarContentHandler<?> handler, final IToken token) throws InvalidDocumentException {
		// beginDocument fires on the first token, EPS included, so an empty stream still yields a
		// begin and end pair.
		if (!this.beginOfDocumentProcessed) {
			handler.beginDocument();
			this.beginOfDocumentProcessed = true;
		}
		// EPS marks the end of the stream and is the only token that leads to endDocument.
		if (token != IToken.EPS) {
			switch ((ICalendarTokenSpecies)token.getSpecies()) {
				case BeginOfCalendarComponent:
					this.beginOfCalendarComponent = true;
					// The flush comes before the flag changes, so a still-pending line is routed as
					// the line it was read as.
					this.ensurePreviousContentLineProcessing(handler, null);
					this.contentLineIsCalendarObjectProperty = false;
					break;
				case BeginOfCalendarObject:
					this.contentLineIsCalendarObjectProperty = true;
					handler.beginCalendarObject();
					break;
				case BeginOfSubComponent:
					this.beginOfSubComponent = true;
					this.ensurePreviousContentLineProcessing(handler, null);
					break;
				case EndOfCalendarComponent:
					this.ensurePreviousContentLineProcessing(handler, null);
					this.contentLineIsCalendarObjectProperty = true;
					handler.endCalendarComponent();
					break;
				case EndOfCalendarObject:
					this.ensurePreviousContentLineProcessing(handler, null);
					this.contentLineIsCalendarObjectProperty = false;
					handler.endCalendarObject();
					break;
				case EndOfSubComponent:
					this.ensurePreviousContentLineProcessing(handler, null);
					handler.endSubComponent();
					break;
				case Name:
					// A pending line without a Value token is emitted with a null value before the
					// new name takes over.
					this.ensurePreviousContentLineProcessing(handler, null);
					this.contentLineName = token.getUsableValue();
					break;
				case ParameterName:
					this.nextContentLineParameter = new Parameter(token.getUsableValue());
					// Parameters accumulate until the line is emitted, and ParameterText tokens go
					// to the one added last.
					this.contentLineParameters = CollectionUtilities.addItems(this.contentLineParameters, this.nextContentLineParameter);
					break;
				case ParameterText:
					this.nextContentLineParameter.addValue(token.getUsableValue());
					break;
				case Value:
					// The Value right after a begin marker is the component name, not a line
					// value. Clearing the flag makes later values count as line values again.
					if (this.beginOfCalendarComponent) {
						handler.beginCalendarComponent(token.getUsableValue());
						this.beginOfCalendarComponent = false;
					} else if (this.beginOfSubComponent) {
						handler.beginSubComponent(token.getUsableValue());
						this.beginOfSubComponent = false;
					} else {
						this.ensurePreviousContentLineProcessing(handler, token.getUsableValue());
					}
					break;
				default:
					break;
			}
		} else {
			handler.endDocument();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initAttributes() {
		super.initAttributes();
		this.beginOfCalendarComponent = false;
		this.beginOfDocumentProcessed = false;
		this.contentLineIsCalendarObjectProperty = false;
		this.contentLineName = null;
		this.contentLineParameters = null;
		this.nextContentLineParameter = null;
	}

	/************************************************************************************************/
	/************************************************************************************************/
	/************************************************************************************************/
	public static final class Parameter implements IKeyOwner<String> {
		// attributes
		private String       name;
		/**
		 * Stays null until the first ParameterText token arrives.
		 */
		private List<String> values;

		/**
		 * Only the parser creates parameters and adds values to them.
		 */
		private Parameter(final String name) {
			this.name = name;
		}

		private void addValue(final String value) {
			this.values = CollectionUtilities.addItems(this.values, value);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean hasKey() {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getKey() {
			return this.name;
		}

		/**
		 * Returns the name.
		 *
		 * @return The name of the parameter
		 */
		public String getName() {
			return this.name;
		}

		/**
		 * Returns the values, if any.
		 *
		 * @return The values, or <code> null </code> if no values are provided
		 */
		public List<String> getValues() {
			return this.values;
		}
	}
}
