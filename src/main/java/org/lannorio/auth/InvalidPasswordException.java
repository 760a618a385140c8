package org.lannorio.auth;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * An instance of this class is thrown when a login fails for an invalid password.
 * @see IPrivilegeService#login(org.lannorio.auth.login.LoginData)
 */
@I18N
public final class InvalidPasswordException
                         extends OasisException
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** CSL default notification text */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
                InteractionUtilities.toNotificationTemplate(
                                          InvalidPasswordException.class,
                                          "The password"
                                            + "${(user != null) && (user != '') ? ' of the user ' + user : ''}"
                                            + " is invalid!");

    /**
     * Creates an exception for an unspecified user.
     */
    public InvalidPasswordException()
    {
        this(null);
    }

    /**
     * Creates an exception for a specified user.
     * @param userName subject user name
     */
    public InvalidPasswordException(final String userName)
    {
        super(null, InvalidPasswordException.NOTIFICATION_TEMPLATE);
        addAttribute(new CslAttribute("user", userName));
    }

} // InvalidPasswordException
