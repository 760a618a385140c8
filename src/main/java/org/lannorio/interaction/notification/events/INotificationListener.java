package org.lannorio.interaction.notification.events;

import org.lannorio.event.IEventListener;

/**
 * Interface for classes providing the ability to listen to messages from a connected notification handler.
 * There are five different notification types mapped to the available methods, each of which
 * is associated with the event type its name suggests. Lifecycle of the listener is assumed to
 * be done by its owner, management is not done by the interface nor any listener implementations.
 */
public interface INotificationListener
   extends
      IEventListener
{
   /**
    * Raised to send a clear request to the observer. The activity domain of the clear operation
    * is provided by the event. Base implementation does nothing.
    * 
    * @param event contains the activity domain of the clear operation
    */
   default void clearRequest(
      ClearEvent event)
   {
      // Do nothing in this interface.
   }
   
   /**
    * Raised to send exceptions, defect errors and security related exceptions to the observer. All
    * exception messages within the same activity domain are indicators for the same runtime context,
    * whereby different activity domains can be assumed different run- or connection contexts.
    * Base implementation does nothing.
    * 
    * @param event contains the exception with its severity and the activity domain
    */
   default void exceptionOccurred(
      ExceptionEvent event)
   {
      // Do nothing in this interface.
   }
   
   /**
    * Raised to send successful operation or information messages to the observer. All messages
    * within the same activity domain are indicators for the same runtime context, whereby
    * different activity domains can be assumed different run- or connection contexts.
    * Base implementation does nothing.
    * 
    * @param event contains the notification with its severity and the activity domain
    */
   default void notificationReceived(
      NotificationEvent event)
   {
      // Do nothing in this interface.
   }
   
   /**
    * Raised to send questions to the observer. All messages within the same activity domain
    * are indicators for the same runtime context, whereby different activity domains can be
    * assumed different run- or connection contexts. Base implementation does nothing.
    * 
    * @param event contains the question with its severity and the activity domain
    */
   default void questionAsked(
      QuestionEvent event)
   {
      // Do nothing in this interface.
   }
   
   /**
    * Raised to send a remove request to the observer. A remove request contains the key of the
    * notification to remove from all storage. Base implementation does nothing.
    * 
    * @param event contains the key and the activity domain
    */
   default void removeRequest(
      RemoveEvent event)
   {
      // Do nothing in this interface.
   }
}
