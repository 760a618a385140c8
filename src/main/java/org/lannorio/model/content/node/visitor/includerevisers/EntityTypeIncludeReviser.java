/*
 * Tree-visit filter accepting only EntityNode items whose getType() equals the given class; any
 * other node is rejected.
 */
package org.lannorio.model.content.node.visitor.includerevisers;

import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.type.ITypeProvider;

public class EntityTypeIncludeReviser<I> implements IItemReviser<IContentNode, I>, ITypeProvider
{
  private Class<?> type;

  public EntityTypeIncludeReviser(Class<?> type) throws IllegalArgumentException
  {
    // Rejecting null here lets isConsidered call type.equals without a check.
    if (type == null)
    {
      throw new IllegalArgumentException("type", new NullPointerException());
    }
    
    this.type = type;
  }

  @Override
  public boolean isConsidered(IContentNode item, I info)
  {
    if (item instanceof EntityNode)
    {
      // Class equality is exact, so an entity whose type is a subclass of type fails.
      return type.equals(((EntityNode) item).getType());
    }
    
    return false;
  }

  @Override
  public final Class<?> getType()
  {
    return type;
  }
}
