/*
 * Declares the callback interface through which listeners are handed ServiceEvent objects.
 */
package org.lannorio.service.core.event;

import java.util.EventListener;

/**
 * The interface IServiceEventListener.<br>
 */
public interface IServiceEventListener extends EventListener{

    /**
     * The event exposes its ServiceEventType and a long time value.
     */
    void eventOccurred(ServiceEvent e);
}
