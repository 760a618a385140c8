/*
 * Repository base whose whole contents are pushed to and pulled from adapters supplied by the
 * context's functional component factory. flush exports the entire in-memory modelObjects
 * collection in one call, and refresh imports everything and replaces that collection. Both run
 * under the context's auth context and turn a privilege failure into FatalException.
 */
package org.lannorio.service.model.repository;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.repository.Repository;
import org.lannorio.service.core.adapter.exporter.ExporterUsage;
import org.lannorio.service.core.adapter.exporter.IExporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.adapter.importer.ImporterUsage;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.key.IKeyProvider;

public abstract class AbstractServiceRepository<K extends Comparable<K>, O extends IModelObject> extends Repository<K, O>
{
	protected AbstractServiceRepository(final IContext context, final Class<O> modelObjectType, final IKeyProvider<K, O> keyProvider) throws IllegalArgumentException
	{
		super(context, modelObjectType, keyProvider);
	}

	@Override
	public void flush() throws IOException
	{
		@SuppressWarnings("unchecked")
		final IExporter<?, O, ?> exporter = (IExporter<?, O, ?>)this.context.getFunctionalComponentFactory().create(this, ExporterUsage.class);
		try
		{
			// Sends every held object with null parameters, not only the ones that changed.
			exporter.doExports(this.context.getSecurityContext().getAuthContext(), this.modelObjects, null);
		}
		catch (final InsufficientPrivilegesException exception)
		{
			throw new FatalException(exception);
		}
	}

	@Override
	public void refresh() throws IOException
	{
		@SuppressWarnings("unchecked")
		final IImporter<?, O, ?> importer = (IImporter<?, O, ?>)this.context.getFunctionalComponentFactory().create(this, ImporterUsage.class);
		final Collection<O> importedModelObjects;
		try
		{
			// The import runs before the lock is taken, so the lock is held only while the list is
			// rebuilt.
			importedModelObjects = importer.doImports(this.context.getSecurityContext().getAuthContext(), null);
		}
		catch (final InsufficientPrivilegesException exception)
		{
			throw new FatalException(exception);
		}
		synchronized (this.transactionId)
		{
			// A new list replaces the old one instead of merging, so objects absent from the
			// import disappear. A null or empty import leaves the repository empty.
			this.modelObjects = new IndexedList<>();
			if (CollectionUtilities.hasContent(importedModelObjects))
			{
				for (final O importedModelObject : importedModelObjects)
				{
					this.modelObjects.add(this.keyProvider.getKey(importedModelObject), importedModelObject);
				}
			}
		}
	}
}
