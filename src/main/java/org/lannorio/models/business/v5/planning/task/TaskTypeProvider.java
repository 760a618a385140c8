/*
 * Supplies all task types of the current team model by walking its content tree. When the app has
 * a team, a depth-first visitor restricted to composition nodes and to entity nodes of exactly
 * type TaskType collects nodes from the model content root. Their entities are then cast out and
 * gathered into an indexed list keyed by IKey.
 */
package org.lannorio.models.business.v5.planning.task;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class TaskTypeProvider extends AbstractEntitiesProvider<TaskType> {

    public TaskTypeProvider(IContext context) throws IllegalArgumentException {
        super(context, TaskType.class);
    }

    @SuppressWarnings("boxing")
    @Override
    public IIndexedList<IKey, TaskType> findAll(FetchType fetchType) throws IOException {
        Assertions.assertNotNull("fetchType", fetchType); //$NON-NLS-1$

        IIndexedList<IKey, TaskType> result = null;

        final Team team = ((OpenTeam) context.getApp()).getTeam();
        // Without a team no model is searched and the result is null rather than an empty list.
        if (team != null) {
            // collects the task types that are available inside the model
            final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
            visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));
            // Uses equals on the class, so only nodes whose type is TaskType itself pass, not
            // subclasses; TaskType is final, so none exist.
            visitor.addItemRevisor((item, info) -> TaskType.class.equals(((EntityNode<?>) item).getType()));
            visitor.visit(null, this.context.getApp().getModel().getContent());

            final Collection<TaskType> taskTypes = CollectionUtilities.filterAndMap(
                    null,
                    (EntityNode<?> node) -> (TaskType) node.getEntity(),
                    visitor.getInfos());

            result = CollectionUtilities.toIndexedList(false, taskTypes);
        }

        return result;
    }

}
