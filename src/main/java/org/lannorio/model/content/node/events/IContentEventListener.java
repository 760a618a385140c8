/*
 * Callbacks for content-tree changes. Each has an empty default, so a listener overrides only the
 * notifications it needs. The static fire methods take the listener and the event as plain
 * arguments, which lets IContentEventSender pass them as method references to its listener
 * registry.
 */
package org.lannorio.model.content.node.events;

import org.lannorio.event.IEventListener;

public interface IContentEventListener extends IEventListener
{
  default void childInserted(ChildEvent event)
  {
    // implement in derived class
  }  
  
  default void childMoved(ChildMovedEvent event)
  {
    // implement in derived class
  }
  
  default void childRemoved(ChildEvent event)
  {
    // implement in derived class
  }

  default void nodeUpdated(NodeEvent event)
  {
    // implement in derived class
  }  
  
  default void nodeValueChanged(NodeValueChangedEvent event)
  {
    // implement in derived class
  }
  
  static void fireChildInserted(IContentEventListener listener, ChildEvent event)
  {
    listener.childInserted(event);
  }
  
  static void fireChildMoved(IContentEventListener listener, ChildMovedEvent event)
  {
    listener.childMoved(event);
  }
  
  static void fireChildRemoved(IContentEventListener listener, ChildEvent event)
  {
    listener.childRemoved(event);
  }
  
  static void fireNodeUpdated(IContentEventListener listener, NodeEvent event)
  {
    listener.nodeUpdated(event);
  }

  static void fireNodeValueChanged(IContentEventListener listener, NodeValueChangedEvent event)
  {
    listener.nodeValueChanged(event);
  }
}
