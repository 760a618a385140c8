/*
 * Compares tickets by one named flavor: encoded original keys, priority, or collated summary. A
 * null or empty flavor falls back to summary, and any unknown flavor string also reaches the
 * summary branch through default.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;

public final class TicketComparator extends AbstractComparatorWithContext<Ticket>
{
    private static final long serialVersionUID = 1L;

    /**
     * Flavors handed to the superclass constructor; each one matches a case label in compare.
     */
    public final static String[] SUPPORTED_FLAVORS = { "encodedOriginalKeys", "priority", "summary" };

    public final static String DEFAULT_FLAVOR = "summary";

    public TicketComparator()
    {}

    public TicketComparator(final IContext context, final String... flavors) throws IllegalArgumentException
    {
        super(context, SUPPORTED_FLAVORS, flavors);
    }

    @Override
    public int compare(final Ticket value1, final Ticket value2, final String flavor)
    {
        int result;

        switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
        case "encodedOriginalKeys":
            // Orders by the encoded original keys; a ticket without keys comes first.
            result = StringUtilities.compare(value1.getEncodedOriginalKeys(), value2.getEncodedOriginalKeys());
            break;
        case "priority":
            // Null handling for the priorities is left to ValueUtilities.compare.
            result = ValueUtilities.compare(value1.getPriority(), value2.getPriority());
            break;
        case "summary":
        default:
            // The lexical collator from the context's i18n settings orders summaries by its rules
            // rather than by character codes, so this branch needs a context.
            final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
            result = collator.compare(value1.getSummary(), value2.getSummary());
            break;
        }

        return result;
    }
}
