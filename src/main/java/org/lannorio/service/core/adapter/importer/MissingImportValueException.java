package org.lannorio.service.core.adapter.importer;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.string.StringUtilities;

@I18N
public final class MissingImportValueException extends ImportException {

	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param aName
	 *            Description of the missing value (like its name or related entity).
	 */
	public MissingImportValueException(final String aName) {
		super(null, MissingImportValueException.class, createText(aName), null);

		// Added even when aName is null or empty.
		addAttribute(new CslAttribute("name", aName));
	}

	private static String createText(final String aName) {
		// A null or empty name falls back to a generic text; "zip" gives "'zip' is missing!".
		if (StringUtilities.hasContent(aName))
			return "'" + aName + "' is missing!";

		return "The value is missing!";
	}

}
