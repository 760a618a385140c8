/*
 * Times named stopwatches: a start records the current UTC milliseconds under a key in a shared
 * map, and a stop removes that entry, returns the elapsed milliseconds and can post a debug
 * notification. Each key must be started before it is stopped, and it can be reused once stopped.
 */
package org.lannorio.date;

import java.util.Map;
import java.util.TreeMap;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.MissingItemException;
import org.lannorio.csl.CslAttribute;
import org.lannorio.value.Assertions;

/*
 * Utilisé notamment pour les mesures de performance.
 */
public abstract class AbstractTimer implements ITimer {

	/**
	 * Holds one start time per running key and is guarded by locking on the map itself.
	 */
	private Map<String, Long> stopwatchStarts = new TreeMap<String, Long>();
	
	@Override
	public void dispose() {
		// rien d'obligatoire
	}

	@Override
	public final String startStopwatch(String key) throws AlreadyExistingItemException, IllegalArgumentException {
		Assertions.assertHasContent("key", key);
		long start = getCurrentUtcMilliseconds();
		synchronized(this.stopwatchStarts) {
			// A duplicate key is rejected and the earlier start time is kept.
			if( this.stopwatchStarts.containsKey(key) )
				throw new AlreadyExistingItemException(key);
			
			this.stopwatchStarts.put(key, start);
		}
		return key;
	}

	@Override
	public final long stopStopwatchAndLogDuration(IContext context, Object source, String key) throws IllegalArgumentException, MissingItemException {
		Assertions.assertHasContent("key", key);
		// The stop time is read before taking the lock, so waiting for the lock adds nothing to
		// the duration.
		long stop = getCurrentUtcMilliseconds();
		Long start;
		synchronized(this.stopwatchStarts) {
			// Removing the entry frees the key again. An unknown key gives null.
			start = this.stopwatchStarts.remove(key);
		}
		if( start == null )
			throw new MissingItemException(key);
		
		// For example, a start at 1000 and a stop at 1250 give 250.
		long result = stop - start;
		
		// A null context skips the notification, but the duration is still returned.
		if (context != null) {
			context.getNotificationHandler().debug(source, Notifications.TimeOfExecution, new CslAttribute("key", key), new CslAttribute("duration", result));
		}
		return result;
	}
	
}
