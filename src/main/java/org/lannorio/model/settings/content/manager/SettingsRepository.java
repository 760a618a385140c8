package org.lannorio.model.settings.content.manager;

import java.io.File;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.repository.AbstractModelRepository;
import org.lannorio.model.content.repository.IContentProvider;
import org.lannorio.model.content.repository.XmlFileBasedContentProvider;
import org.lannorio.system.location.locations.Path;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IMapper;

/**
 * Repository of a settings entity, which is read from and written to an XML settings file.
 * <p>
 * The file is determined by the given solver for each purpose (open or save), so reading and writing never ask the user
 * for a location. The settings keep no undo history: every change made through the repository counts as a modification,
 * and the settings are written as a whole by {@link #write()}.
 *
 * @param <S>
 *            The type of the settings entity.
 */
public class SettingsRepository<S extends IEntity> extends AbstractModelRepository<S> {

	/**
	 * Determines the settings file for a purpose.
	 */
	private final IMapper<LocationSelectionPurpose, File> settingsFileSolver;

	/**
	 * Initializes the repository.
	 *
	 * @param context
	 *            The {@link IContext}. Must not be null.
	 * @param settingsType
	 *            The type of the settings entity. Must not be null.
	 * @param settingsFileSolver
	 *            Determines the settings file for reading ({@link LocationSelectionPurpose#Open}) and writing. Must not be
	 *            null.
	 * @throws IllegalArgumentException
	 *             is thrown, if any of the parameters is null.
	 */
	public SettingsRepository(final IContext context, final Class<S> settingsType,
			final IMapper<LocationSelectionPurpose, File> settingsFileSolver) throws IllegalArgumentException {
		// no history (0), single entity, persistable, not persisted on creation, not locked
		super(context, settingsType, 0, false, true, false, false);

		Assertions.assertNotNull("settingsFileSolver", settingsFileSolver); //$NON-NLS-1$

		this.settingsFileSolver = settingsFileSolver;
	}

	/**
	 * Provides the single content provider of the settings file instead of searching annotated content providers.
	 */
	@Override
	protected Collection<IContentProvider> createAvailableContentProviders(final IContext context,
			final Class<S> entityType, final boolean multiEntityContent, final boolean lockContentDuringEditing) {
		return CollectionUtilities.toList(
				(IContentProvider) new SettingsFileContentProvider<S>(context, entityType, this.settingsFileSolver));
	}

	/**
	 * Content provider of a settings file, whose location is given by a solver instead of being selected by the user.
	 *
	 * @param <S>
	 *            The type of the settings entity.
	 */
	private static final class SettingsFileContentProvider<S extends IEntity> extends XmlFileBasedContentProvider<S> {

		private static final long serialVersionUID = 1L;

		/**
		 * Determines the settings file for a purpose.
		 */
		private final transient IMapper<LocationSelectionPurpose, File> settingsFileSolver;

		/**
		 * Initializes the provider: single entity, no lock, no container info and no encryption.
		 */
		SettingsFileContentProvider(final IContext context, final Class<S> settingsType,
				final IMapper<LocationSelectionPurpose, File> settingsFileSolver) throws IllegalArgumentException {
			super(context, settingsType, false, false, false, false);

			this.settingsFileSolver = settingsFileSolver;
		}

		@Override
		protected Path loadRecentlyUsedLocation(final LocationSelectionPurpose selectionPurpose) {
			final File file = this.settingsFileSolver.map(selectionPurpose);

			return file == null ? null : new Path(file);
		}

		@Override
		protected File selectFile(final File recentlyUsedFile, final LocationSelectionPurpose selectionPurpose) {
			// The settings file is fixed, so the user is never asked.
			return this.settingsFileSolver.map(selectionPurpose);
		}

		@Override
		protected String toFileName(final IContentNode content) {
			// Only a suggestion for the file selection, which is replaced by the fixed settings file.
			final File file = this.settingsFileSolver.map(LocationSelectionPurpose.Save);

			return file == null ? "" : file.getName(); //$NON-NLS-1$
		}
	}
}
