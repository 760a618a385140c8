package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * This class implements an {@link ScheduleShift} comparator<br>
 * There are 3 supported flavors of comparison :
 * <ul>
 * <li><code>creationDate</code> (this flavor is used by default);</li>
 * <li><code>newPeriod</code>;</li>
 * <li><code>reason</code>.</li>
 * </ul>
 */
public final class ScheduleShiftComparator extends AbstractComparatorWithContext<ScheduleShift> {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The supported flavors. */
    public static final String[] SUPPORTED_FLAVORS = { "creationDate", "newPeriod", "reason" };
    /** The default flavor. */
    public static final String DEFAULT_FLAVOR = "creationDate";

    /** The schedule shift reason comparator. */
    private IComparator<ScheduleShiftReason> scheduleShiftReasonComparator;

    /**
     * @see AbstractComparatorWithContext#AbstractComparatorWithContext()
     */
    public ScheduleShiftComparator() {
    }

    /**
     * @see AbstractComparatorWithContext#AbstractComparatorWithContext(IContext, String...)
     */
    public ScheduleShiftComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
        super(context, SUPPORTED_FLAVORS, flavors);
        // The reason comparator is taken from the UI context once, when the comparator is
        // constructed, and is reused for every "reason" comparison.
        scheduleShiftReasonComparator = context.getUIContext().getComparator(ScheduleShiftReason.class);
    }

    /**
     * @see IComparator#compare(Object, Object, String)
     */
    @Override
    public int compare(final ScheduleShift value1, final ScheduleShift value2, final String flavor) {
        // A null or empty flavor falls back to DEFAULT_FLAVOR, so it sorts by creation date.
        switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
        case "creationDate":
            return DateUtilities.compare(value1.getCreationDate(), value2.getCreationDate());
        case "newPeriod":
            // This compares the whole LocalDatePeriod values, not just their start or end dates.
            return DateUtilities.compare(value1.getNewPeriod(), value2.getNewPeriod());
        case "reason":
            return scheduleShiftReasonComparator.compare(value1.getReason(), value2.getReason());
        default:
            // Any other flavor throws, and the exception reports the caller's original flavor
            // string.
            throw new UnsupportedOptionException(getClass(), flavor);
        }
    }
}
