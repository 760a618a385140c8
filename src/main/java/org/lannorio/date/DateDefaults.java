package org.lannorio.date;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.string.charactercluster.CharacterCluster;

/**
 * Default values for dates, times and date format patterns.
 * <p>
 * The supported range runs from 0001-01-01 to 9999-12-31, so every date of the range can be
 * written with four-digit years (ISO 8601) and converted to milliseconds.
 * </p>
 */
public final class DateDefaults {

	/** The smallest supported date. */
	public static final LocalDate MIN_LOCAL_DATE = LocalDate.of(1, 1, 1);

	/** The largest supported date. */
	public static final LocalDate MAX_LOCAL_DATE = LocalDate.of(9999, 12, 31);

	/** The period from {@link #MIN_LOCAL_DATE} to {@link #MAX_LOCAL_DATE}. */
	public static final LocalDatePeriod MAX_LOCAL_DATE_PERIOD = new LocalDatePeriod(MIN_LOCAL_DATE, MAX_LOCAL_DATE);

	/** The smallest time of a day. */
	public static final LocalTime MIN_LOCAL_TIME = LocalTime.MIN;

	/** The largest time of a day. */
	public static final LocalTime MAX_LOCAL_TIME = LocalTime.MAX;

	/** The start of {@link #MIN_LOCAL_DATE}. */
	public static final LocalDateTime MIN_LOCAL_DATE_TIME = LocalDateTime.of(MIN_LOCAL_DATE, MIN_LOCAL_TIME);

	/** The end of {@link #MAX_LOCAL_DATE}. */
	public static final LocalDateTime MAX_LOCAL_DATE_TIME = LocalDateTime.of(MAX_LOCAL_DATE, MAX_LOCAL_TIME);

	/** {@link #MIN_LOCAL_DATE_TIME} in UTC. */
	public static final ZonedDateTime MIN_ZONED_DATE_TIME_UTC = ZonedDateTime.of(MIN_LOCAL_DATE_TIME, ZoneOffset.UTC);

	/** {@link #MAX_LOCAL_DATE_TIME} in UTC. */
	public static final ZonedDateTime MAX_ZONED_DATE_TIME_UTC = ZonedDateTime.of(MAX_LOCAL_DATE_TIME, ZoneOffset.UTC);

	/** The time zone of the running virtual machine. */
	public static final TimeZone TIME_ZONE_CURRENT_VM = TimeZone.getDefault();

	/**
	 * Matches date format patterns in the letters of {@link java.time.format.DateTimeFormatter}
	 * (ISO 8601 calendar), e.g. "yyyy-MM-dd", "dd.MM.yyyy HH:mm" or "yyyy-MM-dd'T'HH:mm:ss.SSSz":
	 * pattern letters, quoted literals and any other non-letter characters.
	 */
	public static final Pattern PATTERN_DATE_FORMAT_ISO_8601 =
		Pattern.compile("(?:[GuyDMLdQqYwWEecFaBhKkHmsSAnNVvzOXxZp]|'[^']*'|[^A-Za-z'])+");

	/** The pattern letters that indicate a date part. */
	public static final CharacterCluster PATTERN_TYPE_INDICATOR_DATE = CharacterCluster.create('G', 'u', 'y', 'D', 'M', 'L', 'd', 'Q',
		'q', 'Y', 'w', 'W', 'E', 'e', 'c', 'F');

	/** The pattern letters that indicate a time part. */
	public static final CharacterCluster PATTERN_TYPE_INDICATOR_TIME = CharacterCluster.create('a', 'B', 'h', 'K', 'k', 'H', 'm', 's',
		'S', 'A', 'n', 'N');

	/** The pattern letters that indicate a time zone or offset part. */
	public static final CharacterCluster PATTERN_TYPE_INDICATOR_ZONE = CharacterCluster.create('V', 'v', 'z', 'O', 'X', 'x', 'Z');

	private DateDefaults() {
		super();
	}

	/**
	 * Returns the smallest supported date ({@link #MIN_ZONED_DATE_TIME_UTC}) as new instance.
	 * 
	 * @return the smallest date
	 */
	public static Date minDate() {
		return new Date(MIN_ZONED_DATE_TIME_UTC.toInstant().toEpochMilli());
	}

	/**
	 * Returns the largest supported date ({@link #MAX_ZONED_DATE_TIME_UTC}) as new instance.
	 * 
	 * @return the largest date
	 */
	public static Date maxDate() {
		return new Date(MAX_ZONED_DATE_TIME_UTC.toInstant().toEpochMilli());
	}

	/**
	 * Returns the smallest time of a day as new instance.
	 * 
	 * @return the smallest time
	 */
	public static Time minTime() {
		return Time.valueOf(MIN_LOCAL_TIME);
	}

	/**
	 * Returns the largest time of a day, to the second, as new instance.
	 * 
	 * @return the largest time
	 */
	public static Time maxTime() {
		return Time.valueOf(MAX_LOCAL_TIME);
	}

	/**
	 * Returns the smallest supported timestamp ({@link #MIN_ZONED_DATE_TIME_UTC}) as new instance.
	 * 
	 * @return the smallest timestamp
	 */
	public static Timestamp minTimestamp() {
		return Timestamp.from(MIN_ZONED_DATE_TIME_UTC.toInstant());
	}

	/**
	 * Returns the largest supported timestamp ({@link #MAX_ZONED_DATE_TIME_UTC}) as new instance.
	 * 
	 * @return the largest timestamp
	 */
	public static Timestamp maxTimestamp() {
		return Timestamp.from(MAX_ZONED_DATE_TIME_UTC.toInstant());
	}
}
