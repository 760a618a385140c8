package org.lannorio.model.entity.mapping;

import org.lannorio.model.IEntity;
import org.lannorio.value.mapping.IObjectMapper;

/**
 * The {@link IEntityMapper} interface describes the capabilities of all entity mappers.
 * 
 * @param <S>
 *            The source {@link IEntity} type.
 * @param <D>
 *            The destination {@link IEntity} type.
 * @param <P>
 *            The parameter type.
 */
public interface IEntityMapper<S extends IEntity, D extends IEntity, P> extends IObjectMapper<S, D, P> {

    // intentionally empty

}
