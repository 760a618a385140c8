/*
 * Shared base for all I/O strategies. It holds the required context and a list of warnings
 * collected during a run. Subclasses add warnings through addWarning and addWarnings, and clear
 * them in resetAttributes at the start of each run. Readers see them through hasWarnings and
 * getWarnings.
 */
package org.lannorio.io.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.value.Assertions;

public abstract class AbstractIOStrategy<X extends IContext, D> implements IIOStrategy<D>
{

	protected X context;
	private List<Throwable> warnings;

	// #################################################

	protected AbstractIOStrategy( X context ) throws IllegalArgumentException
	{
		Assertions.assertNotNull( "context", context );

		this.context = context;

		// A synchronized list, so resetAttributes, which is not synchronized on this object, can
		// still clear it safely against concurrent adds.
		this.warnings = Collections.synchronizedList( new ArrayList<>() );
	}

	// #################################################

	protected final synchronized void addWarning( Throwable warning ) throws IllegalArgumentException
	{
		// A null warning is rejected, so the list never holds nulls.
		Assertions.assertNotNull( "warning", warning );

		warnings.add( warning );
	}

	// #################################################
	
	protected final synchronized void addWarnings( List<Throwable> warnings ) throws IllegalArgumentException
	{
		Assertions.assertNotNull( "warnings", warnings );
		
		// Adds every element of the given list in its order; duplicates are kept.
		this.warnings.addAll( warnings );
	}
	
	// #################################################

	@Override
	public final synchronized boolean hasWarnings()
	{
		// Returns false after resetAttributes until a warning is added again.
		return CollectionUtilities.hasContent( warnings );
	}
	
	// #################################################
	
	@Override
	public abstract boolean isInterrupted();

	// #################################################

	@Override
	public abstract boolean isStarted();

	// #################################################

	@Override
	public abstract boolean isStopped();

	// #################################################
	
	protected void resetAttributes()
	{
		// Called at the start of every public read or write in the subclasses, so warnings
		// describe only the latest run.
		warnings.clear();
	}

	// #################################################

	@Override
	public final X getContext()
	{
		return context;
	}

	// #################################################

	@Override
	public final synchronized List<Throwable> getWarnings()
	{
		// Hands out the list through CollectionUtilities.toUnmodifiableList while holding this
		// object's lock, so callers cannot add warnings that way.
		return CollectionUtilities.toUnmodifiableList( warnings );
	}

	// #################################################

}
