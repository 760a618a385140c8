package org.lannorio.interaction.notification;

/**
 * Exception notification providers are notification providers that provide an instance of
 * {@link Exception}.
 * 
 *
 */
public interface IException extends INotification {
    /**
     * Gets the unresolved exception.
     *
     * @return the unresolved exception; cannot be <code>null</code>
     */
    Throwable getException();
}
