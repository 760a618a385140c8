/*
 * Orders subprojects by one of three flavors: the end of each one's largest planning period, that
 * period itself, or the name compared with the context's lexical collator. The requested flavors
 * are handed to the superclass together with SUPPORTED_FLAVORS. compare picks a branch on every
 * call and falls back to calculated-min-start when the flavor text is empty.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;

public final class SubprojectComparator
    extends AbstractComparatorWithContext<Subproject> {

    private static final long serialVersionUID = 1L;

    /**
     * The 'calculated-max-end' flavor
     */
    public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

    /**
     * The 'calculated-min-start' flavor
     */
    public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

    /**
     * 'calculated-max-end', 'calculated-min-start', 'name'
     */
    public static final String[] SUPPORTED_FLAVORS = {
        FLAVOR_CALCULATED_MAX_END,
        FLAVOR_CALCULATED_MIN_START,
        Subproject.PROPERTY_NAME
    };

    /**
     * The default flavor to use if no flavor provided.
     */
    public static final String DEFAULT_FLAVOR = FLAVOR_CALCULATED_MIN_START;

    public SubprojectComparator() {
        super();
    }

    public SubprojectComparator(
        IContext context,
        String... flavors )
        throws IllegalArgumentException {
        super(context, SUPPORTED_FLAVORS, flavors);
    }

    @Override
    public int compare(
        Subproject value1,
        Subproject value2,
        String flavor ) {
        int result;

        // A null or empty flavor means calculated-min-start, so name ordering is reached only
        // through the 'name' flavor or any other unmatched text.
        String _flavor = StringUtilities.hasContent(flavor)? flavor: DEFAULT_FLAVOR;
        switch( _flavor ) {

            // Compares the end dates of each subproject's largest period as epoch-day numbers. The
            // lambda maps a null end to null instead of failing, which leaves the placement of a
            // missing end to DateUtilities.
            case FLAVOR_CALCULATED_MAX_END:
                result = DateUtilities.compare(
                    date -> (date == null)? null: date.toEpochDay(),
                    DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)),
                    DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)) );
                break;

            // Unlike the max-end branch, this passes the whole largest periods to DateUtilities,
            // with the same null-tolerant epoch-day key.
            case FLAVOR_CALCULATED_MIN_START:
                result = DateUtilities.compare(
                    date -> (date == null)? null: date.toEpochDay(),
                    PlanningUtilities.toLargestPeriod(value1, null, false),
                    PlanningUtilities.toLargestPeriod(value2, null, false) );
                break;

            default:
                // any other flavor sorts by name
                SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
                // The collator is read from the context, so this branch depends on the comparator
                // having a context. Names are then ordered lexically for that context.
                result = collator.compare(value1.getName(), value2.getName());
                break;
        }

        return result;
    }
}
