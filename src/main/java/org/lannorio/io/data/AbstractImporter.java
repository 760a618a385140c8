/*
 * Base for importers that produce data of type D without a caller-supplied location. Subclasses
 * implement read(Progress). The public read methods call it directly on the calling thread, or
 * inside a private WorkingThread passed to an escort strategy, and then return what the worker
 * stored. The thread field holds the latest worker and backs the isInterrupted, isStarted and
 * isStopped checks, which return false while it is null. Warnings and errors from the worker are
 * carried back to the caller after the strategy returns.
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

public abstract class AbstractImporter<X extends IContext, D> extends AbstractIOStrategy<X, D> implements IImporter<D>
{

	/**
	 * Worker whose doOperation stores the subclass result for the caller to fetch once escort
	 * returns.
	 */
	private class WorkingThread extends AbstractWorkingThread
	{
		
		private D outputData = null;
		
		public WorkingThread( IContext context, String id )
		{
			super( context, id );
		}
		
		@Override
		protected void doOperation( Progress progress ) throws IOException
		{
			// Runs on the worker with the worker's Progress; the stored value stays null until
			// read completes normally.
			this.outputData = read( progress );
		}
		
		public D getOutputData()
		{
			return outputData;
		}
		
	}
	
	// ###########################################################

	private WorkingThread thread = null;

	// ###########################################################

	protected AbstractImporter( X context )
	{
		super( context );
	}

	// ###########################################################

	@Override
	public final synchronized boolean isInterrupted()
	{
		// False before any escorted read and after a direct read, because resetAttributes has then
		// set thread to null.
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
	public final D read() throws IOException
	{
		// A null strategy selects the direct path, so the subclass read runs on the calling
		// thread.
		return read( (IEscortStrategy)null );
	}

	// ###########################################################
	
	@Override
	public final D read( IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException
	{
		// Checked before resetAttributes because the reset sets thread to null; in the other order
		// a running worker would be dropped silently.
		if( ( escortStrategy != null ) && ( thread != null ) && ( ! thread.isStopped() ) )
		{
			throw new StillRunningThreadException( thread );
		}

		resetAttributes();

		D result;
		
		if( escortStrategy == null )
		{
			result = read( new Progress() );
		}
		else
		{
			if( ( thread != null ) && ( ! thread.isStopped() ) )
			{
				throw new StillRunningThreadException( thread );
			}
			else
			{
				thread = new WorkingThread( context, null );
				
				// Warnings are copied as soon as escort returns, before the cancel check, so they
				// survive a cancellation.
				EscortResult tempEscortResult = escortStrategy.escort( thread );
				addWarnings( thread.getWarnings() );
				// Cancellation wins over a recorded error, and no data is returned.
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
							// An IOException from the worker is rethrown unchanged, so callers see
							// the same type as on the direct path.
							throw (IOException)tempThreadError;
						}
						else
						{
							throw (RuntimeException)tempThreadError;
						}
					}
				}

				// Reached only when the run was not canceled and recorded no error; the value is
				// whatever doOperation stored, which is null if read never finished.
				result = thread.getOutputData();
			}
		}
		
		return result;
	}

	// ###########################################################

	protected abstract D read( Progress progress ) throws IOException;
	
	// ###########################################################

	@Override
	protected void resetAttributes()
	{
		// Overrides must call super, or warnings from an earlier run would be mixed with the new
		// ones.
		super.resetAttributes();
		
		thread = null;
	}

	// ###########################################################

}
