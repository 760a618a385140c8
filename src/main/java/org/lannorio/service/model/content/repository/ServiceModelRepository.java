/*
 * Repository for model entities of type M that forwards every setting unchanged to
 * AbstractModelRepository and adds no behaviour of its own.
 */
package org.lannorio.service.model.content.repository;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.repository.AbstractModelRepository;

public class ServiceModelRepository<M extends IEntity> extends AbstractModelRepository<M>
{

	public ServiceModelRepository(final IContext context, final Class<M> modelEntity, final boolean multiEntityContent, final boolean modelPersistable,
		final boolean persistNewContentImmediately, final boolean lockContentDuringEditing) throws IllegalArgumentException
	{
		// Passes -1 as maxEntityHistory and keeps the other flags as given.
		this(context, modelEntity, -1, multiEntityContent, modelPersistable, persistNewContentImmediately, lockContentDuringEditing);
	}

	public ServiceModelRepository(final IContext context, final Class<M> modelEntity, final int maxEntityHistory, final boolean multiEntityContent, final boolean modelPersistable,
		final boolean persistNewContentImmediately, final boolean lockContentDuringEditing) throws IllegalArgumentException
	{
		super(context, modelEntity, maxEntityHistory, multiEntityContent, modelPersistable, persistNewContentImmediately, lockContentDuringEditing);
	}
}
