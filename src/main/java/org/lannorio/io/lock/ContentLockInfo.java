/*
 * Holds who locked a piece of content and when, as a model object whose two values carry attribute
 * annotations: lockedBy is identifying and both values are non-nullable. Cloning builds a fresh
 * instance through the no-argument constructor, and completeClone then copies both fields into it.
 */
package org.lannorio.io.lock;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Stores information about a lock on Oasis content.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ContentLockInfo implements IModelObject {

	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_LOCKED_BY = "lockedBy"; //$NON-NLS-1$
	public static final String PROPERTY_LOCKING_TIMESTAMP = "lockingTimestamp"; //$NON-NLS-1$

	// The pattern accepts either one non-whitespace character or a string whose first and last
	// characters are non-whitespace; for example "a b" matches and " ab" does not, and the 1 to 64
	// length bounds apply as well.
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(identifying = true, nullable = false)
	private String lockedBy;

	@Value(nullable = false)
	private Timestamp lockingTimestamp;
	
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	public final Object clone() throws CloneNotSupportedException {
		// Create an object of the same class.
		Object result;
		try {
			// getClass() aims the reflective call at the runtime class, and the class declares no
			// constructor, so the implicit public no-argument one is used.
			result = getClass().getDeclaredConstructor().newInstance();
		}
		catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}
		
		// Copy properties.
		completeClone(result);
		
		return result;
	}

	// Copies the field references, so the clone and the original share the same Timestamp
	// instance; a clone that is not a ContentLockInfo makes the cast throw ClassCastException.
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		((ContentLockInfo)clone).lockedBy = this.lockedBy;
		((ContentLockInfo)clone).lockingTimestamp = this.lockingTimestamp;
	}
	
	public String getLockedBy() {
		return lockedBy;
	}
	
	public Timestamp getLockingTimestamp() {
		return lockingTimestamp;
	}
	
	public void setLockedBy(final String value) {
		this.lockedBy = value;
	}
	
	public void setLockingTimestamp(final Timestamp value) {
		this.lockingTimestamp = value;
	}
}
