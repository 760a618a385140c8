/*
 * Finds every ScheduleShiftReason in the application's model content with a depth-first node walk.
 * The results come back as an indexed list. The app must be an OpenTeam instance, and the walk
 * runs only when it reports a current team.
 */
package org.lannorio.models.business.v4.planning.period;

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
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Provides {@link ScheduleShiftReason schedule shift reasons}.
 * 
 */
public final class
	ScheduleShiftReasonProvider
	extends
		AbstractEntitiesProvider<ScheduleShiftReason>
{
	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * @see AbstractEntitiesProvider#AbstractEntitiesProvider(IContext, Class)
	 */
	public
		ScheduleShiftReasonProvider(
			IContext context)
				throws IllegalArgumentException
	{
		super(context, ScheduleShiftReason.class);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * @see AbstractEntitiesProvider#findAll(FetchType)
	 */
	@Override
	public IIndexedList<IKey, ScheduleShiftReason> findAll(FetchType fetchType)
		throws IOException
	{
		Assertions
			.assertNotNull(
				"fetchType", //$NON-NLS-1$
				fetchType);

		IIndexedList<IKey, ScheduleShiftReason> result = null;

		// The cast needs the context's app to be an OpenTeam; any other app type fails here with a
		// ClassCastException.
		Team team = ((OpenTeam) this.context.getApp()).getTeam();

		// With no team, the method returns null rather than an empty list.
		if (team != null)
		{
			DepthFirstNodeVisitor<EntityNode<?>> visitor
				= new DepthFirstNodeVisitor<>();
			
			visitor
				.addItemRevisor(
					new InstanceOfIncludeReviser<>(
						CompositionNode.class));

			// Keeps only nodes whose type equals ScheduleShiftReason exactly. Because equals is
			// used, subclass types are not matched.
			visitor
				.addItemRevisor(
					(item, info) ->
						ScheduleShiftReason.class.equals(((EntityNode<?>) item).getType()));

			// The walk starts at the model's root content, so reasons are collected from the whole
			// tree.
			visitor
				.visit(
					null,
					this.context.getApp().getModel().getContent());

			// The null argument means no extra filter. Each collected node is mapped to its
			// entity, and the cast relies on the type reviser above.
			Collection<ScheduleShiftReason> scheduleShiftReasons
				= CollectionUtilities
					.filterAndMap(
						null,
						node ->
							(ScheduleShiftReason) ((EntityNode<?>) node).getEntity(),
						visitor.getInfos());

			result
				= CollectionUtilities
					.toIndexedList(
						false,
						scheduleShiftReasons);
		}

		return result;
	}
}
