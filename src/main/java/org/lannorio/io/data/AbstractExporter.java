/*
 * Base for exporters that produce data of type D without a caller-supplied location. Subclasses
 * implement write(D, Progress). The public write methods call it directly on the calling thread
 * with a fresh Progress, or, when an escort strategy is given, inside a private WorkingThread
 * passed to that strategy. The thread field holds the latest worker and backs isInterrupted,
 * isStarted and isStopped, which all return false while it is null. Each public write first clears
 * warnings and the worker through resetAttributes. Afterwards it copies the worker's warnings back
 * and rethrows its error or a cancellation.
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

public abstract class AbstractExporter<X extends IContext, D> extends AbstractIOStrategy<X, D> implements IExporter<D>
{

	/**
	 * Worker that the escort strategy drives; it keeps the input data captured when it is created,
	 * so later changes to the caller's variable do not reach it.
	 */
	private class WorkingThread extends AbstractWorkingThread
	{
		
		private D inputData;
		
		public WorkingThread( IContext context, String id, D inputData )
		{
			super( context, id );
			this.inputData = inputData;
		}
		
		/**
		 * Passes the captured data and the worker's own Progress to the abstract write, so the
		 * subclass code runs on the worker rather than on the caller.
		 */
		@Override
		protected void doOperation( Progress progress ) throws Throwable
		{
			write( inputData, progress );
		}
		
	}
	
	// ###########################################################

	private WorkingThread thread = null;

	// ###########################################################

	protected AbstractExporter( X context )
	{
		super( context );
	}

	// ###########################################################

	@Override
	public final synchronized boolean isInterrupted()
	{
		// False before any escorted write and after a direct write, because resetAttributes has
		// then set thread to null.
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
	public final void write( D inputData ) throws IOException
	{
		// A null strategy selects the direct path, so the subclass write runs on the calling
		// thread and thread stays null.
		write( inputData, (IEscortStrategy)null );
	}

	// ###########################################################
	
	@Override
	public final void write( D inputData, IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException
	{
		// Checked before resetAttributes because the reset sets thread to null; in the other order
		// a worker that is still running would be dropped without an error.
		if( ( escortStrategy != null ) && ( thread != null ) && ( ! thread.isStopped() ) )
		{
			throw new StillRunningThreadException( thread );
		}

		resetAttributes();
		
		if( escortStrategy == null )
		{
			write( inputData, new Progress() );
		}
		else
		{
			if( ( thread != null ) && ( ! thread.isStopped() ) )
			{
				throw new StillRunningThreadException( thread );
			}
			else
			{
				thread = new WorkingThread( context, null, inputData );
				
				// Warnings are copied right after escort returns, before the result is inspected,
				// so they are kept even when the run was canceled.
				EscortResult tempEscortResult = escortStrategy.escort( thread );
				addWarnings( thread.getWarnings() );
				// Cancellation takes precedence: an error the worker recorded is not rethrown in
				// that case.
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
							// the same failure type as on the direct path.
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

	// ###########################################################

	protected abstract void write( D inputData, Progress progress ) throws IOException;
	
	// ###########################################################

	@Override
	protected void resetAttributes()
	{
		// Overrides must call super, or warnings from the previous run would survive alongside the
		// new ones.
		super.resetAttributes();
		
		thread = null;
	}

	// ###########################################################

}
