/*
 * Upward visitor that records each node, from the start node to the root, as its own information.
 */
package org.lannorio.structure.tree.visitor.visitors;

import org.lannorio.structure.tree.INode;

public final class PathToRootNodeVisitor<N extends INode<N, K>, K extends Comparable<K>> extends AbstractSuperiorNodeVisitor<N, K, N> {

    @Override
    protected N getInfo(final N item) {
        return item;
    }
}
