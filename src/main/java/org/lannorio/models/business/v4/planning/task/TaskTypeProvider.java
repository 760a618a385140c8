/*
 * Supplies all TaskType entities of the current team model by walking its content tree depth
 * first. It returns null when the app has no team, and otherwise an indexed list keyed by IKey.
 * The fetchType argument is only checked for null.
 */
package org.lannorio.models.business.v4.planning.task;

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
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class TaskTypeProvider extends AbstractEntitiesProvider<TaskType>
{
    public TaskTypeProvider(final IContext context) throws IllegalArgumentException
    {
        super(context, TaskType.class);
    }

    @Override
    public IIndexedList<IKey, TaskType> findAll(final FetchType fetchType) throws IOException
    {
        Assertions.assertNotNull("fetchType", fetchType);

        IIndexedList<IKey, TaskType> result = null;

        // The running app must be an OpenTeam, or this cast throws ClassCastException.
        final OpenTeam openTeam = (OpenTeam) this.context.getApp();

        final Team team = openTeam.getTeam();
        if (team != null) {
            final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
            // Two revisers narrow what the visitor collects: one keeps CompositionNode instances,
            // the other requires the node's entity type to be exactly TaskType. The walk starts at
            // the model content with no prior item.
            visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));
            visitor.addItemRevisor((item, info) -> TaskType.class.equals(((EntityNode<?>) item).getType()));
            visitor.visit(null, openTeam.getModel().getContent());

            // Each collected node is cast to an EntityNode of TaskType and mapped to its entity;
            // no filter is passed.
            final Collection<TaskType> taskTypes = CollectionUtilities.filterAndMap(null, (node) -> ((EntityNode<TaskType>) node).getEntity(), visitor.getInfos());
            result = CollectionUtilities.toIndexedList(false, taskTypes);
        }

        return result;
    }
}
