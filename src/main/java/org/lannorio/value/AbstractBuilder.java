package org.lannorio.value;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * Abstract class for {@link IBuilder} objects.
 *
 * @param <T> The built type.
 */
public abstract class AbstractBuilder<T, B extends AbstractBuilder<T, B>>
implements IBuilder<T, B>
{

	/**
	 * The object currently being filled. It is swapped for a fresh instance after each successful
	 * build, so a returned object is not changed by later init calls on this builder.
	 */
	protected T instance;

	protected Class<T> type;


	/**
	 * Initializes a new instance of the {@link AbstractBuilder} class.
	 *
	 * @param type The builder type.
	 *
	 * @throws IllegalArgumentException If {@code type} equals {@code null}.
	 */
	protected AbstractBuilder(final Class<T> type)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("type", type);
		this.type = type;
		// The instance is created up front so that init can be called right after construction.
		// The type must have a usable no-argument constructor, otherwise construction fails with a
		// FatalException.
		instance = this.createInstance();
	}


	// ------------------------------------------------------------------------------
	// INTERFACE IBuilder
	// ------------------------------------------------------------------------------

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
	@Override
	public final T build(final IContext context)
	throws IncompleteInitializationBuildException
	{
		// A null context yields a null type definition, so the build skips validation and returns
		// the instance as it is.
		return this.build(context == null ? null : context.getTypeContext().getTypeDefinition(this.type));
	}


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
	@Override
	public final T build(final TypeDefinition<T> typeDefinition)
	throws IncompleteInitializationBuildException
	{
		final T result = this.instance;

		// If validation throws, the replacement below is skipped. The builder then keeps the
		// rejected instance, which the caller can complete and build again.
		this.validate(typeDefinition);

		// Prepare next build
		this.instance = this.createInstance();

		return result;
	}


	/**
	 * Creates the instance to be built.
	 *
	 * @return The instance to be built.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	private T createInstance()
	{
		try
		{
			// Every reflection failure, including a missing or inaccessible no-argument
			// constructor or an exception thrown by that constructor, is wrapped in a
			// FatalException.
			final T result = this.type.getDeclaredConstructor().newInstance();
			return result;
		}
		catch(IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
		| NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		}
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
	@Override
	public final B init(final IContext context, final boolean fillWithDefaultValues, final boolean setKey)
	{
		return this.init(
			context == null ? null : context.getTypeContext().getTypeDefinition(this.type),
			fillWithDefaultValues, setKey);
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
	@Override
	public final B init(final TypeDefinition<T> typeDefinition, final boolean fillWithDefaultValues,
		final boolean setKey)
	{
		// A null type definition turns init into a no-op that still returns the builder for
		// chaining.
		if(typeDefinition != null)
		{
			if(fillWithDefaultValues)
			{
				typeDefinition.fillAttributeValuesWithDefaults(this.instance, false, true);
			}

			if(setKey)
			{
				typeDefinition.setKey(this.instance, false);
			}
		}

		return this.thisBuilder();
	}


	// ------------------------------------------------------------------------------
	// PROTECTED METHODS
	// ------------------------------------------------------------------------------

	/**
	 * Retrieves the builder itself in the right generic type.
	 *
	 * @return The builder itself in the right generic type.
	 */
	@SuppressWarnings("unchecked")
	protected final B thisBuilder()
	{
		// The cast is only correct when a subclass passes itself as B, for example class
		// FooBuilder extends AbstractBuilder<Foo, FooBuilder>.
		return (B)this;
	}


	/**
	 * Validates the instance to be built against the specified type definition. If
	 * {@code typeDefinition} equals {@code null}, the build is always successful.
	 *
	 * @param typeDefinition The type definition.
	 *
	 * @throws IncompleteInitializationBuildException If the current instance to be built is not in
	 *             a valid state.
	 */
	protected void validate(final TypeDefinition<T> typeDefinition)
	throws IncompleteInitializationBuildException
	{
		// Without a type definition there is nothing to check against, so every instance passes.
		if(typeDefinition != null)
		{
			if(!typeDefinition.isValid(this.instance))
			{
				throw new IncompleteInitializationBuildException(this.type);
			}
		}
	}
}
