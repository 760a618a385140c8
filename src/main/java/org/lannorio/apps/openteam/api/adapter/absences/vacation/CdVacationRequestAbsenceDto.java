/*
 * Holds one absence row of a vacation request in a richer layout: start and end dates, an
 * acceptance value, a type, a serial date pattern, a remark, and reasons for postponement and
 * termination. Each field carries its column label as its @Value alternate name and its limits as
 * validator annotations. The dates are required and read as M/d/yy, so "12/31/24" means 31
 * December 2024. clone makes a new instance through the no-argument constructor, and completeClone
 * copies every field directly, which suffices because all fields are String or LocalDate.
 */
package org.lannorio.apps.openteam.api.adapter.absences.vacation;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Declared because the validators below use plain numeric lengths such as 16, 24, 128 and 4096.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class CdVacationRequestAbsenceDto implements IModelObject
{
	private static final long serialVersionUID = 1L;



	/** Name of the property holding the {@link #getAccepted() accepted} value. */
	public static final String PROPERTY_ACCEPTED = "accepted";

	/** Name of the property holding the {@link #getEnd() end} value. */
	public static final String PROPERTY_END = "end";

	/** Name of the property holding the {@link #getReasonForPostponement() reason for postponement} value. */
	public static final String PROPERTY_REASON_FOR_POSTPONEMENT = "reasonForPostponement";

	/** Name of the property holding the {@link #getReasonForTermination() reason for termination} value. */
	public static final String PROPERTY_REASON_FOR_TERMINATION = "reasonForTermination";

	/** Name of the property holding the {@link #getRemark() remark} value. */
	public static final String PROPERTY_REMARK = "remark";

	/** Name of the property holding the {@link #getStart() start} value. */
	public static final String PROPERTY_START = "start";

	/** Name of the property holding the {@link #getTimeseriesPattern() timeseries pattern} value. */
	public static final String PROPERTY_TIMESERIES_PATTERN = "timeseriesPattern";

	/** Name of the property holding the {@link #getType() type} value. */
	public static final String PROPERTY_TYPE = "type";



	/**
	 * Lists "ja" and "nein" as default alternatives and allows 1 to 16 characters. The regex
	 * rejects leading or trailing whitespace, so " ja" fails.
	 */
	@Value(
			alternateName = "genehmigt",
			defaultAlternatives = { "ja", "nein" },
			editable = true)
	@StringValidator(
			maxLength = 16,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String accepted;

	@Value(
			alternateName = "bis",
			editable = true,
			nullable = false)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate end;

	/**
	 * Neither reason sets editable, and remark and type leave it unset as well. Both reasons list
	 * "betrieblich" and "persönlich" as default alternatives and allow up to 24 characters.
	 */
	@Value(
			alternateName = "Verlegegrund",
			defaultAlternatives = { "betrieblich", "persönlich" })
	@StringValidator(
			maxLength = 24,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String reasonForPostponement;

	@Value(
			alternateName = "Abbruchgrund",
			defaultAlternatives = { "betrieblich", "persönlich" })
	@StringValidator(
			maxLength = 24,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String reasonForTermination;

	/**
	 * This is the longest text allowed in the class, up to 4096 characters with no lower bound.
	 */
	@Value(alternateName = "Bemerkung")
	@StringValidator(
			maxLength = 4096,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String remark;

	@Value(
			alternateName = "von",
			editable = true,
			nullable = false)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate start;

	/**
	 * Up to 128 characters, kept as plain text; nothing in this class interprets the pattern.
	 */
	@Value(
			alternateName = "Serie",
			editable = true)
	@StringValidator(
			maxLength = 128,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	/**
	 * Serial date pattern.
	 */
	private String timeseriesPattern;

	/**
	 * Required, 1 to 24 characters, with "Mehrarbeitsausgleich" and "Urlaub" as default
	 * alternatives, and not marked editable.
	 */
	@Value(
			alternateName = "Art",
			defaultAlternatives = { "Mehrarbeitsausgleich", "Urlaub" },
			nullable = false)
	@StringValidator(
			maxLength = 24,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String type;



	/**
	 * getClass() always yields this final class, and reflection failures become FatalException.
	 */
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public Object clone() throws CloneNotSupportedException
	{
		Object result;

		try
		{
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		}

		completeClone(result);

		return result;
	}

	/**
	 * Every field is a String or a LocalDate, both immutable, so direct copies leave the clone
	 * independent of the original.
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		((CdVacationRequestAbsenceDto)clone).accepted = this.accepted;
		((CdVacationRequestAbsenceDto)clone).end = this.end;
		((CdVacationRequestAbsenceDto)clone).reasonForPostponement = this.reasonForPostponement;
		((CdVacationRequestAbsenceDto)clone).reasonForTermination = this.reasonForTermination;
		((CdVacationRequestAbsenceDto)clone).remark = this.remark;
		((CdVacationRequestAbsenceDto)clone).start = this.start;
		((CdVacationRequestAbsenceDto)clone).timeseriesPattern = this.timeseriesPattern;
		((CdVacationRequestAbsenceDto)clone).type = this.type;
	}

	public String getAccepted()
	{
		return this.accepted;
	}

	public LocalDate getEnd()
	{
		return this.end;
	}

	public String getReasonForPostponement()
	{
		return this.reasonForPostponement;
	}

	public String getReasonForTermination()
	{
		return this.reasonForTermination;
	}

	public String getRemark()
	{
		return this.remark;
	}

	public LocalDate getStart()
	{
		return this.start;
	}

	public String getTimeseriesPattern()
	{
		return this.timeseriesPattern;
	}

	public String getType()
	{
		return this.type;
	}

	public void setAccepted(final String value)
	{
		this.accepted = value;
	}

	public void setEnd(final LocalDate value)
	{
		this.end = value;
	}

	public void setReasonForPostponement(final String value)
	{
		this.reasonForPostponement = value;
	}

	public void setReasonForTermination(final String value)
	{
		this.reasonForTermination = value;
	}

	public void setRemark(final String value)
	{
		this.remark = value;
	}

	public void setStart(final LocalDate value)
	{
		this.start = value;
	}

	public void setTimeseriesPattern(final String value)
	{
		this.timeseriesPattern = value;
	}

	/**
	 * Setters assign without checking, so the annotation limits are not applied here.
	 */
	public void setType(final String value)
	{
		this.type = value;
	}
}
