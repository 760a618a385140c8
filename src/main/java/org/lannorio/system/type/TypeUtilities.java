package org.lannorio.system.type;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.ICollectionBuilder;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.tree.AbstractModifiableNode;
import org.lannorio.structure.tree.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.util.ClassUtils;

public final class TypeUtilities
{
	/**
	 * Separates the type's hash code and each flavor in toId.
	 */
	public static final char FLAVOR_ID_SEPARATOR = '>';
	public static final char FLAVOR_TYPE_NAME_SEPARATOR = '_';
	public static final char MEMBER_ID_SEPARATOR = '#';

	/**
	 * Header format written by encode and read by decode: type:<name>;content:<encoded value>.
	 */
	private static final String CONTENT_PREFIX = "content:";
	private static final String TYPE_PREFIX = "type:";
	private static final String TYPE_CONTENT_SEPARATOR = ";";

	public static final String TYPE_NAME_POSTFIX_SEPARATOR = "";

	/**
	 * Tree node used by findAllBaseTypes, keyed by the fully qualified type name.
	 */
	private static final class TypeNode extends AbstractModifiableNode<TypeNode, String>
	{
		private static final long serialVersionUID = 1L;

		private Class<?> type;

		private TypeNode(final Class<?> type)
		{
			this.type = type;
		}

		@Override
		public String getKey()
		{
			return this.type.getName();
		}
	}

	/**
	 * Number of instances of one exact runtime class, as produced by countInstancesOfTheSameType.
	 */
	public static final class InstanceCount implements Comparable<InstanceCount>
	{
		private int counter;
		private Class<?> type;

		private InstanceCount(final Class<?> type) throws IllegalArgumentException
		{
			Assertions.assertNotNull("type", type);

			this.counter = 0;
			this.type = type;
		}

		@Override
		public int compareTo(final InstanceCount value)
		{
			int result;

			if (value == null)
			{
				// Any instance sorts after null.
				result = 1;
			}
			else if (value == this)
			{
				result = 0;
			}
			else
			{
				// Ordered by simple name, with the fully qualified name breaking ties, e.g. b.Bar
				// before a.Foo, and a.Foo before b.Foo. The counter takes no part in the order.
				result = this.type.getSimpleName().compareTo(value.type.getSimpleName());

				if (result == 0)
				{
					result = this.type.getName().compareTo(value.type.getName());
				}
			}

			return result;
		}

		private void increase()
		{
			this.counter++;
		}

		@Override
		public String toString()
		{
			return this.type.getSimpleName() + ": " + this.counter;
		}

		public int getCounter()
		{
			return this.counter;
		}

		public Class<?> getType()
		{
			return this.type;
		}
	}

	/*
	 * Constructors
	 */

	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private TypeUtilities()
	{
	}

	/*
	 * Static methods
	 */

	public static int compare(final Class<?> value1, final Class<?> value2)
	{
		final int result;

		if (value1 == value2)
		{
			result = 0;
		}
		else if (value1 == null)
		{
			if (value2 == null)
			{
				result = 0;
			}
			else
			{
				result = -1;
			}
		}
		else if (value2 == null)
		{
			result = 1;
		}
		else
		{
			// Class.toString includes the kind, so every class ("class ...") sorts before every
			// interface ("interface ..."). Null sorts before any type.
			result = value1.toString().compareTo(value2.toString());
		}

		return result;
	}

	public static boolean containsType(final Package containingPackage, final Class<?> type)
	{
		// This is a plain prefix test on the names, so package a.b contains types of a.b.c and
		// also of a.bc.
		return type.getPackage().getName().startsWith(containingPackage.getName());
	}

	/**
	 * Method accepts {@code null} as parameter. If the parameter is empty or {@code null} or only contains {@code
	 * null} items, then {@code null} is returned instead of a collection. The collections returned are sorted.
	 *
	 * @param values
	 *            collection of objects of which the types should be used to calculate the number of instances for each
	 *            type
	 *
	 * @return collection of type instance counters. The counters count the number of instances of the respective type.
	 */
	public static Collection<InstanceCount> countInstancesOfTheSameType(final Collection<?> values)
	{
		final List<InstanceCount> result;

		if (CollectionUtilities.hasContent(values))
		{
			// Counts are kept per exact runtime class, so instances of a subclass get their own
			// counter. Null items are ignored, so a collection holding only nulls gives null.
			final Map<Class<?>, InstanceCount> countInstances = new HashMap<>(values.size());

			for (final Object value : values)
			{
				if (value != null)
				{
					final Class<?> type = value.getClass();

					if (!countInstances.containsKey(type))
					{
						countInstances.put(type, new InstanceCount(type));
					}

					countInstances.get(type).increase();
				}
			}

			if (!CollectionUtilities.hasContent(countInstances))
			{
				result = null;
			}
			else
			{
				result = new ArrayList<>(countInstances.values());
				Collections.sort(result);
			}
		}
		else
		{
			result = null;
		}

		return result;
	}

	/**
	 * Method returns a clone of the specified entity.
	 *
	 * @param object
	 *            original object
	 * @return clone of {@code object}
	 *
	 * @param <T>
	 *            type of the object
	 *
	 * @throws CloneNotSupportedException
	 *             if the specified {@code object} cannot be cloned
	 */
	@SuppressWarnings("unchecked")
	public static <T> T createClone(final T object) throws CloneNotSupportedException
	{
		T result;

		if (object == null)
		{
			result = null;
		}
		else if (object instanceof IUnmodifiable)
		{
			// As the object is not modifiable it is not necessary to create a clone. In this case simply return the
			// object itself.
			result = object;
		}
		else if (object instanceof ICloneable)
		{
			result = (T)((ICloneable)object).clone();
		}
		else
		{
			try
			{
				// getMethod sees only public methods. Object.clone is protected, so a class that
				// does not override it publicly ends up in the catch block below. So does a clone
				// method that throws.
				final Method cloneMethod = object.getClass().getMethod("clone");

				if (cloneMethod == null)
				{
					throw new CloneNotSupportedException();
				}

				result = (T)cloneMethod.invoke(object);
			}
			catch (final NoSuchMethodException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | SecurityException exception)
			{
				// The immutable value types below are returned as they are instead of being
				// cloned. Anything else that cannot be cloned reflectively is rejected.
				if (object instanceof Boolean)
				{
					result = object;
				}
				else if (object instanceof Byte)
				{
					result = object;
				}
				else if (object instanceof Character)
				{
					result = object;
				}
				else if (object instanceof Double)
				{
					result = object;
				}
				else if (object instanceof Float)
				{
					result = object;
				}
				else if (object instanceof Integer)
				{
					result = object;
				}
				else if (object instanceof Long)
				{
					result = object;
				}
				else if (object instanceof LocalDate)
				{
					result = object;
				}
				else if (object instanceof Short)
				{
					result = object;
				}
				else if (object instanceof String)
				{
					result = object;
				}
				else
				{
					throw new CloneNotSupportedException();
				}
			}
		}

		return result;
	}

	/**
	 * Method returns a copy of the specified entity. In fact the method returns a new entity and copies all values of
	 * non-static and non-final attributes from the original entity to the copy.
	 *
	 * @param entity
	 *            original entity
	 * @return copy of {@code entity}
	 *
	 * @param <E>
	 *            type of the entity
	 *
	 * @throws FatalException
	 *             if there occurs an internal error while creating the copy of {@code entity}
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ElseIfAsSwitch)
	public static <E> E createCopy(final E entity)
	{
		final E result;

		if (entity == null)
		{
			result = null;
		}
		else
		{
			final Class<E> type = (Class<E>)entity.getClass();

			try
			{
				// The runtime class needs a no-argument constructor. Any failure here is wrapped
				// in a FatalException.
				result = type.getDeclaredConstructor().newInstance();
			}
			catch (final IllegalAccessException | IllegalArgumentException | InstantiationException
					| InvocationTargetException | NoSuchMethodException | SecurityException exception)
			{
				throw new FatalException(exception);
			}

			// Static and final fields are excluded: static ones belong to the class, and final
			// ones keep the values set by the constructor. Inherited fields are included and
			// already made accessible, so private fields are copied too. The copy is shallow, so
			// referenced objects are shared.
			final List<Field> attributes =
					TypeUtilities.findDeclaredFieldsAsList(type, true, Modifier.STATIC | Modifier.FINAL);

			if (attributes != null)
			{
				for (final Field attribute : attributes)
				{
					try
					{
						if (boolean.class.equals(attribute.getType()))
						{
							attribute.setBoolean(result, attribute.getBoolean(entity));
						}
						else if (byte.class.equals(attribute.getType()))
						{
							attribute.setByte(result, attribute.getByte(entity));
						}
						else if (char.class.equals(attribute.getType()))
						{
							attribute.setChar(result, attribute.getChar(entity));
						}
						else if (double.class.equals(attribute.getType()))
						{
							attribute.setDouble(result, attribute.getDouble(entity));
						}
						else if (float.class.equals(attribute.getType()))
						{
							attribute.setFloat(result, attribute.getFloat(entity));
						}
						else if (int.class.equals(attribute.getType()))
						{
							attribute.setInt(result, attribute.getInt(entity));
						}
						else if (long.class.equals(attribute.getType()))
						{
							attribute.setLong(result, attribute.getLong(entity));
						}
						else if (short.class.equals(attribute.getType()))
						{
							attribute.setShort(result, attribute.getShort(entity));
						}
						else
						{
							attribute.set(result, attribute.get(entity));
						}
					}
					catch (final IllegalAccessException | IllegalArgumentException exception)
					{
						throw new FatalException(exception);
					}
				}
			}
		}

		return result;
	}

	public static <T extends Serializable> T decode(final Class<T> type, final String value)
		throws InvalidFormatException
	{
		T result = null;

		if (StringUtilities.hasContent(value))
		{
			Class<?> tempType = null;
			String tempValue = value;

			if (value.startsWith(TypeUtilities.TYPE_PREFIX))
			{
				// Limit 2 keeps any further ";" inside the content. A value with the type prefix
				// but no following "content:" part is passed unchanged to the decode method of the
				// declared type.
				final String[] tempTypeAndContent = value.split(TypeUtilities.TYPE_CONTENT_SEPARATOR, 2);

				if ((tempTypeAndContent.length == 2)
						&& (tempTypeAndContent[1].startsWith(TypeUtilities.CONTENT_PREFIX)))
				{
					final String tempTypeName = tempTypeAndContent[0].substring(TypeUtilities.TYPE_PREFIX.length());
					tempType = TypeDecoder.INSTANCE.decode(tempTypeName);

					tempValue = tempTypeAndContent[1].substring(TypeUtilities.CONTENT_PREFIX.length());
				}
			}

			if (tempType == null)
			{
				tempType = type;
			}

			if (tempType == null)
			{
				throw new IllegalArgumentException("value");
			}

			try
			{
				// The target type needs a public static decode(String), which is invoked with a
				// null receiver.
				final Method tempDecode = tempType.getMethod("decode", String.class);
				result = (T)tempDecode.invoke(null, tempValue);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException exception)
			{
				throw new IllegalArgumentException("value", exception);
			}
		}

		return result;
	}

	public static Class<?> decode(final PathInfo rootPackagePath, final PathInfo relativeTypePath)
		throws ClassNotFoundException
	{
		Class<?> result;

		if (relativeTypePath == null)
		{
			result = null;
		}
		else
		{
			// The loader spans only the root folder and is closed once the class has been loaded.
			// An IOException is printed and gives null.
			try (final URLClassLoader classLoader =
					new URLClassLoader(new URL[] { rootPackagePath.toUri().toURL() }))
			{
				result = classLoader.loadClass(TypeUtilities.toRelativeTypeName(relativeTypePath));
			}
			catch (final IOException exception)
			{
				exception.printStackTrace();

				result = null;
			}
		}

		return result;
	}

	/**
	 * This method tries to decode a class by using the class loader of the {@code sibling} class, then the system
	 * class loader and finally the context class loader of the current thread.
	 *
	 * @param encodedValue
	 *            encoded class name (fully qualified with package name)
	 * @param sibling
	 *            sibling class whose class loader is tried first, or {@code null}
	 *
	 * @return decoded class or {@code null} if {@code encodedValue} is {@code null} or empty
	 *
	 * @throws ClassNotFoundException
	 *             thrown if the context class loader of the current thread does not find {@code encodedValue}
	 */
	public static Class<?> decode(final String encodedValue, final Class<?> sibling) throws ClassNotFoundException
	{
		Class<?> result = null;

		if (StringUtilities.hasContent(encodedValue))
		{
			if (sibling != null)
			{
				final ClassLoader classLoader = sibling.getClassLoader();

				if (classLoader != null)
				{
					try
					{
						result = classLoader.loadClass(encodedValue);
					}
					catch (final @SuppressWarnings("unused") Exception exception)
					{
						// unable to decode with that class loader. Probably the class loader simply didn't find it
					}
				}
			}

			if (result == null)
			{
				try
				{
					final ClassLoader classLoader = ClassLoader.getSystemClassLoader();

					if (classLoader != null)
					{
						result = classLoader.loadClass(encodedValue);
					}
				}
				catch (final @SuppressWarnings("unused") Exception exception)
				{
					// unable to decode with that class loader. Probably the class loader simply didn't find it
				}
			}

			if (result == null)
			{
				final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

				result = classLoader.loadClass(encodedValue);
			}
		}

		return result;
	}

	public static <O extends Serializable> String encode(final Class<O> type, final O object)
		throws IllegalArgumentException
	{
		String result;

		if (object == null)
		{
			// Null encodes to an empty string, which decode maps back to null.
			result = "";
		}
		else
		{
			final Class<?> tempType = object.getClass();

			// The type header is written whenever the runtime class cannot be inferred from the
			// declared type, so decode can rebuild the exact class. Example: encode(null, x) with
			// x of class a.B gives "type:a.B;content:" followed by B's own encoding.
			final boolean tempTypeNecessary = ((type == null) || (!type.equals(object.getClass())));

			try
			{
				// getDeclaredMethod looks only at the runtime class itself and uses that class as
				// the parameter type, so an encode method inherited from, or declared for, a
				// supertype is not found. It is invoked with a null target, so it has to be
				// static.
				final Method tempEncode = tempType.getDeclaredMethod("encode", tempType);
				result = (String)tempEncode.invoke(null, object);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException exception)
			{
				throw new IllegalArgumentException("object", exception);
			}

			if (tempTypeNecessary)
			{
				result = TypeUtilities.TYPE_PREFIX + tempType.getName() + TypeUtilities.TYPE_CONTENT_SEPARATOR
						+ TypeUtilities.CONTENT_PREFIX + result;
			}
		}

		return result;
	}

	public static List<Class<?>> filterTypesByAnnotations(
			final IContext context,
			final List<Pair<PathInfo, PathInfo>> typePaths,
			@SuppressWarnings("unchecked") final Class<? extends Annotation>... annotationTypes)
		throws ClassNotFoundException
	{
		final List<Class<?>> result;

		if (CollectionUtilities.hasContent(typePaths))
		{
			result = new ArrayList<>();

			for (final Pair<PathInfo, PathInfo> tempTypePath : typePaths)
			{
				try
				{
					final Class<?> tempType;

					// A null root marks an entry that getAllClasses read from an archive. Such a
					// type is resolved by name through the system and context class loaders.
					// Otherwise a class loader over the root folder is used.
					if (tempTypePath.getPrimary() == null)
					{
						tempType = TypeUtilities.decode(TypeUtilities.toRelativeTypeName(tempTypePath.getSecondary()), null);
					}
					else
					{
						tempType = TypeUtilities.decode(tempTypePath.getPrimary(), tempTypePath.getSecondary());
					}

					if (ArrayUtilities.hasContent(annotationTypes))
					{
						// A type carrying several of the given annotations is added once per
						// matching annotation.
						for (final Class<? extends Annotation> tempAnnotationType : annotationTypes)
						{
							if (tempType.isAnnotationPresent(tempAnnotationType))
							{
								result.add(tempType);
							}
						}
					}
					else
					{
						result.add(tempType);
					}
				}
				catch (ClassNotFoundException | NoClassDefFoundError exception)
				{
					// With a context, the failure is reported as a warning and the remaining paths
					// are still processed. Without one, the first failure ends the method.
					if (context != null)
					{
						context.getNotificationHandler().warnExc(context.getApp(), exception);
					}
					else
					{
						throw exception;
					}
				}
			}
		}
		else
		{
			result = null;
		}

		return result;
	}

	public static Collection<Class<?>> findAllBaseTypes(final Class<?> type)
	{
		Collection<Class<?>> result = null;

		if (type != null)
		{
			// The tree has the type itself as root, with its interfaces added as children before
			// its superclass.
			final TypeNode root = TypeUtilities.addBaseTypes(new IndexedList<>(), null, type);

			final DepthFirstNodeVisitor<TypeNode, String> visitor = new DepthFirstNodeVisitor<>();
			visitor.visit(null, root);

			result = CollectionUtilities.filterAndMap(null, item -> item.type, visitor.getInfos());
		}

		return result;
	}

	private static TypeNode addBaseTypes(
			final IIndexedList<String, Class<?>> alreadyRecognizedTypes,
			final TypeNode parent,
			final Class<?> type)
	{
		TypeNode result = null;

		// Types are tracked by name, so an interface reached on several paths, e.g. through two
		// superinterfaces, appears only once, where it is first reached.
		if ((type != null) && (!alreadyRecognizedTypes.contains(type.getName())))
		{
			alreadyRecognizedTypes.add(type.getName(), type);

			result = new TypeNode(type);

			if (parent != null)
			{
				parent.addChild(result);
			}

			// First super interfaces and then super classes

			for (final Class<?> interfaceType : type.getInterfaces())
			{
				TypeUtilities.addBaseTypes(alreadyRecognizedTypes, result, interfaceType);
			}

			TypeUtilities.addBaseTypes(alreadyRecognizedTypes, result, type.getSuperclass());
		}

		return result;
	}

	public static Collection<Class<?>> findAllTypes(final Package basePackage, final boolean includeSubPackages)
	{
		final Collection<Class<?>> result;

		if (basePackage == null)
		{
			result = null;
		}
		else
		{
			result = TypeUtilities.findAllTypes(basePackage.getName(), includeSubPackages);
		}

		return result;
	}

	public static List<Class<?>> findAllTypes(final String basePackageName, final boolean includeSubPackages)
	{
		List<Class<?>> result = null;

		if (StringUtilities.hasContent(basePackageName))
		{
			final PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
			final MetadataReaderFactory factory = new CachingMetadataReaderFactory(resolver);
			Resource[] resources = null;

			final String packageSearchPath;

			if (includeSubPackages)
			{
				packageSearchPath =
						ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX
						+ ClassUtils.convertClassNameToResourcePath(basePackageName) + "/**/*.class";
			}
			else
			{
				packageSearchPath =
						ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX
						+ ClassUtils.convertClassNameToResourcePath(basePackageName) + "/*.class";
			}

			try
			{
				// The classpath*: prefix searches every classpath root, so a package spread over
				// several jars or folders is found completely.
				resources = resolver.getResources(packageSearchPath);
			}
			catch (final IOException e)
			{
				throw new IllegalStateException(e);
			}

			for (final Resource resource : resources)
			{
				if (resource.isReadable())
				{
					Class<?> type = null;
					MetadataReader metadataReader = null;

					try
					{
						metadataReader = factory.getMetadataReader(resource);
					}
					catch (final IOException exception)
					{
						throw new IllegalStateException(exception);
					}

					try
					{
						// Class.forName loads and initializes each class with the class loader of
						// this class. A class that cannot be found fails the whole search.
						type = Class.forName(metadataReader.getClassMetadata().getClassName());
					}
					catch (final ClassNotFoundException exception)
					{
						throw new IllegalStateException(exception);
					}

					if (type != null)
					{
						// The list is created lazily, so when no readable class is found the
						// result is null, not an empty list.
						if (result == null)
						{
							result = new ArrayList<>();
						}

						result.add(type);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Method tries to find a common base type among the types of the specified items. If it does not find any common
	 * type, {@code null} is returned.
	 *
	 * @param items
	 *            list of objects of which the types should be used to find the common base type or {@code null}
	 *
	 * @return {@link Class} of which any of the specified objects are instances of. If the list contains no objects or
	 *         the specified objects are not instances of a common type, {@code null} is returned.
	 *
	 * @throws NullPointerException
	 *             thrown if {@code items} is not {@code null} but one of its contained entries is {@code null}
	 */
	public static Class<?> findCommonBaseType(final Collection<?> items)
	{
		Class<?> result = null;

		if (CollectionUtilities.hasContent(items))
		{
			for (final Object item : items)
			{
				final Class<?> type = item.getClass();

				if (result == null)
				{
					result = type;
				}
				else if (!result.equals(type))
				{
					// Only the runtime classes of the items are candidates. Integer and Long give
					// null although both extend Number, because neither is assignable to the
					// other. A later item of a supertype widens the result, e.g. an ArrayList
					// followed by an Object gives Object.
					if (type.isAssignableFrom(result))
					{
						result = type;
					}
					else if (result.isAssignableFrom(type))
					{
						// do nothing
					}
					else
					{
						result = null;
						break;
					}
				}
			}
		}

		return result;
	}

	public static <A extends Annotation> A findDeclaredAnnotation(final Class<?> type, final Class<A> annotationType)
	{
		A result = null;

		if ((type != null) && (annotationType != null))
		{
			final Collection<Class<?>> baseTypes = TypeUtilities.findAllBaseTypes(type);

			// Base types are checked in the order given by findAllBaseTypes, and the first
			// annotation found wins. getAnnotation also returns annotations inherited through
			// @Inherited.
			for (final Class<?> baseType : baseTypes)
			{
				result = baseType.getAnnotation(annotationType);

				if (result != null)
				{
					break;
				}
			}
		}

		return result;
	}

	public static List<Pair<Field, Class<?>>> findDeclaredFields(
			final Class<?> type,
			final boolean searchWithinSuperclasses,
			final int excludedModifiers)
	{
		final List<Pair<Field, Class<?>>> result = new ArrayList<>();

		TypeUtilities.findDeclaredFields(type, searchWithinSuperclasses, excludedModifiers, result);

		if (result.isEmpty())
		{
			return null;
		}

		return result;
	}

	private static void findDeclaredFields(
			final Class<?> type,
			final boolean searchWithinSuperclasses,
			final int excludedModifiers,
			final List<Pair<Field, Class<?>>> result)
	{
		// Recursion reaches the root class first, so superclass fields come before subclass
		// fields. Each pair records the class that declares the field.
		final Class<?> tempSuperclass = type.getSuperclass();

		if ((tempSuperclass != null) && (searchWithinSuperclasses))
		{
			TypeUtilities.findDeclaredFields(tempSuperclass, true, excludedModifiers, result);
		}

		for (final Field tempDeclaredField : type.getDeclaredFields())
		{
			// excludedModifiers is a bit mask, and a field is skipped if it has any of the given
			// modifiers. With 0 nothing is excluded. With Modifier.STATIC | Modifier.FINAL, a
			// field that is only static is excluded as well.
			if ((tempDeclaredField.getModifiers() & excludedModifiers) == 0)
			{
				result.add(new Pair<>(tempDeclaredField, type));
			}
		}
	}

	private static void findDeclaredFields(
			final Class<?> type,
			final boolean searchWithinSuperclasses,
			final int excludedModifiers,
			final List<Field> resultList,
			final Map<String, Field> resultMap)
	{
		// Superclass fields are collected before the type's own fields. In the map, a subclass
		// field with the same name as a superclass field therefore replaces the superclass entry,
		// while the list keeps both.
		final Class<?> superclass = type.getSuperclass();

		if ((superclass != null) && (searchWithinSuperclasses))
		{
			TypeUtilities.findDeclaredFields(superclass, true, excludedModifiers, resultList, resultMap);
		}

		for (final Field declaredField : type.getDeclaredFields())
		{
			if ((declaredField.getModifiers() & excludedModifiers) == 0)
			{
				// Made accessible here so that callers such as createCopy can read and write
				// private fields.
				declaredField.setAccessible(true);

				if (resultList != null)
				{
					resultList.add(declaredField);
				}

				if (resultMap != null)
				{
					resultMap.put(declaredField.getName(), declaredField);
				}
			}
		}
	}

	public static List<Field> findDeclaredFieldsAsList(
			final Class<?> type,
			final boolean searchWithinSuperclasses,
			final int excludedModifiers)
	{
		final List<Field> result = new ArrayList<>();

		TypeUtilities.findDeclaredFields(type, searchWithinSuperclasses, excludedModifiers, result, null);

		if (result.isEmpty())
		{
			return null;
		}

		return result;
	}

	public static Map<String, Field> findDeclaredFieldsAsMap(
			final Class<?> type,
			final boolean searchWithinSuperclasses,
			final int excludedModifiers)
	{
		// The TreeMap keeps the entries sorted by field name.
		final Map<String, Field> result = new TreeMap<>();

		TypeUtilities.findDeclaredFields(type, searchWithinSuperclasses, excludedModifiers, null, result);

		if (result.isEmpty())
		{
			return null;
		}

		return result;
	}

	public static <S> S findDeclaredSingleton(final Class<S> type) throws IllegalArgumentException
	{
		// Uses the constant name INSTANCE and returns the first singleton found.
		return CollectionUtilities.getFirst(TypeUtilities.findDeclaredSingletons("INSTANCE", type));
	}

	/**
	 * Method returns the singletons of the specified {@code types}. A singleton is a static constant that references an
	 * instance of a type of which only one instance exists in the whole application (this pattern is called a
	 * "singleton"). By default this method assumes that the singleton is provided by a static constant named
	 * {@code INSTANCE}.
	 *
	 * @param types
	 *            list of typs of which the singleton instances should be returned
	 *
	 * @param <S>
	 *            type of the instances that should be returned
	 *
	 * @return singleton instances of {@code types}
	 *
	 * @throws IllegalArgumentException
	 *             if {@code singletonConstantName} is {@code null}, empty or contains a value that is illegal, or
	 *             {@code types} contains {@code null} or a type that does not contain a static constant
	 *             {@code singletonConstantName} that references an instance of the type
	 */
	public static <S> Collection<S> findDeclaredSingletons(final Class<?>... types) throws IllegalArgumentException
	{
		return TypeUtilities.findDeclaredSingletons("INSTANCE", CollectionUtilities.toList(types));
	}

	/**
	 * Method returns the singletons of the specified {@code types}. A singleton is a static constant that references an
	 * instance of a type of which only one instance exists in the whole application (this pattern is called a
	 * "singleton"). By default this method assumes that the singleton is provided by a static constant named
	 * {@code INSTANCE}.
	 *
	 * @param types
	 *            list of types of which the singleton instances should be returned
	 *
	 * @param <S>
	 *            type of the instances that should be returned
	 *
	 * @return singleton instances of {@code types}
	 *
	 * @throws IllegalArgumentException
	 *             if {@code singletonConstantName} is {@code null} or empty, or {@code types} contains {@code null} or
	 *             a type that does not contain a static constant {@code singletonConstantName} that references an
	 *             instance of the type
	 */
	public static <S> Collection<S> findDeclaredSingletons(final Collection<Class<?>> types)
		throws IllegalArgumentException
	{
		return TypeUtilities.findDeclaredSingletons("INSTANCE", types);
	}

	/**
	 * Method returns the singletons of the specified {@code types}. A singleton is a static constant that references an
	 * instance of a type of which only one instance exists in the whole application (this pattern is called a
	 * "singleton").
	 *
	 * @param singletonConstantName
	 *            name of the static constant providing the singleton instance
	 *
	 * @param types
	 *            list of typs of which the singleton instances should be returned
	 *
	 * @param <S>
	 *            type of the instances that should be returned
	 *
	 * @return singleton instances of {@code types}
	 *
	 * @throws IllegalArgumentException
	 *             if {@code singletonConstantName} is {@code null}, empty or contains a value that is illegal, or
	 *             {@code types} contains {@code null} or a type that does not contain a static constant
	 *             {@code singletonConstantName} that references an instance of the type
	 */
	public static <S> Collection<S> findDeclaredSingletons(
			final String singletonConstantName,
			final Class<?>... types)
			throws IllegalArgumentException
	{
		return TypeUtilities.findDeclaredSingletons(singletonConstantName, CollectionUtilities.toList(types));
	}

	/**
	 * Method returns the singletons of the specified {@code types}. A singleton is a static constant that references an
	 * instance of a type of which only one instance exists in the whole application (this pattern is called a
	 * "singleton").
	 *
	 * @param singletonConstantName
	 *            name of the static constant providing the singleton instance
	 *
	 * @param types
	 *            list of types of which the singleton instances should be returned
	 *
	 * @param <S>
	 *            type of the instances that should be returned
	 *
	 * @return singleton instances of {@code types}
	 *
	 * @throws IllegalArgumentException
	 *             if {@code singletonConstantName} is {@code null} or empty, or {@code types} contains {@code null} or
	 *             a type that does not contain a static constant {@code singletonConstantName} that references an
	 *             instance of the type
	 */
	@SuppressWarnings("unchecked")
	public static <S> Collection<S> findDeclaredSingletons(final String singletonConstantName,
			final Collection<Class<?>> types)
			throws IllegalArgumentException
	{
		// Both checks fail before any lookup, so null or empty input never reaches the loop.
		Assertions.assertHasContent("singletonConstantName", singletonConstantName);
		Assertions.assertHasContent("types", types);

		List<S> result = null;

		try
		{
			for (final Class<?> type : types)
			{
				// getDeclaredField finds only fields declared by the type itself, so a constant
				// inherited from a superclass is not found and ends in an
				// IllegalArgumentException. The static field is read with a null target.
				final Field singletonField = type.getDeclaredField(singletonConstantName);
				result = CollectionUtilities.addItems(
						(ICollectionBuilder<List<S>>)capacity -> new ArrayList<>(capacity),
						result, (S)singletonField.get(null));
			}
		}
		catch (final ClassCastException | IllegalAccessException | NoSuchFieldException | SecurityException exception)
		{
			throw new IllegalArgumentException("types", exception);
		}

		return result;
	}

	public static Collection<Annotation> findMarkedAnnotations(final Class<?> type, final Class<? extends Annotation> marker)
	{
		Collection<Annotation> result;

		if ((type != null) && (marker != null))
		{
			final Annotation[] annotations = type.getAnnotations();

			if (ArrayUtilities.hasContent(annotations))
			{
				result = new ArrayList<>(annotations.length);

				for (final Annotation annotation : annotations)
				{
					if (TypeUtilities.isAnnotationMarked(annotation, marker))
					{
						result.add(annotation);
					}
				}
			}
			else
			{
				result = null;
			}
		}
		else
		{
			result = null;
		}

		// A type whose annotations are all unmarked gives null, not an empty collection.
		return CollectionUtilities.hasContent(result) ? result : null;
	}

	/**
	 * Method retrieves all known classes on the classpath.
	 *
	 * @param classPathEntries
	 *            list of entries from the classpath from which the classes should be retrieved
	 *
	 * @return list of all entries of {@code classPathEntries} together with the type paths contained in these entries
	 *
	 * @throws IOException
	 *             if a {@code classPathEntries} item points to files or folders which do not exist
	 */
	public static List<Pair<PathInfo, PathInfo>> getAllClasses(final List<PathInfo> classPathEntries) throws IOException
	{
		final List<Pair<PathInfo, PathInfo>> result;

		if (CollectionUtilities.hasContent(classPathEntries))
		{
			result = new ArrayList<>();

			for (final PathInfo tempClassPathEntry : classPathEntries)
			{
				if (tempClassPathEntry.isDirectorySyntax())
				{
					// Relative directory entries are skipped.
					if (tempClassPathEntry.getType() != UriPathType.Relative)
					{
						final Collection<File> tempFiles = FileSystemUtilities.findAllFiles(tempClassPathEntry.toFile(),
								new FileTypeFilter(FileType.CLASS));

						for (final File tempFile : tempFiles)
						{
							// The stored path is the file path with the text of the root entry cut
							// off, leaving the path relative to that root. This relies on the file
							// path starting with exactly that text.
							result.add(new Pair<>(tempClassPathEntry,
									PathInfo.createFile(tempFile.toString().substring(tempClassPathEntry.toString().length()))));
						}
					}
				}
				else
				{
					// Any entry not in directory syntax is read as a jar, and a missing file
					// raises an IOException. Class entries found in it are paired with a null
					// root.
					try (final JarInputStream tempJarInputStream =
							new JarInputStream(new FileInputStream(tempClassPathEntry.toFile())))
					{
						JarEntry tempJarEntry;

						while ((tempJarEntry = tempJarInputStream.getNextJarEntry()) != null)
						{
							final PathInfo tempPath = PathInfo.createFile(tempJarEntry.getName());

							if (tempPath.matchesFileType(FileType.CLASS))
							{
								result.add(new Pair<>(null, tempPath));
							}
						}
					}
				}
			}
		}
		else
		{
			result = null;
		}

		return result;
	}

	@SuppressWarnings("null")
	public static <A extends Annotation> A getAnnotation(
			final Class<A> annotationType, final Object object)
			throws IllegalArgumentException, MissingTypeAnnotationException
	{
		if (annotationType == null)
		{
			throw new IllegalArgumentException("annotationType", new NullPointerException());
		}

		if (object == null)
		{
			// A null object is reported as a missing annotation, with no class named.
			throw new MissingTypeAnnotationException(annotationType);
		}

		A result = object.getClass().getAnnotation(annotationType);

		if (result == null)
		{
			throw new MissingTypeAnnotationException(annotationType, object.getClass());
		}

		return result;
	}

	public static List<PathInfo> getClassPathEntries()
	{
		final List<PathInfo> result = new ArrayList<>();

		for (final String tempClassPathEntry : System.getProperty("java.class.path")
				.split(System.getProperty("path.separator")))
		{
			final PathInfo tempPath;

			// Entries are classified by extension only: archives become file paths, and anything
			// else becomes a directory path.
			if (FileType.JAR.accept(tempClassPathEntry) || FileType.WAR.accept(tempClassPathEntry)
					|| FileType.EAR.accept(tempClassPathEntry) || FileType.ZIP.accept(tempClassPathEntry))
			{
				tempPath = PathInfo.createFile(tempClassPathEntry);
			}
			else
			{
				tempPath = PathInfo.createDirectory(tempClassPathEntry);
			}

			result.add(tempPath);
		}

		return result;
	}

	/**
	 * Method returns all possible values of the specified enumeration class.
	 *
	 * @param type
	 *            type of the enumeration to be analyzed
	 * @return collection of all possible values of the enumeration class {@code type}
	 *
	 * @param <E>
	 *            type of the enumeration that should be analyzed
	 */
	public static <E extends Enum<E>> Set<E> getEnumConstants(final Class<E> type)
	{
		// A HashSet does not keep the declaration order of the constants.
		final Set<E> result = new HashSet<>();

		for (final E tempValue : type.getEnumConstants())
		{
			result.add(tempValue);
		}

		return result;
	}

	public static String getPackageName(final File file)
	{
		final String result;

		if (file == null)
		{
			result = "";
		}
		else
		{
			final String[] tempFolders = PathInfo.createFile(file).getFolders();
			StringBuilder tempPackage = null;

			if (ArrayUtilities.hasContent(tempFolders))
			{
				// Folders are read from the innermost outward and stop at the first "java" or
				// "src", e.g. folders src, main, java, org, oasis give "org.lannorio". Without such a
				// folder, every folder becomes part of the name.
				for (int i = tempFolders.length - 1; i >= 0; i--)
				{
					if (tempFolders[i].equals("java") || tempFolders[i].equals("src"))
					{
						break;
					}

					if (tempPackage == null)
					{
						tempPackage = new StringBuilder();
					}
					else
					{
						tempPackage.insert(0, '.');
					}

					tempPackage.insert(0, tempFolders[i]);
				}
			}

			if (tempPackage == null)
			{
				result = "";
			}
			else
			{
				result = tempPackage.toString();
			}
		}

		return result;
	}

	public static String getPropertyName(final AccessibleObject value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("value", new NullPointerException());
		}

		String result;

		if (value instanceof Field)
		{
			result = ((Field)value).getName();
		}
		else if (value instanceof Method)
		{
			result = ((Method)value).getName();

			// Prefixes are tested in the order is, get, set. A name that is only the prefix, such
			// as "get", is rejected below.
			if (result.startsWith("is"))
			{
				result = result.substring("is".length());
			}
			else if (result.startsWith("get"))
			{
				result = result.substring("get".length());
			}
			else if (result.startsWith("set"))
			{
				result = result.substring("set".length());
			}
			else
			{
				throw new IllegalArgumentException("value");
			}

			if (!StringUtilities.hasContent(result))
			{
				throw new IllegalArgumentException("value");
			}

			result = StringUtilities.toLowerCase(result, 0, 1);
		}
		else
		{
			throw new IllegalArgumentException("value");
		}

		return result;
	}

	public static Class<?> getPropertyType(final AccessibleObject value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("value", new NullPointerException());
		}

		Class<?> result;

		if (value instanceof Field)
		{
			result = ((Field)value).getType();
		}
		else if (value instanceof Method)
		{
			result = ((Method)value).getReturnType();

			if (void.class.equals(result))
			{
				try
				{
					result = ((Method)value).getParameterTypes()[0];
				}
				catch (final Throwable exception)
				{
					throw new IllegalArgumentException("value", exception);
				}
			}
		}
		else
		{
			throw new IllegalArgumentException("value");
		}

		return result;
	}

	/**
	 * Returns {@code true} if the specified type is abstract and {@code false} otherwise.
	 *
	 * @param type
	 *            a class to be interrogated
	 *
	 * @return {@code true} if the specified type is abstract and {@code false} otherwise
	 *
	 * @throws IllegalArgumentException
	 *             if {@code type} is {@code null}
	 */
	public static boolean isAbstract(final Class<?> type)
	{
		if (type == null)
		{
			throw new IllegalArgumentException("type", new NullPointerException());
		}

		final int tempModifiers = type.getModifiers();

		return Modifier.isAbstract(tempModifiers);
	}

	/**
	 * Returns {@code true} if the specified annotation is "marked" by the specified {@code marker}. A marked annotation
	 * is an annotation of the {@code marker} type itself or an annotation whose annotations are (recursively) marked by
	 * the {@code marker}.
	 *
	 * @param annotation
	 *            annotation instance to be checked
	 * @param marker
	 *            marker to look for
	 *
	 * @return {@code true} if the specified annotation contains the specified annotation marker
	 */
	public static boolean isAnnotationMarked(final Annotation annotation, final Class<? extends Annotation> marker)
	{
		boolean result;

		if ((annotation == null) || (marker == null))
		{
			result = false;
		}
		else if (annotation.annotationType().equals(marker))
		{
			result = true;
		}
		else
		{
			final Annotation[] superAnnotations = annotation.annotationType().getAnnotations();

			if (ArrayUtilities.hasContent(superAnnotations))
			{
				result = false;

				// A meta-annotation of the annotation's own type ends the scan. Without this
				// check, a self-annotated annotation type would recurse without end.
				for (final Annotation superAnnotation : superAnnotations)
				{
					if (annotation.annotationType().equals(superAnnotation.annotationType()))
					{
						break;
					}

					if (TypeUtilities.isAnnotationMarked(superAnnotation, marker))
					{
						result = true;
						break;
					}
				}
			}
			else
			{
				result = false;
			}
		}

		return result;
	}

	public static boolean isPrimitiveType(final Class<?> type)
	{
		final boolean result;

		if (boolean.class.equals(type))
		{
			result = true;
		}
		else if (byte.class.equals(type))
		{
			result = true;
		}
		else if (char.class.equals(type))
		{
			result = true;
		}
		else if (double.class.equals(type))
		{
			result = true;
		}
		else if (float.class.equals(type))
		{
			result = true;
		}
		else if (int.class.equals(type))
		{
			result = true;
		}
		else if (long.class.equals(type))
		{
			result = true;
		}
		else if (short.class.equals(type))
		{
			result = true;
		}
		else
		{
			result = false;
		}

		return result;
	}

	public static boolean isSimpleType(final String type)
	{
		if (!StringUtilities.hasContent(type)
				|| (!type.matches(
						"^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")))
		{
			throw new IllegalArgumentException("type");
		}

		// Only names that passed the pattern get here. Package segments must be lower case, so
		// "a.B" counts as qualified, while "A.B" has already been rejected.
		if (type.indexOf('.') == -1)
		{
			return true;
		}

		return false;
	}

	public static boolean isTransient(final Field attribute)
	{
		final boolean result;

		if (attribute == null)
		{
			// A null field counts as transient.
			result = true;
		}
		else
		{
			result = ((attribute.getModifiers() & Modifier.TRANSIENT) == Modifier.TRANSIENT);
		}

		return result;
	}

	public static String toAssociatedTypeName(final Class<?> type, final String... postfixes)
	{
		final String result;

		if (type != null)
		{
			final StringBuilder associatedTypeName = new StringBuilder(type.getName());

			for (final String postfix : postfixes)
			{
				// Each postfix is normalized by toTypeName, which throws for a null, blank or
				// invalid postfix.
				final String postfixToUse = TypeUtilities.toTypeName(postfix);

				if (StringUtilities.hasContent(postfixToUse))
				{
					associatedTypeName.append(TypeUtilities.TYPE_NAME_POSTFIX_SEPARATOR);
					associatedTypeName.append(postfixToUse);
				}
			}

			result = associatedTypeName.toString();
		}
		else
		{
			result = null;
		}

		return result;
	}

	public static String toAttributeName(final String value, final boolean plural)
	{
		final String typeName = TypeUtilities.toTypeName(value);
		final String numberedTypeName = StringUtilities.toGrammaticalNumber(typeName, plural);
		final String result = StringUtilities.toLowerCase(numberedTypeName, 0, 1);

		return result;
	}

	/**
	 * Method transforms the specified {@code value} into an upper case constant name.
	 * <p>
	 * Every upper case character and every digit starts a new word. The words are separated by an underscore.
	 *
	 * @param value
	 *            string to be transformed
	 *
	 * @return string transformed into a constant (i.e. all characters in upper case and words separated by an
	 *         underscore)
	 *
	 * @throws IllegalArgumentException
	 *             if {@code value} is {@code null}, empty or not a valid symbol name
	 */
	public static String toConstantName(final String value)
	{
		// The pattern admits only letters and digits, so underscore and dollar from the split
		// pattern below never occur here.
		if (!StringUtilities.hasContent(value) || (!value.matches("^([A-Za-z][0-9A-Za-z]{0,254})$")))
		{
			throw new IllegalArgumentException("value");
		}

		final int[] tempPositions = StringUtilities.getMatchingPositions(value, "[0-9A-Z_$]");
		final StringBuilder result = new StringBuilder();
		int tempStartPosition = 0;

		for (final int position : tempPositions)
		{
			// A capital at position 0 opens no new word, so no empty word is emitted. Example:
			// "fooBar2" gives FOO_BAR_2, "FooBar" gives FOO_BAR, and "URL" gives U_R_L.
			if (position != 0)
			{
				if (result.length() != 0)
				{
					result.append('_');
				}

				result.append(value.substring(tempStartPosition, position).toUpperCase());

				tempStartPosition = position;
			}
		}

		if (result.length() != 0)
		{
			result.append('_');
		}

		result.append(value.substring(tempStartPosition).toUpperCase());

		return result.toString();
	}

	public static <S extends Enum<S>, D extends Enum<D>> D toEnum(
			final S sourceValue, final Class<D> destinationEnumType)
	{
		D result = null;

		// Constants are matched by name only, so the two enums need not share their order. If no
		// constant has that name, the result is null.
		for (final Enum<D> enumConstant : destinationEnumType.getEnumConstants())
		{
			if (enumConstant.name().equals(sourceValue.name()))
			{
				result = (D)enumConstant;
				break;
			}
		}

		return result;
	}

	public static String toFlagName(final String value)
	{
		Assertions.assertMatches("value", value, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);

		String result = StringUtilities.toUpperCase(value, 0, 1);
		result = "is" + result;

		return result;
	}

	public static String toGetterName(final String value)
	{
		Assertions.assertMatches("value", value, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);

		String result = StringUtilities.toUpperCase(value, 0, 1);
		result = "get" + result;

		return result;
	}

	public static String toId(final Class<?> type, final String... flavors)
	{
		final StringBuilder result = new StringBuilder();

		if (type != null)
		{
			result.append(type.hashCode());

			if (ArrayUtilities.hasContent(flavors))
			{
				final Set<String> alreadyConsidered = new HashSet<>();
				final String[] sortedflavors = new String[flavors.length];
				System.arraycopy(flavors, 0, sortedflavors, 0, flavors.length);
				// Flavors are sorted and deduplicated on a copy, so the id does not depend on
				// their order or repetition, and the caller's array stays unchanged. Example:
				// flavors "b", "a", "b" give the type's hash code followed by ">a>b". Class does
				// not override hashCode, so the id only holds within one run.
				Arrays.sort(sortedflavors);

				for (final String flavor : sortedflavors)
				{
					if (StringUtilities.hasContent(flavor) && (!alreadyConsidered.contains(flavor)))
					{
						result.append(TypeUtilities.FLAVOR_ID_SEPARATOR);
						result.append(flavor);

						alreadyConsidered.add(flavor);
					}
				}
			}
		}

		return result.toString();
	}

	public static String toIndexName(final String value)
	{
		Assertions.assertMatches("value", value, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);

		final int[] tempPositions = StringUtilities.getMatchingPositions(value, "[0-9A-Z_$]");
		// The prefix means every word, including the first, follows a separator: "fooBar" gives
		// INDEX_FOO_BAR.
		final StringBuilder result = new StringBuilder("INDEX");
		int tempStartPosition = 0;

		for (final int position : tempPositions)
		{
			if (position != 0)
			{
				result.append('_');
				result.append(value.substring(tempStartPosition, position).toUpperCase());

				tempStartPosition = position;
			}
		}

		result.append('_');
		result.append(value.substring(tempStartPosition).toUpperCase());

		return result.toString();
	}

	public static String toMethodName(final String value)
	{
		String result = value;
		result = StringUtilities.toCamelCase(result);
		result = StringUtilities.toLowerCase(result, 0, 1);

		return result;
	}

	/**
	 * Method converts a primitive type to an object type. If the type is already an object type, it is returned
	 * itself.
	 *
	 * @param type
	 *            type to be transformed to an object type if {@code type} is primitive
	 *
	 * @return object type for the specified primitive type. If {@code type} is not a primitive type but has a value
	 *         other than {@code null}, it is returned as is.
	 */
	public static Class<?> toObjectType(final Class<?> type)
	{
		final Class<?> result;

		if (type == null)
		{
			result = null;
		}
		else if (!type.isPrimitive())
		{
			result = type;
		}
		else if (boolean.class.equals(type))
		{
			result = Boolean.class;
		}
		else if (byte.class.equals(type))
		{
			result = Byte.class;
		}
		else if (char.class.equals(type))
		{
			result = Character.class;
		}
		else if (double.class.equals(type))
		{
			result = Double.class;
		}
		else if (float.class.equals(type))
		{
			result = Float.class;
		}
		else if (int.class.equals(type))
		{
			result = Integer.class;
		}
		else if (long.class.equals(type))
		{
			result = Long.class;
		}
		else if (short.class.equals(type))
		{
			result = Short.class;
		}
		else
		{
			// Unsupported primitive type (e.g. void)
			throw new UnsupportedTypeException(type);
		}

		return result;
	}

	public static String toPackageElementName(final String value)
	{
		String result = StringUtilities.toLowerCase(value, 0);
		result = StringUtilities.remove(
				result,
				TypeDefaults.ALLOWED_PACKAGE_ELEMENT_CHARACTERS,
				true);

		return StringUtilities.hasContent(result) ? result : null;
	}

	public static String toPropertyName(final String value)
	{
		Assertions.assertMatches("value", value, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);

		final int[] positions = StringUtilities.getMatchingPositions(value, "[0-9A-Z_$]");
		// The prefix means every word, including the first, follows a separator: "fooBar" gives
		// PROPERTY_FOO_BAR.
		final StringBuilder result = new StringBuilder("PROPERTY");
		int startPosition = 0;

		for (final int position : positions)
		{
			if (position != 0)
			{
				result.append('_');
				result.append(value.substring(startPosition, position).toUpperCase());

				startPosition = position;
			}
		}

		result.append('_');
		result.append(value.substring(startPosition).toUpperCase());

		return result.toString();
	}

	public static String toRelativeTypeName(final PathInfo value)
	{
		if (value == null)
		{
			return null;
		}

		final StringBuilder result = new StringBuilder();

		if (value.hasFolders())
		{
			// Folder names are lower cased and joined with dots in front of the file name.
			for (final String tempFolder : value.getFolders())
			{
				result.append(tempFolder.toLowerCase());
				result.append('.');
			}
		}

		result.append(value.getFileName());

		return result.toString();
	}

	public static String toSetterName(final String value)
	{
		Assertions.assertMatches("value", value, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);

		String result = StringUtilities.toUpperCase(value, 0, 1);
		result = "set" + result;

		return result;
	}

	/**
	 * Method transforms the specified {@code value} into a type name. The value is split at every invalid character
	 * and the first character of each part is upper cased. If there is more than one part, the remaining characters
	 * of each part are lower cased.
	 *
	 * @param value
	 *            string to be transformed
	 *
	 * @return string transformed to a Java type name
	 *
	 * @throws IllegalArgumentException
	 *             if {@code value} is {@code null}, blank or cannot be transformed into a valid type name
	 */
	public static String toTypeName(final String value)
	{
		if (!StringUtilities.hasContent(value))
		{
			throw new IllegalArgumentException("value");
		}

		final String trimmedValue = value.trim();

		if (!StringUtilities.hasContent(trimmedValue))
		{
			throw new IllegalArgumentException("value");
		}

		// Every character other than a letter, digit, underscore or dollar splits the value. With
		// several parts each is lower cased and then capitalized, so "order-item" and "ORDER item"
		// both give OrderItem. A single part keeps its inner case, so "orderItem" gives OrderItem.
		final String[] tempParts = trimmedValue.split("[^0-9a-zA-Z_\\$]");
		String result = "";

		if (tempParts.length != 1)
		{
			for (final String tempPart : tempParts)
			{
				if (tempPart.length() > 0)
				{
					result += StringUtilities.toUpperCase(tempPart.toLowerCase(), 0, 1);
				}
			}
		}
		else
		{
			result += StringUtilities.toUpperCase(tempParts[0], 0, 1);
		}

		// The joined result must still be an identifier of at most 255 characters. For example,
		// "1st" fails because it starts with a digit.
		if (!result.matches("^([A-Za-z_$][0-9A-Za-z_$]{0,254})$"))
		{
			throw new IllegalArgumentException("value");
		}

		return result;
	}
}
