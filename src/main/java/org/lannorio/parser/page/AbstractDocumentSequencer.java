/*
 * Walks a Document page by page and text particle by text particle for a subclass parser, using
 * two cursors: a page index and a particle index within that page. run() sets both cursors to -1
 * and then calls the subclass's start(), so the first nextPage() and nextTextParticle() land on
 * index 0. The hasNext, lookAt and matches methods read ahead without moving the cursors, while
 * the next methods and confirm advance them. Reads outside the document return the EPS markers
 * instead of throwing, and failures become a PageParserException that carries the current page
 * index.
 */
package org.lannorio.parser.page;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.string.StringUtilities;
import org.lannorio.thread.message.FunctionalOperationException;
import org.lannorio.value.validation.ValueOutOfRangeException;

public abstract class AbstractDocumentSequencer implements IDocumentSequencer {

	/**
	 * -1 places a cursor just before the first element, so a single advance reaches index 0.
	 */
	private static final int INITIAL_PAGE = -1;
	private static final int INITIAL_TEXT_PARTICLE = -1;

	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		MissingTextParticle("The text particle '${textParticle}' is missing!"),
		UnexpectedTextParticle(
				"The text particle '${textParticle}' was expected - unexpected text particle '${currentTextParticle}'!");

		private CslTemplate template;

		private Notifications(String notificationTemplateSource) {
			template = InteractionUtilities.toNotificationTemplate(this,
					notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return template;
		}
	}

	private Document document;
	/**
	 * Index into the document's pages: -1 before the first page and equal to the page count once
	 * past the end. Both cursors are 0 after construction and only become -1 through reset(),
	 * which run() calls first.
	 */
	private int currentPage;
	/**
	 * Index into the current page's particles; nextPage() sets it back to -1 on every page change.
	 */
	private int currentTextParticle;

	protected AbstractDocumentSequencer(Document document) {
		this.document = document;
	}

	@Override
	public void reset() {
		currentPage = INITIAL_PAGE;
		currentTextParticle = INITIAL_TEXT_PARTICLE;
	}

	protected final ITextParticle<?> confirm(String value)
			throws PageParserException {
		return confirm(value, false, null);
	}

	protected final ITextParticle<?> confirm(String value, boolean ignoreCase,
			FunctionalOperationException cause) throws PageParserException {
		// Wraps the single value in a one-element array and returns the only entry of the
		// resulting list.
		return confirm(ArrayUtilities.toArray(String.class, value),
				ignoreCase, cause).get(0);
	}

	protected final List<ITextParticle<?>> confirm(String[] values)
			throws PageParserException {
		return confirm(values, false, null);
	}

	protected final List<ITextParticle<?>> confirm(String[] values,
			boolean ignoreCase) throws PageParserException {
		return confirm(values, ignoreCase, null);
	}

	/**
	 * Compares each value in turn with the particle under the cursor and advances between values
	 * but not after the last one. On success the cursor therefore rests on the particle that
	 * matched the final value. For example, values {"a","b"} on particles a,b,c: a matches, the
	 * cursor advances, b matches, and the cursor stops on b with the result [a,b]. The first
	 * mismatch throws. A null or empty array checks nothing and returns only the current particle.
	 */
	protected final List<ITextParticle<?>> confirm(String[] values,
			boolean ignoreCase, FunctionalOperationException cause)
			throws PageParserException {
		List<ITextParticle<?>> result;
		if (ArrayUtilities.hasContent(values)) {
			int tempStopLength = values.length - 1;
			result = new ArrayList<ITextParticle<?>>(values.length);
			for (int i = 0; i < values.length; i++) {
				ITextParticle<?> tempCurrentTextParticle = currentTextParticle();
				// Offset 0 in matches means the particle under the cursor itself.
				if (!matches(ignoreCase, values[i])) {
					FunctionalOperationException tempCause;
					if (cause == null) {
						// EPS means the cursor is off the page, so the value is reported as
						// missing rather than unexpected.
						if (tempCurrentTextParticle == ITextParticle.EPS)
							tempCause = new FunctionalOperationException(
									Notifications.MissingTextParticle,
									new CslAttribute("textParticle",
											values[i]));
						else
							tempCause = new FunctionalOperationException(
									Notifications.UnexpectedTextParticle,
									new CslAttribute("currentTextParticle",
											tempCurrentTextParticle.getValue()),
									new CslAttribute("textParticle",
											values[i]));
					} else
						tempCause = cause;
					// throwException always throws, so the loop never continues past a mismatch.
					throwException(tempCause);
				} else {
					result.add(tempCurrentTextParticle);
					// Not advancing after the last value leaves the subclass to call
					// nextTextParticle() before it reads on.
					if (i < tempStopLength)
						nextTextParticle();
				}
			}
		} else
			result = CollectionUtilities.toList(currentTextParticle());
		return result;
	}

	protected final Page currentPage() {
		if (document == null)
			return Page.EPS;
		// Any index out of range, including the -1 start, yields Page.EPS instead of an exception.
		if ((currentPage >= 0) && (currentPage < document.getPageCount()))
			return document.getPage(currentPage);
		return Page.EPS;
	}

	protected final ITextParticle<?> currentTextParticle() {
		Page tempCurrentPage = currentPage();
		if (tempCurrentPage == Page.EPS)
			return ITextParticle.EPS;
		if ((currentTextParticle >= 0)
				&& (currentTextParticle < tempCurrentPage
						.getTextParticleCount()))
			return tempCurrentPage.getTextParticle(currentTextParticle);
		return ITextParticle.EPS;
	}

	protected final boolean hasNextPage() {
		return hasNextPage(1);
	}

	/**
	 * A negative offset is rejected here; offset 0 tests the cursor position itself.
	 */
	protected final boolean hasNextPage(int offset) {
		if (offset < 0)
			throw new IllegalArgumentException(
					"offset",
					new ValueOutOfRangeException("offset", offset, 0,
							Integer.MAX_VALUE));
		if (document == null)
			return false;
		// Only the upper bound is tested. From page -1 in a three-page document, offset 1 gives 0
		// < 3, which is true.
		if ((currentPage + offset) < document.getPageCount())
			return true;
		else
			return false;
	}

	protected final boolean hasNextTextParticle() {
		return hasNextTextParticle(1);
	}

	protected final boolean hasNextTextParticle(int offset) {
		if (offset < 0)
			throw new IllegalArgumentException(
					"offset",
					new ValueOutOfRangeException("offset", offset, 0,
							Integer.MAX_VALUE));
		Page tempCurrentPage = currentPage();
		if (tempCurrentPage == Page.EPS)
			return false;
		if ((currentTextParticle + offset) < tempCurrentPage
				.getTextParticleCount())
			return true;
		else
			return false;
	}

	protected final Page lookAtNextPage() {
		return lookAtNextPage(1);
	}

	protected final Page lookAtNextPage(int offset) {
		// hasNextPage does not check the lower bound, so this second test stops an index below 0,
		// such as -1 + 0 at the start.
		if (!hasNextPage(offset)
				|| (currentPage + offset) < 0)
			return Page.EPS;
		return document.getPage(currentPage + offset);
	}

	protected final ITextParticle<?> lookAtNextTextParticle() {
		return lookAtNextTextParticle(1);
	}

	protected final ITextParticle<?> lookAtNextTextParticle(int offset) {
		if (!hasNextTextParticle(offset)
				|| (currentTextParticle + offset) < 0)
			return ITextParticle.EPS;
		// Both bounds were checked above, so the page and particle indices are valid here.
		return document.getPage(currentPage).getTextParticle(
				currentTextParticle + offset);
	}

	protected final boolean matches(String... values) {
		return matches(0, false, values);
	}

	protected final boolean matches(boolean ignoreCase, String... values) {
		return matches(0, ignoreCase, values);
	}

	protected final boolean matches(int offset, String... values) {
		return matches(offset, false, values);
	}

	/**
	 * Compares the values with consecutive particles starting offset places from the cursor, where
	 * offset 0 is the current particle. Any EPS particle or any mismatch gives false, and a null
	 * or empty array gives true. The cursors never move here.
	 */
	protected final boolean matches(int offset, boolean ignoreCase,
			String... values) {
		if (offset < 0)
			throw new IllegalArgumentException(
					"offset",
					new ValueOutOfRangeException("offset", offset, 0,
							Integer.MAX_VALUE));
		if (ArrayUtilities.hasContent(values)) {
			int tempOffset = offset;
			for (String tempValue : values) {
				ITextParticle<?> tempTextParticle = lookAtNextTextParticle(tempOffset);
				if (tempTextParticle == ITextParticle.EPS)
					return false;
				if (ignoreCase) {
					if (!StringUtilities.areEqualIgnoreCase(
							tempTextParticle.getValue(), tempValue))
						return false;
				} else if (!StringUtilities.areEqual(
						tempTextParticle.getValue(), tempValue))
					return false;
				tempOffset++;
			}
			return true;
		} else
			return true;
	}

	/**
	 * When no next page exists, the page cursor is parked at the page count, one past the end, so
	 * currentPage() returns EPS from then on. In every case the particle cursor goes back to -1,
	 * so the next nextTextParticle() lands on the new page's first particle.
	 */
	protected final Page nextPage() {
		Page result;
		if (!hasNextPage()) {
			if (document != null)
				currentPage = document.getPageCount();
			result = Page.EPS;
		} else
			result = document.getPage(++currentPage);
		currentTextParticle = INITIAL_TEXT_PARTICLE;
		return result;
	}

	/**
	 * Advances up to offset pages, stops early at the end, and returns the page under the cursor;
	 * an offset of 0 or less leaves the cursor unmoved.
	 */
	protected final Page nextPage(int offset) {
		for (int i = 0; i < offset; i++) {
			if (nextPage() == Page.EPS)
				break;
		}
		return currentPage();
	}

	protected final ITextParticle<?> nextTextParticle() {
		ITextParticle<?> result;
		// At the end, the particle cursor is parked at the page's particle count, one past the
		// last particle.
		if (!hasNextTextParticle()) {
			Page tempCurrentPage = currentPage();
			if (tempCurrentPage != null)
				currentTextParticle = tempCurrentPage.getTextParticleCount();
			result = ITextParticle.EPS;
		} else
			result = document.getPage(currentPage).getTextParticle(
					++currentTextParticle);
		return result;
	}

	protected final ITextParticle<?> nextTextParticle(int offset) {
		for (int i = 0; i < offset; i++) {
			if (nextTextParticle() == ITextParticle.EPS)
				break;
		}
		return currentTextParticle();
	}

	/**
	 * Collects up to length particles from the cursor on, starting with the current one, without
	 * moving it. The loop stops at the first EPS, so the list can be shorter than length; a length
	 * of 0 or less returns null.
	 */
	protected final List<ITextParticle<?>> nextTextParticles(int length) {
		List<ITextParticle<?>> result;
		if (length > 0) {
			result = new ArrayList<ITextParticle<?>>(length);
			for (int i = 0; i < length; i++) {
				ITextParticle<?> tempLookAhead = lookAtNextTextParticle(i);
				if (tempLookAhead == ITextParticle.EPS)
					break;
				result.add(tempLookAhead);
			}
		} else
			result = null;
		return result;
	}

	@Override
	public final void run() {
		// Resetting first makes every run parse the document from the beginning.
		reset();
		try {
			start();
		} catch (PageParserException exception) {
			// Runnable.run() cannot throw the checked exception, so it reaches the caller wrapped.
			throw new IllegalStateException(exception);
		}
	}

	protected abstract void start() throws PageParserException;

	protected final void throwException(FunctionalOperationException cause)
			throws PageParserException {
		// The recorded page index can be -1 or the page count when the cursor is outside the
		// document.
		throw new PageParserException(currentPage, cause);
	}

	/**
	 * Returns the raw cursor, including -1 and the past-end value.
	 */
	protected final int getCurrentPage() {
		return currentPage;
	}

	protected final int getCurrentTextParticle() {
		return currentTextParticle;
	}

}
