package org.lannorio.service.core.adapter.watcher;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.service.core.adapter.receiver.IReceiver;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * A {@link IWatcher} component implements the ability to retrieve a state or transformation in the persistence layer.
 * 
 * @param <C>
 *            The type of the properties.
 * @param <I>
 *            The type of the input object.
 * @param <P>
 *            The type of the output.
 * 
 * @see Watcher
 */
public interface IWatcher<C, I, P> extends IReceiver<C, I, P> {
    /** The prefix for key generation. */
    public static final String KEY_PREFIX = "WA";

    /**
     * Defines a watchpoint.
     * 
     * @param context
     *            The {@link IAuthContext auth context}.
     * @param watchpoint
     *            The watchpoint.
     * @throws IllegalArgumentException
     *             If {@code watchpoint} is {@code null} (implicitly granted to all implementations).
     * @throws InsufficientPrivilegesException
     *             If no write access to watchpoints is granted or to the specified watchpoint.
     * @throws Throwable
     *             In case any implementation has an issue.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ThrowEveryExceptionAndForceTheCallerToEnsureTheStabilityOfTheApplication)
    public void startWatching(IAuthContext context, P watchpoint)
            throws IllegalArgumentException, InsufficientPrivilegesException, Throwable;

    /**
     * Removes a watchpoint.
     * 
     * @param context
     *            The {@link IAuthContext auth context}.
     * @throws IllegalArgumentException
     *             If an argument is illegal.
     * @throws Throwable
     *             In case any implementation has an issue.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ThrowEveryExceptionAndForceTheCallerToEnsureTheStabilityOfTheApplication)
    public void stopWatching(IAuthContext context)
            throws IllegalArgumentException, Throwable;
}
