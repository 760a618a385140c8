/*
 * Restricts the inherited model-object adder contract to IEntity types and adds no members.
 */
package org.lannorio.model.entity.source;

import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.source.IModelObjectAdder;

/**
 * Exactly one inherited abstract method is required here, so lambdas can serve as adders.
 */
@FunctionalInterface
public interface IEntityAdder<E extends IEntity> extends IModelObjectAdder<E> {

    // intentionally empty

}
