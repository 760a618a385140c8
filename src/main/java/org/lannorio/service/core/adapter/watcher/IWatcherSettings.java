package org.lannorio.service.core.adapter.watcher;

import org.lannorio.service.core.adapter.receiver.IReceiverSettings;

/**
 * Provides the information how to configure a watcher adapter.
 */
public interface IWatcherSettings extends IReceiverSettings {}
