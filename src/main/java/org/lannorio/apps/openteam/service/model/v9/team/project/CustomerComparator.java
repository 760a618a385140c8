package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for {@link Customer}s.
 */
public final class CustomerComparator extends AbstractComparatorWithContext<Customer> {
	
	private final static long serialVersionUID = 1L;

	public final static String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";
	
	public final static String[] SUPPORTED_FLAVORS = { FLAVOR_LEXICALLY_BY_NAME, "name" };
	
	public final static String DEFAULT_FLAVOR = "name";
	
	/**
	 * Create an inactive instance.
	 */
	public CustomerComparator() {
	}
	
	/**
	 * Constructor.
	 *
	 * @param context the application context
	 * @param flavors the flavors to compare by
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public CustomerComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);
	}

	/**
	 * @see org.lannorio.interaction.comparator.IComparator#compare(java.lang.Object, java.lang.Object, java.lang.String)
	 */
	@Override
	public int compare(final Customer value1, final Customer value2, final String flavor) {
		int result;

		final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
		// An empty or null flavor falls back to DEFAULT_FLAVOR, so callers that pass no flavor
		// still get customers sorted by name.
		switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
			// Both supported flavors sort the same way: by name, using the lexical collator of the
			// current context.
			case FLAVOR_LEXICALLY_BY_NAME:
			case "name":
				result = collator.compare(value1.getName(), value2.getName());
				break;
			default:
				// Reached only for a flavor outside SUPPORTED_FLAVORS. The exception reports the
				// flavor as passed, not the resolved default.
				throw new UnsupportedOptionException(getClass(), flavor);
		} // of switch

		return result;
	}
	
}
