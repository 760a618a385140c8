package org.lannorio.thread.progress;

import java.util.Stack;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.value.event.IPropertyUpdatedEventSender;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * Class representing a progress (e.g. of a long-running operation).
 *
 * <p>A progress has values from {@link #MIN_VALUE} to {@link #MAX_VALUE}.
 *
 * <p>Sub-progresses can be created via {@link SubProgress#createSubProgress(int)} or
 * {@link SubProgress#createSubProgress(int, String)} method calls.<br/>
 * Every {@link SubProgress} is a fraction of its parent {@link SubProgress}.<br/>
 * {@link SubProgress}s should be {@link SubProgress#finish() finished} explicitly.
 *
 * <p>When a {@link SubProgress} has been created, its {@link SubProgress#getCounter() counter
 * value} can be {@link SubProgress#increase(int) increased} until it is
 * {@link SubProgress#isFinished() finished}.
 *
 * <p>Created sub-progresses are kept on a push-down stack; the latest one is the
 * {@link #getCurrentSubProgress() current sub-progress}.
 */
public final class Progress
	extends SubProgress
	implements IPropertyUpdatedEventSender, IValueUpdatedEventSender {

	// constants
	/** Maximum value of a {@link Progress}. */
	public static final double MAX_VALUE = 1.0;
	/** Minimum value of a {@link Progress}. */
	public static final double MIN_VALUE = 0.0;
	/** {@link String} representing the property name of the current {@link SubProgress}. */
	public static final String PROPERTY_CURRENT_SUBPROGRESS = "currentSubProgress";

	// members
	private IEventListenerCollection eventListeners = new WeakEventListenerCollection();
	/**
	 * Holds the created sub-progresses, most recent on top. The Progress itself is never pushed,
	 * so an empty stack means the Progress is current.
	 */
	private Stack<SubProgress> subProgresses = new Stack<SubProgress>();

	/**
	 * Constructor.
	 */
	public Progress() {
		this(null);
	}

	/**
	 * Constructor.
	 *
	 * @param text the text of this progress or null no text should be set (yet)
	 */
	public Progress(String text) {
		super(null, MIN_VALUE, text);
		// Math.floor(1.0) is 1, so the root counts a single step with fraction 1.0. Sub-progresses
		// split that one step.
		super.init((int) Math.floor(MAX_VALUE));
	}

	/*
	 * @Override
	 */
	@Override
	public SubProgress createSubProgress(int count, String text) {
		// With no open sub-progress the new one becomes a direct child of this Progress.
		if (subProgresses.isEmpty()) {
			return super.createSubProgress(count, text);
		}
		// Otherwise it is nested under the current top, so it is a fraction of the current
		// sub-progress rather than of the root.
		return subProgresses.lastElement().createSubProgress(count, text);
	}

	/*
	 * @Override
	 */
	@Override
	public void destroySubProgress() {
		// The root cannot be removed from its own stack.
		throw new UnsupportedOperationException();
	}

	/**
	 * Removes the latest pushed {@link SubProgress} from this {@link Progress Progress's} push-down stack.
	 */
	void popSubProgress() {
		// Stack.pop throws EmptyStackException when nothing is pushed.
		SubProgress oldValue = subProgresses.pop();
		Object newValue;
		if (subProgresses.isEmpty()) {
			newValue = this;
		} else {
			newValue = subProgresses.lastElement();
		}

		// When the stack empties, the Progress itself becomes current again. This matches
		// getCurrentSubProgress.
		this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_CURRENT_SUBPROGRESS, oldValue, newValue));
	}

	/**
	 * Pushes a newly created {@link SubProgress} on this {@link Progress Progress's} push-down stack.
	 *
	 * @param item the newly created {@link SubProgress} to push
	 */
	void pushSubProgress(SubProgress item) {
		Object oldValue;
		// The old value is taken before the push, so the event carries the previous current
		// sub-progress, or this Progress.
		if (subProgresses.isEmpty()) {
			oldValue = this;
		} else {
			oldValue = subProgresses.lastElement();
		}

		subProgresses.push(item);
		this.firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_CURRENT_SUBPROGRESS, oldValue, item));
	}

	/**
	 * Returns this {@link Progress Progress's} current {@link SubProgress}.
	 * <p>The result is never null.
	 * When there is <i>no current {@link SubProgress}</i> this {@link Progress} is returned.
	 *
	 * @return the current {@link SubProgress} (never null)
	 */
	public SubProgress getCurrentSubProgress() {
		if (subProgresses.isEmpty()) {
			return this;
		}
		return subProgresses.lastElement();
	}

	/**
	 * Returns the value of the {@link #getCurrentSubProgress() current sub-progress}.
	 *
	 * @return the current value
	 */
	public double getCurrentValue() {
		// there's no sub-progress?
		if (subProgresses.isEmpty()) {
			// No sub-progress is open, so the root's own value is the current value.
			return super.getValue();
		}

		// there's a sub-progress...
		return subProgresses.lastElement().getValue();
	}

	/*
	 * @Override
	 */
	@Override
	public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}
}
