/*
 * Defines an exception reporting that one item is already in a collection or map, with the item's
 * text placed in the message. The three constructors chain down to the String one. That
 * constructor passes the shared template to the base class and then sets the item attribute the
 * template reads, so the same template serves calls with or without an item.
 */
package org.lannorio.collection;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when an item already exists in the collection or map.
 */
@I18N
public final class AlreadyExistingItemException extends OasisRuntimeException {

    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * The expression adds a space and the item only when the item attribute is neither null nor
     * empty. For item 'abc' the text reads 'The item abc already exists!', and for null or '' it
     * reads 'The item already exists!'.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE
            = InteractionUtilities.toNotificationTemplate(
                    AlreadyExistingItemException.class,
                    "The item"
                    + "${(item != null) && (item != '') ? ' ' + item : ''}"
                    + " already exists!");

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    public AlreadyExistingItemException() {
        // A bare null selects the String overload, the most specific one, so no toString call is
        // made.
        this(null);
    }

    public AlreadyExistingItemException(Object item) {
        // The null check avoids calling toString on null and keeps the attribute null, which drops
        // the name from the message.
        this(item != null ? item.toString() : null);
    }

    public AlreadyExistingItemException(String item) {
        super(null, NOTIFICATION_TEMPLATE);
        // Added after the super call, which Java requires to come first, and set even for a null
        // item so the template's item expression has a value to test.
        addAttribute(new CslAttribute("item", item));
    }

}
