/*
 * Depth-first visitor whose collected information for each node is the node itself.
 */
package org.lannorio.structure.tree.visitor.visitors;

import org.lannorio.structure.tree.INode;

public class DepthFirstNodeVisitor<N extends INode<N, K>, K extends Comparable<K>> extends AbstractDepthFirstNodeVisitor<N, K, N> {

    @Override
    protected final N getInfo(final N item) {
        return item;
    }
}
