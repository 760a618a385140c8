/*
 * Deprecated marker interface that adds nothing to IServiceEntity.
 */
package org.lannorio.service.model.repository.model;

@Deprecated
public interface IRecord extends IServiceEntity
{}
