package org.lannorio.event;

/**
 * Represents the basic methods that every event manager must support.
 *
 *
 */
public interface IEventManager {

    /**
     * Tells if the event manager handles events currently, that means if there isn't a call for {@link #suspendEvents()}
     * without a following {@link #resumeEvents()} that existed before this call.
     *
     * @return  <i>true</i> if the event manager handles events currently, <i>false</i> otherwise.
     */
    boolean handleEvents();

    /**
     * Resumes event handling if a call for {@link #suspendEvents()} exists.
     */
    void resumeEvents();

    /**
     * Resumes event handling if a call for {@link #suspendEvents()} exists.<br>
     * Depending on parameter <c>force</c> all currently suspended events are resumed, that means only if there isn't a call for
     * {@link #suspendEvents()} without a following {@link #resumeEvents()} that existed before this call, the currently
     * suspended events are not resumed.
     *
     * @param  force  <i>true</i> if event handling shall be resumed unconditionally, <i>false</i> otherwise.
     */
    void resumeEvents(boolean force);

    /**
     * Temporarily suspends event handling.
     */
    void suspendEvents();

}
