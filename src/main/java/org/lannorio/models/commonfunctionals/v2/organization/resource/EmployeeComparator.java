package org.lannorio.models.commonfunctionals.v2.organization.resource;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * UI-comparator of {@link Employee}es.
 */
@Deprecated
public final class EmployeeComparator
extends AbstractComparatorWithContext<Employee> {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/** Sort {@link Employee}es lexically by first name of the {@link Employee}s. */
	public static final String FLAVOR_LEXICALLY_BY_FIRST_NAME = "lexically-by-first-name";

	/** Sorts {@link Employee}es lexically by surname of the {@link Employee}s. */
	public static final String FLAVOR_LEXICALLY_BY_SURNAME = "lexically-by-surname";

	/** @see AbstractComparatorWithContext#SUPPORTED_FLAVORS */
	public static final String[] SUPPORTED_FLAVORS = new String[] {
		EmployeeComparator.FLAVOR_LEXICALLY_BY_FIRST_NAME,
		EmployeeComparator.FLAVOR_LEXICALLY_BY_SURNAME,
	};

	/** @see AbstractComparatorWithContext#DEFAULT_FLAVOR */
	public static final String DEFAULT_FLAVOR = EmployeeComparator.FLAVOR_LEXICALLY_BY_SURNAME;

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// EmployeeComparator()
	// ////////////////////////////////

	/**
	 * Creates a new comparator without context.
	 */
	public EmployeeComparator() {
	}

	// ////////////////////////////////
	// EmployeeComparator(IContext, String...)
	// ////////////////////////////////

	/**
	 * Creates a new comparator bound to the given context and flavors.
	 * 
	 * @throws IllegalArgumentException
	 *             – if any non-<tt>null</tt> argument is invalid.
	 */
	public EmployeeComparator(final IContext context, final String... flavors) throws IllegalArgumentException {
		// Passes the two supported flavors so that the base class can check the requested flavors
		// against them.
		super(context, EmployeeComparator.SUPPORTED_FLAVORS, flavors);
	}

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// compare(Employee, Employee, String)
	// ////////////////////////////////

	/**
	 * {@inheritDoc}
	 * <ul>
	 * <li>{@code lexically-by-surname} (default): compare lexically with surname of the {@link Employee}s.</li>
	 * <li>{@code lexically-by-first-name}: compare lexically with first name of the {@link Employee}s.</li>
	 * </ul>
	 */
	@Override
	protected int compare(final Employee value1, final Employee value2, final String flavor) {
		// Names are ordered with the context's lexical collator rather than by raw character
		// codes. For this, the context and its I18N context must be set.
		final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);
		int result;
		// check if flavor already set
		final String _flavor = StringUtilities.hasContent(flavor) ? flavor : EmployeeComparator.DEFAULT_FLAVOR;

		// A null or empty flavor has already been replaced by surname ordering. Any other value
		// must match a flavor constant exactly, because a switch on a String compares with
		// equals().
		switch (_flavor) {
		case EmployeeComparator.FLAVOR_LEXICALLY_BY_SURNAME:
			result = collator.compare(value1.getSurname(), value2.getSurname());
			break;
		case EmployeeComparator.FLAVOR_LEXICALLY_BY_FIRST_NAME:
			result = collator.compare(value1.getFirstName(), value2.getFirstName());
			break;
		default:
			// Reached only for a non-empty, unknown flavor. The exception reports the flavor as
			// passed in.
			throw new UnsupportedOptionException(this.getClass(), flavor);
		}

		return result;
	}

}
