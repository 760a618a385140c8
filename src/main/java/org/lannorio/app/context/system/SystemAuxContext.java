package org.lannorio.app.context.system;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.FileSystemType;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.comparator.UnableToSetUpComparatorException;
import org.lannorio.system.OperationSystem;
import org.lannorio.system.location.ILocalizer;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.location.MissingLocalizerException;
import org.lannorio.system.location.UnreachableLocationException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;

/**
 * Default implementation of {@code ISystemAuxContext}.
 * @see ISystemAuxContext
 */
public final class SystemAuxContext extends AbstractAuxContext<IContext> implements ISystemAuxContext {


	private static final long serialVersionUID = 1L;



	/**
	 * Buffers the default {@code FileSystemType} of the current operation system.
	 */
	private transient FileSystemType fileSystemType;


	/**
	 * Buffers an {@code OperationSystem} instance regarding the current used system.
	 * @see OperationSystem
	 */
	private transient OperationSystem operationSystem;



	/**
	 * The registered {@code ILocalizer} instances associated to the given {@code type} and the {@code flavors},
	 * in this case represented by some {@code String} containing both of them.
	 */
	private IIndexedList<String, ILocalizer<?>> localizers;



	/**
	 * Constructs an {@code IAuxContext} upon the passed {@code context}.
	 * @param context the parent {@code IContext} of the current {@code IAuxContext}.
	 * @throws IllegalArgumentException if the {@code context} is null.
	 */
	public SystemAuxContext(IContext context) throws IllegalArgumentException {
		super(context, false);
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public ILocalizer<?> addLocalizer(ILocalizer<?> localizer, String...flavors ) 
			throws AlreadyExistingItemException, IllegalArgumentException {
		// A null localizer is rejected before its type is read.
		Assertions.assertNotNull("localizer", localizer);
		// The id combines the handled location type with the flavors, so one type can have several
		// localizers that differ only by flavor. It must be built exactly as in getLocalizer, or
		// registered instances are never found.
		String localizerId = TypeUtilities.toId(
				localizer.getType(),
				flavors
		);
		if (localizers == null) {
			localizers = new IndexedList<>();
		}
		// A duplicate id raises an exception and leaves the registered instance in place.
		if (localizers.contains(localizerId)) {
			throw new AlreadyExistingItemException(localizerId);
		}
		localizers.add(localizerId, localizer);
		return localizer;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <L extends ILocation> void goToLocation(L location, String...flavors) 
			throws MissingLocalizerException, OperationCanceledByUserException, UnreachableLocationException {
		if (location != null) {
			// The lookup uses the runtime class of location rather than L, so a subclass needs its
			// own localizer. The cast is unchecked.
			ILocalizer<L> localizer = (ILocalizer<L>) getLocalizer(
					location.getClass(),
					flavors
			);
			// getLocalizer returns null when no localizer class could be loaded or instantiated.
			if (localizer == null) {
				throw new MissingLocalizerException(location);
			}
			localizer.goToLocation(location);
		}
	}


	/**
	 * {@inheritDoc}
	 * Windows systems get NTFS, all others ext3.
	 */
	@Override
	public FileSystemType getDefaultFileSystemType() {
		if (fileSystemType == null) {
			OperationSystem tempOperationSystem = getOperationSystem();
			// Only operating system names starting with "Windows" get NTFS. Every other name gets
			// ext3, and the result is cached.
			if (tempOperationSystem.getName().startsWith("Windows")) {
				fileSystemType = FileSystemType.NTFS;
			} else {
				fileSystemType = FileSystemType.ext3;
			}
		}
		return fileSystemType;
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public ILocalizer<?> getLocalizer(Class<?> type, String...flavors) throws IllegalArgumentException {
		Assertions.assertNotNull("type", type);
		// The id follows the same scheme as addLocalizer, so localizers added there are found
		// here.
		String id = TypeUtilities.toId(type, flavors);
		ILocalizer<?> result;
		if (localizers == null) {
			localizers = new IndexedList<>();
			result = null;
		} else {
			result = localizers.get(id);
		}
		if (result == null) {
			// The localizer class is derived from the name of type and loaded through this class's
			// class loader.
			String localizerTypeName = TypeUtilities.toAssociatedTypeName(type, "Localizer");
			try {
				Class<?> localizerType = getClass().getClassLoader().loadClass(localizerTypeName);
				result = (ILocalizer<?>) createInstance(localizerType, flavors);
			} catch (ClassNotFoundException exc) {
				// A missing localizer class is only logged at debug level. The result stays null
				// and the caller decides how to react.
				context.getNotificationHandler().debugExc(
						this,
						new UnableToSetUpComparatorException(localizerTypeName, exc)
				);
			} catch (InstantiationException|IllegalArgumentException|SecurityException exc) {
				context.getNotificationHandler().debugExc(
						this,
						new UnableToSetUpComparatorException(localizerTypeName, exc),
						true
				);
			}
			if (result != null) {
				localizers.add(id, result);	// Registered only if the creation succeeded.
			}
		}
		return result;
	}



	/**
	 * {@inheritDoc}
	 * The instance is buffered on first access.
	 */
	@Override
	public OperationSystem getOperationSystem() {
		if (operationSystem == null) {
			// The instance is cached. Because the field is transient, it is determined anew after
			// deserialization.
			operationSystem = OperationSystem.currentOperationSystem();
		}
		return operationSystem;
	}



} /* ENDCLASS */
