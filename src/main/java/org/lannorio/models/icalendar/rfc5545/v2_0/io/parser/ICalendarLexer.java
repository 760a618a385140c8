package org.lannorio.models.icalendar.rfc5545.v2_0.io.parser;

import java.io.IOException;
import java.io.Reader;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.exceptions.LexerException;
import org.lannorio.parser.stream.AbstractStreamLexer;
import org.lannorio.string.charactercluster.CharacterCluster;

public final class ICalendarLexer
extends AbstractStreamLexer
{

	// #############
	// ### ENUMS ###
	// #############

	@I18N
	private static enum Notifications
	implements INotificationTemplateOwner
	{

		InvalidBeginOfCalendarComponent("Invalid begin of calendar component '${unexpectedCharacter}'!"),

		InvalidBeginOfCalendarObject("Invalid begin of calendar object '${unexpectedCharacter}'!"),

		InvalidBeginOfSubComponent("Invalid begin of sub component '${unexpectedCharacter}'!"),

		InvalidDoubleQuote("Invalid double quote '${unexpectedCharacter}'!"),

		InvalidEndOfCalendarComponent("Invalid end of calendar component '${unexpectedCharacter}'!"),

		InvalidEndOfCalendarObject("Invalid end of calendar object '${unexpectedCharacter}'!"),

		InvalidEndOfLine("Invalid end of line '${unexpectedCharacter}'!"),

		InvalidEndOfSubComponent("Invalid end of sub component '${unexpectedCharacter}'!"),

		InvalidName("Invalid name '${unexpectedCharacter}'!"),

		InvalidNameAndParamtersSeparator("Invalid name and paramters separator '${unexpectedCharacter}'!"),

		InvalidNameAndValueSeparator("Invalid name and value separator '${unexpectedCharacter}'!"),

		InvalidParameterName("Invalid parameter name '${unexpectedCharacter}'!"),

		InvalidParameterNameValuesSeparator("Invalid parameter name values separator '${unexpectedCharacter}'!"),

		InvalidParameterText("Invalid parameter text '${unexpectedCharacter}'!"),

		InvalidParameterValuesSeparator("Invalid parameter values separator '${unexpectedCharacter}'!"),

		InvalidQuoteSafeCharacters("Invalid quote safe characters '${unexpectedCharacter}'!"),

		InvalidValue("Invalid value '${unexpectedCharacter}'!");

		private CslTemplate template;

		private Notifications(
			final String notificationTemplateSource)
		{
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate()
		{
			return template;
		}
	}

	// ###################
	// ### CONSTRUCTOR ###
	// ###################

	/**
	 * Creates a new {@code ICalendarLexer} with the given reader and the
	 * default size of the token queue.
	 * 
	 * @param reader
	 *            The {@link Reader reader}.
	 */
	public ICalendarLexer(
		final Reader reader)
	{
		this(TOKEN_QUEUE_CAPACITY, reader);
	}

	/**
	 * Creates a new {@code ICalendarLexer} with the given reader and the
	 * maximum size of the token queue.
	 *
	 * @param maxTokenQueueCapacity
	 *            The maximum capacity of the internal token queue.
	 * @param reader
	 *            The {@link Reader reader}.
	 */
	public ICalendarLexer(
		final int maxTokenQueueCapacity,
		final Reader reader)
	{
		super(maxTokenQueueCapacity, reader, false);
	}

	// ###############
	// ### METHODS ###
	// ###############

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final boolean isUsable(
		final char value)
	{
		return isUsable(UNUSABLE_CHARS, value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void lex()
		throws IOException, LexerException
	{
		nextUsable();

		lexCalendarObjects();
	}

	private void lexBeginOfCalendarComponent()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_BEGIN_OF_CALENDAR_COMPONENT))
		{
			throwException(
				Notifications.InvalidBeginOfCalendarComponent,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_BEGIN_OF_CALENDAR_COMPONENT.length() - 1);
			commitToken(ICalendarTokenSpecies.BeginOfCalendarComponent);

			next();
		}
	}

	private void lexBeginOfCalendarObject()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_BEGIN_OF_CALENDAR_OBJECT))
		{
			throwException(
				Notifications.InvalidBeginOfCalendarObject,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_BEGIN_OF_CALENDAR_OBJECT.length() - 1);
			commitToken(ICalendarTokenSpecies.BeginOfCalendarObject);

			nextUsable();
		}
	}

	private void lexBeginOfSubComponent()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_BEGIN_OF_SUB_COMPONENT))
		{
			throwException(
				Notifications.InvalidBeginOfSubComponent,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_BEGIN_OF_SUB_COMPONENT.length() - 1);
			commitToken(ICalendarTokenSpecies.BeginOfSubComponent);

			next();
		}
	}

	private void lexCalendarComponent()
		throws IOException
	{
		// begin of calendar component

		lexBeginOfCalendarComponent();

		// value

		lexValue();

		nextUsable();

		// content lines

		while (
				!matchesStrings(
					INDICATOR_END_OF_CALENDAR_COMPONENT,
					INDICATOR_END_OF_CALENDAR_OBJECT,
					INDICATOR_END_OF_SUB_COMPONENT))
		{
			if (!matchesStrings(INDICATOR_BEGIN_OF_SUB_COMPONENT))
			{
				lexContentLine();
			}
			else
			{
				lexSubComponent();
			}
		}

		// end of calendar component

		lexEndOfCalendarComponent();

		lexValue();

		nextUsable();
	}

	private void lexCalendarObject()
		throws IOException
	{
		lexBeginOfCalendarObject();

		lexCalendarObjectProperties();

		while (matchesStrings(INDICATOR_BEGIN_OF_CALENDAR_COMPONENT))
		{
			lexCalendarComponent();
		}

		lexEndOfCalendarObject();
	}

	private void lexCalendarObjectProperties()
		throws IOException
	{
		if (matchesStrings(
			INDICATOR_BEGIN_OF_CALENDAR_COMPONENT,
			INDICATOR_BEGIN_OF_CALENDAR_OBJECT,
			INDICATOR_END_OF_CALENDAR_COMPONENT,
			INDICATOR_END_OF_CALENDAR_OBJECT))
		{
			throwException(
				Notifications.InvalidName,
				new CslAttribute("unexpectedCharacter", current()));
		}

		do
		{
			lexContentLine();
		}
		while (
				isUsable() &&
						!matchesStrings(
							INDICATOR_BEGIN_OF_CALENDAR_COMPONENT,
							INDICATOR_BEGIN_OF_CALENDAR_OBJECT,
							INDICATOR_END_OF_CALENDAR_COMPONENT,
							INDICATOR_END_OF_CALENDAR_OBJECT));
	}

	private void lexCalendarObjects()
		throws IOException
	{
		while (isUsable())
		{
			lexCalendarObject();
		}
	}

	private void lexContentLine()
		throws IOException
	{
		lexName();

		while (matchesCharacters(ICalendarLexer.LITERAL_NAME_AND_PARAMTERS_SEPARATOR))
		{
			next();
			lexParameter();
		}

		if (!matchesCharacters(ICalendarLexer.LITERAL_NAME_AND_VALUE_SEPARATOR))
		{
			throwException(
				Notifications.InvalidNameAndValueSeparator,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next();
		}

		if (matchesCharacterCluster(ALLOWED_CHARACTERS_VALUE))
		{
			lexValue();
		}

		nextUsable();
	}

	private void lexEndOfCalendarComponent()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_END_OF_CALENDAR_COMPONENT))
		{
			throwException(
				Notifications.InvalidEndOfCalendarComponent,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_END_OF_CALENDAR_COMPONENT.length() - 1);
			commitToken(ICalendarTokenSpecies.EndOfCalendarComponent);

			next();
		}
	}

	private void lexEndOfCalendarObject()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_END_OF_CALENDAR_OBJECT))
		{
			throwException(
				Notifications.InvalidEndOfCalendarObject,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_END_OF_CALENDAR_OBJECT.length() - 1);
			commitToken(ICalendarTokenSpecies.EndOfCalendarObject);

			nextUsable();
		}
	}

	private void lexEndOfSubComponent()
		throws IOException
	{
		createToken();

		if (!matchesStrings(INDICATOR_END_OF_SUB_COMPONENT))
		{
			throwException(
				Notifications.InvalidEndOfSubComponent,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next(INDICATOR_END_OF_SUB_COMPONENT.length() - 1);
			commitToken(ICalendarTokenSpecies.EndOfSubComponent);

			nextUsable();
		}
	}

	private void lexName()
		throws IOException
	{
		createToken();

		if (!matchesCharacterCluster(ALLOWED_CHARACTERS_NAME))
		{
			throwException(
				Notifications.InvalidName,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			moveToLastMatching(ALLOWED_CHARACTERS_NAME);
			commitToken(ICalendarTokenSpecies.Name);

			next();
		}
	}

	private void lexParameter()
		throws IOException
	{
		// parameter name

		lexParameterName();

		// parameter name values separator

		if (!matchesCharacters(ICalendarLexer.LITERAL_PARAMETER_NAME_VALUES_SEPARATOR))
		{
			throwException(
				Notifications.InvalidParameterNameValuesSeparator,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next();
		}

		// parameter values

		if (matchesCharacterCluster(ALLOWED_CHARACTERS_PARAMETER_TEXT) ||
				matchesCharacters(ICalendarLexer.INDICATOR_DOUBLE_QUOTE))
		{
			lexParameterValue();
		}

		while (matchesCharacters(ICalendarLexer.LITERAL_PARAMETER_VALUES_SEPARATOR))
		{
			next();

			if (	matchesCharacterCluster(ALLOWED_CHARACTERS_PARAMETER_TEXT) ||
					matchesCharacters(ICalendarLexer.INDICATOR_DOUBLE_QUOTE))
			{
				lexParameterValue();
			}
		}

	}

	private void lexParameterName()
		throws IOException
	{
		createToken();

		if (!matchesCharacterCluster(ALLOWED_CHARACTERS_PARAMETER_NAME))
		{
			throwException(
				Notifications.InvalidParameterName,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			moveToLastMatching(ALLOWED_CHARACTERS_PARAMETER_NAME);
			commitToken(ICalendarTokenSpecies.ParameterName);

			next();
		}
	}

	private void lexParameterText()
		throws IOException
	{
		createToken();

		if (!matchesCharacterCluster(ALLOWED_CHARACTERS_PARAMETER_TEXT))
		{
			throwException(
				Notifications.InvalidParameterText,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			moveToLastMatching(ALLOWED_CHARACTERS_PARAMETER_TEXT);
			commitToken(ICalendarTokenSpecies.ParameterText);

			next();
		}
	}

	private void lexParameterValue()
		throws IOException
	{
		if (matchesCharacterCluster(ALLOWED_CHARACTERS_PARAMETER_TEXT))
		{
			lexParameterText();
		}
		else
		{
			lexQuotedString();
		}
	}

	private void lexQuotedString()
		throws IOException
	{
		if (!matchesCharacters(ICalendarLexer.INDICATOR_DOUBLE_QUOTE))
		{
			throwException(
				Notifications.InvalidDoubleQuote,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next();
		}

		if (matchesCharacterCluster(ALLOWED_CHARACTERS_QUOTE_SAFE_CHARACTERS))
		{
			createToken();

			moveToLastMatching(ALLOWED_CHARACTERS_QUOTE_SAFE_CHARACTERS);
			commitToken(ICalendarTokenSpecies.Value);

			next();
		}

		if (!matchesCharacters(ICalendarLexer.INDICATOR_DOUBLE_QUOTE))
		{
			throwException(
				Notifications.InvalidDoubleQuote,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			next();
		}
	}

	private void lexSubComponent()
		throws IOException
	{
		// begin of sub component

		lexBeginOfSubComponent();

		// value

		lexValue();

		nextUsable();

		// content lines

		while (
				!matchesStrings(
					INDICATOR_BEGIN_OF_CALENDAR_COMPONENT,
					INDICATOR_BEGIN_OF_CALENDAR_OBJECT,
					INDICATOR_BEGIN_OF_SUB_COMPONENT,
					INDICATOR_END_OF_CALENDAR_COMPONENT,
					INDICATOR_END_OF_CALENDAR_OBJECT,
					INDICATOR_END_OF_SUB_COMPONENT))
		{
			lexContentLine();
		}

		// end of sub component

		lexEndOfSubComponent();

		lexValue();

		nextUsable();
	}

	private void lexValue()
		throws IOException
	{
		createToken();

		if (!matchesCharacterCluster(ALLOWED_CHARACTERS_VALUE))
		{
			throwException(
				Notifications.InvalidValue,
				new CslAttribute("unexpectedCharacter", current()));
		}
		else
		{
			moveToLastMatching(ALLOWED_CHARACTERS_VALUE);
			commitToken(ICalendarTokenSpecies.Value);

			next();
		}
	}

	// #################
	// ### CONSTANTS ###
	// #################

	/**
	 * The default size of the token queue.
	 */
	public static final int TOKEN_QUEUE_CAPACITY = 4096;

	public static final CharacterCluster UNUSABLE_CHARS;

	// --- ALLOWED CHARACTERS ---

	public static final CharacterCluster ALLOWED_CHARACTERS_NAME;

	public static final CharacterCluster ALLOWED_CHARACTERS_PARAMETER_NAME;

	public static final CharacterCluster ALLOWED_CHARACTERS_PARAMETER_TEXT;

	public static final CharacterCluster ALLOWED_CHARACTERS_QUOTE_SAFE_CHARACTERS;

	public static final CharacterCluster ALLOWED_CHARACTERS_VALUE;

	// --- INDICATORS ---

	public static final String INDICATOR_BEGIN_OF_CALENDAR_COMPONENT = "BEGIN:";

	public static final String INDICATOR_BEGIN_OF_CALENDAR_OBJECT = "BEGIN:VCALENDAR";

	public static final String INDICATOR_BEGIN_OF_SUB_COMPONENT = "BEGIN:";

	public static final char INDICATOR_DOUBLE_QUOTE = '"';

	public static final String INDICATOR_END_OF_CALENDAR_COMPONENT = "END:";

	public static final String INDICATOR_END_OF_CALENDAR_OBJECT = "END:VCALENDAR";

	public static final String INDICATOR_END_OF_SUB_COMPONENT = "END:";

	// --- LITERALS ---

	public static final char LITERAL_NAME_AND_PARAMTERS_SEPARATOR = ';';

	public static final char LITERAL_NAME_AND_VALUE_SEPARATOR = ':';

	public static final char LITERAL_PARAMETER_NAME_VALUES_SEPARATOR = '=';

	public static final char LITERAL_PARAMETER_VALUES_SEPARATOR = ',';

	static
	{
		UNUSABLE_CHARS = CharacterCluster.create('\n', '\0');

		// more information: "https://tools.ietf.org/html/rfc5545#section-3.1" ...

		// name =  x-name / iana-token
		// iana-token = 1*(ALPHA / DIGIT / "-")
		// x-name = "X-" [vendorid "-"] 1*(ALPHA / DIGIT / "-")
		// vendorid = 3*(ALPHA / DIGIT)
		// nameParamText = 1*SAFE-CHAR
		// safeChar / tsafeChar = %x20-21 / %x23-2B / %x2D-39 / %x3C-7E / NON-US-ASCII

		ALLOWED_CHARACTERS_NAME = 	CharacterCluster.decode(
			"['\\u0041'-'\\u005A'], ['\\u0061'-'\\u007A'], ['\\u0030'-'\\u0039'], '-'");

		ALLOWED_CHARACTERS_PARAMETER_NAME = 	CharacterCluster.decode(
			"['\\u0041'-'\\u005A'], ['\\u0061'-'\\u007A'], ['\\u0030'-'\\u0039'], '-'");

		ALLOWED_CHARACTERS_PARAMETER_TEXT = 	CharacterCluster.decode(
			"'\\u0009', '\\u0020', '\\u0021', ['\\u0023'-'\\u002B'], ['\\u002D'-'\\u0039'], ['\\u003C'-'\\u007E'], ['\\u0080'-'\\uFFFF']");

		ALLOWED_CHARACTERS_QUOTE_SAFE_CHARACTERS = 	CharacterCluster.decode(
			"'\\u0009', '\\u0020', '\\u0021', ['\\u0023'-'\\u007E'], ['\\u0080'-'\\uFFFF']");

		ALLOWED_CHARACTERS_VALUE =
			CharacterCluster.decode(
				"'\\u0009',['\\u0020'-'\\u007E'],['\\u0080'-'\\uFFFF']");
	}
}
