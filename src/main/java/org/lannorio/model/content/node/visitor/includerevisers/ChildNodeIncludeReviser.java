/*
 * Tree-visit filter keeping the start node and, when allChildren is false, only its direct
 * children. The first item seen becomes parent and is never reset, so one instance serves one
 * visit.
 */
package org.lannorio.model.content.node.visitor.includerevisers;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.IItemReviser;

public class ChildNodeIncludeReviser<I> implements IItemReviser<IContentNode, I>
{
  private boolean allChildren;
  private IContentNode parent;

  /**
   * @param allChildren - true, child of child is considered, too – false, only direct children of start node are considered
   */
  public ChildNodeIncludeReviser(boolean allChildren)
  {
    this.allChildren = allChildren;
    this.parent = null;
  }
  
  public final boolean hasAllChildren()
  {
    return allChildren;
  }
  
  @Override
  public boolean isConsidered(IContentNode item, I info)
  {
    if (parent == null)
    {
      parent = item;
      
      return true;
    }
    
    // Compares references: starting at A with child B and grandchild D under B, A and B pass and D
    // fails; with allChildren true every item passes.
    if (!allChildren && (item.getParent() != parent))
    {
      return false;
    }
    
    return true;
  }
  
  public final IContentNode getParent()
  {
    return parent;
  }
}
