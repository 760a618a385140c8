package org.lannorio.date.period;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.date.DateUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Representing a period of time limited by its {@link #getStart() start} and {@link #getEnd() end}.
 *
 * @see IPeriod
 */
public class Period<D extends Comparable<?>> implements ICloneable, IPeriod<D> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * {@link IInterval#getEnd()}.
	 */
	protected D end;

	/**
	 * {@link IInterval#getStart()}.
	 */
	protected D start;

	/**
	 * For {@link #clone()}.
	 */
	protected Period() {

		// Leaves start and end null; only clone uses this, and completeClone then fills the
		// fields.
		super();
	}

	/**
	 * Constructor for a single-date period.
	 */
	public Period(final D date) throws IllegalArgumentException {
		// Start and end are the same object, so areEqual-based encoders write one date.
		this(date, date);
	}

	/**
	 * Create a new {@link Period}, setting {@link #start} and {@link #end} (order ignored) to parameter values.
	 *
	 * @param date1 Partial period start/end.
	 * @param date2 Partial period start/end.
	 */
	public Period(final D date1, final D date2) throws IllegalArgumentException {

		super();

		// Nulls are rejected before compare is reached.
		Assertions.assertNotNull("date1", date1);
		Assertions.assertNotNull("date2", date2);

		// Only a strictly smaller date1 keeps the argument order; otherwise the two are swapped,
		// so start is never after end.
		if (ValueUtilities.compare(date1, date2) < 0) {

			this.end = date2;
			this.start = date1;
		} else {

			this.end = date1;
			this.start = date2;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("squid:S2975")
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	@Override()
	public final Object clone() throws CloneNotSupportedException {

		Object result;

		try {

			// Every subclass needs a no-argument constructor reachable here, or cloning fails with
			// FatalException rather than CloneNotSupportedException.
			result = this.getClass().getDeclaredConstructor().newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {

			throw new FatalException(exception);
		}

		// A shallow copy: the clone shares the start and end references with this period.
		this.completeClone(result);

		return result;
	}

	/**
	 * Copy protected fields to <code>clone</code>.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		((Period) clone).end = this.end;
		((Period) clone).start = this.start;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override()
	public String toString() {
		// The text comes from DateUtilities.encode rather than from the fields directly.
		return DateUtilities.encode(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override()
	public final D getEnd() {
		return this.end;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override()
	public final D getStart() {
		return this.start;
	}
}
