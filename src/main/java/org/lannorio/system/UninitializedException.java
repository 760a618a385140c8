/*
 * Runtime exception reporting an uninitialized object. When an object is given, the message names
 * that object's class. With no object, the message names nothing.
 */
package org.lannorio.system;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/** {@code UninitializedException} indicates an uninitialized object. */
@I18N
public final class UninitializedException extends OasisRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * The expression inserts a space and the object attribute only when that attribute is neither
     * null nor empty; for example, a String argument gives "The object java.lang.String is not
     * initialized!", and no argument gives "The object is not initialized!".
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
            .toNotificationTemplate(UninitializedException.class, "The object${(object != null) && (object != '') ? ' ' + object : ''} is not initialized!");

    public UninitializedException() {
        this(null);
    }

    public UninitializedException(final Object object) {
        super(null, NOTIFICATION_TEMPLATE);

        final String objectName;

        if (object == null) {
            objectName = null;
        } else {
            // Only the class name is recorded, not the object's own string form.
            objectName = object.getClass().getName();
        }

        this.addAttribute(new CslAttribute("object", objectName));
    }
}
