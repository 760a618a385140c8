package org.lannorio.service.core.adapter.mapper;

/**
 * Marks a class so that it can be used as settings object for {@link IMapper} services.
 */
public interface IMapperSettings {
}
