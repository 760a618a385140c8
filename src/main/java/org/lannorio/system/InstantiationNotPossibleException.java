/*
 * Exception reporting that a class could not be instantiated. It keeps the class and its cause,
 * and fills the template's type placeholder with the class name, so the message names the class
 * that failed.
 */
package org.lannorio.system;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

@I18N
public final class InstantiationNotPossibleException extends OasisException {

    private static final long serialVersionUID = 1L;

    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InstantiationNotPossibleException.class, "It is not possible to instantiate '${type}'!");

    private Class<?> type;

    public InstantiationNotPossibleException(final Class<?> type, final Throwable cause) {
        // The superclass constructor must run first, so the null check on type comes after it; the
        // assertion still stops construction before any field is set.
        super(null, NOTIFICATION_TEMPLATE, cause);

        Assertions.assertNotNull("type", type);

        this.type = type;

        // Supplies the ${type} value in the template; for example, List.class gives the text "It
        // is not possible to instantiate 'java.util.List'!".
        this.addAttribute(new CslAttribute("type", type.getName()));
    }

    public Class<?> getType() {
        return this.type;
    }
}
