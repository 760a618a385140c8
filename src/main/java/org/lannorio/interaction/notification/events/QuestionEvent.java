package org.lannorio.interaction.notification.events;

import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.Response;

/**
 * Event implementation for question events send to the connected notification handler.
 * An event instance consists of a question to handle, the users reaction to this question,
 * its severity and the corresponding activity domain.
 */
public final class QuestionEvent
   extends
      NotificationEvent
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Response to the question event.
    */
   private Response response;
   
   /**
    * Constructs a prototypical <code>Event</code>.
    * 
    * @param source the object on which the event initially occurred
    * @param question question instance to handle
    * @param level severity level of <i>question</i>
    * @param scope activity domain of the question handling operation
    * @param response user response to the question
    * 
    * @throws IllegalArgumentException <i>source</i> is a <code>null</code> reference
    */
   public QuestionEvent(
      Object source,
      IQuestion question,
      NotificationLevel level,
      NotificationScope scope,
      Response response)
   {
      // The question becomes the event's notification. Level and scope are stored unchecked.
      super(
         source,
         question,
         level,
         scope);
      
      // The response is fixed at construction and may be null. No setter exists, so the event
      // carries an answer that was already given.
      this.response = response;
   }
   
   /**
    * Returns the response to the question.
    * 
    * @return response to the question
    */
   public Response getResponse()
   {
      return this.response;
   }
}
