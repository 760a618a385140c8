package org.lannorio.service.core.adapter.importer;

import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.location.ILocation;

/**
 * Only subclasses can create it because the constructor is protected. The ones here pass null as
 * furtherInformation and their own class as aType.
 */
public class ImportException extends OasisIOException {

	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Creates a new instance of this class.
	 * </p>
	 * 
	 * @param furtherInformation
	 *            Further information on this exception and how it can be fixed.
	 * @param aType
	 *            Type of exception.
	 * @param aText
	 *            Technical level error description.
	 * @param aCause
	 *            Original cause.
	 * @throws IllegalArgumentException
	 *             {@code aType} or {@code aText} passed were {@code null} or invalid.
	 */
	protected ImportException(final ILocation furtherInformation, final Class<?> aType, final String aText, final Throwable aCause) throws IllegalArgumentException {
		super(furtherInformation, aType, aText, aCause);
	}

}
