/*
 * Collects the ScheduleShiftReason entities held in the application's model content by walking the
 * content tree depth first and returning the matching entities as an indexed list. findAll
 * searches only when the OpenTeam application has a current team; otherwise it returns null rather
 * than an empty list.
 */
package org.lannorio.models.business.v5.planning.period;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * This class implements a {@link ScheduleShiftReason} provider.
 */
public final class ScheduleShiftReasonProvider extends AbstractEntitiesProvider<ScheduleShiftReason> {
    /**
     * @see AbstractEntitiesProvider#AbstractEntitiesProvider(IContext, Class)
     */
    public ScheduleShiftReasonProvider(final IContext context) throws IllegalArgumentException {
        super(context, ScheduleShiftReason.class);
    }

    /**
     * @see AbstractEntitiesProvider#findAll(FetchType)
     */
    @Override
    public IIndexedList<IKey, ScheduleShiftReason> findAll(final FetchType fetchType) throws IOException {
        // fetchType must be non-null, but beyond this check it does not change the result.
        Assertions.assertNotNull("fetchType", fetchType);
        IIndexedList<IKey, ScheduleShiftReason> result = null;
        // The cast throws ClassCastException if the application is not an OpenTeam instance; the
        // team itself is used only as a presence check.
        final Team team = ((OpenTeam)context.getApp()).getTeam();
        if (team != null) {
            final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<EntityNode<?>>();
            // One reviser admits CompositionNode instances, the other keeps nodes whose type
            // equals ScheduleShiftReason exactly, so nodes of a subclass type do not match.
            visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));
            visitor.addItemRevisor((item, info) -> ScheduleShiftReason.class.equals(((EntityNode<?>)item).getType()));
            // The walk starts at the root of the application's model content.
            visitor.visit(null, context.getApp().getModel().getContent());
            // The cast to ScheduleShiftReason in the mapping relies on the exact type check made
            // by the second reviser.
            final Collection<ScheduleShiftReason> scheduleShiftReasons = CollectionUtilities.filterAndMap(null,
                    node -> (ScheduleShiftReason)((EntityNode<?>)node).getEntity(), visitor.getInfos());
            result = CollectionUtilities.toIndexedList(false, scheduleShiftReasons);
        }
        // Null here means no team was set, not that no reasons exist.
        return result;
    }
}
