package org.lannorio.interaction.notification.events;

import java.util.EventObject;

import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;

/**
 * Event implementation for notification events send to the connected notification handler.
 * An event instance consists of a notification, its severity level and the activity domain
 * of the receiving listener the notification was send to.
 */
public class NotificationEvent
   extends
      EventObject
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Severity level of the notification.
    */
   private NotificationLevel level;
   
   /**
    * Resource of the message to handle.
    */
   private INotification notification;
   
   /**
    * Activity domain of the notification handling operation.
    */
   private NotificationScope scope;
   
   /**
    * Constructs a prototypical event.
    * 
    * @param source the object on which the event initially occurred
    * @param notification notification instance to handle
    * @param level severity level of <i>notification</i>
    * @param scope activity domain of the notification handling operation
    * 
    * @throws IllegalArgumentException <i>source</i> is a <code>null</code> reference
    */
   public NotificationEvent(
      Object source,
      INotification notification,
      NotificationLevel level,
      NotificationScope scope)
   {
      // EventObject rejects a null source with IllegalArgumentException.
      super(source);
      
      // Level, notification and scope are stored unchecked. A null level or scope fails only
      // later, in a listener that filters on them.
      this.level = level;
      this.notification = notification;
      this.scope = scope;
   }
   
   /**
    * Returns the severity level of the message.
    * 
    * @return severity level of the message
    */
   public final NotificationLevel getLevel()
   {
      return this.level;
   }
   
   /**
    * Returns the notification the details are contained in by the event.
    * 
    * @return notification details instance
    */
   public final INotification getNotification()
   {
      // For question and exception events this is the question or exception itself, typed as
      // INotification.
      return this.notification;
   }
   
   /**
    * Returns the feature id of the added notification
    * 
    * @return feature id
    */
   public final NotificationScope getFeatureId()
   {
      // Returns the scope. Listeners match it against their own scope before handling the event.
      return this.scope;
   }
}
