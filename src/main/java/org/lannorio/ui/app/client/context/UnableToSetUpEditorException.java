package org.lannorio.ui.app.client.context;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception to be used if a suitable editor can not be set up.
 */
@I18N
public final class UnableToSetUpEditorException
    extends OasisRuntimeException
{
    private static final long serialVersionUID = 1L;

    /** The (potentially localized) notification template to be used for exception of relevant type. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(UnableToSetUpEditorException.class,
            "Unable to set up the editor for '${editorId}'!");

    /**
     * Constructs an instance with specified parameter and associates it with given {@code cause}.
     * 
     * @param editorId
     *        the identifier of the editor that could not be set up
     * @param cause
     *        the original exception
     * 
     * @throws IllegalArgumentException
     *         if the given value for '{@code editorId}' is not suitable
     */
    public UnableToSetUpEditorException(String editorId, Throwable cause)
    {
        // The message is null because the text comes from the notification template. Java requires
        // this super call before the editorId check below.
        super(null, NOTIFICATION_TEMPLATE, cause);
        
        // A null or empty editorId throws IllegalArgumentException, but only after the superclass
        // has been constructed.
        Assertions.assertHasContent("editorId", editorId);
        
        // The attribute name must match the ${editorId} placeholder in NOTIFICATION_TEMPLATE, or
        // the message cannot be filled in.
        addAttribute(new CslAttribute("editorId", editorId));
    }
}
