/*
 * Walks a content tree depth first and collects each visited node itself, cast to the caller's
 * node type I.
 */
package org.lannorio.model.content.node.visitor.visitors;

import java.util.UUID;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.visitor.visitors.AbstractDepthFirstNodeVisitor;

/**
 * Visits all nodes of a content tree (depth first).
 */
public final class DepthFirstNodeVisitor<I extends IContentNode>
       extends AbstractDepthFirstNodeVisitor<IContentNode, UUID, I> {

   @SuppressWarnings("unchecked")
   @Override
   protected I getInfo(final IContentNode item) {
      return (I) item;
   }

}
