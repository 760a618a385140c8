package org.lannorio.auth;

import org.lannorio.auth.security.Secured;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * An instance of this class is thrown when a group is missing.
 */
@I18N
@Secured
public final class MissingGroupException
                         extends OasisRuntimeException
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** CSL default notification text */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
                InteractionUtilities.toNotificationTemplate(
                                          MissingGroupException.class,
                                          "The group"
                                            + "${(group != null) && (group != '') ? ' ' + group : ''}"
                                            + " doesn't exist!");

    /**
     * Creates an exception for an unspecified group.
     */
    public MissingGroupException()
    {
        this(null);
    }

    /**
     * Creates an exception for a specified missing group.
     * @param groupKey subject group name
     */
    public MissingGroupException(final String groupKey)
    {
        super(null, MissingGroupException.NOTIFICATION_TEMPLATE);
        addAttribute(new CslAttribute("group", groupKey));
    }

} // MissingGroupException
