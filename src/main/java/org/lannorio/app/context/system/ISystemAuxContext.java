package org.lannorio.app.context.system;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.filesystem.FileSystemType;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.system.OperationSystem;
import org.lannorio.system.location.ILocalizer;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.location.MissingLocalizerException;
import org.lannorio.system.location.UnreachableLocationException;

/**
 * A system interface which holds a system-wide access to globally relevant associates and other objects.
 * Examples of the associates are {@link #getOperationSystem() the current operation system},
 * the {@link #getDefaultFileSystemType() default file system type} or
 * the {@link #getLocalizer(Class, String...) localizers} used to go to locations.
 * @see SystemAuxContext
 */
public interface ISystemAuxContext extends IAuxContext {
	

	
	/**
	 * Mutator: Registers the passed {@code localizer} for the use with the locations of
	 * the {@code localizer}'s type.
	 * @param localizer the instance to become registered.
	 * @param flavors optional runtime flavors qualifying this type and thereby differentiating its deployment
	 *                from other instances of this type having different runtime conditions.
	 * @return the given {@code localizer}.<br>
	 *         See {@link ILocalizer#goToLocation(ILocation)} for details about the functional consequences of this
	 *         invocation.
	 * @throws AlreadyExistingItemException if an instance for the specified type and its {@code flavors} is
	 *                                      already existing.
	 * @throws IllegalArgumentException if the non-optional {@code localizer} is null.
	 */
	ILocalizer<?> addLocalizer(ILocalizer<?> localizer, String...flavors)
			throws AlreadyExistingItemException, IllegalArgumentException;



	/**
	 * Goes to the passed {@code location} by using the suitable {@code ILocalizer}.
	 * Nothing happens if the {@code location} is null.
	 * @param <L> the type of the location.
	 * @param location the location to go to.
	 * @param flavors optional runtime flavors qualifying the location's type and thereby differentiating its
	 *                deployment from other instances of this type having different runtime conditions.
	 * @throws MissingLocalizerException if there was no applicable localizer found for the requested
	 *                                   {@code location}.
	 * @throws OperationCanceledByUserException if the user canceled the operation.
	 * @throws UnreachableLocationException if the {@code location} cannot be reached.
	 */
	<L extends ILocation> void goToLocation(L location, String...flavors)
			throws MissingLocalizerException, OperationCanceledByUserException, UnreachableLocationException;



	/**
	 * Accessor: Gets the default {@code FileSystemType} of the current {@code OperationSystem}.
	 * @return the type of the file system.
	 */
	FileSystemType getDefaultFileSystemType();



	/**
	 * Accessor: Gets the {@code ILocalizer} instance associated to the given {@code type} and the {@code flavors}.
	 * If none is registered yet, an instance of the associated localizer type is created and registered.
	 * @param type the {@code Class} of the locations to be handled.
	 * @param flavors optional runtime flavors qualifying this {@code type} and thereby differentiating its deployment
	 *                from other instances of this {@code type} having different runtime conditions.
	 * @return the requested instance. Or {@code null} if none could be created.
	 * @throws IllegalArgumentException if the non-optional {@code type} is null.
	 */
	ILocalizer<?> getLocalizer(Class<?> type, String...flavors) throws IllegalArgumentException;



	/**
	 * Accessor: Gets an {@code OperationSystem} instance regarding the current used system.
	 * @return the current operation system.
	 */
	OperationSystem getOperationSystem();



} /* ENDINTERFACE */
