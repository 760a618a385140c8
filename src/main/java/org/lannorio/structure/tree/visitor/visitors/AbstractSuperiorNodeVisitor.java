/*
 * Base for visitors that climb from a node toward the root. After the collector handles a node,
 * that node's parent accepts this visitor, and so on upward while a parent exists.
 */
package org.lannorio.structure.tree.visitor.visitors;

import org.lannorio.structure.tree.INode;
import org.lannorio.structure.tree.visitor.AbstractInformationCollector;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public abstract class AbstractSuperiorNodeVisitor<N extends INode<N, K>, K extends Comparable<K>, I> extends AbstractInformationCollector<K, N, I> {

    @SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
    protected AbstractSuperiorNodeVisitor() {
        // Each node is keyed by its getKey value for the collector.
        super(x -> x.getKey());
    }

    @Override
    public final void visitNotYetVisitedObject(final N parent, final N item) {

        super.visitNotYetVisitedObject(parent, item);

        if (item.hasParent()) {
            // Null is passed as the parent argument on the way up, where the downward visitor
            // passes the node it came from.
            item.getParent().accept(this, null);
        }
    }
}
