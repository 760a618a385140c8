/*
 * Holds an issue type as a flat transfer object: a name plus epic, error and subtask flags, each
 * flag declared non-null, editable and defaulting to false, with the name as the identifying key
 * value. Copying goes through clone, which reflectively creates a fresh instance of the runtime
 * class and then hands it to completeClone to fill in all four fields, so those two steps must run
 * in that order. The PROPERTY_ constants repeat the field names as strings for code that addresses
 * properties by name.
 */
package org.lannorio.models.jira.v6.datatransfer;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class IssueTypeDto implements IModelObject {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_EPIC = "epic";
	public static final String PROPERTY_ERROR = "error";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_SUBTASK = "subtask";

	@Value(nullable = false, alternateName = "Epos", defaultValue = "false", editable = true)
	private boolean epic;

	@Value(nullable = false, alternateName = "Fehler", defaultValue = "false", editable = true)
	private boolean error;

	/**
	 * The name must be 1 to 255 characters; the pattern accepts either one non-whitespace
	 * character or a string that starts and ends with non-whitespace, so "a" and "a b" pass while
	 * " a" and "a " fail.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(alternateName = "Name", identifying = true, keyValue = true, nullable = false)
	private String name;

	@Value(nullable = false, alternateName = "Unteraufgabe", defaultValue = "false", editable = true)
	private boolean subtask;

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	@Override
	public final Object clone() throws CloneNotSupportedException {
		Object result;

		try {
			{
				// Builds the copy with the declared no-argument constructor instead of
				// Object.clone, and wraps any reflection failure in FatalException rather than
				// CloneNotSupportedException.
				result = this.getClass().getDeclaredConstructor().newInstance();
			}
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
				| NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}

		this.completeClone(result);
		return result;
	}

	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		((IssueTypeDto) clone).epic = this.epic;
		((IssueTypeDto) clone).error = this.error;
		((IssueTypeDto) clone).name = this.name;
		((IssueTypeDto) clone).subtask = this.subtask;
	}

	public boolean isEpic() {
		return this.epic;
	}

	public boolean isError() {
		return this.error;
	}

	public boolean isSubtask() {
		return this.subtask;
	}

	public String getName() {
		return this.name;
	}

	public void setEpic(boolean value) {
		this.epic = value;
	}

	public void setError(boolean value) {
		this.error = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setSubtask(boolean value) {
		this.subtask = value;
	}
}
