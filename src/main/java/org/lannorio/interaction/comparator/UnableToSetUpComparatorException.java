package org.lannorio.interaction.comparator;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Thrown if no {@link IComparator} could be found/instantiated.
 *
 */
@I18N
public final class UnableToSetUpComparatorException extends OasisRuntimeException {
	/**
	 * UID required for serialization.
	 *
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Template for notifications of this kind.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
		UnableToSetUpComparatorException.class,
		"Unable to set up the comparator for '${comparatorId}'!");

	/**
	 * Creates an {@link UnableToSetUpComparatorException}.
	 *
	 * @param comparatorId the comparator id; cannot be <code>null</code>, empty, or blank
	 * @param cause        the cause of the exception; can be <code>null</code>
	 */
	public UnableToSetUpComparatorException(final String comparatorId, final Throwable cause) {
		// The superclass call must come first, so the id can only be checked afterwards.
		super(null, NOTIFICATION_TEMPLATE, cause);

		Assertions.assertHasContent("comparatorId", comparatorId);
		// The attribute name must match the ${comparatorId} placeholder in NOTIFICATION_TEMPLATE.
		this.addAttribute(new CslAttribute("comparatorId", comparatorId));
	}
}
