package org.lannorio.service.core.event;

import java.util.EventObject;

/**
 * The class ServiceEvent.<br>
 */
public class ServiceEvent extends EventObject{

    /**
     * The class UID.
     */
    private static final long serialVersionUID = 1L;

    // #region - Fields (instance)

    // <Watch Out!> intended to pack all infos we need about an event...
    private ServiceEventType eventType;
    /**
     * No unit or range is enforced for time; it is stored as given.
     */
    private long time;

    // #endregion - Fields (instance)


    // #region - Initialization

    /**
     * Initialization.<br>
     * 
     * @param source the event source
     * @param eventType the event type
     * @param time the event time
     * 
     * @throws IllegalArgumentException the illegal argument exception
     */
    protected ServiceEvent(Object source, ServiceEventType eventType, long time) throws IllegalArgumentException{
        // EventObject rejects a null source with IllegalArgumentException, but eventType is not
        // checked and may be null.
        super(source);

        // Both fields are set only here, so an event never changes after construction.
        this.eventType = eventType;
        this.time = time;
    }

    // #endregion - Initialization


    // #region - Getter and Setter

    public final ServiceEventType getEventType(){
        return this.eventType;
    }

    public final long getTime(){
        return this.time;
    }

    // #endregion - Getter and Setter
}
