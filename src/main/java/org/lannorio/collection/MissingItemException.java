/*
 * Defines an exception reporting that an item is absent from a collection or map, naming the item
 * in its message when one is given. The no-argument and Object constructors both funnel into the
 * String one. That constructor passes the shared template to the base class and then sets the item
 * attribute the template reads.
 */
package org.lannorio.collection;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when an item does not exist in the collection or map.
 */
@I18N
public final class MissingItemException extends OasisRuntimeException {

    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * A space and the item are inserted only for a non-null, non-empty item. 'key1' gives 'The
     * item key1 doesn't exist!', while null or '' gives 'The item doesn't exist!'.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    MissingItemException.class,
                    "The item"
                    + "${(item != null) && (item != '') ? ' ' + item : ''}"
                    + " doesn't exist!");

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    public MissingItemException() {
        // null resolves to the String overload, the most specific one, so the Object constructor's
        // toString is bypassed.
        this(null);
    }

    public MissingItemException(Object item) {
        // Calls toString only on a non-null item, so a missing item leaves the name out of the
        // message.
        this(item != null ? item.toString() : null);
    }

    public MissingItemException(String item) {
        super(null, NOTIFICATION_TEMPLATE);
        // Set even when item is null, so the template's item expression always has a value to
        // test.
        addAttribute(new CslAttribute("item", item));
    }

}
