/*
 * Reports an invalid record as an OasisException built from a fixed message template that contains
 * no placeholders.
 */
package org.lannorio.db.record;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class InvalidRecordException
   extends OasisException
{
   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities.toNotificationTemplate(InvalidRecordException.class,
         "The record is invalid!");

   public InvalidRecordException()
   {
      // Nothing is added after the super call because the template text has nothing to substitute,
      // unlike the sibling exceptions that fill in attributes.
      super(null, NOTIFICATION_TEMPLATE);
   }
}
