/*
 * Helper object for templates that holds one IContext and offers date, number, string, color,
 * sorting and encoding helpers, most of which delegate to library utilities. The context supplies
 * the locale for date formatters, the notification handler for warnings, the UI comparators and
 * renderers used by sort and toRenderedText, and the timer that fixes creationDate when the object
 * is built. Date formatters are built lazily for each pattern and kept in one cache for the
 * object's lifetime. Many helpers turn null or invalid input into an empty string, a default or a
 * notification instead of an exception.
 */
package org.lannorio.io.velocity;

import java.awt.Color;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.SortMode;
import org.lannorio.color.ColorUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.encoder.DateEncoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.io.Charset;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.springframework.web.util.UriUtils;

public class VelocityTools implements IVelocityTools {

	/**
	 * Each constant builds its CSL template once, when the enum is initialised; the ${sortMode}
	 * placeholder is filled from the CslAttribute passed in the three-argument sort overload.
	 */
	@I18N
	private static enum Notifications implements INotificationTemplateOwner {
		UnknownSortMode("The sort-mode '${sortMode}' is unknown! The default 'Ascending' is used.");

		private CslTemplate template;
		Notifications(String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}

	/**
	 * The prefixes keep SimpleDateFormat and DateTimeFormatter entries apart in the one shared
	 * cache, so the pattern "yyyy" used by formatDate and by formatLocalDate gives two entries and
	 * neither cast meets the other's type.
	 */
	private static final String KEY_PREFIX_CALENDAR_FORMATTER = "c|";

	/**
	 * The three java.time format methods share this prefix, so one DateTimeFormatter per pattern
	 * serves LocalDate, LocalDateTime and ZonedDateTime values.
	 */
	private static final String KEY_PREFIX_TEMPORAL_FORMATTER = "t|";

	protected IContext context;
	/**
	 * Captured once from the context timer, so every getCreationDate call on this object returns
	 * the same instant.
	 */
	private ZonedDateTime creationDate;
	/**
	 * Maps a prefixed pattern to its formatter; entries are never removed, and a formatter keeps
	 * the locale that was current when it was first built.
	 */
	private Map<String, Object> formatterCache;

	public VelocityTools(IContext context) throws IllegalArgumentException {

		Assertions.assertNotNull("context", context);

		this.context = context;
		this.creationDate = context.getTimer().getCurrentZonedDateTime();
		this.formatterCache = new HashMap<>();
	}

	public boolean areLocalDatePeriodsIntersecting(IPeriod<LocalDate> value1, IPeriod<LocalDate> value2) {
		return DateUtilities.areLocalDatePeriodsIntersecting(value1, value2);
	}

	/**
	 * Both end days count: a period from Jan 1 to Jan 3 gives 2 + 1 = 3 days, and a single-day
	 * period gives 1. A null period gives 0.
	 */
	public double calculateDurationInDays(IPeriod<LocalDate> value) {
		double result;
		if (value == null) {
			result = 0;
		} else {
			long days = ChronoUnit.DAYS.between(value.getStart(), value.getEnd()) + 1; // - both days included!
			result = days;
		}
		return result;
	}

	public final int countItems(Collection<?> collection) {
		return CollectionUtilities.countItems(collection);
	}

	public final Color createContrastingGrey(Color value, int contrast, boolean createAlphaContrast) throws IllegalArgumentException {
		return ColorUtilities.createContrastingGrey(value, contrast, createAlphaContrast);
	}

	/**
	 * Formats the date.
	 * 
	 * @param value
	 *            The date.
	 * @param pattern
	 *            The format pattern (See 'SimpleDateFormat').
	 * @return The formatted date.
	 */
	public final String formatDate(Date value, String pattern) {
		// Null gives an empty string and a blank pattern gives Date.toString. An invalid pattern
		// is reported as a warning and the default DateEncoder output is used; because a failed
		// pattern is not cached, the warning repeats on every call with it.
		String result;
		if (value == null) {
			result = "";
		} else if (!StringUtilities.hasContent(pattern)) {
			result = value.toString();
		} else {
			String key = KEY_PREFIX_CALENDAR_FORMATTER + pattern;
			DateFormat formatter = (DateFormat) this.formatterCache.get(key);
			if (formatter == null) {
				try {
					formatter = new SimpleDateFormat(pattern, this.context.getI18NContext().getLocale());
					this.formatterCache.put(key, formatter);
				} catch (IllegalArgumentException e) {
					this.context.getNotificationHandler().warnExc(this, e);
				}
			}
			if (formatter == null) {
				result = DateEncoder.INSTANCE.encode(value);
			} else {
				result = DateEncoder.INSTANCE.encode(value, formatter);
			}
		}
		return result;
	}

	/**
	 * Formats the date.
	 * 
	 * @param value
	 *            The date.
	 * @param pattern
	 *            The format pattern (See 'DateTimeFormatter').
	 * @return The formatted date.
	 */
	public final String formatLocalDate(LocalDate value, String pattern) {
		// Follows the same null, blank-pattern, cache and fallback rules as formatDate, but with a
		// DateTimeFormatter under the temporal prefix.
		String result;
		if (value == null) {
			result = "";
		} else if (!StringUtilities.hasContent(pattern)) {
			result = value.toString();
		} else {
			String key = KEY_PREFIX_TEMPORAL_FORMATTER + pattern;
			DateTimeFormatter formatter = (DateTimeFormatter) this.formatterCache.get(key);
			if (formatter == null) {
				try {
					formatter = DateTimeFormatter.ofPattern(pattern, this.context.getI18NContext().getLocale());
					this.formatterCache.put(key, formatter);
				} catch (IllegalArgumentException e) {
					this.context.getNotificationHandler().warnExc(this, e);
				}
			}
			if (formatter == null) {
				result = LocalDateEncoder.INSTANCE.encode(value);
			} else {
				result = LocalDateEncoder.INSTANCE.encode(value, formatter);
			}
		}
		return result;
	}

	/**
	 * Formats the local date-time.
	 * 
	 * @param value
	 *            The local date-time.
	 * @param pattern
	 *            The format pattern (See 'DateTimeFormatter').
	 * @return The formatted date.
	 */
	public final String formatLocalDateTime(LocalDateTime value, String pattern) {
		// Uses the same rules and cache key as formatLocalDate, so a pattern first built there is
		// reused here.
		String result;
		if (value == null) {
			result = "";
		} else if (!StringUtilities.hasContent(pattern)) {
			result = value.toString();
		} else {
			String key = KEY_PREFIX_TEMPORAL_FORMATTER + pattern;
			DateTimeFormatter formatter = (DateTimeFormatter) this.formatterCache.get(key);
			if (formatter == null) {
				try {
					formatter = DateTimeFormatter.ofPattern(pattern, this.context.getI18NContext().getLocale());
					this.formatterCache.put(key, formatter);
				} catch (IllegalArgumentException e) {
					this.context.getNotificationHandler().warnExc(this, e);
				}
			}
			if (formatter == null) {
				result = LocalDateTimeEncoder.INSTANCE.encode(value);
			} else {
				result = LocalDateTimeEncoder.INSTANCE.encode(value, formatter);
			}
		}
		return result;
	}

	/**
	 * Formats the zoned date-time.
	 * 
	 * @param value
	 *            The zoned date-time.
	 * @param pattern
	 *            The format pattern (See 'DateTimeFormatter').
	 * @return The formatted date.
	 */
	public final String formatZonedDateTime(ZonedDateTime value, String pattern) {
		// Uses the same rules and the shared temporal cache as the other java.time format methods.
		String result;
		if (value == null) {
			result = "";
		} else if (!StringUtilities.hasContent(pattern)) {
			result = value.toString();
		} else {
			String key = KEY_PREFIX_TEMPORAL_FORMATTER + pattern;
			DateTimeFormatter formatter = (DateTimeFormatter) this.formatterCache.get(key);
			if (formatter == null) {
				try {
					formatter = DateTimeFormatter.ofPattern(pattern, this.context.getI18NContext().getLocale());
					this.formatterCache.put(key, formatter);
				} catch (IllegalArgumentException e) {
					this.context.getNotificationHandler().warnExc(this, e);
				}
			}
			if (formatter == null) {
				result = ZonedDateTimeEncoder.INSTANCE.encode(value);
			} else {
				result = ZonedDateTimeEncoder.INSTANCE.encode(value, formatter);
			}
		}
		return result;
	}

	/**
	 * The value is in milliseconds. The parts are formatted unsigned and one leading minus is
	 * added: -3_723_000 gives 1 h, 2 min, 3 s, so "-01:02:03". Hours are not wrapped at 24
	 * (90_000_000 gives "25:00:00"), and leftover milliseconds are dropped.
	 */
	public final String formatDuration(long value) {
		long hours = Math.abs(toHours(value));
		long minutes = Math.abs(toMinutes(value));
		long seconds = Math.abs(toSeconds(value));
		return (value < 0 ? "-" : "") + String.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	/**
	 * Formats the number.
	 * 
	 * @param number
	 *            The number.
	 * @param pattern
	 *            The format pattern (See 'String.format(String, Object...)').
	 * @return The formatted number.
	 */
	public final String formatNumber(Number number, String pattern) {
		// Null gives an empty string and a blank pattern gives toString. Otherwise the number is
		// the only format argument and the JVM default locale applies; an invalid pattern throws
		// from String.format, with no fallback.
		String result;
		if (number == null) {
			result = "";
		} else if (!StringUtilities.hasContent(pattern)) {
			result = number.toString();
		} else {
			result = String.format(pattern, number);
		}
		return result;
	}

	public final boolean hasContent(Collection<?> collection) {
		return CollectionUtilities.hasContent(collection);
	}

	public final boolean hasContent(String value) {
		return StringUtilities.hasContent(value);
	}

	public final Color lightColor(Color value, int rate) {
		return ColorUtilities.lightColor(value, rate);
	}

	public final <I> Collection<I> sort(Collection<I> items) {
		return this.sort(items, SortMode.Ascending);
	}

	public final <I> Collection<I> sort(Collection<I> items, String... flavors) {
		return this.sort(items, SortMode.Ascending, flavors);
	}

	/**
	 * SortMode.valueOf is case-sensitive, so "ascending" is unknown. An unknown name raises an
	 * info notification and the sort goes on as Ascending.
	 */
	public final <I> Collection<I> sort(Collection<I> items, String encodedSortMode, String... flavors) {
		SortMode sortMode = SortMode.Ascending;
		if (StringUtilities.hasContent(encodedSortMode)) {
			try {
				sortMode = SortMode.valueOf(encodedSortMode);
			} catch (IllegalArgumentException e) {
				this.context.getNotificationHandler().info(this, Notifications.UnknownSortMode, new CslAttribute("sortMode", encodedSortMode));
			}
		}
		return this.sort(items, sortMode, flavors);
	}

	/**
	 * Never changes the input: the items are copied first. A null mode means Ascending. Unsorted
	 * returns a copy in the original order, and null or empty input returns an immutable empty
	 * list. The comparator comes from the UI context, keyed by the items' common base type when
	 * there is one and by the flavors alone otherwise; Descending uses the reversed comparator.
	 */
	public <I> Collection<I> sort(Collection<I> items, SortMode sortMode, String... flavors) {
		SortMode sortModeToBeUsed = sortMode;
		if (sortModeToBeUsed == null) {
			sortModeToBeUsed = SortMode.Ascending;
		}
		List<I> result;
		if (CollectionUtilities.hasContent(items) && sortModeToBeUsed != SortMode.Unsorted) {
			result = new ArrayList<>(items);

			Comparator<I> comparator;
			Class<?> comparatorType = TypeUtilities.findCommonBaseType(items);
			if (comparatorType == null) {
				comparator = (Comparator<I>)this.context.getUIContext().getComparator(flavors);
			} else {
				comparator = (Comparator<I>) this.context.getUIContext().getComparator(comparatorType, flavors);
			}
			if (sortModeToBeUsed == SortMode.Ascending) {
				Collections.sort(result, comparator);
			} else {
				Collections.sort(result, comparator.reversed());
			}
		} else if (CollectionUtilities.hasContent(items)) {
			result = new ArrayList<>(items);
		} else {
			result = Collections.emptyList();
		}
		return result;
	}

	public final String toCamelCase(String value) {
		return StringUtilities.toCamelCase(value);
	}

	public final String toJavaMethodName(String value) {
		return TypeUtilities.toMethodName(value);
	}

	/**
	 * Works on the magnitude and puts the sign back after, so it truncates toward zero: -5_400_000
	 * (1.5 h) gives -1, not -2.
	 */
	public final long toHours(long value) {
		long result;
		result = Math.abs(value);
		result = Math.floorDiv(result, 3_600_000); // 60 * 60 * 1000
		result = (value < 0 ? -1 : 1) * result;
		return result;
	}

	/**
	 * A null result from ColorUtilities becomes an empty string so templates print nothing.
	 */
	public final String toHtml(Color value) {
		String result = ColorUtilities.toHtml(value);
		result = result == null ? "" : result;
		return result; 
	}

	/**
	 * Only null is short-circuited; an empty or malformed string goes to the decoder, which may
	 * throw InvalidFormatException.
	 */
	public final LocalDate toLocalDate(String value) throws InvalidFormatException {
		LocalDate result;
		if (value == null) {
			result = null;
		} else {
			result = LocalDateDecoder.INSTANCE.decode(value);
		}
		return result;
	}

	/**
	 * Returns null if either end is missing. The order of start and end is not checked here.
	 */
	public final IPeriod<LocalDate> toLocalDatePeriod(LocalDate start, LocalDate end) {
		IPeriod<LocalDate> result;
		if (start == null || end == null) {
			result = null;
		} else {
			result = new Period<>(start, end);
		}
		return result;
	}

	/**
	 * String.toLowerCase without an argument uses the JVM default locale.
	 */
	public final String toLowerCase(String value) {
		String result;
		if (value == null) {
			result = null;
		} else {
			result = value.toLowerCase();
		}
		return result;
	}

	public static String toLowerCase(String value, int beginIndex) {
		return StringUtilities.toLowerCase(value, beginIndex);
	}

	public static String toLowerCase(String value, int beginIndex, int endIndex) {
		return StringUtilities.toLowerCase(value, beginIndex, endIndex);
	}

	/**
	 * Gives the minutes within the hour, signed like the input: 5_400_000 gives 30 and -5_400_000
	 * gives -30.
	 */
	public final long toMinutes(long value) {
		long result;
		result = Math.abs(value);
		result %= 3_600_000; // 60 * 60 * 1000
		result = Math.floorDiv(result, 60_000); // 60 * 1000
		result = (value < 0 ? -1 : 1) * result;
		return result;
	}

	public static String toPackageElementName(String value) {
		return TypeUtilities.toPackageElementName(value);
	}

	public static String toPlural(String value) {
		return StringUtilities.toPlural(value);
	}

	/**
	 * The renderer is chosen by the runtime class of the value and the flavors; null gives an
	 * empty string without a renderer lookup.
	 */
	public final String toRenderedText(Object value, String... flavors) {
		String result = "";
		if (value != null) {
			IStatelessRenderer renderer = this.context.getUIContext().getRenderer(value.getClass(), flavors);
			result = renderer.toText(value);
		}
		return result;
	}

	/**
	 * Gives the seconds within the minute: 3_723_000 leaves 3_000 after the modulo, so 3.
	 */
	public final long toSeconds(long value) {
		long result;
		result = Math.abs(value);
		result %= 60_000; // 60 * 1000
		result = Math.floorDiv(result, 1_000);
		result = (value < 0 ? -1 : 1) * result;
		return result;
	}

	public static String toSingular(String value) {
		return StringUtilities.toSingular(value);
	}

	public final String toSnakeCase(String value) {
		return StringUtilities.toSnakeCase(value);
	}

	public final String toTrainCase(String value) {
		return StringUtilities.toTrainCase(value);
	}

	public final String toUpperCase(String value) {
		String result;
		if (value == null) {
			result = null;
		} else {
			result = value.toUpperCase();
		}
		return result;
	}

	public static String toUpperCase(String value, int beginIndex) {
		return StringUtilities.toUpperCase(value, beginIndex);
	}

	public static String toUpperCase(String value, int beginIndex, int endIndex) {
		return StringUtilities.toUpperCase(value, beginIndex, endIndex);
	}

	/**
	 * Null or empty input comes back unchanged, so null stays null. Otherwise UriUtils encodes the
	 * value as UTF-8.
	 */
	public final String toUriEncoding(String value) {
		String result;
		if (!StringUtilities.hasContent(value)) {
			result = value;
		} else {
			result = UriUtils.encode(value, Charset.UTF_8.toCharsetName());
		}
		return result;
	}

	/**
	 * Null or empty input comes back unchanged. If encoding fails, a warning is sent and an empty
	 * string is returned.
	 */
	public final String toUrlEncoding(String value) {
		String result;
		if (!StringUtilities.hasContent(value)) {
			result = value;
		} else {
			try {
				result = NetUtilities.encodeUrl(value);
			} catch (UnsupportedEncodingException e) {
				result = "";
				this.context.getNotificationHandler().warnExc(this, e, NotificationScope.ALL, true);
			}
		}
		return result;
	}

	/**
	 * Unlike the URI and URL methods, null or empty input gives an empty string here.
	 */
	public final String toXml1_0Encoding(String value) {
		String result;
		if (!StringUtilities.hasContent(value)) {
			result = "";
		} else {
			result = StringEscapeUtils.escapeXml10(value);
		}
		return result;
	}

	public final String getAppPath() {
		String result = this.context.getApp().getPath().toString();
		result = result == null ? "" : result;
		return result;
	}

	@Override
	public final IContext getContext() {
		return this.context;
	}

	/**
	 * Set once by the constructor; see the creationDate field.
	 */
	public final ZonedDateTime getCreationDate() {
		return this.creationDate;
	}

	public final int getInteger_MAX_VALUE() {
		return Integer.MAX_VALUE;
	}

	public final int getInteger_MIN_VALUE() {
		return Integer.MIN_VALUE;
	}

	/**
	 * The current Date is passed through DateUtilities.pickDate with this context, not returned
	 * directly.
	 */
	public final Date getToday() {
		return DateUtilities.pickDate(this.context, new Date());
	}
}
