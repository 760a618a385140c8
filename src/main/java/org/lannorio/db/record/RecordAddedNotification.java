/*
 * Notifies that one record was added by putting the given record text into the template's single
 * ${record} placeholder.
 */
package org.lannorio.db.record;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.value.Assertions;

@I18N
public final class RecordAddedNotification
   extends OasisNotification
{
   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities.toNotificationTemplate(
         RecordAddedNotification.class,
         "The record ${record} was added.");

   public RecordAddedNotification(final String record)
      throws IllegalArgumentException
   {
      super(null, NOTIFICATION_TEMPLATE);

      // The check has to come after the super call, which must be the first statement. A record
      // text without content is rejected before any attribute is added.
      Assertions.assertHasContent("record", record);

      addAttribute(new CslAttribute("record", record));
   }
}
