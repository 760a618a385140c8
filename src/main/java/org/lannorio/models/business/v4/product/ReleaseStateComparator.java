package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Orders release states either by their translated text or by their chronological order.
 */
public final
class ReleaseStateComparator
	extends AbstractComparatorWithContext<ReleaseState>
{
	private static final long serialVersionUID = 1L;


	public static final String									FLAVOR_ALPHABETICAL_ORDER	= "alphabetical-order";

	public static final String									FLAVOR_CHRONOLOGICAL_ORDER	= "chronological-order";

	public static final String[]								SUPPORTED_FLAVORS			= {
			ReleaseStateComparator.FLAVOR_ALPHABETICAL_ORDER,
			ReleaseStateComparator.FLAVOR_CHRONOLOGICAL_ORDER,
	};

	/**
	 * Used whenever compare receives a null or empty flavor.
	 */
	public static final String									DEFAULT_FLAVOR				= ReleaseStateComparator.FLAVOR_CHRONOLOGICAL_ORDER;



	/**
	 * An empty constructor is strictly reserved to serialization.<br/>
	 * DO NOT use this constructor in any other case!
	 */
	public
	ReleaseStateComparator()
	{
		super();
	}


	/**
	 * @param context the current context
	 *
	 * @throws IllegalArgumentException if one of the arguments is invalid
	 */
	public
	ReleaseStateComparator(final IContext context, final String... flavors)
		throws IllegalArgumentException
	{
		super(context, ReleaseStateComparator.SUPPORTED_FLAVORS, flavors);
	}



	@Override
	public
	int compare(final ReleaseState value1, final ReleaseState value2, String flavor)
	{
		// determine the flavor to use for comparison (if any)
		flavor = (StringUtilities.hasContent(flavor)) ? flavor : ReleaseStateComparator.DEFAULT_FLAVOR;

		// perform the comparison
		switch (flavor)
		{
			// These case labels are literals and must stay equal to the FLAVOR_ constants, or
			// valid flavors reach the default branch and throw.
			case "alphabetical-order":
				{
					// get the collator to use for comparison
					final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);

					// prepare the values to use for comparison (if any)
					final String	summary1	= TranslationUtilities.getText(this.context, value1);
					// Both states are compared by their translated text through the lexical
					// collator, so the order follows the current language's rules rather than raw
					// character codes.
					final String	summary2	= TranslationUtilities.getText(this.context, value2);

					// perform the comparison
					return collator.compare(summary1, summary2);
				}

			case "chronological-order":
				// Integer.compare is used because subtracting the two orders could overflow for
				// values far apart.
				return Integer.compare(value1.getChronologicalOrder(), value2.getChronologicalOrder());

			// A non-empty flavor outside the supported list is rejected rather than silently
			// ordered.
			default:
				// throw an exception to signal the case
				throw new UnsupportedOptionException(this.getClass(), flavor);
		}
	}
}
