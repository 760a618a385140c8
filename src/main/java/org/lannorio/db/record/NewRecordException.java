/*
 * Reports that a record is new as an OasisException built from a fixed message template with no
 * placeholders.
 */
package org.lannorio.db.record;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class NewRecordException
   extends OasisException
{
   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities.toNotificationTemplate(NewRecordException.class,
         "The record is new!");

   public NewRecordException()
   {
      // No attributes follow, since the template has nothing to substitute.
      super(null, NOTIFICATION_TEMPLATE);
   }
}
