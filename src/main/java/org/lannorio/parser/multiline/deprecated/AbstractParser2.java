package org.lannorio.parser.multiline.deprecated;

import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.IToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.thread.progress.Progress;

/**
 * Token cursor parser that reports errors by token index only. The position starts at -1 and EPS
 * stands for positions outside the list.
 */
@Deprecated
public abstract class AbstractParser2<R> implements IParser<R>
{
	protected List<IToken> input;

	private int currentPosition;
	private R result;

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	protected AbstractParser2(List<IToken> input, boolean suspendInit)
	{
		try
		{
			// Works on a clone of the input, so the list passed in can change without affecting
			// parsing. A failed clone is wrapped as fatal.
			this.input = CollectionUtilities.createClone(input);
		}
		catch (CloneNotSupportedException exception)
		{
			throw new FatalException(exception);
		}

		// initAttributes runs only here and run() never calls it, so a second run() starts from
		// the cursor left by the first.
		this.initAttributes();

		if (!suspendInit)
			this.initInstance();
	}

	/** @return The current token in {@link #input}. */
	protected final IToken current()
	{
		if (!CollectionUtilities.hasContent(this.input))
			return IToken.EPS;

		if (this.currentPosition >= 0
			&& this.currentPosition < this.input.size())
			return this.input.get(this.currentPosition);

		// null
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
		if (!CollectionUtilities.hasContent(this.input))
			return false;

		if (this.currentPosition + offset < this.input.size())
			return true;

		return false;
	}

	protected void initAttributes()
	{
		this.currentPosition = -1;
		this.result = null;
	}

	/**
	 * This method allows to init an instance without clearing {@link #initAttributes() attributes} or running it from a
	 * constructor at the right position in a parser hierarchy.
	 */
	protected void initInstance()
	{
		// do nothing here
	}

	/** @see #matches(IToken, Enum...) */
	protected final boolean matches(Enum<?>... species)
	{
		// forwarding
		return this.matches(this.current(), species);
	}

	/**
	 * @param species The accepted token species; none means <i>all</i>.
	 * @return Whether <code>value</code> can be parsed within <code>species</code>, or not.
	 */
	protected final boolean matches(IToken value, Enum<?>... species)
	{
		// An empty species array accepts every token, even EPS.
		if (!ArrayUtilities.hasContent(species))
			return true;
		else if (value == IToken.EPS)
			return false;

		// scan
		for (Enum<?> tempSpecies : species)
			if (value.getSpecies().equals(tempSpecies))
				return true;

		return false;

	}

	/**
	 * Differs from a regular iterator in behavior: at the end EPS is returned instead of an exception.
	 * @return The next token in the {@link #input}, or EPS, if no more nexts are possible.
	 */
	protected final IToken next()
	{
		// At the end the position is pinned to the list size, so current() returns EPS.
		if (!this.hasNext())
		{
			// save the end column for the user (do not call the method)
			if (this.input != null)
				this.currentPosition = this.input.size();

			return IToken.EPS;
		}

		// get next token
		return this.input.get(++this.currentPosition);
	}

	/**
	 * @return The result of parsing the {@link #input}.
	 * @throws ParserException Thrown, if a parsing error occured.
	 * @see #throwException(INotificationTemplateOwner, CslAttribute...)
	 */
	protected abstract R parseStart(Progress progress)
			throws ParserException;

	@Override
	public final void run()
	{
		// init
		Progress tempProgress = new Progress();

		// run
		try
		{
			this.result = this.parseStart(tempProgress);
		}
		catch (ParserException exception)
		{
			// bubble up
			throw exception;
		}
	}

	/** @return The <code>species</code> that match, or {@link TokenSpecies#EPS}. */
	protected final Enum<?> test(Enum<?>... species)
	{
		// forwarding
		return this.test(this.current(), species);
	}

	/**
	 * @return {@link TokenSpecies#EPS}, if no match.
	 * @see #matches(Enum...)
	 */
	protected final Enum<?> test(IToken value, Enum<?>... species)
	{
		if (!ArrayUtilities.hasContent(species))
			return value == IToken.EPS ? TokenSpecies.EPS : value.getSpecies();

		// guard call
		else if (value == IToken.EPS)
			return TokenSpecies.EPS;

		// scan and return on match
		for (Enum<?> tempSpecies : species)
			if (value.getSpecies().equals(tempSpecies))
				return tempSpecies;

		// A null value with species given fails on getSpecies().
		return TokenSpecies.EPS;
	}

	/**
	 * @param notificationTemplateOwner The owner of the notification template for the cause, may be <code>null</code>.
	 * @throws ParserException Thrown at the current position, with the cause built from
	 *             <tt>notificationTemplateOwner</tt>.
	 */
	protected final void throwException(INotificationTemplateOwner notificationTemplateOwner,
			CslAttribute... attributes)
			throws ParserException
	{
		Throwable tempException;

		if (notificationTemplateOwner == null)
			tempException = null;
		else
			tempException = new OasisException(notificationTemplateOwner, attributes);

		// return result including cause and current position
		throw new ParserException(this.currentPosition, tempException);
	}

	/** @return Result object, may be <code>null</code>. */
	@Override
	public R getResult()
	{
		return this.result;
	}
}
