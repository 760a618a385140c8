/*
 * Builds a notification describing one HTTP response: the constructor fills the shared template's
 * three placeholders with the endpoint's simple class name, the path text and the status code.
 */
package org.lannorio.service.infrastructure.httpendpoint.messages;

import java.net.URI;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisNotification;

/**
 * A notification containing information about a response delivered via HTTP by
 * an OASIS endpoint.
 * 
 */
@I18N
public final class ResponseInformationNotification extends OasisNotification
{
   private static final long serialVersionUID = 1L;

   /**
    * The placeholders endPoint, path and httpStatus match the attribute names added in the
    * constructor.
    */
   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      ResponseInformationNotification.class, "endpoint: ${endPoint}; path: ${path}; httpStatus: ${httpStatus}");

   /**
    * @throws IllegalArgumentException
    *            if the argument <code>endPoint</code> or the argument
    *            <code>path</code> is null
    */
   public ResponseInformationNotification(final Object endPoint, final URI path, final int httpStatus)
      throws IllegalArgumentException
   {
      super(null, NOTIFICATION_TEMPLATE);
      // Only the simple class name is recorded, so an instance of ServiceModel_Get_HttpEndPoint
      // appears as "ServiceModel_Get_HttpEndPoint".
      addAttribute(new CslAttribute("endPoint", endPoint.getClass().getSimpleName()));
      addAttribute(new CslAttribute("path", path.toString()));
      // The status is rendered as decimal text, so 200 becomes "200".
      addAttribute(new CslAttribute("httpStatus", Integer.toString(httpStatus)));
   }
}
