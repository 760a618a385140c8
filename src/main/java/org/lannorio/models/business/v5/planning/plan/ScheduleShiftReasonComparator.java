package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * This class defines a comparator which allows sorting schedule shift reason instances.
 */
public final class ScheduleShiftReasonComparator extends AbstractComparatorWithContext<ScheduleShiftReason>
{
	/**
	 * This constant defines the name of the default flavor used by the comparator.
	 */
	public static final String DEFAULT_FLAVOR = ScheduleShiftReason.PROPERTY_SUMMARY;
	/**
	 * This constant defines the names of the flavors supported by the comparator.
	 */
	public static final String[] SUPPORTED_FLAVORS =
	{ ScheduleShiftReason.PROPERTY_SUMMARY };

	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Standard constructor used for deserialization only.
	 */
	public ScheduleShiftReasonComparator()
	{
		super();
	}

	/**
	 * Creates an instance bound to a context with supported flavors.
	 * 
	 * @param context The context to which this comparator is bound.
	 * @param supportedFlavors The names of the flavors used by this comparator.
	 * @throws IllegalArgumentException if the context is <code>null</code>, of if a flavor is not supported by the comparator.
	 */
	public ScheduleShiftReasonComparator(final IContext context, final String... supportedFlavors) throws IllegalArgumentException
	{
		// The requested flavors are checked against SUPPORTED_FLAVORS by the superclass. Per the
		// contract, an unknown flavor or a null context raises IllegalArgumentException.
		super(context, SUPPORTED_FLAVORS, supportedFlavors);
	}

	@Override
	public int compare(final ScheduleShiftReason value1, final ScheduleShiftReason value2, final String flavor)
	{
		// A null or empty flavor sorts by summary.
		final String decodedFlavor = StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR;
		int result;
		switch (decodedFlavor)
		{
			case ScheduleShiftReason.PROPERTY_SUMMARY:

				// Summaries are ordered with the context's lexical collator, so the order follows
				// the context's locale rules.
				final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
				result = collator.compare(value1.getSummary(), value2.getSummary());
				break;

			default:

				// Only reached with a non-empty flavor other than summary, since an empty one was
				// already replaced by the default.
				throw new UnsupportedOptionException(getClass(), flavor);
		}
		return result;
	}
}
