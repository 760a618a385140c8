/*
 * Base for visitors that walk a tree downward in pre-order. The inherited collector handles the
 * current node first. Then each child is asked to accept this visitor, with the current node as
 * its parent.
 */
package org.lannorio.structure.tree.visitor.visitors;

import org.lannorio.structure.tree.INode;
import org.lannorio.structure.tree.visitor.AbstractInformationCollector;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public abstract class AbstractDepthFirstNodeVisitor<N extends INode<N, K>, K extends Comparable<K>, I> extends AbstractInformationCollector<K, N, I> {

    @SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
    protected AbstractDepthFirstNodeVisitor() {
        // Hands the collector a key extractor, so each node is identified by its getKey value.
        super(x -> x.getKey());
    }

    @Override
    public final void visitNotYetVisitedObject(final N parent, final N item) {

        // Runs before any child is visited, so a node's information is collected ahead of that of
        // its descendants.
        super.visitNotYetVisitedObject(parent, item);

        if (item.hasChildren()) {
            for (final N child : item.getChildren()) {
                // Passes the current node as the parent argument for the child's visit.
                child.accept(this, item);
            }
        }
    }
}
