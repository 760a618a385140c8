package org.lannorio.models.business.v5.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;

/** A {@link TicketComparator} compares both {@link Ticket} instances by their {@link
 * Ticket#getEncodedOriginalKeys() encoded original keys}, their {@link Ticket#getPriority() priority}
 * or their {@link Ticket#getSummary() summary}. */
public final class TicketComparator extends AbstractComparatorWithContext<Ticket> {

	private static final long serialVersionUID = 1L;

	/**
	 * Flavors accepted by the constructor; compare sorts by encoded original keys only for
	 * "encodedOriginalKeys", by priority only for "priority" and by summary for every other flavor.
	 */
	public static final String[] SUPPORTED_FLAVORS = { "encodedOriginalKeys", "priority", "summary" };

	public static final String DEFAULT_FLAVOR = "summary";

	/** Creates a new, empty {@link TicketComparator} instance. */
	public TicketComparator() {

		super();
	}

	/** Creates a new {@link TicketComparator} instance with the given parameters.
	 * @param context Not <code>null</code>.
	 * @param flavors May be <code>null</code> / empty.
	 * @throws IllegalArgumentException See the constructor of the super class.
	 */
	public TicketComparator(IContext context, String... flavors) throws IllegalArgumentException {

		super(context, SUPPORTED_FLAVORS, flavors);
	}

	/** Compares the given {@link Ticket} instances using the given flavor.
	 * <p>
	 * The flavor <code>encodedOriginalKeys</code> compares the {@link Ticket#getEncodedOriginalKeys()
	 * encoded original keys}, a ticket without keys first; the flavor <code>priority</code> compares
	 * the {@link Ticket#getPriority() priority}; every other flavor, as well as an empty or
	 * <code>null</code> one, compares the {@link Ticket#getSummary() summary}.
	 * </p>
	 * @param value1 Not <code>null</code>.
	 * @param value2 Not <code>null</code>.
	 * @param flavor May be empty or <code>null</code>.
	 * @return Negative, zero or positive like {@link java.util.Comparator#compare(Object, Object)}.
	 */
	@Override
	public int compare(Ticket value1, Ticket value2, String flavor) {

		int result;

		String decodedFlavor;
		// A null or empty flavor falls back to the same value as DEFAULT_FLAVOR.
		decodedFlavor = (StringUtilities.hasContent(flavor)) ? flavor : "summary";

		switch (decodedFlavor) {
		case "encodedOriginalKeys":
			result = StringUtilities.compare(value1.getEncodedOriginalKeys(), value2.getEncodedOriginalKeys());
			break;
		case "priority":
			result = ValueUtilities.compare(value1.getPriority(), value2.getPriority());
			break;
		default:
			SerializableCollator collator;
			// The lexical collator orders summaries by the context's locale rather than by raw
			// char codes as String.compareTo would.
			collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
			result = collator.compare(value1.getSummary(), value2.getSummary());
		}

		return result;
	}
}
