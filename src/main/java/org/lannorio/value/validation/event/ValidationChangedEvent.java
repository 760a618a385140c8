package org.lannorio.value.validation.event;

import java.util.EventObject;

import org.lannorio.value.validation.Validation;

/**
 * Indicates that the {@link Validation} of an {@link Object} has changed.
 */
public final class ValidationChangedEvent extends EventObject
{

	private static final long serialVersionUID = 1L;

	private Validation validation;

	/**
	 * Creates a new {@link ValidationChangedEvent}.
	 * 
	 * @param source - The event-source.
	 * @param validation - The changed {@link Validation}.
	 * 
	 * @throws IllegalArgumentException - If the <code>source</code> is <code>null</code>.
	 */
	public ValidationChangedEvent(final Object source, final Validation validation)
		throws IllegalArgumentException
	{
		// The EventObject constructor throws an IllegalArgumentException when source is null.
		super(source);
		// The validation is not checked, so getValidation may return null.
		this.validation = validation;
	}

	/**
	 * @return The changed {@link Validation}.
	 */
	public Validation getValidation()
	{
		return this.validation;
	}

}
