package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for projects.
 * 
 * 
 */
public final class ProjectComparator
extends AbstractComparatorWithContext<Project> {

    /**
     * The flavor constants are the strings callers pass to the constructor. They must stay in
     * SUPPORTED_FLAVORS, or the constructor will refuse them.
     */
    private static final long serialVersionUID = 1L;


    /** ordering by last end of attached work packages */
    public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

    /** ordering by first start of attached work packages */
    public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";


    public static final String[] SUPPORTED_FLAVORS = {
        FLAVOR_CALCULATED_MAX_END,
        FLAVOR_CALCULATED_MIN_START,
        "planningState",
        "name",
        "plannedPeriod"
    };

    /** planning state, name */
    public static final String DEFAULT_FLAVOR = "planningState";


    /**
     * Constructor
     */
    public ProjectComparator() {
        // Nothing to do.
    }


    /**
     * Constructor
     *
     * @param p_Context
     *            the context
     * @param p_Flavors
     *            the flavors to use for ordering
     * @see AbstractComparatorWithContext#AbstractComparatorWithContext(IContext, String[], String...)
     * @throws IllegalArgumentException
     */
    public ProjectComparator(
            final IContext p_Context,
            final String... p_Flavors)
    throws IllegalArgumentException {
        super(p_Context, SUPPORTED_FLAVORS, p_Flavors);
    }


    /**
     * @see org.lannorio.interaction.comparator.AbstractComparatorWithContext#compare(Object, Object, String)
     */
    @Override
    public int compare(final Project p_Value1, final Project p_Value2, final String p_Flavor) {

        final SerializableCollator collator
        = this.context.getI18NContext().getCollator(CollatorType.Lexical);
        // A null or empty flavor falls back to "planningState", which is the same as
        // DEFAULT_FLAVOR.
        switch (StringUtilities.hasContent(p_Flavor) ? p_Flavor : "planningState") {
        case "planningState":

            // A project without a planning state counts as Integer.MIN_VALUE, so it sorts before
            // every project that has one. Integer.compare is used instead of subtraction, which
            // could overflow with MIN_VALUE.
            final int comparison = Integer.compare(
                    p_Value1.getPlanningState()==null
                    ? Integer.MIN_VALUE
                    : p_Value1.getPlanningState().getChronologicalOrder(),

                    p_Value2.getPlanningState()==null
                    ? Integer.MIN_VALUE
                    : p_Value2.getPlanningState().getChronologicalOrder());

            // fallback to name
            return comparison!=0
                    ? comparison
                    : collator.compare(
                            p_Value1.getName(),
                            p_Value2.getName());

        case "plannedPeriod":

            // Orders projects by their own planned period, not by the periods of their work
            // packages.
            return DateUtilities.compare(
                    p_Value1.getPlannedPeriod(),
                    p_Value2.getPlannedPeriod());

        case "name":
            return collator.compare(
                    p_Value1.getName(),
                    p_Value2.getName());

        case FLAVOR_CALCULATED_MAX_END: // calculated last end of included WPs
            // Compares the end of the largest period computed from the project's work packages.
            // Dates are turned into epoch days so that null periods can be handled by the
            // comparison.
            return DateUtilities.compare(
                    v -> v==null ? null : Long.valueOf(v.toEpochDay()),
                    DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(p_Value1, null, false)),
                    DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(p_Value2, null, false)));

        case FLAVOR_CALCULATED_MIN_START: // calculated first start of included WPs
            return DateUtilities.compare(
                    v -> v==null ? null : Long.valueOf(v.toEpochDay()),
                    PlanningUtilities.toLargestPeriod(p_Value1, null, false),
                    PlanningUtilities.toLargestPeriod(p_Value2, null, false));


        // Flavors not listed above raise UnsupportedOptionException.
        default:
            throw new UnsupportedOptionException(getClass(), p_Flavor);
        }
    }

} // class
