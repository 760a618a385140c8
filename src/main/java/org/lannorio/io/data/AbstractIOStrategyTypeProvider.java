/*
 * Supplies the full list of IOStrategyType entities. The list is built once by the subclass
 * through initIOStrategyTypes and then cached in a transient field. The fetch type must not be
 * null but does not change the result, and once a non-empty list is built every call returns that
 * same instance.
 */
package org.lannorio.io.data;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public abstract class AbstractIOStrategyTypeProvider extends AbstractEntitiesProvider<IOStrategyType>
{

	/**
	 * Transient, so after deserialization it is rebuilt on the next findAll call.
	 */
	private transient IIndexedList<IKey, IOStrategyType> ioStrategyTypes = null;

	// ###########################################################

	protected AbstractIOStrategyTypeProvider( IContext context ) throws IllegalArgumentException
	{
		super( context, IOStrategyType.class );
	}

	// ###########################################################

	@Override
	public final IIndexedList<IKey, IOStrategyType> findAll( FetchType fetchType )
	{
		Assertions.assertNotNull( "fetchType", fetchType );

		// Rebuilds when the cache is null or has no content, so a subclass that adds nothing is
		// asked again on every call.
		if( ! CollectionUtilities.hasContent( ioStrategyTypes ) )
		{
			// Filled in a local list and only then stored, so the field never points at a partly
			// initialized list.
			IIndexedList<IKey, IOStrategyType> result = new IndexedList<>();
			initIOStrategyTypes( result );
			ioStrategyTypes = result;
		}

		return ioStrategyTypes;
	}

	// ###########################################################

	protected abstract void initIOStrategyTypes( IIndexedList<IKey, IOStrategyType> result );

	// ###########################################################

}
