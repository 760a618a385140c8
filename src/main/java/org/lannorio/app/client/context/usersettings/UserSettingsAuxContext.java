/*
 * Keeps user settings in an XML settings file through a repository that is created on first
 * access. getUserSettingsRepository builds it with the client app's user settings type, reads the
 * file if there is one, and otherwise starts with fresh settings. Every accessor reaches the
 * repository through that method, so when the app declares no settings type the repository stays
 * null, hasUserSettings is false, and accessors throw UnsupportedSettingsException. dispose writes
 * the settings back and then releases the repository.
 */
package org.lannorio.app.client.context.usersettings;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.lannorio.app.IApp;
import org.lannorio.app.client.IClientApp;
import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.io.notifications.ReadNotification;
import org.lannorio.io.notifications.WriteNotification;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.settings.UnsupportedSettingsException;
import org.lannorio.model.settings.content.manager.SettingsRepository;
import org.lannorio.system.RuntimeEnvironmentProperty;
import org.lannorio.system.SystemUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.xml.xpath.XPath;

/**
 * Information about the user settings, stored in a settings file.
 * 
 */
public class UserSettingsAuxContext
extends AbstractAuxContext<IClientAppContext>
implements IUserSettingsAuxContext {
	
	private static final long serialVersionUID = 1L;
	
	public static final String SETTINGS_FILE_NAME = "settings." + FileType.XML.getDefaultExtension();
	
	/**
	 * Null until the first call to getUserSettingsRepository; being transient, it is not
	 * serialized and is rebuilt on demand.
	 */
	private transient SettingsRepository<? extends IEntity> settingsRepository;

	/**
	 * Set when an existing settings file could not be read, so that file is not written over.
	 */
	private transient boolean userSettingsReadFailed;

	public UserSettingsAuxContext(final IClientAppContext context) 
	throws IllegalArgumentException {
		super(context, false);
	}
	
	@Override
	public void dispose() {
		// Nothing is written if the settings were never accessed; after a failed read the fresh
		// settings are kept out of the file, and in every case the repository is disposed before
		// the base class.
		if (settingsRepository != null) {
			if (! this.userSettingsReadFailed) {
				settingsRepository.write();
				this.context.getNotificationHandler().info(
					this,
					new WriteNotification("user-settings", 2, SETTINGS_FILE_NAME)
				);
			}
			settingsRepository.dispose();
		}
		super.dispose();
	}
	
	@Override
	public final boolean hasUserSettings() {
		// Calling getUserSettingsRepository here means the first check can itself read or create
		// the settings.
		if (this.getUserSettingsRepository() != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public final synchronized void modifyUserSettings(final List<IModelModification> modifications)
	throws IOException {
		if (this.hasUserSettings() == false) {
			throw new UnsupportedSettingsException();
		}
		// The repository is called only when CollectionUtilities.hasContent accepts the list.
		if (CollectionUtilities.hasContent(modifications)) {
			this.getUserSettingsRepository().modify(modifications);
		}
	}
	
	@Override
	public final synchronized <V extends Serializable> V getUserSettingWithoutExceptionHandling(
		final XPath xpath,
		final String attribute
	)
	throws IOException {
		if (this.hasUserSettings() == false) {
			throw new UnsupportedSettingsException();
		}
		return ContentUtilities.getValue(this.context, this.getUserSettingsRepository(), xpath, attribute);
	}
	
	@Override
	public final synchronized <S extends IEntity> CompositionNode<S> getUserSettingsNodeWithoutExceptionHandling(
		final XPath xpath
	)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException {
		if (this.hasUserSettings() == false) {
			throw new UnsupportedSettingsException();
		}
		final IContentNode contentNode = ContentUtilities.getNode(
			this.context,
			this.getUserSettingsRepository(),
			xpath
		);
		CompositionNode<S> result;
		// A missing node is not an error; it gives null, which
		// getUserSettingsWithoutExceptionHandling passes on as a null entity.
		if (contentNode == null) {
			result = null;
		}
		else 
		if (contentNode instanceof CompositionNode) {
			result = (CompositionNode<S>)contentNode;
		}
		else {
			// The XPath points at a node that is not a composition node, so there is no entity to
			// return.
			throw new IllegalArgumentException("xpath");
		}
		return result;
	}

	@Override
	public final synchronized <S extends IEntity> S getUserSettingsWithoutExceptionHandling(final XPath xpath)
	throws IOException {
		final CompositionNode<S> contentNode = this.getUserSettingsNodeWithoutExceptionHandling(xpath);
		S result;
		if (contentNode == null) {
			result = null;
		}
		else {
			result = contentNode.getEntity();
		}
		return result;
	}
	
	/**
	 * Picks where the settings file lives: a folder named after the app under the user's home
	 * directory, or the app's own path, depending on the context setting.
	 */
	protected final File getUserSettingsFile(final LocationSelectionPurpose purpose) {
		final IApp<?> app = this.getContext().getApp();
		final PathInfo path;
		if (this.context.areUserSettingsStoredInHomeDirectory()) {
			final String directoryName = FileSystemUtilities.toValidFileName(
				this.context.getSystemContext().getDefaultFileSystemType(),
				app.getName()
			);
			path = PathInfo.createDirectory(
				SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserHome)
			).addFolders(
				directoryName
			);
		}
		else {
			path = app.getPath();
		}
		// For example, with home storage and user home /home/u, the result is /home/u/<app name
		// made valid as a file name>/settings.xml.
		File result = path.concat(SETTINGS_FILE_NAME).toFile();
		// When opening, fall back to the settings file in the application directory.
		if (! FileSystemUtilities.exits(result)) {
			// Only opening falls back to the copy in the app directory; any other purpose keeps
			// the preferred location even when that file does not exist yet.
			if (purpose == LocationSelectionPurpose.Open) {
				result = app.getPath().concat(SETTINGS_FILE_NAME).toFile();
			}
		}
		return result;
	}

	@SuppressWarningsReason(
		reasons=Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication
	)
	public final IModelRepository getUserSettingsRepository() {
		// The repository is created only once, and only when the app declares a user settings
		// type.
		if (
			(this.settingsRepository == null)
			&& (((IClientApp)this.getContext().getApp()).getUserSettingsType() != null)
		) {
			// The file is looked up for opening, to decide between reading and creating, while the
			// repository gets the method itself so that it can pick a location for each purpose it
			// needs.
			final File userSettingsFile = this.getUserSettingsFile(LocationSelectionPurpose.Open);
			this.settingsRepository = new SettingsRepository<>(
				this.context,
				((IClientApp)this.getContext().getApp()).getUserSettingsType(),
				this::getUserSettingsFile
			);
			// No file at the chosen location, so the repository starts with new settings and no
			// read notice is sent.
			if (! userSettingsFile.isFile()) {
				this.settingsRepository.create();
			}
			else {
				try {
					this.settingsRepository.readWithoutExceptionHandling(false, true);
					this.context.getNotificationHandler().info(
						this,
						new ReadNotification(
							"user-settings",
							2,
							SETTINGS_FILE_NAME
						)
					);
				}
				catch (final Throwable exception) {
					// Any read failure, errors included, falls back to fresh settings so the app
					// keeps running. The problem is only reported as a warning, and dispose does not
					// write the fresh settings over the existing file.
					this.userSettingsReadFailed = true;
					this.settingsRepository.create();
					this.context.getNotificationHandler().warnExc(this, exception, true);
				}
			}
		}
		return this.settingsRepository;
	}

	protected Class<? extends IEntity> getUserSettingsFileSettingsType() {
		return ((IClientApp)this.getContext().getApp()).getUserSettingsType();
	}
	
	@Override
	public final synchronized <V extends Serializable> void setUserSettingWithoutExceptionHandling(
		final XPath xpath,
		final String attribute,
		final V value
	)
	throws IOException {
		if (this.hasUserSettings() == false) {
			throw new UnsupportedSettingsException();
		}
		// Writes a single attribute value, whereas setUserSettingsWithoutExceptionHandling stores
		// a whole entity as a reference at the XPath.
		ContentUtilities.setValue(this.context, this.getUserSettingsRepository(), xpath, attribute, value);
	}
	
	@Override
	public final synchronized <S extends IEntity> void setUserSettingsWithoutExceptionHandling(
		final XPath xpath,
		final S settings
	)
	throws IOException {
		if (this.hasUserSettings() == false) {
			throw new UnsupportedSettingsException();
		}
		ContentUtilities.setReference(this.context, this.getUserSettingsRepository(), xpath, settings);
	}

}
