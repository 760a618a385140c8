package org.lannorio.model.content.node.events;

import org.lannorio.model.content.node.IContentNode;

/**
 * Sent when a value attribute of the entity of node changed; oldValue and newValue are the values before and after the change.
 */
public class NodeValueChangedEvent extends NodeEvent
{
  private static final long serialVersionUID = 1L;

  private String attribute;
  private Object newValue;
  private Object oldValue;

  public NodeValueChangedEvent(Object source, IContentNode node, String attribute, Object oldValue, Object newValue) throws IllegalArgumentException
  {
    super(source, node);

    this.attribute = attribute;
    this.newValue = newValue;
    this.oldValue = oldValue;
  }

  public final String getAttribute()
  {
    return attribute;
  }

  public final Object getNewValue()
  {
    return newValue;
  }

  public final Object getOldValue()
  {
    return oldValue;
  }
}
