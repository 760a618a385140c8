/*
 * Holds one Excel row of a project task: a start date, an end date and a summary. Annotations
 * attach validation to each field and give alternate names, "Start", "Ende" and "Name". The
 * deserializer fills these fields, and the mapper reads them through the getters. Cloning goes
 * through a reflective no-argument constructor and then completeClone.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(
		reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectTaskDto
		implements
			IModelObject
{
	/** UID for serialization. */
	private static final long serialVersionUID = 1L;

	/**
	 * The PROPERTY_ constants hold the field names as strings, for code that refers to a property
	 * by name.
	 */
	public static final String PROPERTY_PLANNED_END = "plannedEnd";

	public static final String PROPERTY_PLANNED_START = "plannedStart";

	public static final String PROPERTY_SUMMARY = "summary";

	@Value(
			alternateName = "Ende",
			nullable = false)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate plannedEnd;

	@Value(
			alternateName = "Start",
			nullable = false,
			editable = true)
	@LocalDateValidator(pattern = "M/d/yy")
	private LocalDate plannedStart;

	@Value(
			alternateName = "Name",
			nullable = false)
	@StringValidator(
			minLength = 1,
			maxLength = 255,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String summary;


	@Override
	@SuppressWarningsReason(
			reasons = {
					Reason.Checkstyle_CloneableEntity,
					Reason.Checkstyle_CloneableEntity})
	public Object clone()
			throws CloneNotSupportedException
	{
		final Object result;

		try
		{
			// The class must keep a reachable no-argument constructor; if reflection cannot build
			// one, the failure is wrapped in a FatalException rather than a
			// CloneNotSupportedException.
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (final IllegalAccessException | IllegalArgumentException | InstantiationException
		| InvocationTargetException | NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		} /* try */

		this.completeClone(result);
		return result;
	} /* Method. */

	/**
	 * Helper method for {@link #clone()} for completing the cloned instance of this object.
	 * 
	 * @param clone
	 *            The clone instance to be completed.
	 * 
	 * @throws CloneNotSupportedException
	 *             If cloning is not supported.
	 */
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException
	{
		// The cast means completeClone works only on a ProjectTaskDto; any other object throws a
		// ClassCastException.
		final ProjectTaskDto projectTaskDto = (ProjectTaskDto) clone;
		/*@formatter:off*/
		projectTaskDto.plannedEnd = this.plannedEnd;
		projectTaskDto.plannedStart = this.plannedStart;
		// The fields are copied as references, and LocalDate and String are immutable, so the
		// clone and the original cannot change each other's values.
		projectTaskDto.summary = this.summary;
		/*@formatter:on*/
	} /* Method. */

	public LocalDate getPlannedEnd()
	{
		return this.plannedEnd;
	} /* Method. */

	public LocalDate getPlannedStart()
	{
		return this.plannedStart;
	} /* Method. */

	public String getSummary()
	{
		return this.summary;
	} /* Method. */

	/**
	 * The setters do no checks; validation comes only from the annotations on the fields.
	 */
	public void setPlannedEnd(final LocalDate value)
	{
		this.plannedEnd = value;
	}

	public void setPlannedStart(final LocalDate value)
	{
		this.plannedStart = value;
	}

	public void setSummary(final String value)
	{
		this.summary = value;
	}
}
