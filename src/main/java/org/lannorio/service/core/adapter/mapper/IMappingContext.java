package org.lannorio.service.core.adapter.mapper;

import java.util.Stack;

/**
 * Provides additional information of the current data mapping operation.
 */
public interface IMappingContext {

    /**
     * Gets the current mapping path.
     *
     * @return A stack of hierarchy objects in order to provide the absolute mapping paths.
     */
    Stack<Object> getMappingPath();
}
