package org.lannorio.service.core.event;

/**
 * The enumeration ServiceEventType.<br>
 * <ul>
 * <li>CommandSent - Fired when a command has been sent.</li>
 * <li>OperationValueChanged - Fired when a service operation has been invoked.</li>
 * <li>PropertyValueChanged - Fired when a service property has changed.</li>
 * <li>SignalSent - Fired when a service has sent a signal (events)</li>
 * <li>StateChanged - Fired when a service has changed its state.</li>
 * </ul>
 */
public enum ServiceEventType{
    /**
     * Renaming a constant changes name() and reordering changes ordinal(); keep both stable
     * wherever they are stored or compared.
     */
    CommandSent, OperationValueChanged, PropertyValueChanged, SignalSent, StateChanged;
}
