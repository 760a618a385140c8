package org.lannorio.service.adapter;

import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.AppProperties;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.date.ITimer;
import org.lannorio.date.Timer;
import org.lannorio.service.adapter.date.RemoteTimer;
import org.lannorio.service.core.adapter.watcher.IWatcher;
import org.lannorio.service.logic.AbstractServiceLogicController;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The {@link AbstractServiceAdapterController} class contains basic implementations of the
 * {@link IAdapterServiceApp} interface.
 * 
 * @param <U> the user specific UI auxiliary context type
 * @param <C> the configuration type of the application
 * @param <M> the type of the super frame manager
 */
public abstract class AbstractServiceAdapterController<U extends IUIAuxContext, C extends AppProperties, M> extends AbstractServiceLogicController<U, C, M> implements IAdapterServiceApp<C> {
	
	// Instance Fields
	
	/**
	 * The serial version UID for serialization.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The watchers of the service adapter controller.
	 */
	private Map<String, IWatcher<?, ?, ?>> watchers;
	
	// Constructors and Instance Initialization
	
	/**
	 * Initializes the {@link AbstractServiceAdapterController} instance.
	 * 
	 * @param type the type of the implementation
	 * @param configurationType the type of the configuration
	 * @param suspendInit {@code true} if and only if the initialization should be suspended
	 * @throws IllegalArgumentException if at least one argument is invalid or {@code null}
	 */
	protected AbstractServiceAdapterController(
		final Class<? extends AbstractServiceAdapterController<U, C, M>> type,
		final Class<C> configurationType,
		final boolean suspendInit
	) throws IllegalArgumentException {
		super(type, configurationType, suspendInit);
	}

	/**
	 * Creates a map of watchers.
	 * 
	 * @return the created map of watchers or {@code null} if there are no watchers to start
	 */
	protected Map<String, IWatcher<?, ?, ?>> createWatchers() {
		// With this default, subclasses that do not override the method start no watchers and the
		// watchers field stays null.
		return null;
	}
	
	// Public Instance Methods
	
	@Override
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication
	)
	public void dispose() {
		// Watchers are stopped before super.dispose(), because stopping them calls
		// getSecurityContext(). A failure is only reported, so the superclass is still disposed.
		try {
			stopWatchers();
		} catch (final Throwable exception) {
			getNotificationHandler().errorExc(this,
				exception
			);
		}
		super.dispose();
	}
	
	@Override
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication
	)
	public void initInstance() {
		// The superclass is initialized first. Watcher start failures are reported and not
		// rethrown, so initialization finishes even with no running watchers.
		super.initInstance();
		try {
			startWatchers();
		} catch (final Throwable exception) {
			getNotificationHandler().errorExc(this,
				exception
			);
		}
	}
	
	// Private Instance Methods
	
	/**
	 * Starts the watchers.
	 * 
	 * @throws Throwable if something went wrong
	 */
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_ThrowEveryExceptionAndForceTheCallerToEnsureTheStabilityOfTheApplication
	)
	private void startWatchers() throws Throwable {
		final Map<String, IWatcher<?, ?, ?>> newWatchers = createWatchers();
		// For a null or empty map the field keeps its previous value and nothing is started.
		if ((newWatchers == null) || newWatchers.isEmpty()) {
			return;
		}
		final Map<String, IWatcher<?, ?, ?>> started = new HashMap<String, IWatcher<?, ?, ?>>();
		watchers = started;
		for (final Map.Entry<String, IWatcher<?, ?, ?>> entry : newWatchers.entrySet()) {
			entry.getValue().startWatching(getSecurityContext().getAuthContext(),
				null
			);
			started.put(entry.getKey(), entry.getValue());
		}
		// The full map is assigned after every watcher has started. If one start throws, the
		// field holds the watchers that were started so far.
		watchers = newWatchers;
	}
	
	/**
	 * Stops the watchers.
	 * 
	 * @throws Throwable if something went wrong
	 */
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_ThrowEveryExceptionAndForceTheCallerToEnsureTheStabilityOfTheApplication
	)
	private void stopWatchers() throws Throwable {
		// Without stored watchers there is nothing to stop.
		if ((watchers == null) || watchers.isEmpty()) {
			return;
		}
		Throwable failure = null;
		for (final IWatcher<?, ?, ?> watcher : watchers.values()) {
			// Each watcher is stopped, then disposed. The first exception is rethrown after the
			// loop, so the remaining watchers are still stopped and disposed.
			try {
				try {
					watcher.stopWatching(getSecurityContext().getAuthContext());
				} finally {
					watcher.dispose();
				}
			} catch (final Throwable exception) {
				if (failure == null) {
					failure = exception;
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
	}
	
	// Protected Instance Methods
	
	/**
	 * {@inheritDoc}
	 * <br /><br />
	 * The {@link AbstractServiceAdapterController} provides the default and the remote timer.
	 */
	@Override
	protected Map<String, Class<? extends ITimer>> getAvailableTimerTypes() {
		// A new map is built on each call, keyed by simple class name ("Timer", "RemoteTimer").
		final Map<String, Class<? extends ITimer>> result =
			new HashMap<String, Class<? extends ITimer>>();
		// Add the default timer
		result.put(Timer.class.getSimpleName(),
			Timer.class
		);
		// Add the remote timer for the service adapter
		result.put(RemoteTimer.class.getSimpleName(),
			RemoteTimer.class
		);
		return result;
	}
	
	@Override
	public Map<String, IWatcher<?, ?, ?>> getWatchers() {
		// This is null when no watchers were created. If starting them failed, it holds only the
		// watchers that were started.
		return watchers;
	}
}
