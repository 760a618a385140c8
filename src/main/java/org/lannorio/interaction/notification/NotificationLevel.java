package org.lannorio.interaction.notification;

/** The notification level. */
public enum NotificationLevel
{
	//@formatter:off
	Debug(0),
	
	Error(3),
	
	Fatal(4),
	
	Info(1),
	
	Warn(2),	
	//@formatter:on
	;

	/** Degree of severity. */
	private final int severity;

	/**
	 * Constants are listed alphabetically, so ordinal() and compareTo() do not follow severity.
	 * Compare getSeverity() instead.
	 */
	private NotificationLevel(final int severity)
	{
		this.severity = severity;
	}

	/** Degree of severity.
	 * 
	 * @return {@link #severity}. */
	public int getSeverity()
	{
		return severity;
	}

}
