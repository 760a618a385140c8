package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for {@link HolidayCalendar}.
 * 
 */
public final class HolidayCalendarComparator extends AbstractComparatorWithContext<HolidayCalendar> {

	private static final long serialVersionUID = 1L;

	/** Flavor: compares lexically by name. */
	public final static String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";
	/** Listed and supported flavors. */
	public final static String[] SUPPORTED_FLAVORS = new String[]{FLAVOR_LEXICALLY_BY_NAME};
	
	/** Default flavor. */
	public final static String DEFAULT_FLAVOR = FLAVOR_LEXICALLY_BY_NAME;

	/**
	 * Default constructor.
	 */
	public HolidayCalendarComparator() {
		super();
	}

	/**
	 * Constructor with options.
	 * @param context associated context
	 * @param flavors Flavors of this comparator.
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public HolidayCalendarComparator(final IContext context, final String... flavors)
		throws IllegalArgumentException {
		// The requested flavors are handed to the base together with SUPPORTED_FLAVORS.
		super(context, SUPPORTED_FLAVORS, flavors);
	}
	
	@Override
	public int compare(final HolidayCalendar value1, final HolidayCalendar value2, final String flavor) {
		final int result;
		final SerializableCollator collator;
		
		// The lexical collator is fetched from the context's i18n context on every comparison.
		collator = context.getI18NContext().getCollator(CollatorType.Lexical);

		// A null or empty principal flavor falls back to DEFAULT_FLAVOR. This also keeps null out
		// of the string switch, which would otherwise throw NullPointerException. Any other
		// unknown flavor throws UnsupportedOptionException.
		switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
			case FLAVOR_LEXICALLY_BY_NAME:
				// Only names are compared, so two calendars with equal names compare as 0.
				result = collator.compare(value1.getName(), value2.getName());
				break;
				
			default:
				throw new UnsupportedOptionException(getClass(), flavor);
		}
		return result;
	}

}
