package org.lannorio.io.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The exception that is thrown if an value is no valid format.
 */
@I18N
public final class InvalidFormatException extends OasisException {

	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The type to decode the value.
	 */
	private final Class<?> decodedType;

	/**
	 * The value to decode.
	 */
	private final String valueToDecode;

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param decodedType
	 *            The type to decode the value.
	 * @param valueToDecode
	 *            The value to decode.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>decodedType</code> is <code>null</code>.
	 */
	public InvalidFormatException(final Class<?> decodedType, final String valueToDecode)
			throws IllegalArgumentException {
		this(decodedType, valueToDecode, null);
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param decodedType
	 *            The type to decode the value.
	 * @param valueToDecode
	 *            The value to decode.
	 * @param cause
	 *            The throwable that caused this exception.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>decodedType</code> is <code>null</code>.
	 */
	public InvalidFormatException(final Class<?> decodedType, final String valueToDecode, final Throwable cause)
			throws IllegalArgumentException {
		// createText runs before any field is set. It therefore rejects a null decodedType before
		// getName() is called on it below.
		super(null, InvalidFormatException.class, createText(decodedType, valueToDecode), cause);

		this.decodedType = decodedType;
		this.valueToDecode = valueToDecode;

		// decodedType is known to be non-null here, because createText has already thrown for
		// null.
		this.addAttribute(new CslAttribute("decodedType", decodedType.getName()));
		this.addAttribute(new CslAttribute("valueToDecode", valueToDecode));
	}

	/**
	 * Creates the exception text.
	 * 
	 * @param decodedType
	 *            The type to decode the value.
	 * @param valueToDecode
	 *            The value to decode.
	 * 
	 * @return The exception text.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>decodedType</code> is <code>null</code>.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
	private static String createText(final Class<?> decodedType, final String valueToDecode) throws IllegalArgumentException {
		String result;

		if (decodedType == null) {
			// The NullPointerException is wrapped so callers get the IllegalArgumentException the
			// constructors declare.
			throw new IllegalArgumentException("decodedType", new NullPointerException());
		}

		// For Integer.class and "abc" the text is "The value 'abc' cannot be converted into an
		// instance of 'java.lang.Integer'!". A value without content is left out of the text.
		if (StringUtilities.hasContent(valueToDecode)) {
			result = "The value '" + valueToDecode + "' cannot be converted into an instance of '" + decodedType.getName() + "'!";
		} else {
			result = "The value cannot be converted into an instance of '" + decodedType.getName() + "'!";
		}

		return result;
	}

	/**
	 * Returns the type to decode the value.
	 * 
	 * @return The type to decode the value.
	 */
	public Class<?> getDecodedType() {
		return this.decodedType;
	}

	/**
	 * Returns the value to decode.
	 * 
	 * @return The value to decode.
	 */
	public String getValueToDecode() {
		return this.valueToDecode;
	}

}
