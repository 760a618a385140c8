/*
 * Runtime exception that reports an unsupported Unit through a notification template. The unit's
 * name becomes the "unit" attribute. The template puts that name into the message only when it is
 * neither null nor empty, so a null unit gives "The unit is unsupported!".
 */
package org.lannorio.structure;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UnsupportedUnitException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
			InteractionUtilities.toNotificationTemplate(UnsupportedUnitException.class,
					"The unit${(unit != null) && (unit != '') ? ' ' + unit : ''} is unsupported!");

	public UnsupportedUnitException(final Unit unit) {
		super(null, NOTIFICATION_TEMPLATE);
		// This uses the constant name from name(), for example "Quad", and not the acronym "em".
		final String unitName;
		if (unit == null) {
			unitName = null;
		} else {
			unitName = unit.name();
		}
		addAttribute(new CslAttribute("unit", unitName));
	}

}
