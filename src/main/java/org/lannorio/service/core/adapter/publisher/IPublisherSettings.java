package org.lannorio.service.core.adapter.publisher;

/**
 * Marks a class as settings objects to be used by implementations of the
 * {@link IPublisher} interface.
 */
public interface IPublisherSettings {
}
