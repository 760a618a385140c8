package org.lannorio.thread.progress;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.IIsInit;
import org.lannorio.system.UninitializedException;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * A part of a {@link Progress}; base class of {@link Progress}.
 */
public class SubProgress
	implements IIsInit {

	// attributes
	private SubProgress parent;
	/**
	 * Total count of this {@link SubProgress SubProgress's} counter.
	 * <p>A count of 0 means "not committed".
	 */
	private int count = 0;
	/**
	 * Counter value that influences this {@link SubProgress SubProgress's} value.
	 *
	 * @see Progress
	 */
	private int counter = 0;
	/** Current value of this {@link SubProgress SubProgress's} text. */
	private String currentText = null;
	/** Fraction representing one count portion of this {@link SubProgress SubProgress's} counter. */
	private double fraction = 0.0;
	/** Start value of this {@link SubProgress SubProgress}. */
	private double startValue;
	/** Text this {@link SubProgress SubProgress} initially represents. */
	private String text;

	/**
	 * Constructor.
	 *
	 * <p>{@link SubProgress Sub-progresses} should be {@link Progress#isFinished() finished} explicitly.
	 *
	 * @param parent the parent {@link SubProgress} (might be null if this is a
	 * {@link Progress})
	 * @param startValue the start value of this {@link SubProgress}
	 * @param text the text of this {@link SubProgress}
	 */
	protected SubProgress(SubProgress parent, double startValue, String text) {
		super();

		this.parent = parent;
		this.startValue = startValue;
		this.text = text;
	}

	/**
	 * Creates and returns a new {@link SubProgress} of this {@link SubProgress}.
	 *
	 * <p>The counter value of the new {@link SubProgress} is 0.
	 *
	 * @param count the total count of the counter of the new {@link SubProgress}
	 * @return the newly created {@link SubProgress} (never null)
	 * @throws IllegalArgumentException when the passed count &lt; 1
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final SubProgress createSubProgress(int count) {
		return createSubProgress(count, null);
	}

	/**
	 * Creates and returns a new {@link SubProgress} of this {@link SubProgress}.
	 *
	 * <p>The counter value of the new {@link SubProgress} is 0.
	 *
	 * @param count the total count of the counter of the new {@link SubProgress}
	 * @param text the text of the new {@link SubProgress}
	 * @return the newly created {@link SubProgress} (never null)
	 * @throws IllegalArgumentException when the passed count &lt; 1
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public SubProgress createSubProgress(int count, String text) {
		SubProgress result = null;
		// Counts below 1 are rejected here. init would accept 0, and a count of 0 means "not
		// committed".
		if (count < 1) {
			throw new IllegalArgumentException("count");
		}
		// isFinished already implies initialized. The else-if below separates an uninitialized
		// receiver from a finished one.
		if (this.isInit() && !this.isFinished()) {
			// The child starts at this sub-progress's current value. Its whole range equals one
			// count step of this one.
			result = new SubProgress(this, getValue(), text);
			// The child is committed before it is pushed, so listeners of the push event see a
			// usable sub-progress.
			result.init(count);
			(getProgress()).pushSubProgress(result);
		} else if (!isInit()) {
			throw new UninitializedException();
		} else {
			throw new AlreadyCommittedProgressInfoException();
		}

		return result;
	}

	/**
	 * Removes the current {@link SubProgress} from the {@link Progress} and switches to the
	 * previous one again.
	 *
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public void destroySubProgress() {
		// Pops the top of the Progress stack, whichever sub-progress that is, not necessarily this
		// one.
		if (!isInit()) {
			throw new UninitializedException();
		}
		(getProgress()).popSubProgress();
	}

	/**
	 * Finishes this {@link SubProgress} by setting its counter value to its count and
	 * clearing its current text.
	 *
	 * <p>If {@link #isFinished() finished} already, nothing happens.
	 *
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final void finish() {
		if (!isInit()) {
			throw new UninitializedException();
		}
		if (!isFinished()) {
			// The old value is captured before the counter moves, so the event carries before and
			// after values.
			double oldValue = getValue();

			// finish
			counter = count;
			// Clearing the current text makes getText fall back to the initial text.
			currentText = null;

			getProgress().fireValueUpdated(new ValueUpdatedEvent(this, oldValue, getValue()));
		}
	}

	/**
	 * Increases this {@link SubProgress SubProgress's} counter value by 1.
	 *
	 * <p>The counter value of a {@link SubProgress} influences its {@link Progress#getCurrentValue() value}.
	 *
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final void increase() {
		increase(1, null);
	}

	/**
	 * Increases this {@link SubProgress SubProgress's} counter value by the passed "step".
	 *
	 * <p>The counter value of a {@link SubProgress} influences its {@link Progress#getCurrentValue() value}.
	 *
	 * @param step steps to increase the counter by
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final void increase(int step) {
		increase(step, null);
	}

	/**
	 * Increases this {@link SubProgress SubProgress's} counter value by the passed "step"
	 * and sets the passed text.
	 *
	 * <p>The counter value never exceeds the total count.
	 *
	 * <p>The counter value of a {@link SubProgress} influences its {@link Progress#getCurrentValue() value}.
	 *
	 * @param step steps to {@link SubProgress#getCounter() increase the counter} by
	 * @param text the text to set or null (if no text should be set)
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final void increase(int step, String text) {
		if (isInit() && !isFinished()) {
			// increase value
			double oldValue = getValue();
			counter += step;
			// Clamped so the counter never passes count. getValue therefore never exceeds the
			// finished value.
			counter = Math.min(counter, count);
			// Replaced even when null, so increase() without text drops any earlier step text.
			currentText = text;

			// Value events are always fired through the root Progress, with this sub-progress as
			// source.
			getProgress().fireValueUpdated(new ValueUpdatedEvent(this, oldValue, getValue()));
		} else if (!isInit()) {
			throw new UninitializedException();
		} else {
			throw new AlreadyCommittedProgressInfoException();
		}
	}

	/**
	 * Increases this {@link SubProgress SubProgress's} counter value by <b>1</b> and sets the passed text.
	 *
	 * <p>The counter value of a {@link SubProgress} influences its {@link Progress#getCurrentValue() value}.
	 *
	 * @param text the text to set or null (if no text should be set)
	 * @throws AlreadyCommittedProgressInfoException when this {@link SubProgress} is already {@link #isFinished() finished}
	 * @throws UninitializedException when the {@link SubProgress} has not been initialized yet
	 */
	public final void increase(String text) {
		this.increase(1, text);
	}

	/**
	 * Initializes this {@link SubProgress} by "telling" it its counter total count value.
	 *
	 * <p>Sets the fraction of one count portion and changes the state to "committed".
	 *
	 * @param count the total count to set
	 */
	protected final void init(int count) {
		this.count = count;

		if (parent == null) {
			// this is the progress
			// init with 1/1 = 1 as fraction
			fraction = 1.0;
		} else {
			// Each count step is an equal share of one parent step. Example: root fraction 1.0 and
			// count 4 give 0.25. A child of that with count 2 gets 0.125.
			fraction = (parent.fraction) / count;
		}
	}

	/**
	 * Returns whether this {@link SubProgress SubProgress's} {@link SubProgress#getCounter()}
	 * has reached its {@link SubProgress#getCount()}.
	 *
	 * @return true, if initialized and the counter has reached its total count.
	 */
	public final boolean isFinished() {
		// True only when initialized and counter >= count. An uncommitted sub-progress (count 0)
		// is never finished.
		boolean result = !(count > counter);
		result &= isInit();

		return result;
	}

	/*
	 * @Override
	 */
	@Override
	public final boolean isInit() {
		// init is the only place count is set, and createSubProgress passes only counts of at
		// least 1.
		return !(count == 0);
	}

	/**
	 * Returns the total count of the {@link Progress#getCounter() counter} of this {@link SubProgress}.
	 *
	 * <p>A count of 0 means "not committed".
	 *
	 * @return the total count of the counter
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * Returns the current counter value of this {@link SubProgress}.
	 *
	 * <p>The counter value influences the {@link #getValue() value} of a {@link SubProgress}.
	 *
	 * @return the current counter value
	 */
	public final int getCounter() {
		return counter;
	}

	/**
	 * Returns the {@link Progress} this {@link SubProgress} is used in.
	 *
	 * <p>The result is never null.
	 *
	 * @return this {@link SubProgress SubProgress's} {@link Progress} (never null)
	 */
	protected final Progress getProgress() {
		SubProgress result = this;
		// Walks up to the root, whose parent is null. The cast below relies on that root being a
		// Progress.
		while (result.parent != null) {
			result = result.parent;
		}

		return (Progress) result;
	}

	/**
	 * Returns the start value of this {@link SubProgress}.
	 *
	 * @return the start value of this {@link SubProgress}
	 */
	protected final double getStartValue() {
		return startValue;
	}

	/**
	 * Returns the text of this {@link SubProgress}.
	 *
	 * <p>The current text is returned if it has content, otherwise the initial text.
	 * The result might be null.
	 *
	 * @return the text or null
	 */
	public final String getText() {
		// The per-step text wins while it has content. Otherwise the initial text, possibly null,
		// is returned.
		if (!StringUtilities.hasContent(currentText)) {
			return text;
		} else {
			return currentText;
		}
	}

	/**
	 * Returns the value of this {@link SubProgress SubProgress}.
	 *
	 * <p>While not finished, the current value of this {@link SubProgress} consists of the
	 * {@link #startValue} and its counter value multiplied by the {@link #fraction}:
	 * <pre>
	 * {@link #startValue} + ({@link #counter} * {@link #fraction})
	 * </pre>
	 *
	 * @return the value of this {@link SubProgress}
	 */
	public final double getValue() {
		// Finished values snap to the end of the range. The root gives 0.0 + 1 = 1.0. A child
		// started at 0.5 under a parent with fraction 0.25 gives 0.75.
		if (count <= counter) {
			return (parent == null)
				? (startValue + count)
				: (startValue + parent.fraction);
		}
		// Example: start 0.0, fraction 0.25, counter 2 gives 0.5.
		return startValue + (counter * fraction);
	}
}
