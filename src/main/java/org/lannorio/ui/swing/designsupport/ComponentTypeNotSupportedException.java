/*
 * Exception for a component class that is not supported. Its message comes from a template whose
 * ${type} placeholder is filled from an attribute that holds the class's fully qualified name.
 */
package org.lannorio.ui.swing.designsupport;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class ComponentTypeNotSupportedException extends OasisRuntimeException {

	private static final long serialVersionUID = 1;
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			ComponentTypeNotSupportedException.class,
			"The component type ${type} is not supported!"
			);

	public ComponentTypeNotSupportedException(
			Class<?> type
			) {
		super(
				null,
				NOTIFICATION_TEMPLATE
			);

		Assertions.assertNotNull(
				"type",
				type
				);

		// The attribute name must match the ${type} placeholder in NOTIFICATION_TEMPLATE. For
		// example, a JTable type renders as "The component type javax.swing.JTable is not
		// supported!".
		addAttribute(new CslAttribute("type", type.getName()));
	}
}
