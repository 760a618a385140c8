package org.lannorio.model.settings;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.xpath.XPath;

/**
 * Exception thrown when settings are not in a valid format. It is associated with a path of the settings.
 */
@I18N
public final class InvalidSettingsException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            InvalidSettingsException.class,
            "Invalid settings in path ${path}!");
    
    /**
     * Initialises the exception with a path in the model storage that the state was invalid at.
     * @param path The path that the invalid settings were associated with.
     * @throws IllegalArgumentException In case the path is null.
     */
    public InvalidSettingsException(final XPath path) throws IllegalArgumentException {
        super(null, NOTIFICATION_TEMPLATE);
        // Must precede path.toString() on the next line, which would otherwise be called on null;
        // the javadoc documents IllegalArgumentException here.
        Assertions.assertNotNull("path", path);
        // Only the path is recorded, matching the single ${path} placeholder of the template.
        addAttribute(new CslAttribute("path", path.toString()));
    }
}
