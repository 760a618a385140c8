package org.lannorio.model.content.node.visitor.visitors;

import java.util.UUID;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.visitors.AbstractDepthFirstNodeVisitor;

/**
 * Visits all nodes of a content tree (depth first) and stores their keys in the collected items.
 */
public final class DepthFirstNodeKeyVisitor
       extends AbstractDepthFirstNodeVisitor<IContentNode, UUID, UUID> {

   /**
    * Every visited node contributes its own UUID key, whatever its node type.
    */
   @Override
   protected UUID getInfo(final IContentNode item) {
      // The collected info has the same type, UUID, as the key type parameter.
      return item.getKey();
   }

}
