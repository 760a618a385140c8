package org.lannorio.auth;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * An instance of this class is thrown when a user is missing.
 * @see IPrivilegeService#login(org.lannorio.auth.login.LoginData)
 */
@I18N
public final class MissingUserException
                         extends OasisException
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** CSL default notification text */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
                InteractionUtilities.toNotificationTemplate(
                                          MissingUserException.class,
                                          "The user"
                                            + "${(user != null) && (user != '') ? ' ' + user : ''}"
                                            + " doesn't exist!");

    /**
     * Creates an exception for an unspecified user.
     */
    public MissingUserException()
    {
        this(null);
    }

    /**
     * Creates an exception for a specified missing user.
     * @param userName subject user name
     */
    public MissingUserException(final String userName)
    {
        super(null, MissingUserException.NOTIFICATION_TEMPLATE);
        addAttribute(new CslAttribute("user", userName));
    }

} // MissingUserException
