package org.lannorio.models.calendar.v3.kind.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Compares two {@link HolidayCalendar}s
 */
public final class HolidayCalendarComparator
extends
AbstractComparatorWithContext<HolidayCalendar> {

	/**
	 * Compare {@link HolidayCalendar}s lexically.
	 */
	public static final String FLAVOR_LEXICALLY = "lexically";

	/**
	 * Compare {@link HolidayCalendar}s lexically based on their summary.
	 */
	public static final String FLAVOR_LEXICALLY_BY_SUMMERY = "lexically-by-summary";

	/**
	 * All flavors supported with instances of this type.
	 */
	public static final String[] SUPPORTED_FLAVORS = new String[] {FLAVOR_LEXICALLY,FLAVOR_LEXICALLY_BY_SUMMERY};

	/**
	 * The default flavor is {@link #FLAVOR_LEXICALLY}.
	 */
	public static final String DEFAULT_FLAVOR = FLAVOR_LEXICALLY;

	private static final long serialVersionUID = 1L;

	/**
	 * Renderer for comparisons using the rendered text.
	 */
	private IStatelessRenderer renderer;

	/**
	 * Minimal constructor.
	 */
	public HolidayCalendarComparator() {}

	/**
	 * Constructor.
	 * @param context The context needed for comparing.
	 * @param flavors The flavors to be used for comparing.
	 * @throws IllegalArgumentException Thrown if a flavor is not supported.
	 */
	public HolidayCalendarComparator(
		final IContext context,
		final String... flavors )
	throws
		IllegalArgumentException
	{
		// The base class checks the requested flavors against SUPPORTED_FLAVORS.
		super( context , SUPPORTED_FLAVORS , flavors );

		// The renderer is fetched once and reused by every lexical comparison.
		renderer = context.getUIContext().getRenderer( HolidayCalendar.class );
	}

	@Override
	protected void completeClone(
		final Object clone )
	throws
		CloneNotSupportedException
	{
		// The clone shares the same renderer instance.
		super.completeClone( clone );

		( (HolidayCalendarComparator)clone ).renderer = renderer;
	}

	@Override
	public int compare(
		final HolidayCalendar value1,
		final HolidayCalendar value2,
		final String flavor )
	{
		final SerializableCollator collator = context.getI18NContext().getCollator( CollatorType.Lexical );

		// A null or empty flavor means comparison by rendered text.
		switch( StringUtilities.hasContent( flavor ) ? flavor : FLAVOR_LEXICALLY )
		{
			case FLAVOR_LEXICALLY:
				// This orders by the text each calendar renders to, not by any single field.
				return collator.compare( renderer.toText( value1 ) , renderer.toText( value2 ) );

			case FLAVOR_LEXICALLY_BY_SUMMERY:
				// This orders by the optional summary alone, so calendars without a summary are
				// compared on null values.
				return collator.compare( value1.getSummary() , value2.getSummary() );

			default:
				// Any other flavor is rejected rather than given a fallback order.
				throw new UnsupportedOptionException( getClass( ) , flavor );
		}
	}
}
