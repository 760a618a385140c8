package org.lannorio.filesystem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.lannorio.filesystem.path.FileEvent;

/**
 * Watches and notifies of changes in
 * the entries of a directory.
 */
public final class FileSystemWatcher
implements FileAlterationListener {
	
	//
	// PRIVATE
	//

		/** Directory to observe. */
		private Path directoryToObserve;
		
		/** Listeners to fire file events at. */
		private List<WeakReference<IFileSystemListener>> listeners;
		
		/** Underlying file alteration monitor for Apache Common IO. */
		private FileAlterationMonitor monitor;
		
		/** Underlying file alteration observer for Apache Common IO. */
		private FileAlterationObserver observer;
		
		/** Polling interval, in milliseconds, at which the monitor checks entries of the observed directory. */
		private long pollingInterval;
		
	//
	// PUBLIC
	//

		/**
		 * Create a file-system watcher to watch for entry changes in specific directory.
		 * @param pDirectoryToObserve Directory to observe.
		 * @param pPollingInterval Polling interval, in milliseconds, at which the monitor checks entries of the observed directory.
		 */
		public FileSystemWatcher(final Path pDirectoryToObserve, final long pPollingInterval)
		throws
			IllegalArgumentException {
			
			// Rejects a null directory and any interval below one millisecond, so zero and
			// negative intervals fail here rather than later in the monitor.
			if(pDirectoryToObserve != null && pPollingInterval >= 1) {
				
				directoryToObserve = pDirectoryToObserve;
				listeners          = new ArrayList<>();
				pollingInterval    = pPollingInterval;
				
			}
			else {
				// A null directory is reported with a NullPointerException as cause; any other
				// rejection means the interval was out of range.
				throw (pDirectoryToObserve == null ? new IllegalArgumentException("directoryToObserve", new NullPointerException()) : new IllegalArgumentException("pollingInterval"));
			}
			
		}
		
		/**
		 * Add listener to receive file events.
		 * @param pValue Listener to receive file events.
		 */
		public void addListener(final IFileSystemListener pValue) {
			
			synchronized(listeners) {
				
				// Only a weak reference is kept, so the caller must hold the listener strongly or
				// it stops receiving events once collected. Adding the same listener twice makes
				// it fire twice.
				listeners.add(new WeakReference<>(pValue));
				
			}
			
		}
		
		/**
		 * Fire file created event.
		 */
		private void fireFileCreated(final FileEvent.Kind pKind, final File pFile) {

			// Callbacks run on the monitor's polling thread while this lock is held and the list
			// is being iterated, so a callback must not add or remove listeners.
			synchronized(listeners) {
				
				// One event instance is shared by every listener of this notification.
				final FileEvent event = new FileEvent(this, pKind, pFile);
				
				for(final WeakReference<IFileSystemListener> listener : listeners) {
					// Skip listeners that have already been garbage collected.
					final IFileSystemListener target = listener.get();
					if(target != null) {
						target.fileCreated(event);
					}
				}
				
			}

		}
		
		/**
		 * Fire file deleted event.
		 */
		private void fireFileDeleted(final FileEvent.Kind pKind, final File pFile) {

			synchronized(listeners) {
				
				final FileEvent event = new FileEvent(this, pKind, pFile);
				
				for(final WeakReference<IFileSystemListener> listener : listeners) {
					final IFileSystemListener target = listener.get();
					if(target != null) {
						target.fileDeleted(event);
					}
				}
				
			}

		}
		
		/**
		 * Fire file modified event.
		 */
		private void fireFileModified(final FileEvent.Kind pKind, final File pFile) {

			synchronized(listeners) {
				
				final FileEvent event = new FileEvent(this, pKind, pFile);
				
				for(final WeakReference<IFileSystemListener> listener : listeners) {
					final IFileSystemListener target = listener.get();
					if(target != null) {
						target.fileModified(event);
					}
				}
				
			}

		}
		
		/**
		 * Remove listener from receiving file events.
		 * @param pValue Listener to remove from receiving file events.
		 */
		public void removeListener(final IFileSystemListener pValue) {
			
			synchronized(listeners) {
				
				for(final Iterator<WeakReference<IFileSystemListener>> iterator = listeners.iterator(); iterator.hasNext();) {
					
					// Matches by identity and removes every entry for the listener. Passing null
					// also drops entries whose listener has been collected.
					if(iterator.next().get() == pValue) {
						iterator.remove();
					}
					
				}
				
			}
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onDirectoryChange(final File pDirectory) {
			
			// Empty.
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onDirectoryCreate(final File pDirectory) {
			
			// Empty.
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onDirectoryDelete(final File pDirectory) {
			
			// Empty.
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onFileChange(final File pFile) {
			
			// Only file events are forwarded. Directory create, change and delete are ignored.
			fireFileModified(FileEvent.Kind.Modified, pFile);
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onFileCreate(final File pFile) {
			
			fireFileCreated(FileEvent.Kind.Created, pFile);
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onFileDelete(final File pFile) {
			
			fireFileDeleted(FileEvent.Kind.Deleted, pFile);
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onStart(final FileAlterationObserver pObserver) {
			
			// Empty.
			
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onStop(final FileAlterationObserver pObserver) {
			
			// Empty.
			
		}
		
		/**
		 * Start monitoring.
		 */
		public void start()
		throws IOException {
			
			try {
				
				// Each start builds a new observer and monitor, so the watcher can be started
				// again after stop has cleared them.
				observer = new FileAlterationObserver(directoryToObserve.toFile());
				observer.addListener(this);
				
				monitor = new FileAlterationMonitor(pollingInterval);
				monitor.addObserver(observer);
				
				// From here the monitor polls on its own thread, and listener callbacks run on
				// that thread.
				monitor.start();
				
			}
			catch(final Exception exception) {
				// Any failure during setup is wrapped, so callers only see the IOException
				// subtype.
				throw new FileSystemWatcherIOException("Cannot s  tart monitor!", exception);
			}
			
		}
		
		/**
		 * Stop monitoring.
		 */
		public void stop()
		throws IOException {
			
			try {
				
				// Detaching before stopping means no later poll reaches this watcher. Calling stop
				// before start fails here on the null monitor and is wrapped below.
				monitor.removeObserver(observer);
				observer.removeListener(this);
				
				monitor.stop();
				
				// Cleared so that the next start creates fresh instances. A second stop then fails
				// on the null monitor.
				observer = null;
				monitor  = null;
				
			}
			catch(final Exception exception) {
				throw new FileSystemWatcherIOException("Cannot start monitor!", exception);
			}
			
		}
	
}
