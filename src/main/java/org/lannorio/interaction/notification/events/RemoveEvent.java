package org.lannorio.interaction.notification.events;

import java.util.EventObject;
import java.util.UUID;

import org.lannorio.interaction.notification.NotificationScope;

/**
 * Event implementation for messages send to the connected notification handler on a remove request
 * for a notification. Each event instance consists of the notification key of the notification to
 * remove and the corresponding activity domain of the remove operation. The notification key must
 * be unique for each notification instance within an activity domain however this is not enforced
 * at all.
 */
public final class RemoveEvent
   extends
      EventObject
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Notification key of the notification to remove.
    */
   private UUID key;
   
   /**
    * Activity domain of the remove operation.
    */
   private NotificationScope scope;
   
   /**
    * Constructs a prototypical event.
    * 
    * @param source the object on which the event initially occurred
    * @param key notification key of the notification to remove
    * @param scope feature id of the remove request
    * 
    * @throws IllegalArgumentException <i>source</i> is a <code>null</code> reference
    */
   public RemoveEvent(
      Object source,
      UUID key,
      NotificationScope scope)
   {
      // EventObject rejects a null source with IllegalArgumentException.
      super(source);
      
      // The key is not checked. Uniqueness within the activity domain is not enforced, so every
      // notification with this key may be removed.
      this.key = key;
      this.scope = scope;
   }
   
   /**
    * Returns the notification key of the notification the remove request is based upon.
    * 
    * @return notification key
    */
   public UUID getKey()
   {
      return this.key;
   }
   
   /**
    * Returns the feature id of the remove request.
    * 
    * @return feature id
    */
   public NotificationScope getFeatureId()
   {
      // Returns the scope, which may be null because it is stored unchecked.
      return this.scope;
   }
}
