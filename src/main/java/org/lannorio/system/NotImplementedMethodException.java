/*
 * Reports that a method is not implemented, with a message naming both the type and the method.
 * The Method and Class constructors reduce their arguments to names, turning null into null. Every
 * path ends in the String constructor, which asserts that both names have content before it fills
 * the two template attributes.
 */
package org.lannorio.system;

import java.lang.reflect.Method;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class NotImplementedMethodException extends OasisRuntimeException {

    private static final long serialVersionUID = 1L;

    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(NotImplementedMethodException.class, "The method '${typeName}#${methodName}' is not yet implemented!");

    public NotImplementedMethodException(final Class<?> type, final Method method) throws IllegalArgumentException {
        // A null method becomes a null name, which the content assertion in the String constructor
        // then rejects.
        this(type, (method == null) ? null : (method.getName()));
    }

    public NotImplementedMethodException(final Class<?> type, final String methodName) throws IllegalArgumentException {
        // A null type likewise becomes a null type name, which is rejected in the same way.
        this((type == null) ? null : type.getName(), methodName);
    }

    public NotImplementedMethodException(final String typeName, final String methodName) throws IllegalArgumentException {
        // For example, typeName java.util.List and methodName size produce "The method
        // 'java.util.List#size' is not yet implemented!".
        super(null, NOTIFICATION_TEMPLATE);

        Assertions.assertHasContent("typeName", typeName);
        Assertions.assertHasContent("methodName", methodName);

        this.addAttribute(new CslAttribute("methodName", methodName));
        this.addAttribute(new CslAttribute("typeName", typeName));
    }
}
