/*
 * Notifies how many records were added, with the wording for zero, one or many chosen from the
 * count.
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
public final class RecordsAddedNotification
   extends OasisNotification
{
   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities.toNotificationTemplate(
         RecordsAddedNotification.class,
         "${count == 0 ? 'No' : count} record${count <= 1 ? ' was' : 's were'} added.");

   public RecordsAddedNotification(final int count)
      throws IllegalArgumentException
   {
      super(null, NOTIFICATION_TEMPLATE);

      // Negative counts are rejected. The upper bound is Integer.MAX_VALUE, so every non-negative
      // int is accepted.
      Assertions.assertIsInRange("count", count, 0, Integer.MAX_VALUE);

      addAttribute(new CslAttribute("count", count));
   }
}
