/*
 * Reports a child moving within its node: childIndex from ChildEvent is the old position and
 * newChildIndex the new one.
 */
package org.lannorio.model.content.node.events;

import org.lannorio.model.content.node.IContentNode;

public final class ChildMovedEvent extends ChildEvent
{
  private static final long serialVersionUID = 1L;

  private int newChildIndex;

  public ChildMovedEvent(Object source, IContentNode node, IContentNode child, int childIndex, int newChildIndex) throws IllegalArgumentException
  {
    super(source, node, child, childIndex);

    this.newChildIndex = newChildIndex;
  }

  public int getNewChildIndex()
  {
    return newChildIndex;
  }
}
