package org.lannorio.service.adapter.watcher;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.service.adapter.receiver.AbstractReceiver;
import org.lannorio.service.core.adapter.watcher.IWatcher;

/**
 * Base class for all implementations of {@link IWatcher}. This class extends
 * {@code AbstractReceiver} but the receive method has been finalized in order
 * to enforce correct usage of the receive method.
 *
 * @param <C>
 *        The configuration type.
 * @param <I>
 *        The input type.
 * @param <T>
 *        The provider type.
 * @param <P>
 *        The parameters type.
 */
public abstract class AbstractWatcher<C, I, T, P>
        extends AbstractReceiver<C, I, T, P>
        implements IWatcher<C, I, P> {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** The watch parameters which have been set. */
    private P watchParameters;

    /**
     * Instantiates a new {@link AbstractWatcher}.
     *
     * @param configurationType
     *        The configuration type. Must not be {@code null}.
     * @param context
     *        The context. Must not be {@code null}.
     * @param propertiesType
     *        The properties type. Must not be {@code null}.
     * @param suspendInit
     *        <code>true</code> if the initialization is to be suspended,
     *        otherwise <code>false</code>.
     * @throws IllegalArgumentException
     *         Thrown if {@code configurationType}, {@code propertiesType} or
     *         {@code context} is {@code null}.
     */
    protected AbstractWatcher(final Class<C> configurationType, final IContext context,
            final Class<P> propertiesType, final boolean suspendInit) throws IllegalArgumentException {

        super(configurationType, context, propertiesType, suspendInit);
    }

    /**
     * By default a watcher is always ready; subclasses override this to hold off receiving.
     */
    protected boolean isReadyToReceive() {

        return true;
    }

    /**
     * Final so that every receive made by a watcher uses the parameters stored by startWatching,
     * with null as the second argument. Before startWatching runs, the parameters passed on are
     * null.
     */
    protected final void receiveData(final IAuthContext authContext) throws InsufficientPrivilegesException,
            IOException {

        this.receiveData(authContext, null, this.watchParameters);
    }

    @Override
    public void startWatching(final IAuthContext authContext, final P parameters) throws IllegalArgumentException,
            InsufficientPrivilegesException, Throwable {

        // This only stores the parameters, and each call replaces the previous ones. Subclasses
        // that override this must call it, or receiveData will not see the parameters.
        this.watchParameters = parameters;
    }
}
