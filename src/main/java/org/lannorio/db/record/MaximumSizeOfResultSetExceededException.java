/*
 * Reports that a result set grew beyond its allowed size. The constructor stores both numbers as
 * attributes whose names match the template's placeholders.
 */
package org.lannorio.db.record;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class MaximumSizeOfResultSetExceededException
   extends OasisException
{
   private static final long serialVersionUID = 1L;

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities
         .toNotificationTemplate(MaximumSizeOfResultSetExceededException.class,
            "The size of the result set '${size}' exceedes the maximum result set size '${maximumSize}'!");

   public MaximumSizeOfResultSetExceededException(final int maximumSize,
      final int size)
   {
      super(null, NOTIFICATION_TEMPLATE);
      // The names "maximumSize" and "size" must match ${maximumSize} and ${size}. For example,
      // maximumSize 100 and size 250 render the template with '250' as the size and '100' as the
      // maximum.
      addAttribute(new CslAttribute("maximumSize", maximumSize));
      addAttribute(new CslAttribute("size", size));
   }
}
