/*
 * Lets any class with an event-listener registry add, remove and notify IContentEventListener
 * instances. Registration and dispatch both use IContentEventListener.class as the key, and each
 * fire method passes the registry's fireEvent the matching static adapter from
 * IContentEventListener together with the event, so a listener must be added under that key to be
 * reached.
 */
package org.lannorio.model.content.node.events;

import org.lannorio.event.IEventSender;

public interface IContentEventSender extends IEventSender
{
  default void addContentEventListener(IContentEventListener listener) throws IllegalArgumentException
  {
    getEventListeners().add(IContentEventListener.class, listener);
  }
  
  default void fireChildInserted(ChildEvent event)
  {
    // The key, adapter and event together pick the callback; the other fire methods differ only in
    // adapter and event type.
    getEventListeners().fireEvent(
        IContentEventListener.class,
        IContentEventListener::fireChildInserted,
        event);
  }  
  
  default void fireChildMoved(ChildMovedEvent event)
  {
    getEventListeners().fireEvent(
        IContentEventListener.class,
        IContentEventListener::fireChildMoved,
        event);
  }  
  
  default void fireChildRemoved(ChildEvent event)
  {
    getEventListeners().fireEvent(
        IContentEventListener.class,
        IContentEventListener::fireChildRemoved,
        event);
  }
  
  default void fireNodeUpdated(NodeEvent event)
  {
    getEventListeners().fireEvent(
        IContentEventListener.class,
        IContentEventListener::fireNodeUpdated,
        event);
  }
  
  default void fireNodeValueChanged(NodeValueChangedEvent event)
  {
    getEventListeners().fireEvent(
        IContentEventListener.class,
        IContentEventListener::fireNodeValueChanged,
        event);
  }

  default void removeContentEventListener(IContentEventListener listener) throws IllegalArgumentException
  {
    getEventListeners().remove(IContentEventListener.class, listener);
  }
}
