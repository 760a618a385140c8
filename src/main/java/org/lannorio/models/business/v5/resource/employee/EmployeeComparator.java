package org.lannorio.models.business.v5.resource.employee;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * <i>Employee</i> comparator.
 */
public final class EmployeeComparator extends AbstractComparatorWithContext<Employee> {
    private static final long serialVersionUID = 1L;
    /**
     * <i>Lexical</i> comparison by <i>first name</i> only.
     */
    public static final String FLAVOR_LEXICALLY_BY_FIRST_NAME = "lexically-by-first-name"; //$NON-NLS-1$
    /**
     * <i>Lexical</i> comparison by <i>surname</i> only. This is the default flavor.
     */
    public static final String FLAVOR_LEXICALLY_BY_SURNAME = "lexically-by-surname"; //$NON-NLS-1$

    /** List of supported flavors. */
    public static final String[] SUPPORTED_FLAVORS = { FLAVOR_LEXICALLY_BY_FIRST_NAME,
            FLAVOR_LEXICALLY_BY_SURNAME
    };
    /** Default flavor. */
    public static final String DEFAULT_FLAVOR = FLAVOR_LEXICALLY_BY_SURNAME;

    /**
     * Unused (but required) constructor for serializing.
     */
    public EmployeeComparator() {
        // Nothing more...
    }

    /**
     * <i>EmployeeComparator</i>'s constructor.
     * 
     * @param context Application's context.
     * @param flavors Requested flavors. If <code>null</code>/empty, will use the default one, as per
     *            {@link #getFlavors()}.
     * @throws IllegalArgumentException If any arguments are missing/have invalid value.
     */
    public EmployeeComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
        // Null or empty flavors fall back to DEFAULT_FLAVOR; unsupported ones are rejected by the
        // superclass.
        super(context, SUPPORTED_FLAVORS, flavors);
    }

    @Override
    protected int compare(final Employee value1, final Employee value2, final String flavor) {
        // Variables declaration
        final SerializableCollator collator;
        // The lexical collator comes from the context's i18n settings, so the order follows that
        // locale.
        collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        // A blank flavor is mapped to the default first. This also avoids switching on a null
        // string, which would throw NullPointerException.
        switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
            case FLAVOR_LEXICALLY_BY_FIRST_NAME:
                return collator.compare(value1.getFirstName(), value2.getFirstName());
            case FLAVOR_LEXICALLY_BY_SURNAME:
                // Equal surnames compare as 0; the first name is not used to break the tie.
                return collator.compare(value1.getSurname(), value2.getSurname());
            default:
                throw new UnsupportedOptionException(getClass(), flavor);
        }
    }
}
