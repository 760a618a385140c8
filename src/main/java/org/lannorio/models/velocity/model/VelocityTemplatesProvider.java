package org.lannorio.models.velocity.model;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.models.velocity.VelocityDefaults;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * A source that provides Velocity template files for a directory
 */
public final class VelocityTemplatesProvider extends AbstractEntitiesProvider<VelocityTemplate> {

	/**
	 * The entities.
	 */
	private transient IIndexedList<IKey, VelocityTemplate> entities;

	/**
	 * The directory that contains template files.
	 */
	private File templateDirectory;

	/**
	 * Constructor.
	 *
	 * @param context (the program context)
	 * @param sourceFolder (the source folder to find Velocity template files in)
	 *
	 * @throws IllegalArgumentException ({@code context} or {@code sourceFolder} is {@code null},
	 *         or {@code context} is invalid)
	 */
	public VelocityTemplatesProvider(final IContext context, final File sourceFolder) throws IllegalArgumentException
	{
		super(context, VelocityTemplate.class);

		Assertions.assertNotNull("templateDirectory", sourceFolder);

		// Loaded lazily by findAll. The field is transient, so after deserialization it is null
		// and the directory is searched again.
		this.entities          = null;
		this.templateDirectory    = sourceFolder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IIndexedList<IKey, VelocityTemplate> findAll(final FetchType fetchType)
	{
		Assertions.assertNotNull("fetchType", fetchType);

		// Only a cached list with content counts as loaded. An empty directory yields null, so
		// every call searches the file system again.
		if (!CollectionUtilities.hasContent(this.entities))
		{
			/*
			 * find all Velocity template Files
			 */
			final Collection<File> templateFiles = FileSystemUtilities.findAllFiles(this.templateDirectory, new IFilter[] {
				new FileTypeFilter(VelocityDefaults.FILE_TYPE)
			});

			/*
			 * convert to list of Entities
			 */
			final IIndexedList<IKey, VelocityTemplate> result;

			if (CollectionUtilities.hasContent(templateFiles))
			{
				final TypeDefinition<VelocityTemplate>     typeDefinition = this.context.getTypeContext().getTypeDefinition(VelocityTemplate.class);

				result = new IndexedList<>(templateFiles.size());
				for (final File templateFile : templateFiles)
				{
					// The entity comes from the type definition rather than a constructor; its
					// charset stays as createInstance leaves it.
					final VelocityTemplate entity = typeDefinition.createInstance(true, true);

					// Only the bare file name is stored, which matches how the template is loaded:
					// by name relative to the parent of path.
					entity.setName(templateFile.getName());
					entity.setPath(templateFile);

					result.add(entity);
				}
			}
			else
			{
				// With no matching files findAll returns null, not an empty list; callers must
				// allow for null.
				result = null;
			}

			this.entities = result;
		}
		return (this.entities);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void refresh() throws IOException
	{
		// Dropping the cache makes the next findAll search the directory again and pick up added
		// or removed files.
		this.entities = null;
		super.refresh();
	}
}
