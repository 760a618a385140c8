package org.lannorio.model.repository;

import org.lannorio.model.IEntity;
import org.lannorio.value.key.IKey;

/**
 * A repository of entities, which are identified by their {@link IKey}.
 *
 * @param <E> The type of the entities.
 */
public interface IEntityRepository<E extends IEntity> extends IRepository<IKey, E> {
}
