/*
 * A runtime exception reporting that a record source could not be set up for a record type,
 * keeping the underlying cause. The class-based constructor passes the class's fully qualified
 * name to the string-based one.
 */
package org.lannorio.db.record.source;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.model.IEntity;
import org.lannorio.value.Assertions;

@I18N
public final class UnableToSetUpRecordSourceException
   extends OasisRuntimeException
{
   private static final long serialVersionUID = 1L;

   public static final String MESSAGE_ATTRIBUTE_RECORD_TYPE = "recordType";

   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE =
      InteractionUtilities
         .toNotificationTemplate(
            UnableToSetUpRecordSourceException.class,
            "Unable to set up the record-source for ${recordType}!");

   public UnableToSetUpRecordSourceException(
      final Class<? extends IEntity> recordType, final Throwable cause)
   {
      // getName() dereferences recordType, so a null class fails here, before the assertion in the
      // other constructor runs.
      this(recordType.getName(), cause);
   }

   public UnableToSetUpRecordSourceException(final String recordType,
      final Throwable cause)
   {
      super(null, NOTIFICATION_TEMPLATE, cause);

      Assertions.assertHasContent(MESSAGE_ATTRIBUTE_RECORD_TYPE, recordType);

      // The literal "recordType" matches both MESSAGE_ATTRIBUTE_RECORD_TYPE and the template's
      // ${recordType} placeholder. A name without content is rejected on the line above.
      addAttribute(new CslAttribute("recordType", recordType));
   }
}
