package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.version.SemanticVersion;

/**
 * Orders subreleases by release number, which is the default, or by the start or end of each one's
 * largest planned period.
 */
public final
class SubreleaseComparator
	extends AbstractComparatorWithContext<Subrelease>
{
	private static final long serialVersionUID = 1L;


	public static final String			FLAVOR_CALCULATED_MAX_END		= "calculated-max-end";

	public static final String			FLAVOR_CALCULATED_MIN_START		= "calculated-min-start";

	public static final String[]		SUPPORTED_FLAVORS				=
	{
		SubreleaseComparator.FLAVOR_CALCULATED_MAX_END,
		SubreleaseComparator.FLAVOR_CALCULATED_MIN_START,

		"releaseNumber",
	};

	/**
	 * This flavor has no constant of its own; it is handled by the default branch of compare.
	 */
	public static final String			DEFAULT_FLAVOR					= "releaseNumber";



	/**
	 * An empty constructor is strictly reserved to serialization.<br/>
	 * DO NOT use this constructor in any other case!
	 */
	public
	SubreleaseComparator()
	{
		super();
	}


	/**
	 * @param context the current context
	 *
	 * @throws IllegalArgumentException if one of the arguments is invalid
	 */
	public
	SubreleaseComparator(final IContext context, final String... flavors)
		throws IllegalArgumentException
	{
		super(context, SubreleaseComparator.SUPPORTED_FLAVORS, flavors);
	}



	@Override
	public
	int compare(final Subrelease value1, final Subrelease value2, String flavor)
	{
		// determine the flavor to use for comparison (if any)
		flavor = (StringUtilities.hasContent(flavor)) ? flavor : SubreleaseComparator.DEFAULT_FLAVOR;

		// declare a variable to receive the result
		int result;

		// perform the comparison
		switch (flavor)
		{
			case SubreleaseComparator.FLAVOR_CALCULATED_MAX_END:
				// Compares the end dates of the largest periods as epoch days. A missing period
				// maps to null, and DateUtilities.compare decides where nulls go.
				result = DateUtilities.compare(period -> ((period == null) ? null : period.toEpochDay()), DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)), DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)));
				break;

			case SubreleaseComparator.FLAVOR_CALCULATED_MIN_START:
				// Same as above, using the start date of the largest period.
				result = DateUtilities.compare(period -> ((period == null) ? null : period.toEpochDay()), DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value1, null, false)), DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value2, null, false)));
				break;

			// Reached by "releaseNumber" and by any other flavor not matched above.
			default:
				// any other flavor compares the release numbers
				// extract the `releaseNumber` attributes of the two subreleases
				final String	releaseNumber1	= value1.getReleaseNumber();
				// A semantic comparison applies only when both numbers match the pattern. For
				// example, "1.9.0" sorts before "1.10.0" semantically, whereas a character-wise
				// comparison would put "1.10.0" first.
				final String	releaseNumber2	= value2.getReleaseNumber();

				// if both subreleases identify their release with a valid semantic version number
				if (StringUtilities.matches(releaseNumber1, false, SemanticVersion.PATTERN_SEMANTIC_VERSION) && StringUtilities.matches(releaseNumber2, false, SemanticVersion.PATTERN_SEMANTIC_VERSION))
					result = SemanticVersion.decode(releaseNumber1).compareTo(SemanticVersion.decode(releaseNumber2));

				// else
				else
					// perform a string comparison on their release number
					result = StringUtilities.compare(value1.getReleaseNumber(), value2.getReleaseNumber());
				break;
		}


		// return the result
		return result;
	}
}
