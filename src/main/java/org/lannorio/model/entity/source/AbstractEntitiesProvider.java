package org.lannorio.model.entity.source;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.source.AbstractModelObjectsProvider;
import org.lannorio.value.key.IKey;

/**
 * An abstract {@link IEntitiesProvider} implementation that uses the {@link IEntity#getKey} to identify the provided entities.
 *
 * @param <E>
 *            The generic {@link IEntity} type.
 */
public abstract class AbstractEntitiesProvider<E extends IEntity> extends AbstractModelObjectsProvider<IKey, E> implements IEntitiesProvider<E> {

    /**
     * Creates a new {@link AbstractEntitiesProvider} instance.
     *
     * @param context
     *            The context.
     * @param type
     *            The type.
     * @throws IllegalArgumentException
     *             If an argument is invalid.
     */
    protected AbstractEntitiesProvider(final IContext context, final Class<E> type) throws IllegalArgumentException {
        // Entities are identified by their own key; a null entity yields a null key instead of an
        // exception.
        super(context, type, (E entity) -> entity != null ? entity.getKey() : null);
    }

}
