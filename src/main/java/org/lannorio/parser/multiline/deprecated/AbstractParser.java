package org.lannorio.parser.multiline.deprecated;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.IMultilineToken;
import org.lannorio.parser.IToken;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.string.StringUtilities;

/**
 * Token cursor parser. The position starts at -1, before the first token, and IToken.EPS stands
 * for any position outside the list. Errors report a char offset at end of input and line and
 * column elsewhere.
 */
@Deprecated
public abstract class AbstractParser<R> implements IParser<R>
{
	protected List<IToken> tokens;

	private int currentPosition;
	private R result;

	protected AbstractParser(List<IToken> input, boolean suspendInit)
	{
		// Null or empty input is rejected; the tokens are copied into a new list.
		if (!CollectionUtilities.hasContent(input))
			throw new IllegalArgumentException("input");

		this.tokens = new ArrayList<>(input);

		// The default initInstance calls reset(), and run() resets again before parsing.
		if (!suspendInit)
			this.initInstance();
	}

	/** @throws ParserException Thrown, if a mismatch occured. */
	protected final void confirm(Enum<?>... species)
	{
		// flag to deactivate
		if (!ArrayUtilities.hasContent(species))
			return;

		// An empty array disables the check above. Otherwise the species must match the tokens
		// starting at the current one, in order.
		if (!CollectionUtilities.hasContent(this.tokens))
			this.throwException();

		else if (this.tokens.size() >= this.currentPosition + species.length)
		{
			// scan
			int i;
			for (i = 0; i < species.length; i++)
			{
				// check match
				if (species[i] != this.tokens.get(this.currentPosition + i).getSpecies())
					this.throwException();
			}

			// success, set index to confirmed
			this.currentPosition += i - 1;
		}

		else
			this.throwException();
	}

	/**
	 * <i>A parser may not {@link #run() run} after this method, because the internal state is invalid.</i>
	 * @return The complete range of tokens from {@link #current()} to the next occurrence of <code>species</code>. After
	 *         {@link #complete(Enum) callout} the {@link #current() current token} is inclusive (the requested one).
	 */
	protected final List<IToken> complete(Enum<?> species)
	{
		// The range ends at the token before the first following token of that species, and the
		// cursor stays there. For [A,B,C,D] at position 0 with species C, the result is [A,B] and
		// the cursor is on B. A null species returns only the current token.
		List<IToken> result = null;

		if (CollectionUtilities.hasContent(this.tokens))
		{
			int tempLength = 1;
			int tempStartPosition = this.currentPosition;

			// scan
			while (!this.matches(this.lookAhead(), species))
			{
				// next position
				this.next();

				// eps guard calls check
				if (this.current() == IToken.EPS)
					break;

				// add
				tempLength++;
			}

			// assemble
			result = new ArrayList<>(
				this.tokens.subList(tempStartPosition, tempStartPosition + tempLength));
		}

		else
			this.throwException();

		return result;
	}

	/** @return The current token in {@link #tokens}. */
	protected final IToken current()
	{
		// EPS before the first next(), after the end and on an empty list.
		if (!CollectionUtilities.hasContent(this.tokens))
			return IToken.EPS;

		if (this.currentPosition >= 0
			&& this.currentPosition < this.tokens.size())
			return this.tokens.get(this.currentPosition);

		// null
		return IToken.EPS;
	}

	/**
	 * @param species Species to match against. <i>Must be a plural number because this is a read only operation.</i>
	 * @return The first token whose species is one of <code>species</code>, not modifying
	 *         {@link #current()}. {@link IToken#EPS} means failure.
	 */
	protected final IToken getNext(Enum<?>... species)
	{
		// flag to deactivate
		if (!ArrayUtilities.hasContent(species))
		{
			// forwarding
			return this.lookAhead();
		}

		// Scanning starts at the current token (offset 0) and does not move the cursor. An empty
		// species array returns the next token instead.
		int tempLength = species.length;

		IToken result;

		// secure variable scanning
		for (int tempOffset = 0; (result = this.lookAhead(tempOffset)) != IToken.EPS; tempOffset++)
		{
			// scan, match step
			for (int i = 0; i < tempLength; i++)
				if (result.getSpecies() == species[i])
					return result;
		}

		return IToken.EPS;
	}

	/** {@link #next() Move pointer} semantics limitation by the returned boolean value. */
	protected final boolean hasNext()
	{
		// forwarding
		return this.hasNext(1);
	}

	protected final boolean hasNext(int offset)
	{
		// preconditions
		if (offset < 0)
			throw new IllegalArgumentException("offset");

		// usability
		if (!CollectionUtilities.hasContent(this.tokens))
			return false;

		if (this.currentPosition + offset >= 0
			&& this.currentPosition + offset < this.tokens.size())
			return true;

		return false;
	}

	/**
	 * <code>Previous</code> and <code>next</code> are the same semantics in this case.
	 * @see #hasNext()
	 */
	protected final boolean hasPrevious()
	{
		// forwarding
		return this.hasPrevious(1);
	}

	protected final boolean hasPrevious(int offset)
	{
		// preconditions
		if (offset < 0)
			throw new IllegalArgumentException("offset");

		// usability
		if (!CollectionUtilities.hasContent(this.tokens))
			return false;

		// Offset 0 is true whenever the cursor is on a token.
		if (this.currentPosition - offset >= 0)
			return true;

		return false;
	}

	/**
	 * This method allows to init an instance without clearing {@link #reset()} attributes or running from constructor at
	 * the right position in a parser hierarchy.
	 */
	protected void initInstance()
	{
		this.reset();
	}

	/** @return True, if the {@link #current()} token is not EPS. */
	protected final boolean isUsable()
	{
		if (this.current() != IToken.EPS)
			return true;

		return false;
	}

	/** @return The token after the {@link #current() current} one in the {@link #tokens input}. */
	protected final IToken lookAhead()
	{
		// forwarding
		return this.lookAhead(1);
	}

	protected final IToken lookAhead(int offset)
	{
		if (!this.hasNext(offset))
			return IToken.EPS;

		return this.tokens.get(this.currentPosition + offset);
	}

	/** @return The token before the {@link #current() current} one in the {@link #tokens input}. */
	protected final IToken lookBehind()
	{
		// forwarding
		return this.lookBehind(1);
	}

	protected final IToken lookBehind(int offset)
	{
		if (!this.hasPrevious(offset))
			return IToken.EPS;

		return this.tokens.get(this.currentPosition - offset);
	}

	protected final boolean matches(IToken value, Enum<?> species)
	{
		// A null species matches anything, even EPS.
		if (species == null)
			return true;

		if (value == IToken.EPS)
			return false;

		return value.getSpecies().equals(species);
	}

	/**
	 * Differs from a regular iterator in behavior: at the end EPS is returned instead of an exception.
	 * @return The next token in the {@link #tokens input}, or EPS, if no more nexts are possible.
	 */
	protected final IToken next()
	{
		// At the end the position is pinned to the list size, so current() returns EPS and later
		// calls stay there.
		if (!this.hasNext())
		{
			// save the end column for the user (do not call the method)
			if (this.tokens != null)
				this.currentPosition = this.tokens.size();

			return IToken.EPS;
		}

		// get next token
		return this.tokens.get(++this.currentPosition);
	}

	/** @return The result of parsing the {@link #tokens}. */
	protected abstract R parseStart();

	@Override
	public final void run()
	{
		// clear
		this.reset();

		// result is only assigned on a normal return; after a failure it keeps the null set by
		// reset().
		try
		{
			// commit
			this.result = this.parseStart();
		}
		catch (LineParserException exception)
		{
			// bubble up
			throw exception;
		}
	}

	/**
	 * {@link #throwException(CslTemplate, CslAttribute...) Shortcut}.
	 * @throws ParserException Thrown without a message template.
	 */
	@Deprecated
	protected final void throwException()
	{
		// forwarding
		this.throwException((CslTemplate) null);
	}

	/** Thrown exception uses the notification template of <tt>notificationTemplateOwner</tt>. */
	protected final void throwException(INotificationTemplateOwner notificationTemplateOwner,
			CslAttribute... attributes)
	{
		// forwarding
		this.throwException(notificationTemplateOwner.getNotificationTemplate(), attributes);
	}

	/**
	 * @param messageTemplate CSL template, using the <tt>messageTemplate</tt> as the {@link OasisException}.
	 * @param attributes Attributes for the template.
	 * @throws ParserException Thrown at the end of input; otherwise a {@link LineParserException} is thrown. Both use
	 *             <tt>messageTemplate</tt> for the cause.
	 * @see #getCurrentPosition()
	 */
	protected final void throwException(CslTemplate messageTemplate, CslAttribute... attributes)
	{
		// retrieve current token
		IToken tempToken = this.current();
		// create the oasis exception including the error message template
		Throwable tempException;

		// Always throws.
		if (messageTemplate == null)
			tempException = null;
		else
			tempException = new OasisException(null, messageTemplate, attributes);

		// -> end of input reached
		if (tempToken == IToken.EPS)
		{
			// look behind
			tempToken = this.lookBehind();

			// if no behind -> zero
			int tempOffset;

			// At end of input the offset points just past the previous token: start 10 with usable
			// value "foo" gives 13. No previous token gives 0.
			if (tempToken == IToken.EPS)
				tempOffset = 0;
			else
			{
				// set to pointer after the usable element (use start position)
				tempOffset = (int) tempToken.getStartPosition();

				// no usable value -> start position only
				if (StringUtilities.hasContent(tempToken.getUsableValue()))
					tempOffset += tempToken.getUsableValue().length();
			}

			// return exception with char pointer
			throw new ParserException(tempOffset, tempException);
		}

		// line characters, which must be tokens (not char based parsed), detected
		else
			throw new LineParserException(((IMultilineToken) tempToken).getStartLine(),
				((IMultilineToken) tempToken).getStartColumn(), tempException);
	}

	@Deprecated
	protected final void throwException(String description)
	{
		// forwarding
		this.throwException(InteractionUtilities.toNotificationTemplate(this.getClass(),
			description));
	}

	/** @return Current position of {@link #current()}. */
	protected final int getCurrentPosition()
	{
		return this.currentPosition;
	}

	/** Init or reset. */
	public void reset()
	{
		this.currentPosition = -1;
		this.result = null;
	}

	/** @return The result, or <code>null</code>, if not computed yet. */
	@Override
	public final R getResult()
	{
		return this.result;
	}
}
