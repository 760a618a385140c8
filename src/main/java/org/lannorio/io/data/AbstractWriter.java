/*
 * Base for writers that store data of type D at a location of type L. Subclasses implement
 * write(D, L, Progress). The public write methods reject a null location, clear the previous run
 * through resetAttributes, and then call it on the calling thread or inside a private
 * WorkingThread passed to an escort strategy. The thread field holds the latest worker and backs
 * isInterrupted, isStarted and isStopped, which return false while it is null. After an escorted
 * run the worker's warnings are added back, and its error or a cancellation is rethrown to the
 * caller.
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

public abstract class AbstractWriter<X extends IContext, D, L> extends AbstractIOStrategy<X, D> implements IWriter<D, L>
{

	/**
	 * Worker that keeps the data and location captured at creation and passes them to the subclass
	 * write.
	 */
	private class WorkingThread extends AbstractWorkingThread
	{
		
		private D inputData;
		private L location;
		
		public WorkingThread( IContext context, String id, D inputData, L location )
		{
			super( context, id );
			
			this.inputData = inputData;
			this.location = location;
		}
		
		@Override
		protected void doOperation( Progress progress ) throws Throwable
		{
			// Runs on the worker with the worker's Progress; any throwable is left for the worker
			// to record, and the caller rethrows it afterwards.
			write( inputData, location, progress );
		}
		
	}
	
	// ###########################################################

	private WorkingThread thread = null;

	// ###########################################################

	protected AbstractWriter( X context ) throws IllegalArgumentException
	{
		super( context );
	}

	// ###########################################################

	@Override
	public final synchronized boolean isInterrupted()
	{
		// False before any escorted write and after a direct write, because resetAttributes then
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
	public final void write( D inputData, L location ) throws IOException
	{
		// A null strategy selects the direct path, so the write runs on the calling thread.
		write( inputData, location, (IEscortStrategy)null );
	}

	// ###########################################################
	
	@Override
	public final void write( D inputData, L location, IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException
	{
		// Only the location is checked here; a null inputData is passed on to the subclass write.
		// Checking before resetAttributes keeps the previous warnings and worker on a bad call.
		if( location == null )
		{
			throw new IllegalArgumentException( "location", new NullPointerException() );
		}
		else
		{
			// Checked before resetAttributes because the reset sets thread to null; in the other
			// order a running worker would be dropped without an error.
			if( ( escortStrategy != null ) && ( thread != null ) && ( ! thread.isStopped() ) )
			{
				throw new StillRunningThreadException( thread );
			}
			
			resetAttributes();
			
			if( escortStrategy == null )
			{
				write( inputData, location, new Progress() );
			}
			else
			{
				if( ( thread != null ) && ( ! thread.isStopped() ) )
				{
					throw new StillRunningThreadException( thread );
				}
				else
				{
					thread = new WorkingThread( context, null, inputData, location );
					
					// Warnings are copied as soon as escort returns, before the cancel check, so
					// they survive a cancellation.
					EscortResult tempEscortResult = escortStrategy.escort( thread );
					addWarnings( thread.getWarnings() );
					// Cancellation takes precedence over any error the worker recorded.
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
								// the direct path.
								throw (IOException)tempThreadError;
							}
							else
							{
								throw (RuntimeException)tempThreadError;
							}
						}
					}
				}
			}
		}
	}

	// ###########################################################

	protected abstract void write( D inputData, L location, Progress progress ) throws IOException;
	
	// ###########################################################

	@Override
	protected void resetAttributes()
	{
		// Overrides must call super so warnings from the previous run are cleared as well.
		super.resetAttributes();
		
		thread = null;
	}

	// ###########################################################

}
