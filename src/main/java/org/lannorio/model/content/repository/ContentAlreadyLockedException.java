/*
 * Signals that content is already locked for exclusive editing. It keeps the LockInfo it was given
 * and fills the template's description and userName attributes, so the message names the content
 * and the lock holder when these are known.
 */
package org.lannorio.model.content.repository;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

@I18N
public final class ContentAlreadyLockedException extends OasisIOException {

   private static final long serialVersionUID = 1L;

   /**
    * Each ${...} part is dropped when its attribute is null or empty; e.g. description "report"
    * and no user gives: The content "report" is already locked for exclusive editing!
    */
   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
                                   InteractionUtilities.toNotificationTemplate(ContentAlreadyLockedException.class, "The content${(description != null) && (description != '') ? ' \"' + description + '\"' : ''} is already locked for exclusive editing${(userName != null) && (userName != '') ? ' by ' + userName : ''}!");

   private final LockInfo lockInfo;

   public ContentAlreadyLockedException(final String description, final LockInfo lockInfo)
                                       throws IllegalArgumentException {
      // Delegates with no cause.
      this(description, lockInfo, null);
   }

   public ContentAlreadyLockedException(final String                     description,
                                        final LockInfo                   lockInfo,
                                        final Throwable cause) {
      // The message text comes from NOTIFICATION_TEMPLATE, filled with the attributes added below.
      super(null, NOTIFICATION_TEMPLATE, cause);

      this.lockInfo = lockInfo;

      addAttribute(new CslAttribute("description",
                                    description));
      // A null lockInfo yields a null userName, so the " by ..." part of the message is left out.
      addAttribute(new CslAttribute("userName",
                                    lockInfo == null ? null : lockInfo.getUserName()));
   }

   /**
    * Returns null when the exception was built without lock information.
    */
   public LockInfo getLockInfo() {
      return lockInfo;
   }

}
