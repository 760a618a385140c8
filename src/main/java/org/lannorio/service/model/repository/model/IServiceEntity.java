/*
 * Combines the description, name and UUID-identity contracts into one entity type with no members
 * of its own.
 */
package org.lannorio.service.model.repository.model;

import org.lannorio.model.IDescribedEntity;
import org.lannorio.model.INamedEntity;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

public interface IServiceEntity extends IDescribedEntity, INamedEntity, IUuidIdentifiedEntity
{}
