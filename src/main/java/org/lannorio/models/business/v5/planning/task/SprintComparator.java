/*
 * Orders sprints by end date, start date or name depending on the flavor passed to compare,
 * falling back to start date when the flavor has no content. Dates go through
 * DateUtilities.compare and names through the context's lexical collator; any other flavor throws
 * UnsupportedOptionException.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class SprintComparator extends AbstractComparatorWithContext<Sprint> {
	private static final long serialVersionUID = 1L;

	public static final String[] SUPPORTED_FLAVORS = { Sprint.PROPERTY_END,
			Sprint.PROPERTY_START,
			Sprint.PROPERTY_NAME, };
	public static final String DEFAULT_FLAVOR = Sprint.PROPERTY_START;

	public SprintComparator() {
		super();
	}

	public SprintComparator(final IContext context, final String... flavors)
			throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);
	}

	@Override
	public int compare(final Sprint value1, final Sprint value2, final String flavor) {
		final int result;

		// The fallback matters because switching on a null String throws NullPointerException; a
		// flavor without content therefore sorts by start.
		switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
			case Sprint.PROPERTY_END:
				result = DateUtilities.compare(value1.getEnd(), value2.getEnd());
				break;
			case Sprint.PROPERTY_NAME:
				final SerializableCollator collator;

				// The collator is fetched on each name comparison rather than held in a field.
				collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
				result = collator.compare(value1.getName(), value2.getName());
				break;
			case Sprint.PROPERTY_START:
				result = DateUtilities.compare(value1.getStart(), value2.getStart());
				break;
			default:
				throw new UnsupportedOptionException(getClass(), flavor);
		}

		return result;
	}
}
