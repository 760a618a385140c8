package org.lannorio.model.content.repository;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;

import javax.crypto.Cipher;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.crypto.AesCryptoSet;
import org.lannorio.crypto.CryptoSet;
import org.lannorio.crypto.CryptoUtilities;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.io.Charset;
import org.lannorio.io.DeserializerProperties;
import org.lannorio.io.IDeserializer;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.IOUtilities;
import org.lannorio.io.ISerializer;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.container.IIoContainerDeserializer;
import org.lannorio.io.container.IIoContainerSerializer;
import org.lannorio.io.container.IoContainerDeserializer;
import org.lannorio.io.container.IoContainerInfo;
import org.lannorio.io.container.IoContainerSerializer;
import org.lannorio.io.container.MissingDeserializerException;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.io.streams.DescribedFileInputStream;
import org.lannorio.io.streams.DescribedFileOutputStream;
import org.lannorio.io.streams.IDescribedStream;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.MissingContentException;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.net.FormalPublicIdentifier;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.RuntimeEnvironmentProperty;
import org.lannorio.system.SystemUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.location.locations.Path;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.key.KeyEditPurpose;

/**
 * A content-provider, which is able to work with local files.
 *
 */
public abstract class AbstractFileBasedContentProvider<E extends IEntity> extends AbstractCompetingContentProvider<E, Path, File, FileBasedLockInfo> implements IIoContainerDeserializer.ICipherSolver, IIoContainerDeserializer.IDeserializerSolver<E>, IDeserializerProperties {
	/**
	 * Serialization version of this provider; serializer and deserializer are transient and are
	 * rebuilt lazily after deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Separates timestamp, host name and user name inside a lock file; writeLockFile and
	 * readLockFile must agree on it.
	 */
	private static final char LOCK_INFO_ATTRIBUTES_DIVIDER = '|';
	
	// --- contentEncryptionSupported ---
	
	private boolean contentEncryptionSupported;
	
	// --- currentDecryptionKey ---
	
	private String currentDecryptionKey;
	
	// --- defaultDeserializer ---
	
	private transient IDeserializer<E, ?> defaultDeserializer;
	
	// --- foreignLocked ---
	
	private boolean foreignLocked;
	
	// --- lockInfo ---
	
	private FileBasedLockInfo lockInfo;
	
	// --- ownLockFile ---
	
	private File ownLockFile;
	
	// --- serializer ---
	
	private transient ISerializer<E, ?> serializer;
	
	/**
	 * If {@code true} a container info is written.
	 */
	private boolean writeContainerInfo;
	
	/**
	 * Creates a new content-provider, which is able to work with local files.
	 * 
	 * @param context The current context.
	 * @param entityType The type of the entity/entities.
	 * @param multiEntityContent A flag enabling or disabling the use of IMultiEntityContent.
	 * @param lockContentDuringEditing A flag enabling or disabling the lock-mechanism.
	 * @param writeContainerInfo If {@code true} a container info is written.
	 * @param contentEncryptionSupported A flag for enabling or disabling the support of file-encryption.
	 */
	protected AbstractFileBasedContentProvider(final IContext context, final Class<E> entityType, final boolean multiEntityContent, final boolean lockContentDuringEditing, final boolean writeContainerInfo, final boolean contentEncryptionSupported) throws IllegalArgumentException {
		super(context, entityType, multiEntityContent, lockContentDuringEditing);

		this.contentEncryptionSupported = contentEncryptionSupported;
		
		this.foreignLocked = false;
		this.lockInfo = null;
		this.ownLockFile = null;
		
		this.writeContainerInfo = writeContainerInfo;
	}
	
	protected abstract IDeserializer<E, ?> createDefaultDeserializer();
	
	/**
	 * @param contentPersistenceContainer The content persistence container.
	 * @return The used deserialization-parameters.
	 */
	protected IDeserializerProperties createDeserializationParameters(final File contentPersistenceContainer) {
		return new DeserializerProperties.DeserializerPropertiesBuilder<>()
				.withCharset(getCharset())
				.withIgnoreUnknownElements(isIgnoreUnknownElements())
				.withOmitDefaultValues(isOmitDefaultValues())
				.build(this.context);
	}
	
	/**
	 * @param content The content or {@code null}.
	 * @param cryptoSet The crypto-set of the document or {@code null}.
	 * @return The created IO-container-info.
	 */
	protected IoContainerInfo createIoContainerInfo(final IContentNode content, final CryptoSet cryptoSet) {
		IoContainerInfo result = null;
		
		// Without container info, an info is still created when encrypting, solely to carry the
		// encryption settings; otherwise null is returned.
		if (!this.writeContainerInfo) {
			if (cryptoSet != null) {
				result = this.context.getTypeContext().getTypeDefinition(IoContainerInfo.class).createInstance(true, false);
				result.setEncryptionAlgorithm(cryptoSet.getTransformation());
				result.setEncryptionCipher(cryptoSet.getEncryptionCipher());
			}
		} else {
			result = this.context.getTypeContext().getTypeDefinition(IoContainerInfo.class).createInstance(true, false);
			
			// appId, modelVersion
			result.setAppId(NetUtilities.toFormalPublicIdentifier(this.context.getApp()));
			result.setBase64Encoded(false);
			result.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
			result.setDocumentType(getContentPersistenceFormat());
			
			if (cryptoSet != null) {
				result.setEncryptionAlgorithm(cryptoSet.getTransformation());
				result.setEncryptionCipher(cryptoSet.getEncryptionCipher());
			}
			
			// Only the major version is stored; getDeserializer compares against it.
			result.setModelVersion(this.context.getApp().getVersion().getMajor());
			
			if (content != null) {
				// The summary is the text form of the content.
				result.setSummary(toText(content));
			}
		}
		
		return result;
	}
	
	/**
	 * @param contentPersistenceContainer The content persistence container.
	 * @return The used serialization-parameters.
	 */
	protected ISerializerProperties createSerializationParameters(final File contentPersistenceContainer) {
		return new SerializerProperties.SerializerPropertiesBuilder<>()
				.withCharset(getCharset())
				.withOmitDefaultValues(isOmitDefaultValues())
				.build(this.context);
	}
	
	protected abstract ISerializer<E, ?> createSerializer();
	
	@Override
	public final void deleteRecentlyUsed() throws ContentAlreadyLockedException, InsufficientPrivilegesException, IOException {
		final ILocation currentContentLocation = getCurrentContentLocation();
		if (currentContentLocation != null) {
			final File currentContentFile = ((Path) currentContentLocation).getFile();
			if (isLocked()) {
				// Deleting is refused while the content is reported as locked.
				throw new ContentAlreadyLockedException(currentContentFile.toString(), this.lockInfo);
			}
			
			FileSystemUtilities.delete(currentContentFile);
			
			// Releases the own lock only after the content file is deleted.
			unlock();
		}
	}
	
	@Override
	public Cipher getDecryptionCipher(final IoContainerInfo ioContainerInfo) {
		// Stays null when the container info declares no encryption algorithm.
		Cipher result = null;
	
		if (ioContainerInfo != null && StringUtilities.hasContent(ioContainerInfo.getEncryptionAlgorithm())) {
			// The user is asked only when no key is present; an existing key is used as-is and is
			// never prompted for again here.
			if (!StringUtilities.hasContent(this.currentDecryptionKey)) {
				/*
				 * do not retry an invalid open key!
				 */
				this.currentDecryptionKey = selectEncryptionKey(KeyEditPurpose.AskForKey, this.currentDecryptionKey, false);
			}
			
			if (StringUtilities.hasContent(this.currentDecryptionKey)) {
				try {
					final AesCryptoSet aesCryptoSet = new AesCryptoSet(this.currentDecryptionKey);
					result = aesCryptoSet.getDecryptionCipher();
				} catch (final GeneralSecurityException exception) {
					// A key rejected by the cipher setup is only reported; null is returned and no
					// cipher is created.
					this.context.getNotificationHandler().warnExc(this, exception);
				}
			}
		}
		
		return result;
	}
	
	@Override
	public IDeserializer<E, ?> getDeserializer(final IoContainerInfo ioContainerInfo) throws MissingDeserializerException {
		final IDeserializer<E, ?> result;
		// Without a container info the default deserializer is used unchecked.
		if (ioContainerInfo != null) {
			final FormalPublicIdentifier appId = NetUtilities.toFormalPublicIdentifier(this.context.getApp());
			// A container is rejected unless app id, major model version and document type all
			// match this application.
			if (!appId.equals(ioContainerInfo.getAppId())) {
				throw new MissingDeserializerException(ioContainerInfo, "appId");
			} else if (ioContainerInfo.getModelVersion() != this.context.getApp().getVersion().getMajor()) {
				throw new MissingDeserializerException(ioContainerInfo, "modelVersion");
			} else if (ioContainerInfo.getDocumentType() != getContentPersistenceFormat()) {
				throw new MissingDeserializerException(ioContainerInfo, "documentType");
			} else {
				result = getDefaultDeserializer();
			}
		} else {
			result = getDefaultDeserializer();
		}
		
		return result;
	}
	
	/**
	 * @return {@code true} if the content may be encrypted.
	 */
	protected final boolean isContentEncryptionSupported() {
		return this.contentEncryptionSupported;
	}
	
	/**
	 * @return {@code true} if an attempt to lock the file failed.
	 * @see #isLocked()
	 * @see #isOwnLocked()
	 */
	@Override
	public final boolean isForeignLocked() {
		// The foreign flag counts only while locking is enabled.
		if (this.lockContentDuringEditing && this.foreignLocked) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isIgnoreUnknownElements() {
		return true;
	}
	
	/**
	 * @return {@code true} if the current file is locked by this instance.
	 * @see #isLocked()
	 * @see #isForeignLocked()
	 */
	@Override
	public final boolean isOwnLocked() {
		if (this.ownLockFile != null) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isOmitDefaultValues() {
		return true;
	}
	
	/**
	 * Locks the given content persistence container by writing a lock-file.
	 * 
	 * @param contentPersistenceContainer The content persistence container to lock.
	 * @return The lock-information.
	 * @throws ContentAlreadyLockedException If content is already locked by someone else.
	 * @throws IOException If an IO error occurs.
	 * @see #unlock()
	 * @see FileBasedLockInfo
	 */
	@Override
	protected final FileBasedLockInfo lock(final File contentPersistenceContainer) throws ContentAlreadyLockedException, IOException {
		FileBasedLockInfo currentLockInfo;
		
		// tryLock throws ContentAlreadyLockedException if a lock file already exists, so an
		// existing lock is never overwritten.
		currentLockInfo = tryLock(contentPersistenceContainer);
		
		writeLockFile(currentLockInfo);
		
		// State is updated only after the lock file was written; if writing fails, no own lock is
		// recorded.
		this.lockInfo = currentLockInfo;
		this.foreignLocked = false;
		this.ownLockFile = this.lockInfo.getLock();
		
		return currentLockInfo;
	}
	
	/**
	 * <p>
	 * Reads the entities from the given file.
	 * </p>
	 * 
	 * @param path The source-file-path and the used encryption-key.
	 * @return A pair containing the read entities and the path the entities were read from.
	 * @throws IOException If an IO error occurs.
	 */
	protected Pair<Collection<E>, Path> readEntities(final Path path) throws IOException {
		File fileToUse;
		fileToUse = path.getFile();

		// Must be set before deserializing: getDecryptionCipher prompts only when this key is
		// empty.
		this.currentDecryptionKey = path.getEncryptionKey();

		Collection<E> entities;
		
		try {
			// Read buffer of 8192 bytes.
			try (DescribedFileInputStream inputStream = new DescribedFileInputStream(fileToUse, IDescribedStream.DEFAULT_BUFFER_SIZE)) {
				final IIoContainerDeserializer<E> containerDeserializer = new IoContainerDeserializer<>();
				entities = containerDeserializer.deserialize(inputStream, this, this, createDeserializationParameters(fileToUse));
			}
		} catch (final IOException exception) {
			// Both a wrong key and a damaged or foreign file surface as IO errors, so they are
			// reported together as an invalid document.
			throw new InvalidDocumentException(getContentPersistenceFormat(), StringUtilities.toRenderedText(this.context, path), "May be the security-key or the file-format is invalid!", exception);
		}
		
		// Pairs the entities with the key actually used, which may differ from the one passed in.
		return new Pair<>(entities, new Path(fileToUse, this.currentDecryptionKey));
	}
	
	/**
	 * Reads a lock-file and converts its content into a {@link FileBasedLockInfo}.
	 * 
	 * @param lockFile The lock-file to read.
	 * @return The created lock-information.
	 * @throws IOException If an IO error occurs.
	 */
	private FileBasedLockInfo readLockFile(final File lockFile) throws IOException {
		final FileBasedLockInfo result = this.context.getTypeContext().getTypeDefinition(FileBasedLockInfo.class).createInstance(true, true);
		
		final String lockFileContent = IOUtilities.readFile(lockFile, getCharset());
		
		// The divider sits in a character class so it is matched literally rather than as regex
		// alternation. For "T|host|user" this yields three parts; a host or user name containing
		// the divider yields more.
		final String[] splittedLockFileContent = lockFileContent.split("[" + LOCK_INFO_ATTRIBUTES_DIVIDER + "]");
		// Exactly three parts are accepted. String.split drops trailing empty strings, so an empty
		// user name gives two parts and is rejected as invalid format.
		if (splittedLockFileContent.length != 3) {
			throw new IOException(new InvalidFormatException(FileBasedLockInfo.class, lockFileContent));
		} else {
			try {
				result.setTimestamp(LocalDateTimeDecoder.INSTANCE.decode(splittedLockFileContent[0]));
				result.setHostName(splittedLockFileContent[1]);
				result.setUserName(splittedLockFileContent[2]);
			} catch (final InvalidFormatException exception) {
				// Decoding failures are rethrown as IOException so callers see a single failure
				// type for unreadable lock files.
				throw new IOException(exception);
			}
		}
		
		return result;
	}
	
	@Override
	protected IContentNode read(final ILocation location, final boolean allowDirectReadingFromLocationOrRecentlyUsed, final boolean toModify) throws IOException, OperationCanceledByUserException {
		try {
			@SuppressWarnings("resource")
			Path selectedPath = null;
			
			// check if no selection is required
			if (location != null && location instanceof Path) {
				selectedPath = (Path) location;
			} else {
				selectedPath = getRecentlyUsedLocation(LocationSelectionPurpose.Open);
			}
			
			// A file dialog is shown when no path is known, the file is absent, or the caller
			// forbids reading the path directly.
			if (selectedPath == null || !FileSystemUtilities.exits(selectedPath.getFile()) || !allowDirectReadingFromLocationOrRecentlyUsed) {
				selectedPath = new Path(selectFile((selectedPath == null ? null : selectedPath.getFile()), LocationSelectionPurpose.Open));
			}
			
			if (this.lockContentDuringEditing) {
				try {
					// The previous own lock is released before another file is locked, so at most
					// one own lock file exists at a time.
					if (isOwnLocked()) {
						unlock();
					}
					// Opening read-only clears all lock state without touching any lock file.
					if (!toModify) {
						// we are opening to view only, do not lock
						this.lockInfo = null;
						this.foreignLocked = false;
						this.ownLockFile = null;
					} else {
						lock(selectedPath.getFile());
					}
				} catch (final ContentAlreadyLockedException exception) {
					this.foreignLocked = true;
					
					this.context.getNotificationHandler().info(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG);
				}
			}
			
			// Sets currentDecryptionKey from the path, so the deserializer callbacks use that key
			// before prompting the user.
			final Pair<Collection<E>, Path> entitiesAndPath = readEntities(selectedPath);
			
			final IContentNode result;
			if (this.multiEntityContent) {
				result = ContentUtilities.toMultiEntityContent(this.context, this.entityType, entitiesAndPath.getPrimary());
			} else {
				result = ContentUtilities.toSingleEntityContent(this.context, this.entityType, CollectionUtilities.getFirst(entitiesAndPath.getPrimary()));
			}
			
			// The returned path carries the key entered during decryption, if any, so it is the
			// one remembered.
			selectedPath = entitiesAndPath.getSecondary();
			setRecentlyUsedPath(selectedPath);
			
			return result;
		} catch (final IOException | OperationCanceledByUserException exception) {
			// Releases any lock taken above when reading fails or the user cancels.
			unlock();
			throw exception;
		}
	}
	
	/**
	 * Asks the user for a new encryption-key.
	 * 
	 * @param purpose The selection-purpose.
	 * @param recentlyUsedEncryptionKey The recently used encryption-key or {@code null}.
	 * @param retry {@code true} if we asked for it before.
	 * @return The selected encryption-key.
	 * @throws OperationCanceledByUserException If the user canceled the operation.
	 */
	protected String selectEncryptionKey(final KeyEditPurpose purpose, final String recentlyUsedEncryptionKey, final boolean retry) throws OperationCanceledByUserException {
		return this.context.getUIContext().editKey(this.context.getApp(), purpose, null, recentlyUsedEncryptionKey, retry);
	}
	
	/**
	 * Asks the user for a new location.
	 * 
	 * @param recentlyUsedFile The recently used file or {@code null}.
	 * @param selectionPurpose The selection-purpose.
	 * @return The selected destination or {@code null}.
	 * @throws OperationCanceledByUserException If the user canceled the operation.
	 */
	protected File selectFile(final File recentlyUsedFile, final LocationSelectionPurpose selectionPurpose) throws OperationCanceledByUserException {
		return this.context.getUIContext().selectPath(this.context.getApp(), selectionPurpose, null, recentlyUsedFile, PathType.File, new FileTypeFilter(getFileType()));
	}
	
	/**
	 * Converts the given content into a valid file-name.
	 * 
	 * @param content The content or {@code null}.
	 * @return The file-name, empty if {@code content} is {@code null}.
	 */
	protected String toFileName(final IContentNode content) {
		String result;
		
		if (content == null) {
			result = "";
		} else {
			final String entityAsText = toText(content);
			
			result = FileSystemUtilities.toValidFileName(this.context.getSystemContext().getDefaultFileSystemType(), entityAsText);
		}
		
		return result;
	}
	
	private File toLockFile(final File contentPersistenceContainer) {
		File result;
		
		if (contentPersistenceContainer == null) {
			result = null;
		} else {
			PathInfo lockFile = PathInfo.create(contentPersistenceContainer);
			lockFile = lockFile.replaceFileExtension(FileType.LOCK);
			result = lockFile.toFile();
		}
		
		return result;
	}
	
	@Override
	protected final FileBasedLockInfo tryLock(final File contentPersistenceContainer) throws IllegalArgumentException, IOException {
		// Builds the lock info without writing anything; writeContentToPath uses this to check a
		// target before saving to it.
		Assertions.assertNotNull("contentPersistenceContainer", contentPersistenceContainer);
		
		// create lock information
		final FileBasedLockInfo result = this.context.getTypeContext().getTypeDefinition(FileBasedLockInfo.class).createInstance(true, false);
		result.setHostName(SystemUtilities.getHostName());
		result.setLock(toLockFile(contentPersistenceContainer));
		result.setTimestamp(this.context.getTimer().getCurrentLocalDateTime());
		result.setUserName(SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserName));
		
		// if file is already being locked, seems to be used by someone
		if (result.getLock().exists()) {
			throw new ContentAlreadyLockedException(contentPersistenceContainer.toString(), readLockFile(result.getLock()));
		}
		
		return result;
	}
	
	@Override
	protected final void unlock() {
		// Does nothing when no own lock is recorded, so error paths can call it unconditionally.
		if (this.ownLockFile != null && this.ownLockFile.exists()) {
			FileSystemUtilities.delete(this.ownLockFile);
			
			this.lockInfo = null;
			this.ownLockFile = null;
		}
	}
	
	@Override
	public final void write(final IContentNode content) throws ContentAlreadyLockedException, IOException, OperationCanceledByUserException {
		if (content != null) {
			final Path recentlyUsedPath = getRecentlyUsedLocation(LocationSelectionPurpose.Save);
			
			final Path usedPath = writeContentToPath(content, recentlyUsedPath, recentlyUsedPath == null);
			
			// When the written file differs from the remembered one, the lock moves to the new
			// file and the new path is remembered.
			if ((recentlyUsedPath == null ? null : recentlyUsedPath.getFile()) != usedPath.getFile()) {
				// unlock old file
				if (isOwnLocked()) {
					unlock();
				}
				
				// lock new file
				if (this.lockContentDuringEditing) {
					lock(usedPath.getFile());
				}
				
				setRecentlyUsedPath(usedPath);
			}
		}
	}
	
	@Override
	public final void writeAs(final IContentNode content) throws ContentAlreadyLockedException, IOException, OperationCanceledByUserException {
		if (content != null) {
			final Path recentlyUsedPath = getRecentlyUsedLocation(LocationSelectionPurpose.Save);
			
			final Path usedPath = writeContentToPath(content, recentlyUsedPath, true);
			
			// When the written file differs from the remembered one, the lock moves to the new
			// file and the new path is remembered.
			if ((recentlyUsedPath == null ? null : recentlyUsedPath.getFile()) != usedPath.getFile()) {
				// unlock old file
				if (isOwnLocked()) {
					unlock();
				}
				
				// lock new file
				if (this.lockContentDuringEditing) {
					lock(usedPath.getFile());
				}
				
				setRecentlyUsedPath(usedPath);
			}
		}
	}
	
	private Path writeContentToPath(final IContentNode content, final Path path, final boolean forceFileAndKeySelection) throws ContentAlreadyLockedException, IOException, MissingContentException, OperationCanceledByUserException {
		if (content == null) {
			throw new MissingContentException();
		}
		
		CryptoSet cryptoSet = null;
		String encryptionKeyToUse = null;
		
		final File file = (path == null ? null : path.getFile());
		
		// Without encryption support, cryptoSet and key stay null and the file is written
		// unencrypted.
		if (this.contentEncryptionSupported) {
			final String encryptionKey = (path == null ? null : path.getEncryptionKey());
			
			if (forceFileAndKeySelection) {
				encryptionKeyToUse = selectEncryptionKey(KeyEditPurpose.CreateKey, encryptionKey, false);
			} else {
				encryptionKeyToUse = encryptionKey;
			}
			
			// An empty key means no encryption.
			if (StringUtilities.hasContent(encryptionKeyToUse)) {
				boolean retry = false;
				
				// Repeats until AesCryptoSet accepts a key; the loop leaves only with a valid key
				// or through OperationCanceledByUserException from the prompt.
				do {
					try {
						cryptoSet = new AesCryptoSet(encryptionKeyToUse);
						retry = false;
					} catch (final IllegalArgumentException | GeneralSecurityException exception) {
						encryptionKeyToUse = selectEncryptionKey(KeyEditPurpose.CreateKey, encryptionKeyToUse, true);
						retry = true;
					}
				} while (retry);
			}
		}
		
		File fileToUse;
		if (forceFileAndKeySelection) {
			// The suggested name comes from the content text, gets this provider's file extension
			// and is placed in the directory of the previous file.
			PathInfo pathInfo = PathInfo.createFile(toFileName(content));
			if (pathInfo != null) {
				pathInfo = pathInfo.setFileExtension(getFileType());
				if (file != null) {
					pathInfo = PathInfo.createFile(file).getDirectory().concat(pathInfo);
				}
				
				fileToUse = pathInfo.toFile();
			} else {
				fileToUse = null;
			}
			
			fileToUse = selectFile(fileToUse, LocationSelectionPurpose.Save);
			// A different target must not be locked by anyone; the current file is skipped because
			// its lock may be our own.
			if (!FileSystemUtilities.areEqual(file, fileToUse)) {
				tryLock(fileToUse);
			}
		} else {
			fileToUse = file;
		}
		
		@SuppressWarnings("resource")
		final Path result = new Path(fileToUse, encryptionKeyToUse);
		
		final Collection<E> entities;
		if (this.multiEntityContent) {
			entities = ContentUtilities.findEntities(content);
		} else {
			entities = CollectionUtilities.toCollection(ContentUtilities.<E>findEntity(content));
		}
		
		// The returned path keeps the plain key; setRecentlyUsedPath encrypts it before storing.
		writeEntities(content, entities, cryptoSet, result.getFile());
		
		return result;
	}
	
	/**
	 * <p>
	 * Writes the given entities to the given file.
	 * </p>
	 * 
	 * @param content The content the entities belong to.
	 * @param entities The entities to write.
	 * @param cryptoSet The crypto-set or {@code null}.
	 * @param file The destination-file.
	 * @throws IOException If an IO error occurs.
	 * @throws IllegalArgumentException If {@code file} is {@code null}.
	 */
	protected void writeEntities(final IContentNode content, final Collection<E> entities, final CryptoSet cryptoSet, final File file) throws IllegalArgumentException, IOException, UnsupportedOperationException {
		Assertions.assertNotNull("file", file);
		
		final File temporaryWriteDirectory = getTemporaryWriteDirectory();
		final PathInfo temporaryWriterFile;
		final PathInfo writeDestinationFile;
		// Without a temporary directory the destination is written directly, so a failure midway
		// can leave it partially written.
		if (temporaryWriteDirectory == null) {
			temporaryWriterFile = null;
			writeDestinationFile = PathInfo.create(file);
		} else {
			// The temporary file keeps the destination's file name inside the temporary directory.
			temporaryWriterFile = PathInfo.createDirectory(temporaryWriteDirectory).concat(PathInfo.createFile(file).getFile());
			writeDestinationFile = temporaryWriterFile;
		}
		
		// Missing parent directories are created only for non-relative paths.
		if (writeDestinationFile.getType() != UriPathType.Relative) {
			final PathInfo directoryInfo = writeDestinationFile.getDirectory();
			if (!directoryInfo.exists()) {
				FileSystemUtilities.createDirectory(directoryInfo.toFile());
			}
		}
		
		try (DescribedFileOutputStream outputStream = new DescribedFileOutputStream(writeDestinationFile.toFile())) {
			final IIoContainerSerializer<E, Object> containerSerializer = new IoContainerSerializer<>(this.context);
			
			// The serialization parameters are built for the file actually being written, which
			// may be the temporary one.
			containerSerializer.serialize(createIoContainerInfo(content, cryptoSet), outputStream, (ISerializer<E, Object>) getSerializer(), entities, createSerializationParameters(writeDestinationFile.toFile()));
		}
		
		if (temporaryWriterFile != null) {
			final PathInfo fileInfo = PathInfo.create(file);
			if (fileInfo.getType() != UriPathType.Relative) {
				final PathInfo directoryInfo = fileInfo.getDirectory();
				if (!directoryInfo.exists()) {
					FileSystemUtilities.createDirectory(directoryInfo.toFile());
				}
			}
			// The destination is replaced, with overwrite, only after serialization has completed.
			FileSystemUtilities.move(temporaryWriterFile.toFile(), file, true);
		}
	}
	
	/**
	 * Writes a lock-file to indicate, that the given content is locked.
	 * 
	 * @param lockInfo The lock-information to write.
	 * @throws IOException If an IO error occurs.
	 */
	private void writeLockFile(final FileBasedLockInfo lockInfo) throws IOException {
		// Writes "timestamp|host|user" in the charset used by readLockFile, replacing any earlier
		// content of the lock file.
		IOUtilities.writeFile(this.context, lockInfo.getLock(), LocalDateTimeEncoder.INSTANCE.encode(lockInfo.getTimestamp()) + LOCK_INFO_ATTRIBUTES_DIVIDER + lockInfo.getHostName() + LOCK_INFO_ATTRIBUTES_DIVIDER + lockInfo.getUserName(), getCharset(), null, FileModificationMode.Replace);
	}
	
	@Override
	public Charset getCharset() {
		return ISerializerProperties.DEFAULT_CHARSET;
	}
	
	/**
	 * @return The default version of the entity deserializer.
	 * @see #createDefaultDeserializer()
	 */
	public final IDeserializer<E, ?> getDefaultDeserializer() {
		// Created lazily because the field is transient and is null after deserialization.
		if (this.defaultDeserializer == null) {
			this.defaultDeserializer = createDefaultDeserializer();
		}
		
		return this.defaultDeserializer;
	}
	
	public abstract FileType getFileType();
	
	/**
	 * @return The default version of the entity serializer.
	 * @see #createSerializer()
	 */
	public final ISerializer<E, ?> getSerializer() {
		// Created lazily because the field is transient and is null after deserialization.
		if (this.serializer == null) {
			this.serializer = createSerializer();
		}
		
		return this.serializer;
	}
	
	/**
	 * Attempts to read the lock-info from this lock-provider. If this lock-provider
	 * does not have a cached lock-info to read from, it will simply read the contents of a lock-file.
	 * 
	 * @param contentPersistenceContainer The file which the lock-file points to.
	 * @return The created lock-information.
	 * @throws IOException If an IO error occurs.
	 */
	@Override
	public FileBasedLockInfo getLockInfo(final File contentPersistenceContainer) throws IOException {
		FileBasedLockInfo result;
		
		if (contentPersistenceContainer == null) {
			result = null;
		} else if (this.lockInfo != null && FileSystemUtilities.areEqual(this.ownLockFile, toLockFile(contentPersistenceContainer))) {
			result = this.lockInfo;
		} else {
			// Throws IOException when the lock file is missing or malformed.
			result = readLockFile(toLockFile(contentPersistenceContainer));
		}
		
		return result;
	}
	
	@Override
	protected final Path getRecentlyUsedLocation(final LocationSelectionPurpose selectionPurpose) {
		final Path path = loadRecentlyUsedLocation(selectionPurpose);
		
		final Path result;
		if (path == null) {
			result = null;
		} else if (!StringUtilities.hasContent(path.getEncryptionKey())) {
			result = path;
		} else {
			// decrypt the stored encryption-key
			
			String decryptedValue;
			try {
				// The stored key is encrypted with host name plus user name, so it only decrypts
				// for the same user on the same host.
				decryptedValue = CryptoUtilities.decryptAES(SystemUtilities.getHostName() + SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserName), path.getEncryptionKey());
			} catch (final Throwable exception) {
				this.context.getNotificationHandler().warnExc(this, exception);
				// On failure the path is returned without a key, so the key will be asked for
				// again.
				decryptedValue = null;
			}
			
			result = new Path(path.getFile(), decryptedValue);
		}
		
		return result;
	}
	
	/**
	 * @return The directory of the locations the
	 * {@linkplain #writeEntities(IContentNode, Collection, CryptoSet, File) writer} should temporarily write to,
	 * can be {@code null} to indicate the same file.
	 */
	protected File getTemporaryWriteDirectory() {
		// Null means entities are written straight to the destination file.
		return null;
	}
	
	/**
	 * Stores the given path as recently used location, with its encryption-key encrypted.
	 * 
	 * @param path The recently used path to set.
	 */
	protected final void setRecentlyUsedPath(final Path path) {
		final Path pathToUpdate;
		
		// Requires a non-null path.
		if (!StringUtilities.hasContent(path.getEncryptionKey())) {
			pathToUpdate = path;
		} else {
			// encrypt the encryption-key before storing it
			String encryptedValue;
			try {
				// Uses the same host name plus user name secret that getRecentlyUsedLocation
				// decrypts with.
				encryptedValue = CryptoUtilities.encryptAES(SystemUtilities.getHostName() + SystemUtilities.getProperty(RuntimeEnvironmentProperty.UserName), path.getEncryptionKey());
			} catch (final Throwable exception) {
				this.context.getNotificationHandler().warnExc(this, exception);
				// If encryption fails the path is stored without its key, so the key is not
				// remembered.
				encryptedValue = null;
			}
			
			pathToUpdate = new Path(path.getFile(), encryptedValue);
		}
		
		updateRecentlyUsedLocation(pathToUpdate);
	}
}
