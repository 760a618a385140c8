/*
 * Runtime notification raised when an include controller cannot be created; the constructor checks
 * the component name, then attaches the component and controller type as attributes that
 * NOTIFICATION_TEMPLATE puts into its message.
 */
package org.lannorio.ui.faces.include;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class CantInstantiateIncludeControllerException extends OasisRuntimeException {
	
	private static final long serialVersionUID = 1;
	
	/**
	 * The controller type appears, after a space, only when it is neither null nor empty; with no
	 * type and component "main" the text reads "Can't instantiate the include controller for
	 * main!".
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
		CantInstantiateIncludeControllerException.class, "Can't instantiate the include controller${(controllerType != null) && (controllerType != '') ? ' ' + controllerType : ''} for ${component}!"
	);
	
	public CantInstantiateIncludeControllerException(String component, String controllerType, Throwable cause) throws IllegalArgumentException {
		super(null, NOTIFICATION_TEMPLATE, cause);
		Assertions.assertHasContent("component", component);
		addAttribute(new CslAttribute("component", component));
		addAttribute(new CslAttribute("controllerType", controllerType));
	}
	
}
