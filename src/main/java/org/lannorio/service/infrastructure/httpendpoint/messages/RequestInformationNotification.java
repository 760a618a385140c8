/*
 * Builds a notification describing one incoming HTTP request: the constructor fills the four
 * placeholders of a shared template with the endpoint's simple class name, the path text, and
 * flattened text of the path-variable and request-property maps that the private toString helper
 * produces.
 */
package org.lannorio.service.infrastructure.httpendpoint.messages;

import java.net.URI;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisNotification;

/**
 * A notification containing information about a request received via HTTP by an
 * OASIS endpoint.
 * 
 */
@I18N
public final class RequestInformationNotification extends OasisNotification
{
   private static final long serialVersionUID = 1L;

   /**
    * Each ${name} placeholder must match one of the attribute names added in the constructor, for
    * example ${pathVariables} and "pathVariables".
    */
   @I18N_NotificationTemplate
   public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      RequestInformationNotification.class,
      "endpoint: ${endPoint}; path: ${path}; path variables: ${pathVariables}; request properties: ${requestProperties}");

   /**
    * @throws IllegalArgumentException
    *            if at least one of the arguments is null
    */
   public RequestInformationNotification(final Object endPoint, final URI path,
      final Map<String, String> pathVariables, final Map<String, String> requestProperties)
      throws IllegalArgumentException
   {
      super(null, NOTIFICATION_TEMPLATE);
      // Only the simple class name is recorded, so an instance of Command_Post_HttpEndPoint
      // appears as "Command_Post_HttpEndPoint".
      addAttribute(new CslAttribute("endPoint", endPoint.getClass().getSimpleName()));
      addAttribute(new CslAttribute("path", path.toString()));
      addAttribute(new CslAttribute("pathVariables", toString(pathVariables)));
      addAttribute(new CslAttribute("requestProperties", toString(requestProperties)));
   }

   /**
    * @return this method never returns null
    */
   private static String toString(final Map<String, String> keyValuePairs)
   {
      final StringBuilder result = new StringBuilder();
      if (CollectionUtilities.hasContent(keyValuePairs))
      {
         // Entries appear in the map's own iteration order, each written as " key -> value |".
         for (final Map.Entry<String, String> entrySet : keyValuePairs.entrySet())
         {
            result.append(' ');
            result.append(entrySet.getKey());
            result.append(" -> ");
            result.append(entrySet.getValue());
            result.append(" |");
         }
         // Drops the final '|', so {a=1, b=2} becomes " a -> 1 | b -> 2 " with the leading and
         // trailing spaces kept.
         result.deleteCharAt(result.length() - 1);
      }
      else
      {
         // When hasContent is false the text is " - ", so the placeholder always receives some
         // text.
         result.append(" - ");
      }
      return result.toString();
   }
}
