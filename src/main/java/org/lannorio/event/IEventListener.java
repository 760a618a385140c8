package org.lannorio.event;

import java.util.EventListener;

/**
 * Marks the implementing class as an event listener.
 *
 *
 */
public interface IEventListener extends EventListener {

}
