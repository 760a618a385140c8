package org.lannorio.auth;

import org.lannorio.auth.security.Secured;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * An instance of this class is thrown when a group already exists.
 */
@I18N
@Secured
public final class AlreadyExistingGroupException
                         extends OasisRuntimeException
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** CSL default notification text */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
                InteractionUtilities.toNotificationTemplate(
                                          AlreadyExistingGroupException.class,
                                          "The group"
                                            + "${(group != null) && (group != '') ? ' ' + group : ''}"
                                            + " already exists!");

    /**
     * Creates an exception for an unspecified group.
     */
    public AlreadyExistingGroupException()
    {
        this(null);
    }

    /**
     * Creates an exception for a specified existing group.
     * @param groupKey subject group name
     */
    public AlreadyExistingGroupException(final String groupKey)
    {
        super(null,
              AlreadyExistingGroupException.NOTIFICATION_TEMPLATE);
        addAttribute(new CslAttribute("group", groupKey));
    }

} // AlreadyExistingGroupException
