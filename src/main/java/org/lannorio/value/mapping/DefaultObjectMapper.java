package org.lannorio.value.mapping;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.key.IKey;

/**
 * Base class to map a single object.
 *
 * @param <S>
 *            The type of objects that can be mapped, i.e. the source object type.
 * @param <D>
 *            The type to map to, i.e. the destination object type.
 * @param <P>
 *            The type of the parameter object.
 */
public class DefaultObjectMapper<S, D, P> implements IObjectMapper<S, D, P>
{
	private final static long serialVersionUID = 1L;

	/**
	 * Some I18N translation texts/templates.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner
	{
		/**
		 * Informative message to signal a default value that was set at a given attribute.
		 */
		AttributeValueSetToDefault("The attribute '${attribute}' of '${object}' has been set to the default value '${default}' to ensure data consistency. The value may need to be adjusted.");

		// ==========================================================================================================================================================================
		// ENUM
		// ==========================================================================================================================================================================

		private CslTemplate template;

		/**
		 * Each constant builds its template once, when the enum is initialized.
		 */
		private Notifications(final String notificationTemplateSource)
		{
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		// ==========================================================================================================================================================================
		// INotificationTemplateOwner Members
		// ==========================================================================================================================================================================

		/**
		 * @see INotificationTemplateOwner#getNotificationTemplate()
		 */
		@Override
		public final CslTemplate getNotificationTemplate()
		{
			return this.template;
		}
	}

	/**
	 * Both type definitions stay null until initInstance runs, and map() dereferences
	 * destinationObjectTypeDefinition, so every instance must be initialized before mapping.
	 */
	protected IContext context;
	private Class<D> destinationObjectType;
	protected TypeDefinition<D> destinationObjectTypeDefinition;
	private Class<S> sourceObjectType;
	protected TypeDefinition<S> sourceObjectTypeDefinition;

	/**
	 * Instantiates a new value object mapper.
	 *
	 * @param context
	 *            The app context this mapper belongs to.
	 * @param sourceObjectType
	 *            The type of objects that can be mapped, i.e. the source object type.
	 * @param destinationObjectType
	 *            The type to map to, i.e. the destination object type.
	 * @param suspendInit
	 *            If {@code true} then the instance needs to be initialized separately with {@link #initInstance}. This is for example the case if the constructor of the derived class
	 *            has additional parameters.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 */
	protected DefaultObjectMapper(final IContext context, final Class<S> sourceObjectType, final Class<D> destinationObjectType, final boolean suspendInit) throws IllegalArgumentException
	{
		super();
		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("destinationObjectType", destinationObjectType);
		Assertions.assertNotNull("sourceObjectType", sourceObjectType);

		this.context = context;
		this.destinationObjectType = destinationObjectType;
		this.sourceObjectType = sourceObjectType;

		// initInstance is overridable; called from here it runs before subclass fields are
		// assigned. Derived classes that need those fields pass true and call initInstance
		// themselves.
		if (!suspendInit)
			initInstance();
	}

	// ==========================================================================================================================================================================
	// CLOSEABLE Members
	// ==========================================================================================================================================================================

	/**
	 * @see IObjectMapper#close()
	 */
	@Override
	public final void close() throws IOException
	{
		// close only delegates to dispose and is final, so subclasses release resources by
		// overriding dispose.
		dispose();
	}

	// ==========================================================================================================================================================================
	// IDISPOSABLE Members
	// ==========================================================================================================================================================================

	/**
	 * @see IDisposable#dispose()
	 */
	@Override
	public void dispose()
	{
		// Nothing to do
	}

	/**
	 * Initializes this instance.
	 */
	protected void initInstance()
	{
		// Both types must be resolvable through the context's type context.
		this.destinationObjectTypeDefinition = context.getTypeContext().getTypeDefinition(this.destinationObjectType);
		this.sourceObjectTypeDefinition = context.getTypeContext().getTypeDefinition(this.sourceObjectType);
	}

	/**
	 * @see IParameterizableMapper#map(Object, long, Object)
	 */
	@Override
	public D map(final S sourceObject, final long objectIndex, final P mappingParameters) throws IllegalArgumentException, IOException
	{
		final D result;
		// A null source maps to null without creating an instance or touching the mapping path.
		if (sourceObject == null)
			result = null;
		else
		{
			// Parameters that are not an IMappingContext map without path tracking but are still
			// passed unchanged to setAttributes.
			final IMappingContext mappingContext = mappingParameters != null && mappingParameters instanceof IMappingContext ? (IMappingContext)mappingParameters : null;
			result = this.destinationObjectTypeDefinition.createInstance(true, false);
			if (mappingContext != null)
			{
				// The new instance is pushed before its attributes are set, so nested mappers see
				// it as their parent through getParentObject.
				mappingContext.getMappingPath().push(result);
				try
				{
					setAttributes(sourceObject, result, objectIndex, mappingParameters);
				}
				finally
				{
					mappingContext.getMappingPath().pop();
				}
			}
			else
				setAttributes(sourceObject, result, objectIndex, mappingParameters);
		}
		return result;
	}

	/**
	 * Maps an enum value to the value of the same name of a related enum type.
	 *
	 * @param destinationType
	 *            The new enum type.
	 * @param sourceValue
	 *            The value to map.
	 */
	protected final <O extends Enum<O>, N extends Enum<N>> N mapEnumValue(final Class<N> destinationType, final O sourceValue)
	{
		final N result;
		if (sourceValue == null)
			result = null;
		else
			result = Enum.valueOf(destinationType, sourceValue.name());
		return result;
	}

	/**
	 * Maps a collection of values to their counterparts.
	 *
	 * @param references
	 *            The old list to map.
	 * @param mappingParameters
	 *            Mapping context or the like.
	 */
	protected final <O, N, M extends IMappingContext> List<N> mapToListRelation(final Collection<O> references, final M mappingParameters) throws IllegalArgumentException, IOException
	{
		// Null or empty input returns null, not an empty list. Each element advances objectIndex,
		// so three references are mapped with indexes 0, 1 and 2.
		List<N> result = null;
		if (CollectionUtilities.hasContent(references))
		{
			long objectIndex = 0;
			for (final O reference : references)
			{
				result = CollectionUtilities.addItems(result, this.<O, N, M>mapToReference(reference, objectIndex, mappingParameters));
				objectIndex++;
			}
		}
		return result;
	}

	/**
	 * Maps a single related reference to a single reference of (already) the target type.
	 *
	 * @param <O>
	 *            Old or source reference type.
	 * @param <N>
	 *            New, i.e. target, reference type.
	 * @param <M>
	 *            Mapping parameter type.
	 * @param referenceMapper
	 *            The mapper to use for the reference.
	 * @param oldReference
	 *            The old, i.e. source, reference to map.
	 * @param mappingParameters
	 *            Mapping context or the like.
	 * @param objectIndex
	 *            Zero-based index of the object to map.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 * @throws IOException
	 *             Thrown if there is an I/O error.
	 */
	protected final <O, N, M extends IMappingContext> N mapToReference(final IObjectMapper<O, N, M> referenceMapper, final O oldReference, final long objectIndex, final M mappingParameters)
			throws IllegalArgumentException, IOException
	{
		N result = null;
		if (oldReference != null)
		{
			// The mapper must provide keys; the default extractSourceKey throws
			// UnsupportedOperationException. A cache hit returns the instance already mapped for
			// the same key.
			final IKey key = referenceMapper.toKey(oldReference);
			result = mappingParameters.readDestinationObject(key);
			if (result == null)
			{
				// The result is cached only after map returns, so while this object is being
				// mapped a nested reference with the same key finds no cache entry.
				result = referenceMapper.map(oldReference, objectIndex, mappingParameters);
				mappingParameters.cacheDestinationObject(key, result);
			}
		}
		return result;
	}

	/**
	 * Maps a single related reference to a single reference of (already) the target type.
	 *
	 * @param <O>
	 *            Old or source reference type.
	 * @param <N>
	 *            New, i.e. target, reference type.
	 * @param <M>
	 *            Mapping parameter type.
	 * @param oldReference
	 *            The old, i.e. source, reference to map.
	 * @param mappingParameters
	 *            Mapping context or the like.
	 * @param objectIndex
	 *            Zero-based index of the object to map.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 * @throws IOException
	 *             Thrown if there is an I/O error.
	 */
	protected final <O, N, M extends IMappingContext> N mapToReference(final O oldReference, final long objectIndex, final M mappingParameters) throws IllegalArgumentException, IOException
	{
		N result = null;
		if (oldReference != null)
		{
			// The mapper is chosen by the runtime class, not by O; with MappingContext the exact
			// class must be registered, since superclass registrations are not consulted.
			final IObjectMapper<O, N, M> referenceMapper = mappingParameters.getMapper(context, (Class<O>)oldReference.getClass());
			result = mapToReference(referenceMapper, oldReference, objectIndex, mappingParameters);
		}
		return result;
	}

	/**
	 * @see #mapToReference(Object, long, IMappingContext)
	 */
	protected final <O, N, M extends IMappingContext> N mapToReference(final O oldReference, final M mappingParameters) throws IllegalArgumentException, IOException
	{
		// A single reference takes index 0.
		return mapToReference(oldReference, IParameterizableMapper.START_OBJECT_INDEX, mappingParameters);
	}

	/**
	 * Converts a source object into a destination object by transferring all relevant attributes from the source to the destination. In general however is sufficient if only the most relevant
	 * attribute are transferred, i.e. all attribute are not necessarily required. While this method may not be called concurrently from multiple threads, it must be thread-safe. Any required
	 * mapping parameters must therefore be passed as an object with this method.
	 *
	 * @param sourceObject
	 *            The source object for the transformation. Null values should be detected within deriving classes, if applicable.
	 * @param destinationObject
	 *            The destination instance for the transformation.
	 * @throws IOException
	 *             Thrown if there are problems to read related object in the process.
	 * @param mappingParameters
	 *            Required mapping parameters or null.
	 * @param objectIndex
	 *            Zero-based index of the object to map.
	 * @throws IllegalArgumentException
	 *             Thrown if the argument is invalid.
	 */
	protected void setAttributes(final S sourceObject, final D destinationObject, final long objectIndex, final P mappingParameters) throws IllegalArgumentException, IOException
	{
		// To be implemented by derived classes
	}

	/**
	 * Use a default value.
	 */
	protected final <V> V useDefaultValue(final ILocation location, final D destinationObject, final String attributeName, final V value, final IEncoder<V> encoder)
	{
		// A notification is issued on every call; the value is returned unchanged so the call can
		// sit inline in an assignment. destinationObject must be non-null for its class name.
		final String encodedValue = encoder.encode(value);
		this.context.getNotificationHandler().info(this, location, Notifications.AttributeValueSetToDefault, new CslAttribute("attribute", attributeName),
				new CslAttribute("object", destinationObject.getClass().getName()), new CslAttribute("default", encodedValue));
		return value;
	}

	/**
	 * @see IObjectMapper#getDestinationObjectType()
	 */
	@Override
	public final Class<D> getDestinationObjectType()
	{
		return this.destinationObjectType;
	}

	/**
	 * @see IObjectMapper#getSourceObjectType()
	 */
	@Override
	public final Class<S> getSourceObjectType()
	{
		return sourceObjectType;
	}
}
