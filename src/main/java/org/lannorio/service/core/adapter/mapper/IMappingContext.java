package org.lannorio.service.core.adapter.mapper;

import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.key.IKey;
import org.lannorio.value.mapping.IObjectMapper;

/**
 * Provides additional information of the current data mapping operation.
 * <p>
 * Contexts of this kind keep their own reference caches and only provide the mapping path, so the
 * object cache and the mapper lookup of {@link org.lannorio.value.mapping.IMappingContext} are not
 * used: nothing is cached, nothing is read and no mapper is registered.
 */
public interface IMappingContext extends org.lannorio.value.mapping.IMappingContext {

    /**
     * Gets the current mapping path.
     *
     * @return A stack of hierarchy objects in order to provide the absolute mapping paths.
     */
    @Override
    Stack<Object> getMappingPath();

    @Override
    default <D> D cacheDestinationObject(final IKey key, final D destinationObject) throws IllegalArgumentException {
        return destinationObject;
    }

    @Override
    default <D> D readDestinationObject(final IKey key) {
        return null;
    }

    @Override
    default <S, D, P> IObjectMapper<S, D, P> getMapper(final IContext context, final Class<S> sourceObjectType) throws UnsupportedTypeException {
        throw new UnsupportedTypeException(sourceObjectType);
    }
}
