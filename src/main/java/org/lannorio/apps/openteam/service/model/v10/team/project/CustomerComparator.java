/*
 * Orders customers by name with the lexical collator taken from the context's I18N settings. The
 * flavor passed to compare picks the ordering: both supported flavors lead to the same name
 * comparison, and any other non-empty flavor raises UnsupportedOptionException.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for customers.
 * 
 * 
 */
public final class CustomerComparator
extends AbstractComparatorWithContext<Customer> {

    private static final long serialVersionUID = 1L;

    /**
     * Alias of name; both flavors produce exactly the same order.
     */
    public static final String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";


    /**
     * Handed to the superclass constructor as the set of flavors this comparator accepts.
     */
    public static final String[] SUPPORTED_FLAVORS = {
        FLAVOR_LEXICALLY_BY_NAME,
        "name"
    };

    public static final String DEFAULT_FLAVOR = "name";


    /**
     * Constructor
     */
    public CustomerComparator() {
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
    public CustomerComparator(
            final IContext p_Context,
            final String... p_Flavors)
    throws IllegalArgumentException {
        super(p_Context, SUPPORTED_FLAVORS, p_Flavors);
    }


    /**
     * @see org.lannorio.interaction.comparator.AbstractComparatorWithContext#compare(Object, Object, String)
     */
    @Override
    public int compare(final Customer p_Value1, final Customer p_Value2, final String p_Flavor) {

        // A collator lets language rules decide the order of names instead of raw character codes
        // as in String.compareTo.
        final SerializableCollator collator
        = this.context.getI18NContext().getCollator(CollatorType.Lexical);
        // A null or empty flavor falls back to name, so compare(a, b, null) sorts by name instead
        // of throwing.
        switch (StringUtilities.hasContent(p_Flavor) ? p_Flavor : "name") {
        case "name":
        case FLAVOR_LEXICALLY_BY_NAME:
            return collator.compare(
                    p_Value1.getName(),
                    p_Value2.getName());


        default:
            // Reached for any non-empty flavor other than name and lexically-by-name, for example
            // "color".
            throw new UnsupportedOptionException(getClass(), p_Flavor);
        }
    }

} // class
