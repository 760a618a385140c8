/*
 * Restricts the inherited model-object owner contract to IEntity types and adds no members.
 */
package org.lannorio.model.entity.source;

import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.source.IModelObjectsOwner;

/**
 * The compiler accepts this only if exactly one abstract method is inherited, so a lambda can
 * implement it.
 */
@FunctionalInterface
public interface IEntitiesOwner<E extends IEntity> extends IModelObjectsOwner<E> {

    // intentionally empty

}
