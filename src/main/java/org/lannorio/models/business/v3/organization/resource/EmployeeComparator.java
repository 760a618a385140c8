package org.lannorio.models.business.v3.organization.resource;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Employee comparator from a context.
 */
public final class EmployeeComparator extends AbstractComparatorWithContext<Employee> {

    private static final long serialVersionUID = 1L;

    /** The comparison will be lexical comparison of the first name. */
    public static final String FLAVOR_LEXICALLY_BY_FIRST_NAME = "lexically-by-first-name";

    /** The comparison will be lexical comparison of the surname. */
    public static final String FLAVOR_LEXICALLY_BY_SURNAME = "lexically-by-surname";

    /** List of supported flavors. */
    public static final String[] SUPPORTED_FLAVORS = new String[] { FLAVOR_LEXICALLY_BY_FIRST_NAME,
            FLAVOR_LEXICALLY_BY_SURNAME };

    /** Default flavor applied if no flavor is provided. */
    public static final String DEFAULT_FLAVOR = FLAVOR_LEXICALLY_BY_SURNAME;

    /**
     * Creates a new comparator without context.
     */
    public EmployeeComparator() {
        // Does nothing
    }

    /**
     * Creates a new comparator.
     * 
     * @param context
     *            the context to use (not null).
     * @param flavors
     *            the flavors to use (can be empty or null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     * @throws UnsupportedOptionException
     *             if a flavor of <code>flavors</code> is not supported.
     */
    public EmployeeComparator(IContext context, String... flavors) throws IllegalArgumentException {
        super(context, SUPPORTED_FLAVORS, flavors);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("nls")
    @Override
    protected int compare(Employee value1, Employee value2, String flavor) {
        int result;

        // The collator comes from the context's i18n settings on every call, so the order follows
        // whatever lexical collator the context currently supplies.
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        // A null or empty flavor falls back to surname order, so a comparator built with no
        // flavors sorts by surname.
        String flav = StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR;
        switch (flav) {
        case FLAVOR_LEXICALLY_BY_FIRST_NAME: {
            result = collator.compare(value1.getFirstName(), value2.getFirstName());
            break;
        }
        case FLAVOR_LEXICALLY_BY_SURNAME: {
            result = collator.compare(value1.getSurname(), value2.getSurname());
            break;
        }
        default: {
            // Reached only for a flavor that is neither constant; the exception carries the flavor
            // as passed, since an empty one was already replaced by the default.
            throw new UnsupportedOptionException(getClass(), flavor);
        }
        }
        return result;
    }

}
