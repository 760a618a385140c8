/*
 * Orders employees by surname or by first name using the context's lexical collator, with the name
 * chosen by a flavor string.
 */
package org.lannorio.models.business.v4.organization.resource;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class EmployeeComparator extends AbstractComparatorWithContext<Employee> {	
	
	private static final long serialVersionUID = 1L;

	/**
	 * These strings are the flavor keys the switch matches; SUPPORTED_FLAVORS passes them to the
	 * parent constructor.
	 */
	public static final String FLAVOR_LEXICALLY_BY_FIRST_NAME = "lexically-by-first-name";
	public static final String FLAVOR_LEXICALLY_BY_SURNAME    = "lexically-by-surname";

	public static final String[] SUPPORTED_FLAVORS = {
		FLAVOR_LEXICALLY_BY_FIRST_NAME,
		FLAVOR_LEXICALLY_BY_SURNAME
	};

	/**
	 * Used when the flavor is null or empty, so surname ordering is the fallback.
	 */
	public static final String DEFAULT_FLAVOR = FLAVOR_LEXICALLY_BY_SURNAME;

	
	public EmployeeComparator()	{
		super();
	}
	
	
	public EmployeeComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
		super(context, SUPPORTED_FLAVORS, flavors);
	}
	

	@Override
	protected int compare(final Employee value1, final Employee value2, String flavor) {
		int result = 0;
		
		// The collator is fetched on every comparison, so ordering follows the context's i18n
		// settings at call time.
		SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
	
		flavor = StringUtilities.hasContent(flavor)? flavor: DEFAULT_FLAVOR;
		
		switch (flavor) {
			case FLAVOR_LEXICALLY_BY_SURNAME    : result = collator.compare(value1.getSurname(), value2.getSurname()); break;
			case FLAVOR_LEXICALLY_BY_FIRST_NAME : result = collator.compare(value1.getFirstName()  , value2.getFirstName());   break;				
			// A flavor with content that is neither key raises UnsupportedOptionException rather
			// than returning 0.
			default : throw new UnsupportedOptionException(getClass(), flavor);
		}
		
		return result;
	}
	
	
}
