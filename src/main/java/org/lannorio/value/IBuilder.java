package org.lannorio.value;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * The {@link IBuilder} interface defines its implementing class as a object that avoids
 * initialization of objects in an incomplete state, by performing a validation against its type
 * definition. See {@link AbstractBuilder}.
 *
 * @param <T> The built type.
 */
public interface IBuilder<T, B extends IBuilder<T, B>>
{

	/**
	 * Builds from the current state and prepares the next build. No type definition is used, so
	 * the build is always successful.
	 *
	 * @return The build object.
	 *
	 * @throws IncompleteInitializationBuildException If the current instance is not in a valid
	 *             state, according to the specified type definition.
	 */
	default T build()
	throws IncompleteInitializationBuildException
	{
		// The cast selects the TypeDefinition overload. A bare null matches both build(IContext)
		// and build(TypeDefinition), and the call would not compile.
		return this.build((TypeDefinition<T>)null);
	}


	/**
	 * Builds from the current state and prepares the next build. A build is only successful if the
	 * specified type definition matches the current state. If {@code typeDefinition} equals
	 * {@code null}, the build is always successful.
	 *
	 * @param context The context.
	 *
	 * @return The build object.
	 *
	 * @throws IncompleteInitializationBuildException If the current instance is not in a valid
	 *             state, according to the specified type definition.
	 */
	public T build(IContext context)
	throws IncompleteInitializationBuildException;


	/**
	 * Builds from the current state and prepares the next build. A build is only successful if the
	 * specified type definition matches the current state. If {@code typeDefinition} equals
	 * {@code null}, the build is always successful.
	 *
	 * @param typeDefinition The type definition.
	 *
	 * @return The build object.
	 *
	 * @throws IncompleteInitializationBuildException If the current instance is not in a valid
	 *             state, according to the specified type definition.
	 */
	public T build(TypeDefinition<T> typeDefinition)
	throws IncompleteInitializationBuildException;


	/**
	 * <p>
	 * Fills the value of the attributes of the instance to be built with their default value
	 * depending on the given {@code context}.
	 * </p>
	 *
	 * @param context The context.
	 * @param fillWithDefaultValues If true, the value of the attributes of the instance to be
	 *            built are set with their default value (if exists).
	 *
	 * @return This builder.
	 */
	default B init(final IContext context, final boolean fillWithDefaultValues)
	{
		// The two-argument form never assigns a key. Use the three-argument form with setKey set
		// to true for that.
		return this.init(context, fillWithDefaultValues, false);
	}


	/**
	 * Fills the value of the attributes of the instance to be built with their default value
	 * and sets its key if available, depending on the given {@code context}.
	 *
	 * @param context The context.
	 * @param fillWithDefaultValues If true, the value of the attributes of the instance to be
	 *            built are set with their default value (if exists).
	 * @param setKey If true, the key of the instance to be built is assigned.
	 *
	 * @return This builder.
	 */
	public B init(IContext context, boolean fillWithDefaultValues, boolean setKey);


	/**
	 * <p>
	 * Fills the value of the attributes of the instance to be built with their default value
	 * depending on the given {@code typeDefinition}.
	 * </p>
	 *
	 * @param typeDefinition The type definition.
	 * @param fillWithDefaultValues If true, the value of the attributes of the instance to be
	 *            built are set with their default value (if exists).
	 *
	 * @return This builder.
	 */
	default B init(final TypeDefinition<T> typeDefinition, final boolean fillWithDefaultValues)
	{
		// The two-argument form never assigns a key. With a null type definition nothing is filled
		// either, and only the builder is returned.
		return this.init(typeDefinition, fillWithDefaultValues, false);
	}


	/**
	 * Fills the value of the attributes of the instance to be built with their default value
	 * and sets its key if available, depending on the given {@code typeDefinition}.
	 *
	 * @param typeDefinition The type definition.
	 * @param fillWithDefaultValues If true, the value of the attributes of the instance to be
	 *            built are set with their default value (if exists).
	 * @param setKey If true, the key of the instance to be built is assigned.
	 *
	 * @return This builder.
	 */
	public B init(TypeDefinition<T> typeDefinition, boolean fillWithDefaultValues, boolean setKey);
}
