package org.lannorio.interaction.notification.events;

/**
 * Interface for classes providing notification event handling functionality to their clients.
 */
public interface INotificationEvents
{
   /**
    * Adds a notification listener to the object which instance implements this interface.
    * Tries to avoid the addition of the same listener multiple times, by filtering duplicate
    * instances of it, according to implementation a filter may not work.
    * 
    * @param listener notification listener to add
    * 
    * @throws IllegalArgumentException <i>listener</i> is a <code>null</code> reference
    */
   void addNotificationListener(
      INotificationListener listener)
   throws
      IllegalArgumentException;
   
   /**
    * Removes an existing notification listener. The listener is compared for identity.
    * 
    * @param listener notification listener to remove
    * 
    * @throws IllegalArgumentException <i>listener</i> is a <code>null</code> reference
    */
   void removeNotificationListener(
      INotificationListener listener)
   throws
      IllegalArgumentException;
}
