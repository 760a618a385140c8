package org.lannorio.service.core.adapter.receiver;

/**
 * Marks a class as settings object for an {@link IReceiver} service.
 */
public interface IReceiverSettings {
}
