/*
 * Scans a list of text particles one at a time, tracking the position, line and column, and
 * collects tokens for a subclass lexer written in doOperation(). run() resets all state and then
 * calls doOperation(). The subclass moves with next(), peeks with lookAhead, lookBehind and
 * isConfirmable, and brackets each token with createToken() on its first particle and
 * commitToken() on its last. A token is open while startColumn is not -1. If doOperation throws a
 * TextParticlesParserException, the unparsed rest of the input is appended as an EPS token before
 * the exception is rethrown.
 */
package org.lannorio.parser.page;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.IToken;
import org.lannorio.parser.MultilineToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.parser.multiline.deprecated.ILexer;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

public abstract class AbstractTextParticlesLexer implements ILexer {

	private long currentColumn;
	private long currentLine;
	private long currentPosition;
	/**
	 * Coordinates of the open token's start; all three are -1 when no token is open.
	 */
	private long startColumn;
	private long startLine;
	private long startPosition;
	/**
	 * Mark set by storeCurrentPosition() and read by distanceToStoredPosition(); it is -1 until
	 * first stored.
	 */
	private long storedPosition;

	private List<IToken> tokens;
	private List<ITextParticle<?>> input;

	public AbstractTextParticlesLexer(List<ITextParticle<?>> input) {
		this.input = input;
		reset();
	}

	/**
	 * Also replaces the token list, so tokens from an earlier run are dropped.
	 */
	private void reset() {
		currentColumn = 0;
		currentLine = 1;
		currentPosition = -1;
		startColumn = -1;
		startLine = -1;
		startPosition = -1;
		storedPosition = -1;
		tokens = new ArrayList<IToken>();
	}

	/**
	 * Drops the open token without recording it, and does nothing when no token is open.
	 */
	protected final void cancelToken() {
		if (hasUsableToken()) {
			startColumn = -1;
			startLine = -1;
			startPosition = -1;
		}
	}

	/**
	 * Records a token with empty text at the open token's start, then closes it; throws
	 * UnsupportedOperationException when no token is open.
	 */
	protected final void commitEmptyToken(Enum<?> species) {
		if (!hasUsableToken())
			throw new UnsupportedOperationException();
		tokens.add(new MultilineToken(species, startPosition, startLine,
				startColumn, "", ""));
		startColumn = -1;
		startLine = -1;
		startPosition = -1;
	}

	protected final void commitToken(Enum<?> species) {
		String tempUnescaped;

		if (!hasUsableToken())
			throw new UnsupportedOperationException();

		// The text runs from the token start through the current particle inclusive, joined with
		// spaces. For example, start 2 and current 4 take particles 2, 3 and 4. The min keeps the
		// end index in range once next() has parked the position at input.size().
		tempUnescaped = PageUtilities.toString(
				input.subList((int) startPosition, (int) Math.min(currentPosition + 1, input.size())),
				' ');
		tokens.add(new MultilineToken(species, startPosition, startLine,
				startColumn, tempUnescaped, tempUnescaped));

		startColumn = -1;
		startLine = -1;
		startPosition = -1;
	}

	protected final void confirm(String value) {
		confirm(value, false, null);
	}

	protected final void confirm(String value, boolean ignoreCase) {
		confirm(value, ignoreCase, null);
	}

	protected final void confirm(String value, String exceptionDescription) {
		confirm(value, false, exceptionDescription);
	}

	/**
	 * Looks at the current particle (offset 0) without advancing, and throws a
	 * TextParticlesParserException at the cursor's line and column when it does not match.
	 */
	protected final void confirm(String value, boolean ignoreCase,
			String exceptionDescription) {
		if (!isConfirmable(value, ignoreCase))
			throwException(exceptionDescription);
	}

	/**
	 * Opens a token at the cursor; it throws UnsupportedOperationException for null or empty
	 * input, or when a token is already open.
	 */
	protected final void createToken() {
		if (CollectionUtilities.hasContent(input) && !hasUsableToken()) {
			startColumn = currentColumn;
			startLine = currentLine;
			startPosition = currentPosition;
		} else if (!CollectionUtilities.hasContent(input))
			throw new UnsupportedOperationException();
		else
			throw new UnsupportedOperationException();
	}

	protected final ITextParticle<?> current() {
		if (!CollectionUtilities.hasContent(input))
			return null;
		if ((currentPosition >= 0) && (currentPosition < input.size()))
			return input.get((int) currentPosition);
		return null;
	}

	/**
	 * Positive once the cursor has moved past the mark; for example, stored 3 and current 7 give
	 * 4.
	 */
	protected final long distanceToStoredPosition() {
		return currentPosition - storedPosition;
	}

	protected abstract void doOperation();

	protected final boolean hasNext() {
		return hasNext(1);
	}

	/**
	 * Only the upper bound is tested, so offset 0 at position -1 is true on non-empty input;
	 * lookAhead adds the lower-bound check.
	 */
	protected final boolean hasNext(long offset) {
		if (offset < 0)
			throw new IllegalArgumentException(
					"offset",
					new ValueOutOfRangeException("offset", offset, 0L,
							(long) Integer.MAX_VALUE));
		if (!CollectionUtilities.hasContent(input))
			return false;
		if ((currentPosition + offset) < input.size())
			return true;
		else
			return false;
	}

	protected final boolean hasPrevious() {
		return hasPrevious(1);
	}

	/**
	 * At position -1 even offset 0 gives false, since -1 >= 0 fails.
	 */
	protected final boolean hasPrevious(long offset) {
		if (offset < 0)
			throw new IllegalArgumentException("offset");
		if (!CollectionUtilities.hasContent(input))
			return false;
		if ((currentPosition - offset) >= 0)
			return true;
		else
			return false;
	}

	@Override
	public final boolean hasTokens() {
		return CollectionUtilities.hasContent(tokens);
	}

	/**
	 * startColumn alone marks an open token: cancel, commit and reset each set it back to -1.
	 */
	protected final boolean hasUsableToken() {
		if (startColumn != -1)
			return true;
		return false;
	}

	protected final boolean isConfirmable(String value) {
		return isConfirmable(value, 0, false);
	}

	protected final boolean isConfirmable(String value, boolean ignoreCase) {
		return isConfirmable(value, 0, ignoreCase);
	}

	protected final boolean isConfirmable(String value, long offset) {
		return isConfirmable(value, offset, false);
	}

	/**
	 * Compares the particle offset places from the cursor, where 0 is the current one, with value,
	 * either exactly or ignoring case. A value without content accepts any particle that exists.
	 * Missing input, or a position off either end, gives false.
	 */
	protected final boolean isConfirmable(String value, long offset,
			boolean ignoreCase) {
		ITextParticle<?> tempLookAhead;

		if (offset < 0)
			throw new IllegalArgumentException(
					"offset",
					new ValueOutOfRangeException("offset", offset, 0L,
							(long) Integer.MAX_VALUE));
		if (!CollectionUtilities.hasContent(input))
			return false;

		tempLookAhead = lookAhead(offset);
		if (tempLookAhead == null)
			return false;
		if (StringUtilities.hasContent(value))
			if (ignoreCase)
				return value.equalsIgnoreCase(tempLookAhead.getValue());
			else
				return value.equals(tempLookAhead.getValue());
		else
			return true;
	}

	protected final boolean isUsable() {
		if (current() != null)
			return true;
		else
			return false;
	}

	protected final ITextParticle<?> lookAhead() {
		return lookAhead(1);
	}

	/**
	 * Returns null outside the input; offset 0 gives the current particle.
	 */
	protected final ITextParticle<?> lookAhead(long offset) {
		if (!hasNext(offset)
				|| (currentPosition + offset) < 0)
			return null;
		return input.get((int) (currentPosition + offset));
	}

	protected final ITextParticle<?> lookBehind() {
		return lookBehind(1);
	}

	protected final ITextParticle<?> lookBehind(long offset) {
		if (!hasPrevious(offset))
			return null;
		return input.get((int) (currentPosition - offset));
	}

	/**
	 * Advances until the following particle starts a new line according to PageUtilities.newLine,
	 * or until the input ends. This leaves the cursor on the last particle of the current line,
	 * which is returned; the result is null when the cursor is not on a particle.
	 */
	protected final ITextParticle<?> moveToLineEnd() {
		ITextParticle<?> tempCurrent;
		ITextParticle<?> result;
		if ((tempCurrent = current()) != null) {
			ITextParticle<?> tempLookAhead;
			while (((tempLookAhead = lookAhead()) != null)
					&& !PageUtilities.newLine(current(), tempLookAhead))
				next();
			result = current();
		} else
			result = null;
		return result;
	}

	/**
	 * At the end, the position is parked at input.size() and the column is bumped, so current()
	 * then returns null. Otherwise, a newLine between the old and new particle starts the next
	 * line at column 0, and any other step adds 1 to the column.
	 */
	protected final ITextParticle<?> next() {
		ITextParticle<?> tempCurrent;
		ITextParticle<?> result;

		if (!hasNext()) {
			if (input != null) {
				currentColumn++;
				currentPosition = input.size();
			}
			return null;
		}

		tempCurrent = current();
		result = input.get((int) ++currentPosition);

		if (tempCurrent == null) {
			currentColumn = 0;
			currentLine = 1;
		} else if (result == null)
			currentColumn++;
		else if (PageUtilities.newLine(tempCurrent, result)) {
			currentColumn = 0;
			currentLine++;
		} else
			currentColumn++;
		return result;
	}

	/**
	 * Advances up to offset times and stops early at the end.
	 */
	protected final ITextParticle<?> next(long offset) {
		for (int i = 0; i < offset; i++) {
			if (next() == null)
				break;
		}
		return current();
	}

	@Override
	public final void run() {
		long tempStartColumn;
		long tempStartLine;
		long tempStartPosition;
		String tempValue;

		reset();

		try {
			doOperation();
		} catch (TextParticlesParserException exception) {
			// Prefers the open token's start so that its partial text is included in the EPS
			// token; otherwise it uses the cursor, with -1 raised to 0.
			if (!hasUsableToken()) {
				tempStartColumn = currentColumn;
				tempStartLine = currentLine;
				tempStartPosition = Math.max(currentPosition, 0);
			} else {
				tempStartColumn = startColumn;
				tempStartLine = startLine;
				tempStartPosition = startPosition;
			}
			// the remaining, unparsed input is kept as an EPS token
			if (!CollectionUtilities.hasContent(input))
				tempValue = null;
			else if (tempStartPosition < input.size())
				tempValue = PageUtilities.toString(
						input.subList((int) tempStartPosition,
								input.size()), ' ');
			else
				tempValue = null;
			// Nothing is added when no unparsed text remains.
			if (StringUtilities.hasContent(tempValue))
				tokens.add(new MultilineToken(TokenSpecies.EPS,
						tempStartPosition, tempStartLine, tempStartColumn,
						tempValue, tempValue));
			// The exception is rethrown after recording, so the partial token list stays available
			// through getResult().
			throw exception;
		}
	}

	protected final long storeCurrentPosition() {
		storedPosition = currentPosition;
		return storedPosition;
	}

	protected final void throwException() {
		throwException(null, false);
	}

	protected final void throwException(String description) {
		throwException(description, false);
	}

	/**
	 * With useTokenStart, the open token's start is reported instead of the cursor; the flag has
	 * no effect when no token is open.
	 */
	protected final void throwException(String description,
			boolean useTokenStart) {
		if (useTokenStart && hasUsableToken())
			throw new TextParticlesParserException(startLine, startColumn,
					description);
		else
			throw new TextParticlesParserException(currentLine, currentColumn,
					description);
	}

	protected final long getCurrentColumn() {
		return currentColumn;
	}

	protected final long getCurrentLine() {
		return currentLine;
	}

	protected final long getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public final List<IToken> getResult() {
		return CollectionUtilities.toUnmodifiableList(tokens);
	}

}
