package org.lannorio.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;

/**
 * The default timer, which reads the clock of the local system.
 */
public final class Timer extends AbstractTimer {

	/**
	 * Initializes the {@link Timer} instance.
	 */
	public Timer() {
		super();
	}

	@Override
	public LocalDate getCurrentLocalDate() {
		return LocalDate.now();
	}

	@Override
	public LocalDateTime getCurrentLocalDateTime() {
		return LocalDateTime.now();
	}

	@Override
	public Date getCurrentUtcDate() {
		return new Date(getCurrentUtcMilliseconds());
	}

	@Override
	public long getCurrentUtcMilliseconds() {
		return System.currentTimeMillis();
	}

	@Override
	public ZonedDateTime getCurrentZonedDateTime() {
		return ZonedDateTime.now();
	}
}
