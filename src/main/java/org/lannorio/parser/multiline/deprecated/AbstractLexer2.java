package org.lannorio.parser.multiline.deprecated;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.IToken;
import org.lannorio.parser.MultilineToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.exceptions.MissingLexerInputException;
import org.lannorio.parser.exceptions.MissingTokenException;
import org.lannorio.parser.exceptions.MultilineLexerException;
import org.lannorio.parser.exceptions.UncommittedTokenException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Character-level lexer base. Subclasses implement lexStart and walk the input with next(),
 * current() and lookAhead(). They mark each token with createToken() on its first char and
 * commitToken() on its last char. The cursor starts before the first char, so the first next()
 * returns the first char.
 */
@Deprecated
public abstract class AbstractLexer2 implements ILexer
{
	/**
	 * All positions, lines and columns index into this string, not into the constructor argument.
	 */
	private String normalizedInput;

	/**
	 * Tokens in commit order; initAttributes replaces the list, so calling it again drops every
	 * collected token.
	 */
	private List<IToken> tokens;

	/** {@link #normalizedInput Substring} start position. */
	private int startPosition;
	/** {@link #normalizedInput Substring} start line. */
	private int startLine;
	/** {@link #normalizedInput Substring} start column. */
	private int startColumn;

	/** Current char position in the {@link #normalizedInput Substring}. */
	private int currentPosition;
	/** Current line position in the {@link #normalizedInput Substring}. */
	private int currentLine;
	/** Current column position in the {@link #normalizedInput Substring}. */
	private int currentColumn;

	/** Count of spaces to a tab. */
	private byte tabWidth;

	public static final byte DEFAULT_TAB_WIDTH = 1;
	public static final byte MIN_TAB_WIDTH = 1;
	/**
	 * Equal to Byte.MAX_VALUE, so the range check only rejects zero and negative widths.
	 */
	public static final byte MAX_TAB_WIDTH = Byte.MAX_VALUE;
	public static final CharacterCluster SPACE_CHARS = CharacterCluster.create(' ',
		'\u00a0');
	/**
	 * Includes the null char, so the end-of-input marker returned by current() and next() never
	 * counts as usable.
	 */
	public static final CharacterCluster DEFAULT_UNUSABLE_CHARS = SPACE_CHARS.concat(new char[] {'\n', '\t',
		'\0'});

	protected AbstractLexer2(String input, boolean suspendInit)
	{
		this(input, DEFAULT_TAB_WIDTH, suspendInit);
	}

	/**
	 * Input is normalized before anything reads it, because next() starts a new line only on '\n'.
	 */
	protected AbstractLexer2(String input, byte tabWidth, boolean suspendInit)
	{
		if (!ValueUtilities.isInRange(tabWidth, MIN_TAB_WIDTH, MAX_TAB_WIDTH))
			throw new IllegalArgumentException("tabWidth", new ValueOutOfRangeException("tabWidth", tabWidth, MIN_TAB_WIDTH,
				MAX_TAB_WIDTH));

		// normalize
		this.normalizedInput = StringUtilities.normalizeLineFeeds(input);

		this.tabWidth = tabWidth;
		// initAttributes runs before initInstance. With suspendInit a subclass can call
		// initInstance itself, after its own fields are initialized, since overrides called from
		// here run before the subclass field initializers.
		this.initAttributes();

		if (!suspendInit)
			this.initInstance();
	}

	/** After this method all internal pointers are set to default value. */
	protected final void commitToken(Enum<?> species)
	{
		// forwarding
		this.commitToken(species, '\0');
	}

	/**
	 * After this method all internal pointers are set to default value.
	 * 
	 * @param escape To escape non-values, insert as the escape character of the wrapping language; the null char
	 *            means none.
	 */
	private void commitToken(Enum<?> species, char escape)
	{
		// Only a token opened by createToken() can be committed.
		if (!this.hasUsableToken())
			throw new MissingTokenException();

		// The end index is currentPosition + 1, so the current char is the token's last char. For
		// example, start 3 and current 5 give chars 3 to 5, length 3. Past the end it is clamped to
		// the input length.
		String tempUnescaped = this.normalizedInput.substring(this.startPosition, Math.min(this.currentPosition + 1, this.normalizedInput.length()));

		// add the internal token
		this.tokens.add(new MultilineToken(species, this.startPosition, this.startLine, this.startColumn, tempUnescaped,
			tempUnescaped));

		// reset for next token
		this.startColumn = -1;
		// Only the start fields are reset; the cursor stays on the token's last char, so the next
		// token starts after a next() call.
		this.startLine = -1;
		this.startPosition = -1;
	}

	/**
	 * Fails on empty input or while a token is still open. The token starts at the current char,
	 * so the cursor must already sit on its first char.
	 */
	protected final void createToken()
	{
		if (!StringUtilities.hasContent(this.normalizedInput)
			|| hasUsableToken())
		{
			if (StringUtilities.hasContent(this.normalizedInput))
				throw new UncommittedTokenException();
			throw new MissingLexerInputException();
		}

		// token start
		this.startColumn = this.currentColumn;
		this.startLine = this.currentLine;
		this.startPosition = this.currentPosition;
	}

	/** @return The current char in the {@link #normalizedInput input}. */
	protected final char current()
	{
		// Returns '\0' before the first next(), past the end and on empty input, so a '\0' inside
		// the input cannot be told apart from the end.
		if (!StringUtilities.hasContent(this.normalizedInput))
			return '\0';

		if (this.currentPosition >= 0
			&& this.currentPosition < this.normalizedInput.length())
			return this.normalizedInput.charAt(this.currentPosition);

		// null
		return '\0';
	}

	/** @return True, if the next {@link #next() position} would be valid. */
	protected final boolean hasNext()
	{
		// forwarding
		return this.hasNext(1);
	}

	protected final boolean hasNext(int offset)
	{
		// usability
		if (!StringUtilities.hasContent(this.normalizedInput))
			return false;

		// Offset 0 checks the current position itself; from position -1, offset 1 checks index 0.
		if (this.currentPosition + offset >= 0
			&& this.currentPosition + offset < this.normalizedInput.length())
			return true;

		return false;
	}

	@Override
	public final boolean hasTokens()
	{
		return CollectionUtilities.hasContent(this.tokens);
	}

	/** @return True, if {@link #createToken()} has been run and the token is not yet {@link #commitToken(Enum) committed}. */
	protected final boolean hasUsableToken()
	{
		// Only startColumn is tested, so commitToken must reset it to -1 to close the token.
		if (this.startColumn != -1)
			return true;

		return false;
	}

	/**
	 * Cursor sits before the first char at line 1, column 0. An ordinary char adds 1 to the column
	 * and '\n' resets it to 0, so "ab\ncd" yields a(1,1) b(1,2) \n(2,0) c(2,1).
	 */
	protected void initAttributes()
	{
		this.currentColumn = 0;
		this.currentLine = 1;
		this.currentPosition = -1;

		this.startColumn = -1;
		this.startLine = -1;
		this.startPosition = -1;

		this.tokens = new ArrayList<>();
	}

	/**
	 * This method allows to init an instance without clearing {@link #initAttributes() attributes} or running from
	 * constructor at the right position in a lexer hierarchy.
	 */
	protected void initInstance()
	{
		// do nothing here
	}

	// TODO may the user be able to insert his own ones?
	/** Same as {@link AbstractLexer2#isUsable(CharacterCluster)}, except the {@link #DEFAULT_UNUSABLE_CHARS default ones}. */
	protected final boolean isUsable()
	{
		// forwarding
		return !DEFAULT_UNUSABLE_CHARS.isValidCharacter(this.current());
	}

	/** Same as {@link #isUsable(CharacterCluster)}, except the {@link #DEFAULT_UNUSABLE_CHARS default ones}. */
	protected final boolean isUsable(char value)
	{
		// forwarding
		return !DEFAULT_UNUSABLE_CHARS.isValidCharacter(value);
	}

	/**
	 * Use for manual skipping.
	 * 
	 * @param unusableChars {@link CharacterCluster#EMPTY Empty} means <i>all</i>.
	 * @return True, if the {@link #current()} cursor is not within the <tt>unusableChars</tt>.
	 */
	protected final boolean isUsable(CharacterCluster unusableChars)
	{
		// A null or empty cluster means every char except the null char is usable.
		if (unusableChars != null
			&& !unusableChars.isEmpty())
			return !unusableChars.isValidCharacter(this.current());

		if (this.current() != '\0')
			return true;

		return false;
	}

	protected final boolean isUsable(CharacterCluster unusableChars, char value)
	{
		if (unusableChars != null
			&& !unusableChars.isEmpty())
			return !unusableChars.isValidCharacter(value);

		if (value != '\0')
			return true;

		return false;
	}

	protected abstract void lexStart(Progress progress)
			throws MultilineLexerException;

	/** @return The char after the current char in the {@link #normalizedInput input}. */
	protected final char lookAhead()
	{
		// forwarding
		return this.lookAhead(1);
	}

	/**
	 * Offset 0 reads the current char; lookAtNextWord relies on this to start scanning at
	 * current().
	 */
	protected final char lookAhead(int offset)
	{
		if (!this.hasNext(offset))
			return '\0';

		return this.normalizedInput.charAt(this.currentPosition + offset);
	}

	// TODO optimize for multiple calls
	protected final String lookAtNextWord(CharacterCluster unusableChars)
	{
		// Word offset 1 is the word after the one at the cursor; offset 0 would be the word at the
		// cursor.
		return this.lookAtNextWord(unusableChars, 1, '\0');
	}

	/**
	 * @param unusableChars Chars outside a word. {@link CharacterCluster#EMPTY Empty} means <i>all</i>.
	 * @param wordOffset How many words to look beyond {@link #current()}.
	 * @return The {@link #normalizedInput} substring that forms a word or <code>null</code>.
	 */
	protected final String lookAtNextWord(CharacterCluster unusableChars, int wordOffset)
	{
		return this.lookAtNextWord(unusableChars, wordOffset, '\0');
	}

	/**
	 * <i>Language escaping only supports one escape symbol.</i>
	 * @param escape Symbol that masks unusable chars. The null char means <i>use standard ones</i>.
	 * @see #lookAtNextWord(CharacterCluster, int)
	 */
	protected final String lookAtNextWord(CharacterCluster unusableChars, int wordOffset, char escape)
	{
		// init
		boolean tempEscaped = false;
		// Scanning starts at the current char and never moves the cursor. unusableChars must not
		// be null because it is used without a check.
		char tempLookAhead = this.current();
		int tempOffset = 0;
		StringBuilder result = null;
		int tempWordCount = 0;

		while (true)
		{
			// not at end, look for word
			if (tempLookAhead != '\0'
				&& wordOffset == tempWordCount)
				result = new StringBuilder();

			// save chars
			while (true)
			{
				tempLookAhead = this.lookAhead(tempOffset);

				// The end check comes before the escape check, so a '\0' escape can never match
				// and means no escaping.
				if (tempLookAhead == '\0'
					|| (!tempEscaped && unusableChars.isValidCharacter(tempLookAhead)))
					break;

				// next escape
				if (!tempEscaped
					&& tempLookAhead == escape)
					tempEscaped = true;

				else
				{
					// save
					if (result != null)
						result.append(tempLookAhead);

					// escape only makes sense until the next char
					if (tempEscaped)
						tempEscaped = false;
				}

				// scroll
				tempOffset++;
			}

			// requested word reached
			if (wordOffset <= tempWordCount)
				break;

			// skip words
			else
			{
				// skip unusable chars
				while (true)
				{
					tempLookAhead = this.lookAhead(tempOffset);
					if (tempLookAhead == '\0'
						|| !unusableChars.isValidCharacter(tempLookAhead))
						break;

					// scroll
					tempOffset++;
				}

				// go next run
				tempWordCount++;
			}

			// Input ended before the requested word was reached, so result stays null.
			if (tempLookAhead == '\0')
				break;
		}

		if (result == null)
			return null;

		return result.toString();
	}

	/** @return True, if the {@link #current()} char is one of <tt>characters</tt>. */
	protected final boolean matches(char... characters)
	{
		// forwarding
		return this.matches(this.current(), characters);
	}

	private boolean matches(char value, char... characters)
	{
		// An empty or null char list never matches.
		if (!ArrayUtilities.hasContent(characters))
			return false;

		for (char tempCharacter : characters)
			if (value == tempCharacter)
				return true;

		return false;
	}

	/** @return The null char, if no match. */
	private char test(char value, char... characters)
	{
		// Returns the matched char itself, so a matched '\0' cannot be told apart from no match.
		if (!ArrayUtilities.hasContent(characters))
			return '\0';

		for (char tempCharacter : characters)
			if (value == tempCharacter)
				return value;

		return '\0';
	}

	protected final boolean matches(CharacterCluster characterCluster)
	{
		if (characterCluster == null)
			return false;

		return characterCluster.isValidCharacter(this.current());
	}

	protected final boolean matches(String value)
	{
		// forwarding
		return this.matches(value, 0);
	}

	/**
	 * Compares value starting at the current char plus offset. Null or empty value matches
	 * whenever the offset is in bounds.
	 */
	protected final boolean matches(String value, int offset)
	{
		if (offset < 0)
			throw new IllegalArgumentException("offset",
				new ValueOutOfRangeException("offset", offset, 0, Integer.MAX_VALUE));

		if (!StringUtilities.hasContent(this.normalizedInput))
			return false;

		// bounds check
		if (offset > this.normalizedInput.length() - (this.currentPosition + 1))
			return false;

		if (StringUtilities.hasContent(value))
		{
			if (this.normalizedInput.length() < this.currentPosition + offset + value.length())
				return false;

			// scan
			for (int i = 0; i < value.length(); i++)
				if (value.charAt(i) != this.normalizedInput.charAt(this.currentPosition + offset + i))
					return false;

			return true;
		}

		// usability
		else
			return true;
	}

	/**
	 * Returns 0 for a null cluster and -1 if the current char does not match. Otherwise it returns
	 * the steps taken, ending on the last matching char, not after it. On the first 'a' of "aaab"
	 * with cluster {a}, it returns 2 and stops on the third 'a'.
	 */
	protected final int moveToLastMatching(CharacterCluster characterCluster)
	{
		if (characterCluster == null)
			return 0;

		// usability
		char tempCurrent = this.current();
		if (tempCurrent == '\0'
			|| !characterCluster.isValidCharacter(tempCurrent))
			return -1;

		int result = 0;

		// scan (null char is not matching)
		char tempLookAhead;
		while ((tempLookAhead = this.lookAhead()) != '\0'
			&& characterCluster.isValidCharacter(tempLookAhead))
		{
			this.next();
			result++;
		}

		return result;
	}

	/**
	 * <i>Differs from a regular iterator in behavior: at the end the null char is returned instead of an
	 * exception.</i>
	 * 
	 * @return The next char in the {@link #normalizedInput input} or the null char.
	 */
	protected final char next()
	{
		// Past the end, position becomes the input length and the column grows by one on each
		// further call.
		if (!this.hasNext())
		{
			// save the end column for the user (non positive dependent)
			if (this.normalizedInput != null)
			{
				this.currentColumn++;
				this.currentPosition = this.normalizedInput.length();
			}

			return '\0';
		}

		// get next char
		char result = this.normalizedInput.charAt(++this.currentPosition);

		switch (result)
		{
			// scan
			case '\n':
				this.currentColumn = 0;
				this.currentLine++;
				break;

			// position moves by the tab width
			case '\t':
				// A tab adds the full tab width without aligning to tab stops; with width 4,
				// column 2 becomes 6.
				this.currentColumn += this.tabWidth;
				break;

			default:
				this.currentColumn++;
		}

		return result;
	}

	/** Same as <tt>{@link #next()}</tt>, but <tt>offset</tt> times. */
	protected final char next(int offset)
	{
		// Stops early at the end, so the returned current() is '\0' when fewer than offset chars
		// were left.
		for (int i = 0; i < offset; i++)
		{
			if (this.next() == '\0')
				break;
		}

		return this.current();
	}

	/** @return Next valid char in {@link #normalizedInput}, using {@link #DEFAULT_UNUSABLE_CHARS default} chars. */
	protected final char nextUsable()
	{
		return this.nextUsable(DEFAULT_UNUSABLE_CHARS);
	}

	/**
	 * @param unusableChars The {@link CharacterCluster cluster} of chars that are being skipped from {@link #current()}
	 *            to the return value. {@link CharacterCluster#EMPTY Empty} means <i>no rules</i>
	 *            (<tt>{@link #next()}</tt>).
	 * @return Next valid char in {@link #normalizedInput} or the null char, skipping <tt>unusableChars</tt>.
	 */
	protected final char nextUsable(CharacterCluster unusableChars)
	{
		// Null or empty cluster degrades to a single next().
		if (unusableChars == null
			|| unusableChars.isEmpty())
			return this.next();

		char result;
		// Returns the first char outside the cluster, or '\0' if only unusable chars remained.
		while ((result = this.next()) != '\0'
			&& unusableChars.isValidCharacter(result))
		{
			// do nothing, proceeding to next level
		}

		return result;
	}

	/**
	 * On a lexer error, the unlexed rest of the input is appended as one EPS token before the
	 * exception is rethrown. It starts at the open token's start, or at the cursor if no token is
	 * open, so getResult() still shows where lexing stopped.
	 */
	@Override
	public final void run()
	{
		// init
		Progress tempProgress = new Progress();
	
		// run
		try
		{
			// run internal
			this.lexStart(tempProgress);
		}

		catch (MultilineLexerException exception)
		{
			// save last token
			int tempStartColumn;
			int tempStartLine;
			int tempStartPosition;

			// start for processing tokens
			if (!this.hasUsableToken())
			{
				tempStartColumn = this.currentColumn;
				tempStartLine = this.currentLine;
				tempStartPosition = Math.max(this.currentPosition, 0);
			}

			// continue processing
			else
			{
				tempStartColumn = this.startColumn;
				tempStartLine = this.startLine;
				tempStartPosition = this.startPosition;
			}

			String tempValue;

			// Nothing is appended when the cursor is already past the end.
			if (!StringUtilities.hasContent(this.normalizedInput))
				tempValue = null;
			else if (tempStartPosition < this.normalizedInput.length())
				tempValue = this.normalizedInput.substring(tempStartPosition);
			else
				tempValue = null;

			if (StringUtilities.hasContent(tempValue))
			{
				this.tokens.add(new MultilineToken(TokenSpecies.EPS, 
					tempStartPosition, tempStartLine, tempStartColumn, tempValue, tempValue));
			}

			throw exception;
		}
	}

	/** @return The char, if found in the {@link #current()} position, or the null char. */
	protected final char test(char... characters)
	{
		// forwarding
		return this.test(this.current(), characters);
	}

	/**
	 * @param useTokenStart No position data of current token {@link #hasUsableToken() exists} ->
	 *            {@link #currentColumn}, {@link #currentLine} and {@link #currentPosition} are used.
	 * @throws MultilineLexerException Thrown
	 *             <ul>
	 *             <li>implicitly, by the user in case of an error.</li>
	 *             <li>explicitly, if a {@link #current() forbidden symbol} is detected.</li>
	 *             </ul>
	 * @see #throwException(INotificationTemplateOwner, CslAttribute...)
	 */
	protected final void throwException(boolean useTokenStart, INotificationTemplateOwner notificationTemplateOwner,
			CslAttribute... attributes)
			throws MultilineLexerException
	{
		// Always throws. useTokenStart only takes effect while a token is open; otherwise the
		// cursor position is reported. A null owner gives no cause.
		Throwable tempException;

		if (notificationTemplateOwner == null)
			tempException = null;
		else
			tempException = new OasisException(notificationTemplateOwner, attributes);

		// line pointers (current or existing token start)
		// return result including cause
		if (useTokenStart
		&& this.hasUsableToken())
			throw new MultilineLexerException(this.startPosition,
				this.startLine, this.startColumn, tempException);
		else
			throw new MultilineLexerException(this.currentPosition,
				this.currentLine, this.currentColumn, tempException);
	}

	/**
	 * @throws MultilineLexerException Thrown
	 *             <ul>
	 *             <li>implicitly, by the user in case of an error.</li>
	 *             <li>explicitly, if a {@link #current() forbidden symbol} is detected.</li>
	 *             </ul>
	 */
	protected final void throwException(INotificationTemplateOwner notificationTemplateOwner,
			CslAttribute... attributes)
			throws MultilineLexerException
	{
		// forwarding
		this.throwException(false, notificationTemplateOwner, attributes);
	}

	@Override
	public final List<IToken> getResult()
	{
		return CollectionUtilities.toUnmodifiableList(this.tokens);
	}
}
