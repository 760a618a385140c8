/*
 * Tracks nested suspension of event handling with one counter: each suspendEvents call raises it,
 * each resumeEvents call lowers it, and events are handled only at zero, so two suspends and one
 * resume leave handling off.
 */
package org.lannorio.event;

/**
 * Simplifies the implementation of the {@link IEventManager} interface.
 *
 *
 */
public class EventManager implements IEventManager {

    /**
     * Stores the suspend counter.
     */
    private int suspendCounter;

    /**
     * Initializes this object.
     */
    public EventManager() {
        suspendCounter = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean handleEvents() {
        if (suspendCounter == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void resumeEvents() {
        resumeEvents(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void resumeEvents(final boolean force) {
        // The guard stops the counter going negative, so surplus resumes are ignored; force drops
        // all pending suspensions at once.
        if (suspendCounter > 0) {
            if (force) {
                suspendCounter = 0;
            }
            else {
                suspendCounter--;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void suspendEvents() {
        suspendCounter++;
    }

}
