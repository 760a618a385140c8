package org.lannorio.collection.listings;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * This exception should be thrown, when an unsupported string-list type is
 * given.
 *
 */
@I18N
public final class UnsupportedStringListTypeException
        extends OasisRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Message template. The ${type} placeholder is filled from the "type" attribute that the
     * constructor adds.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            UnsupportedStringListTypeException.class,
            "The string-list-type ${type} is not supported!");

    /**
     * Creates a new instance of the {@link UnsupportedStringListTypeException}
     * class.
     *
     * @param type The string-list type which is unsupported.
     * @throws IllegalArgumentException if {@code type} is {@code null}
     */
    public UnsupportedStringListTypeException(StringListType type)
            throws IllegalArgumentException {
        // Java requires the super call first, so the null check on type can only follow it.
        super(null, NOTIFICATION_TEMPLATE);
        Assertions.assertNotNull("type", type);

        // The enum constant name, such as IntegerList, is the text that appears in the message.
        addAttribute(new CslAttribute("type", type.name()));
    }
}
