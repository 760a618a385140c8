package org.lannorio.service.core.adapter.importer;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.string.StringUtilities;

@I18N
public final class InvalidImportValueException extends ImportException {

	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Name of the imported entity.
	 */
	public InvalidImportValueException(final String aName) {
		this(aName, null, null);
	}

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Name of the imported entity.
	 * @param aValue
	 *            Imported value representations.
	 */
	public InvalidImportValueException(final String aName, final String aValue) {
		this(aName, aValue, null);
	}

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Name of the imported entity.
	 * @param aValue
	 *            Imported value representations.
	 */
	public InvalidImportValueException(final String aName, final int aValue) {
		// The int becomes its decimal text, so even 0 produces the message that names the value.
		this(aName, Integer.toString(aValue), null);
	}

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Name of the imported entity.
	 * @param aCause
	 *            Root cause of the exception.
	 */
	public InvalidImportValueException(final String aName, final Throwable aCause) {
		this(aName, null, aCause);
	}

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Name of the imported entity.
	 * @param aValue
	 *            Imported value representations.
	 * @param aCause
	 *            Root cause of the exception.
	 */
	public InvalidImportValueException(final String aName, final String aValue, final Throwable aCause) {
		// Every constructor ends here, so the name and value attributes are always set, the value
		// attribute even when it is null.
		super(null, InvalidImportValueException.class, createText(aName, aValue), aCause);

		addAttribute(new CslAttribute("name", aName));
		addAttribute(new CslAttribute("value", aValue));
	}

	private static String createText(final String aName, final String aValue) {
		// A null or empty value produces the name-only text. Name "age" with value "x" gives
		// "'age' represented by value 'x' is invalid!".
		if (StringUtilities.hasContent(aValue))
			return String.format("'%s' represented by value '%s' is invalid!", aName, aValue);

		return String.format("'%s' is invalid!'.", aName);
	}

}
