package org.lannorio.model.content.node.visitor.visitors;

import java.util.UUID;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.visitors.AbstractSuperiorNodeVisitor;

/**
 * Visits all superior nodes of a content node and stores their keys in the collected items.
 */
public final class PathToRootNodeKeyVisitor
       extends AbstractSuperiorNodeVisitor<IContentNode, UUID, UUID> {

   /**
    * Each superior node visited on the way to the root contributes its own UUID key.
    */
   @Override
   protected UUID getInfo(final IContentNode item) {
      return item.getKey();
   }

}
