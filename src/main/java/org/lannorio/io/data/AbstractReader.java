/*
 * Base for readers that load data of type D from a location of type L. Subclasses implement
 * read(L, Progress). The public read methods reject a null location, clear the previous run
 * through resetAttributes, and then call it on the calling thread or inside a private
 * WorkingThread passed to an escort strategy. The thread field holds the latest worker and backs
 * isInterrupted, isStarted and isStopped, which return false while it is null. After an escorted
 * run the worker's warnings are added and its error or a cancellation is rethrown; otherwise its
 * stored data is returned.
 */
package org.lannorio.io.data;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.StillRunningThreadException;
import org.lannorio.thread.escort.EscortResult;
import org.lannorio.thread.escort.IEscortStrategy;
import org.lannorio.thread.progress.Progress;

public abstract class AbstractReader<X extends IContext, D, L> extends AbstractIOStrategy<X, D> implements IReader<D, L>
{

	/**
	 * Worker that keeps the location captured at creation and stores the subclass result for the
	 * caller.
	 */
	private class WorkingThread extends AbstractWorkingThread
	{
		
		private L location;
		private D outputData;
		
		public WorkingThread( IContext context, String id, L location )
		{
			super( context, id );
			
			this.location = location;
			this.outputData = null;
		}
		
		@Override
		protected void doOperation( Progress progress ) throws IOException
		{
			// Runs on the worker with the worker's Progress; outputData stays null if read throws.
			outputData = read( location, progress );
		}
		
		public D getOutputData()
		{
			return outputData;
		}
		
	}
	
	// ###########################################################

	private WorkingThread thread = null;

	// ###########################################################

	protected AbstractReader( X context )
	{
		super( context );
	}

	// ###########################################################

	@Override
	public final synchronized boolean isInterrupted()
	{
		// False before any escorted read and after a direct read, because resetAttributes then
		// sets thread to null.
		if( thread == null )
		{
			return false;
		}
		else
		{
			return thread.isInterrupted();
		}
	}

	// ###########################################################

	@Override
	public final synchronized boolean isStarted()
	{
		if( thread == null )
		{
			return false;
		}
		else
		{
			return thread.isStarted();
		}
	}

	// ###########################################################

	@Override
	public final synchronized boolean isStopped()
	{
		if( thread == null )
		{
			return false;
		}
		else
		{
			return thread.isStopped();
		}
	}

	// ###########################################################

	@Override
	public final D read( L location ) throws IOException
	{
		// A null strategy selects the direct path, so the read runs on the calling thread and no
		// worker is created.
		return read( location, (IEscortStrategy)null );
	}

	// ###########################################################
	
	@Override
	public final D read( L location, IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException
	{
		// A null location is rejected first, before resetAttributes. A bad call therefore leaves
		// the previous warnings and worker untouched and fails with IllegalArgumentException
		// caused by a NullPointerException.
		if( location == null )
		{
			throw new IllegalArgumentException( "location", new NullPointerException() );
		}
		else
		{
			// Checked before resetAttributes because the reset sets thread to null; in the other
			// order a worker still running would be replaced without an error.
			if( ( escortStrategy != null ) && ( thread != null ) && ( ! thread.isStopped() ) )
			{
				throw new StillRunningThreadException( thread );
			}

			resetAttributes();

			D result;
			
			if( escortStrategy == null )
			{
				result = read( location, new Progress() );
			}
			else
			{
				if( ( thread != null ) && ( ! thread.isStopped() ) )
				{
					throw new StillRunningThreadException( thread );
				}
				else
				{
					thread = new WorkingThread( context, null, location );
					
					// Warnings are copied as soon as escort returns, before the cancel check, so
					// they are kept even when the user cancels.
					EscortResult tempEscortResult = escortStrategy.escort( thread );
					addWarnings( thread.getWarnings() );
					// Cancellation takes precedence over a recorded error, and no data is
					// returned.
					if( tempEscortResult == EscortResult.Canceled )
					{
						throw new OperationCanceledByUserException();
					}
					else
					{
						Throwable tempThreadError = thread.getError();
						if( tempThreadError != null )
						{
							if( tempThreadError instanceof IOException )
							{
								// An IOException from the worker is rethrown unchanged, matching
								// what the direct path would throw.
								throw (IOException)tempThreadError;
							}
							else
							{
								throw (RuntimeException)tempThreadError;
							}
						}
					}

					// Reached only without cancellation or error; returns what doOperation stored,
					// which is null if read did not complete.
					result = thread.getOutputData();
				}
			}
			
			return result;
		}
	}

	// ###########################################################

	protected abstract D read( L location, Progress progress ) throws IOException;
	
	// ###########################################################

	@Override
	protected void resetAttributes()
	{
		// Overrides must call super so warnings are cleared along with the worker reference.
		super.resetAttributes();
		
		thread = null;
	}

	// ###########################################################

}
