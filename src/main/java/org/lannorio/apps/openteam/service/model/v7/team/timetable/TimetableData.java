package org.lannorio.apps.openteam.service.model.v7.team.timetable;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * TimetableData
 */
@Deprecated
public final class TimetableData implements ITimetableGenerationData {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/**
	 * The start date may not lie after the end date. Equal dates pass, and a null on either side
	 * skips the check. The private field end is read directly rather than through the getter.
	 */
	@AttributeValidator(attributeName="start")
	public static final class StartValidator implements IAttributeValidator<TimetableData> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				TimetableData object,
				IAttributeDefinition<TimetableData, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			if ((value != null) && (object.end != null) && ((LocalDate) value).isAfter(object.end)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * The end date may not lie before the start date. Equal dates pass, and a null on either side
	 * skips the check.
	 */
	@AttributeValidator(attributeName="end")
	public static final class EndValidator implements IAttributeValidator<TimetableData> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				TimetableData object,
				IAttributeDefinition<TimetableData, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			if ((value != null) && (object.start != null) && ((LocalDate) value).isBefore(object.start)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/** Property name */
	public static final String PROPERTY_END = "end";

	/** Property name */
	public static final String PROPERTY_START = "start";

	/** Property name */
	public static final String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";

	/** Corrected period in order to have temporal resolution dependent periods (i.e., if temporal resolution is YEAR, period end should be 01.01.YYY or 31.12.YYY) */
	private transient IPeriod<LocalDate> displayPeriod;

	/** End */
	@LocalDateValidator(pattern = "dd.MM.yyyy")
	@Value(editable = true, nullable = false)
	private LocalDate end;

	/** Start */
	@LocalDateValidator(pattern = "dd.MM.yyyy")
	@Value(editable = true, nullable = false)
	private LocalDate start;

	/** Temporal resolution */
	@Value(editable = true, nullable = false)
	private TemporalResolution temporalResolution;

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy is built through the no-arg constructor instead of Object.clone. An accessible
		// no-arg constructor is therefore required.
		Object result;

		try {
			result = getClass().getDeclaredConstructor().newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
				| NoSuchMethodException | SecurityException exception) {
			// Any reflection failure is raised as FatalException, not as
			// CloneNotSupportedException.
			throw new FatalException(exception);
		}

		// completeClone resets the cached displayPeriod on the copy. This makes the clone derive
		// its own period from the copied dates.
		completeClone(result);

		return result;
	}

	/**
	 * Copies the state of this object into the given clone
	 * @param clone Newly created instance to complete
	 * @throws CloneNotSupportedException If cloning fails
	 */
	protected void completeClone(Object clone)throws CloneNotSupportedException {

		((TimetableData) clone).displayPeriod = null;
		((TimetableData) clone).end = this.end;
		((TimetableData) clone).start = this.start;
		((TimetableData) clone).temporalResolution = this.temporalResolution;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder result;

		result = new StringBuilder();

		// The output has the form "<encoded period> => RESOLUTION".
		result.append(DateUtilities.encode(this));
		result.append(" => ");
		if (this.temporalResolution != null) {
			result.append(this.temporalResolution.name());
		} else {
			// A '?' stands in for the resolution when it is unset, so toString works on a
			// half-filled object.
			result.append('?');
		}

		return result.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IPeriod<LocalDate> getDisplayPeriod() {
		// The period is computed once on first use and then cached. The setters clear it, so
		// changing start, end or resolution makes the next call recompute the period. The
		// field is transient, so it is recomputed after deserialization.
		if (this.displayPeriod == null) {
			// This is the resolution-aligned period described on getDisplayPeriod. It is derived
			// from the current resolution, start and end.
			this.displayPeriod = DateUtilities.toTemporalResolutionPeriod(this.temporalResolution, this.start, this.end);
		}

		return this.displayPeriod;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDate getEnd() {
		return this.end;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LocalDate getStart() {
		return this.start;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TemporalResolution getTemporalResolution() {
		return this.temporalResolution;
	}

	/**
	 * Setter for end
	 * @param value Value for property end
	 */
	public void setEnd(LocalDate value) {
		this.end = value;
		this.displayPeriod = null;
	}

	/**
	 * Setter for start
	 * @param value Value for property start
	 */
	public void setStart(LocalDate value) {
		// Setting the start resets a displayPeriod that has already been computed.
		this.start = value;
		this.displayPeriod = null;
	}

	/**
	 * Setter for temporalResolution
	 * @param value Value for property temporalResolution
	 */
	public void setTemporalResolution(TemporalResolution value) {
		this.temporalResolution = value;
		this.displayPeriod = null;
	}

}
