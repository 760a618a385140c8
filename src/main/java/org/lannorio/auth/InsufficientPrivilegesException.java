package org.lannorio.auth;

import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * An instance of this class is thrown when a security principal is not
 * allowed to access a feature in the requested way.
 * @see org.lannorio.value.Assertions#assertHasAccess
 */
@I18N
public final class InsufficientPrivilegesException
                         extends OasisException
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** CSL default notification text */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
                InteractionUtilities.toNotificationTemplate(
                                          InsufficientPrivilegesException.class,
                                          "The privileges"
                                            + "${(securityPrincipal != null) && (securityPrincipal != '') ? ' of ' + securityPrincipal : ''}"
                                            + " are insufficient for the access"
                                            + "${(requestedAccess != null) && (requestedAccess != '') ? ' ' + requestedAccess : ''}"
                                            + " to the feature"
                                            + "${(featureId != null) && (featureId != '') ? ' ' + featureId : ''}"
                                            + "!");

    /**
     * Creates an exception for a denied access.
     * @param securityPrincipal the principal whose access was denied
     * @param featureId the identifier of the feature the access was requested for
     * @param requestedAccess the requested access right
     */
    public InsufficientPrivilegesException(final ISecurityPrincipal securityPrincipal,
                                           final String featureId,
                                           final AccessRight requestedAccess)
    {
        super(null, InsufficientPrivilegesException.NOTIFICATION_TEMPLATE);
        addAttribute(new CslAttribute("securityPrincipal",
                                      (securityPrincipal == null) ? null : securityPrincipal.getName()));
        addAttribute(new CslAttribute("featureId", featureId));
        addAttribute(new CslAttribute("requestedAccess", AuthUtilities.encodeAccessRight(requestedAccess)));
    }

} // InsufficientPrivilegesException
