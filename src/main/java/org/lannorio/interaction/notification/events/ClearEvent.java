package org.lannorio.interaction.notification.events;

import java.util.EventObject;

import org.lannorio.interaction.notification.NotificationScope;

/**
 * Event implementation for messages send to the connected notification handler on a request
 * for clearing all stored notifications. Each event instance consists of the corresponding
 * activity domain of the clear operation.
 */
public final class ClearEvent
   extends
      EventObject
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Activity domain of the clear operation.
    */
   private NotificationScope scope;
   
   /**
    * Constructs a prototypical event.
    * 
    * @param source the object on which the event initially occurred
    * @param scope clear procedure activity domain
    * 
    * @throws IllegalArgumentException <i>source</i> is a <code>null</code> reference
    */
   public ClearEvent(
      Object source,
      NotificationScope scope)
   {
      // EventObject rejects a null source with IllegalArgumentException.
      super(source);
      
      // The scope is not checked and may be null.
      this.scope = scope;
   }
   
   /**
    * Returns the feature id of the clear request.
    * 
    * @return feature id
    */
   public NotificationScope getFeatureId()
   {
      return this.scope;
   }
}
