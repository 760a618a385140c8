package org.lannorio.model.content.node.visitor.visitors;

import java.util.UUID;

import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.visitors.AbstractDepthFirstNodeVisitor;
import org.lannorio.value.key.IKey;

/**
 * Visits all nodes of a content tree (depth first) and stores entity keys of the entities held by all entity nodes in the collected items.
 */
public final class DepthFirstNodeEntityKeyVisitor
       extends AbstractDepthFirstNodeVisitor<IContentNode, UUID, IKey> {

   /**
    * Nodes that are not EntityNode instances yield null rather than a key; a node's entity key is
    * used, not the node's own UUID.
    */
   @Override
   protected IKey getInfo(final IContentNode item) {
      // An EntityNode whose getEntity() returns null makes this throw a NullPointerException.
      return (item instanceof EntityNode) ? ((EntityNode) item).getEntity().getKey() : null;
   }

}
