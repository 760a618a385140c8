/*
 * Serves reflection queries and type definitions for a context. Each reflection method forwards
 * unchanged to a provider fetched lazily. Both fields are transient and filled on demand, so they
 * are rebuilt after dispose or deserialization. Type definitions are built on the first request
 * for a class and kept in a map that is also created on demand. Because that lookup is
 * synchronized, concurrent first requests for one class build a single definition.
 */
package org.lannorio.app.context.type;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ITypeReflectionDataProvider;
import org.lannorio.system.type.TypeReflectionDataProvider;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;

public class TypeAuxContext
	extends AbstractAuxContext<IContext>
	implements ITypeAuxContext
{

	private static final long serialVersionUID = 1L;

	/**
	 * Cache of built definitions keyed by the exact class requested; null until the first
	 * getTypeDefinition call and again after dispose, and never serialized.
	 */
	private transient Map<Class<?>, TypeDefinition<?>> typeDefinitions;

	/**
	 * Null until getTypeReflectionDataProvider first runs; it then holds the shared default
	 * provider.
	 */
	private transient ITypeReflectionDataProvider typeReflectionDataProvider;

	public TypeAuxContext(
			IContext context)
		throws IllegalArgumentException
	{
		// The second argument is the flag UIAuxContext calls suspendInit; it is false here.
		super(context, false);
	}

	//*************************************************************************
	// IDisposable
	//*************************************************************************

	@Override
	public void dispose()
	{
		// Dropping both references lets later calls rebuild them, because each reader of these
		// fields checks for null first.
		this.typeDefinitions = null;
		this.typeReflectionDataProvider = null;
		super.dispose();
	}

	//*************************************************************************
	// ITypeReflectionDataProvider
	//*************************************************************************

	@Override
	public final <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(
			Class<A> annotationType,
			boolean includeSubPackages,
			String... scanPackages)
	{
		// Every reflection method below delegates the same way and adds no checks or caching of
		// its own.
		return getTypeReflectionDataProvider().findAllAnnotatedTypes(annotationType, includeSubPackages, scanPackages);
	}

	@Override
	public final <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(
			Class<A> annotationType,
			boolean includeSubPackages,
			Collection<String> scanPackages)
	{
		return getTypeReflectionDataProvider().findAllAnnotatedTypes(annotationType, includeSubPackages, scanPackages);
	}

	@Override
	public final <A extends Annotation> Class<?> findAnnotatedSuperordinateType(
			Class<A> annotationType,
			Class<?> type)
	{
		return getTypeReflectionDataProvider().findAnnotatedSuperordinateType(annotationType, type);
	}

	@Override
	public final Field findAttribute(
			Class<?> type,
			String attributeName)
	{
		return getTypeReflectionDataProvider().findAttribute(type, attributeName);
	}

	@Override
	public final Field findAttribute(
			Object object,
			String attributeName)
	{
		return getTypeReflectionDataProvider().findAttribute(object, attributeName);
	}

	@Override
	public final <E extends Enum<E>> E findEnum(
			Package enumDefinitionPackage,
			String enumName)
	{
		return getTypeReflectionDataProvider().findEnum(enumDefinitionPackage, enumName);
	}

	@Override
	public final Class<?> findType(
			Package modelDefinitionPackage,
			String typeName)
	{
		return getTypeReflectionDataProvider().findType(modelDefinitionPackage, typeName);
	}

	@Override
	public Class<?> findType(
			String modelDefinitionPackageName,
			String typeName)
	{
		return getTypeReflectionDataProvider().findType(modelDefinitionPackageName, typeName);
	}

	@Override
	public final List<Field> getAttributes(
			Class<?> type)
	{
		return getTypeReflectionDataProvider().getAttributes(type);
	}

	@Override
	public final List<Field> getAttributes(
			Object object)
	{
		return getTypeReflectionDataProvider().getAttributes(object);
	}

	@SuppressWarnings("unchecked")
	@Override
	@SuppressWarningsReason(
		reasons = { Reason.Checkstyle_CatchEveryExceptionToAnalyseThem })
	public final synchronized <T> TypeDefinition<T> getTypeDefinition(
			Class<T> type)
		throws UnsupportedTypeException
	{
		// A null type is rejected before the cache is touched.
		Assertions.assertNotNull("type", type); //$NON-NLS-1$

		if (this.typeDefinitions == null)
		{
			this.typeDefinitions = new HashMap<Class<?>, TypeDefinition<?>>();
		}

		// The unchecked cast holds because entries are stored only under the class they were built
		// for.
		TypeDefinition<T> result = (TypeDefinition<T>)this.typeDefinitions.get(type);

		if (result == null)
		{
			// Any Throwable, errors included, becomes an UnsupportedTypeException carrying the
			// class and its cause, and nothing is stored, so the next request for that class tries
			// again.
			try
			{
				if (IEntity.class.isAssignableFrom(type))
				{
					result = new TypeDefinition<T>(type);
				}
				else
				{
					result = new TypeDefinition<T>(type);
				}

				// Stored only after construction succeeds; every later call for this class returns
				// this same instance.
				this.typeDefinitions.put(type, result);
			}
			catch (Throwable exception)
			{
				throw new UnsupportedTypeException(type, exception);
			}
		}

		return result;
	}

	private synchronized ITypeReflectionDataProvider getTypeReflectionDataProvider()
	{
		if (this.typeReflectionDataProvider == null)
		{
			// No other provider is ever assigned in this class, so this is always the shared
			// default instance.
			this.typeReflectionDataProvider = TypeReflectionDataProvider.DEFAULT_INSTANCE;
		}

		return this.typeReflectionDataProvider;
	}

}
