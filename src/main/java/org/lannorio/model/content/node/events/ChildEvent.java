/*
 * Reports a change to one child of a node: NodeEvent carries the source and the parent node, and
 * this adds the child and its index there.
 */
package org.lannorio.model.content.node.events;

import org.lannorio.model.content.node.IContentNode;

public class ChildEvent extends NodeEvent
{
  private static final long serialVersionUID = 1L;

  private IContentNode child;
  private int childIndex;

  public ChildEvent(Object source, IContentNode node, IContentNode child, int childIndex) throws IllegalArgumentException
  {
    super(source, node);

    this.child = child;
    this.childIndex = childIndex;
  }

  public final IContentNode getChild()
  {
    return child;
  }

  public final int getChildIndex()
  {
    return childIndex;
  }
}
