/*
 * Tree-visit filter that decides only about the start node: the first item seen is stored as
 * startNode and considered only when includeStartNode is true, while every later item passes.
 * startNode is never cleared, so a second visit with the same instance treats all its items, its
 * own start node included, as considered.
 */
package org.lannorio.model.content.node.visitor.includerevisers;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.IItemReviser;

public class StartNodeIncludeReviser<I> implements IItemReviser<IContentNode, I>
{
  private boolean includeStartNode;
  private IContentNode startNode;

  public StartNodeIncludeReviser()
  {
    this(true);
  }

  /**
   * @param includeStartNode - true, start node is considered, too – false, start node not considered
   */
  public StartNodeIncludeReviser(boolean includeStartNode)
  {
    this.includeStartNode = includeStartNode;
    this.startNode = null;
  }
  
  public final boolean hasStartNode()
  {
    return includeStartNode;
  }
  
  @Override
  public boolean isConsidered(IContentNode item, I info)
  {
    if (startNode == null)
    {
      startNode = item;
      
      return includeStartNode;
    }
    
    return true;
  }
  
  public final IContentNode getStartNode()
  {
    return startNode;
  }
}
