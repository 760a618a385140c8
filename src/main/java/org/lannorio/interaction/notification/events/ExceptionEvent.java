package org.lannorio.interaction.notification.events;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.notification.IException;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;

/**
 * Event implementation for exception events send to the connected notification handler.
 * An event instance consists of the exception to handle, its severity and the corresponding activity domain.
 */
public final class ExceptionEvent
   extends
      NotificationEvent
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Unmodifiable list of severe exceptions the exception is based on.
    */
   private List<IException> causes;
   
   /**
    * Determines if the handling for traceable exceptions is required.
    */
   private boolean traceable;
   
   /**
    * Constructs a prototypical <code>Event</code>.
    * 
    * @param source the object on which the event initially occurred
    * @param exception exception instance to handle
    * @param causes causes of <i>exception</i> (can be empty)
    * @param level severity level of <i>exception</i>
    * @param scope activity domain of the exception handling operation
    * @param traceable determines if traceable handling is required
    * 
    * @throws IllegalArgumentException <i>source</i> is a <code>null</code> reference
    */
   public ExceptionEvent(
      Object source,
      IException exception,
      List<IException> causes,
      NotificationLevel level,
      NotificationScope scope,
      boolean traceable)
   {
      // Level and scope are not checked. The exception is stored as the event's notification.
      super(
         source,
         exception,
         level,
         scope);
      
      this.traceable = traceable;
      
      // Stored as an unmodifiable list, so callers of getCauses cannot change the causes. The list
      // may be empty.
      this.causes = CollectionUtilities.toUnmodifiableList(causes);
   }
   
   /**
    * Returns if traceable handling is required.
    * 
    * @return <code>true</code> if traceable handling is required, else <code>false</code>
    */
   public boolean isTraceable()
   {
      return this.traceable;
   }
   
   /**
    * Returns the list of severe exceptions the notification is based on.
    * 
    * @return causes of this exception (can be empty)
    */
   public List<IException> getCauses()
   {
      return this.causes;
   }
}
