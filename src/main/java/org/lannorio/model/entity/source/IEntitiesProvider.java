package org.lannorio.model.entity.source;

import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.value.key.IKey;

/**
 * This interface provides access to {@link IEntity} instances identified by their {@link IKey}.
 *
 * @param <E>
 *            The generic {@link IEntity} type.
 */
public interface IEntitiesProvider<E extends IEntity> extends IEntitiesOwner<E>, IModelObjectsProvider<IKey, E> {

    /**
     * An entity's key is its identity; a null entity gives a null key.
     */
    @Override
    default IKey getKey(E modelObject) {
        return modelObject == null ? null : modelObject.getKey();
    }
}
