/*
 * Base event for content nodes: the source as in EventObject plus the affected node; EventObject's
 * constructor throws IllegalArgumentException for a null source.
 */
package org.lannorio.model.content.node.events;

import java.util.EventObject;

import org.lannorio.model.content.node.IContentNode;

public class NodeEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  private IContentNode node;

  public NodeEvent(Object source, IContentNode node) throws IllegalArgumentException
  {
    super(source);

    this.node = node;
  }
  
  public final IContentNode getNode()
  {
    return node;
  }
}
