package org.lannorio.service.adapter.date;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * The {@link ImportTimeFailedException} occurs if the operation to import the time failed.
 */
@I18N
public final class ImportTimeFailedException extends OasisIOException {
	
	/**
	 * The serial version UID for serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initializes the {@link ImportTimeFailedException} instance.
	 * 
	 * @param text the non-empty, formatted text representing this exception
	 * @throws IllegalArgumentException if at least one argument is invalid or null
	 */
	public ImportTimeFailedException(final String text)
		throws IllegalArgumentException {
		// The cause is null, so both constructors share one initialization path.
		this(text,
			null
		);
	}

	/**
	 * Initializes the {@link ImportTimeFailedException} instance.
	 * 
	 * @param text the non-empty, formatted text representing this exception
	 * @param cause the cause
	 * @throws IllegalArgumentException if at least one argument is invalid or null
	 */
	public ImportTimeFailedException(final String text, final Throwable cause)
		throws IllegalArgumentException {
		// The exception's own class is passed along with text and cause. The first argument is
		// always null from these constructors.
		super(null,
			ImportTimeFailedException.class,
			text,
			cause
		);
	}
}
