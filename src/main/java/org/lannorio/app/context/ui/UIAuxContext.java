/*
 * Keeps per-context registries of comparators and renderers, keyed by an id built from a type and
 * its flavors, and resolves missing entries on demand. A lookup first checks the registry. Next it
 * tries to load a class whose name is derived from the type with a Comparator or Renderer suffix.
 * It repeats both steps for each base type and finally builds a default. Whatever it finds is
 * registered under the original id, so the next call is a plain registry hit. The nested default
 * comparator turns values into text through the context's renderers and compares that text. Key
 * editing and path selection always throw here.
 */
package org.lannorio.app.context.ui;

import java.io.File;

import org.lannorio.app.context.AbstractAuxContext;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.interaction.comparator.UnableToSetUpComparatorException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.interaction.renderer.StatelessRenderer;
import org.lannorio.interaction.renderer.UnableToSetUpRendererException;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.KeyEditPurpose;

public class UIAuxContext
	extends AbstractAuxContext<IContext>
	implements IUIAuxContext
{

	/**
	 * Orders arbitrary values by their rendered text. Strings are used as they are. Other values
	 * go through the renderer the UI context returns for their exact runtime class. The two texts
	 * are then compared with the collator.
	 */
	public static final class DefaultComparator
		extends AbstractComparatorWithContext<Object>
	{

		private static final long serialVersionUID = 1L;

		/**
		 * Null when built through the no-argument constructor, in which case compare falls back to
		 * StringUtilities.compare.
		 */
		private SerializableCollator collator;

		/**
		 * One renderer shared by both operands of every call; it is reused only while its type
		 * equals the operand's exact class, otherwise it is replaced.
		 */
		private IStatelessRenderer lastRenderer;

		@SuppressWarnings("unused")
		public DefaultComparator()
		{
		}

		public DefaultComparator(
				IContext context,
				SerializableCollator collator)
			throws IllegalArgumentException
		{
			super(context, null);
			this.collator = collator;
			this.lastRenderer = null;
		}

		//*********************************************************************
		// IComparator
		//*********************************************************************

		@Override
		public int compare(
				Object value1,
				Object value2,
				String flavor)
		{
			String encodedValue1;

			if (value1 instanceof String)
			{
				encodedValue1 = (String)value1;
			}
			else
			{
				IStatelessRenderer renderer1;
				IStatelessRenderer cached1 = this.lastRenderer;

				// Example: comparing two Integers fetches the Integer renderer once and the second
				// value reuses it. Comparing an Integer with a Long fetches twice on every call,
				// because each side replaces the cached renderer the other side left behind.
				if (cached1 == null)
				{
					cached1 = this.context.getUIContext().getRenderer(value1.getClass());
					this.lastRenderer = cached1;
				}

				// Exact class equality is required; a cached renderer whose type differs, even a
				// supertype, is not reused.
				if (cached1.getType().equals(value1.getClass()))
				{
					renderer1 = cached1;
				}
				else
				{
					renderer1 = this.context.getUIContext().getRenderer(value1.getClass());
					this.lastRenderer = renderer1;
				}

				encodedValue1 = renderer1.toText(value1);
			}

			String encodedValue2;

			if (value2 instanceof String)
			{
				encodedValue2 = (String)value2;
			}
			else
			{
				IStatelessRenderer renderer2;
				IStatelessRenderer cached2 = this.lastRenderer;

				if (cached2 == null)
				{
					cached2 = this.context.getUIContext().getRenderer(value2.getClass());
					this.lastRenderer = cached2;
				}

				if (cached2.getType().equals(value2.getClass()))
				{
					renderer2 = cached2;
				}
				else
				{
					renderer2 = this.context.getUIContext().getRenderer(value2.getClass());
					this.lastRenderer = renderer2;
				}

				encodedValue2 = renderer2.toText(value2);
			}

			if (this.collator == null)
			{
				return StringUtilities.compare(encodedValue1, encodedValue2);
			}

			return this.collator.compare(encodedValue1, encodedValue2);
		}

	}

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by the id TypeUtilities.toId builds from a type and flavors; holds both explicitly
	 * added entries and those resolved and cached by getComparator.
	 */
	private IIndexedList<String, IComparator<?>> comparators;

	private IIndexedList<String, IStatelessRenderer> renderers;

	public UIAuxContext(
			IContext context)
		throws IllegalArgumentException
	{
		this(context, false);
	}

	/**
	 * suspendInit goes to the base class unchanged; the public constructor passes false.
	 */
	protected UIAuxContext(
			IContext context,
			boolean suspendInit)
		throws IllegalArgumentException
	{
		super(context, suspendInit);
	}

	//*************************************************************************
	// IUIAuxContext
	//*************************************************************************

	@Override
	public final synchronized <V> IComparator<V> addComparator(
			Class<V> type,
			IComparator<V> comparator,
			String... flavors)
		throws AlreadyExistingItemException, IllegalArgumentException
	{
		Assertions.assertNotNull("type", type); //$NON-NLS-1$
		Assertions.assertNotNull("comparator", comparator); //$NON-NLS-1$

		String comparatorId = TypeUtilities.toId(type, flavors);

		// A freshly created list is empty, so the duplicate check runs only on an existing list. A
		// second add for the same id throws AlreadyExistingItemException and leaves the first
		// entry in place.
		if (this.comparators == null)
		{
			this.comparators = new IndexedList<String, IComparator<?>>();
		}
		else if (this.comparators.contains(comparatorId))
		{
			throw new AlreadyExistingItemException(comparatorId);
		}

		this.comparators.add(comparatorId, comparator);

		return comparator;
	}

	@Override
	public final synchronized IStatelessRenderer addRenderer(
			IStatelessRenderer renderer,
			String... flavors)
		throws AlreadyExistingItemException, IllegalArgumentException
	{
		Assertions.assertNotNull("renderer", renderer); //$NON-NLS-1$

		// Because the key comes from the renderer's own getType, the same renderer object can be
		// added again under other flavors.
		String rendererId = TypeUtilities.toId(renderer.getType(), flavors);

		if (this.renderers == null)
		{
			this.renderers = new IndexedList<String, IStatelessRenderer>();
		}
		else if (this.renderers.contains(rendererId))
		{
			throw new AlreadyExistingItemException(rendererId);
		}

		this.renderers.add(rendererId, renderer);

		return renderer;
	}

	@Override
	public final synchronized boolean containsComparator(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("type", type); //$NON-NLS-1$

		boolean result = false;

		// An absent or empty registry answers false without building an id.
		if (CollectionUtilities.hasContent(this.comparators))
		{
			String comparatorId = TypeUtilities.toId(type, flavors);

			result = this.comparators.contains(comparatorId);
		}

		return result;
	}

	@Override
	public final synchronized boolean containsRenderer(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("type", type); //$NON-NLS-1$

		boolean result = false;

		if (CollectionUtilities.hasContent(this.renderers))
		{
			String rendererId = TypeUtilities.toId(type, flavors);

			result = this.renderers.contains(rendererId);
		}

		return result;
	}

	/**
	 * Last resort of getComparator. Builds a DefaultComparator on the context's lexical collator
	 * and ignores the type and flavors. The cast to IComparator<V> relies on DefaultComparator
	 * accepting any Object.
	 */
	protected <V> IComparator<V> createDefaultComparator(
			IContext context,
			Class<V> type,
			String... flavors)
	{
		SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);

		return (IComparator<V>)new DefaultComparator(context, collator);
	}

	/**
	 * Last resort of getRenderer: a StatelessRenderer for exactly the requested type and flavors.
	 */
	protected IStatelessRenderer createDefaultRenderer(
			IContext context,
			Class<?> type,
			String... flavors)
	{
		return new StatelessRenderer(context, type, flavors);
	}

	@Override
	public void dispose()
	{
		// Only comparators that implement IDisposable are disposed, while every renderer is. Both
		// lists are dropped before the base class disposes.
		for (IComparator<?> comparator : CollectionUtilities.toSafeCollection(this.comparators))
		{
			if (comparator instanceof IDisposable)
			{
				((IDisposable)comparator).dispose();
			}
		}
		this.comparators = null;

		for (IStatelessRenderer renderer : CollectionUtilities.toSafeCollection(this.renderers))
		{
			renderer.dispose();
		}
		this.renderers = null;

		super.dispose();
	}

	@Override
	public String editKey(
			Object caller,
			KeyEditPurpose purpose,
			String purposeDescription,
			String currentKey,
			boolean retry)
		throws IllegalArgumentException, InvalidKeyException, OperationCanceledByUserException
	{
		// Always throws in this class; the method is not final, so a subclass can supply key
		// editing.
		throw new UnsupportedOperationException();
	}

	private IComparator<?> findComparator(
			Class<?> type,
			String... flavors)
	{
		IComparator<?> result = null;

		{
			String id = TypeUtilities.toId(type, flavors);

			// Registry hit first; the derived class name is tried only when no entry exists for
			// this exact id.
			result = this.comparators.get(id);
		}

		if (result == null)
		{
			// The name comes from the type plus the suffix Comparator and is loaded through the
			// class loader of this object's runtime class.
			String comparatorTypeName = TypeUtilities.toAssociatedTypeName(type, "Comparator"); //$NON-NLS-1$

			try
			{
				Class<?> comparatorType = this.getClass().getClassLoader().loadClass(comparatorTypeName);

				result = (IComparator<?>)this.createInstance(comparatorType, flavors);
			}
			catch (ClassNotFoundException exception)
			{
				// A missing class is reported at debug level unless the subclass hook accepts a
				// default; this class's hook returns false, so here it is always reported.
				if (!this.hasAcceptableDefaultComparator(this.context, type, flavors))
				{
					this.context.getNotificationHandler().debugExc(this, new UnableToSetUpComparatorException(comparatorTypeName, exception));
				}
			}
			catch (InstantiationException | IllegalArgumentException | SecurityException exception)
			{
				// Instantiation failures are reported with an extra true argument and result stays
				// null, so getComparator moves on to base types.
				this.context.getNotificationHandler().debugExc(this, new UnableToSetUpComparatorException(comparatorTypeName, exception), true);
			}
		}

		return result;
	}

	private IStatelessRenderer findRenderer(
			Class<?> type,
			String... flavors)
	{
		IStatelessRenderer result = null;

		{
			String id = TypeUtilities.toId(type, flavors);

			result = this.renderers.get(id);
		}

		if (result == null)
		{
			// Mirrors findComparator with the suffix Renderer and the renderer hook.
			String rendererTypeName = TypeUtilities.toAssociatedTypeName(type, "Renderer"); //$NON-NLS-1$

			try
			{
				Class<?> rendererType = this.getClass().getClassLoader().loadClass(rendererTypeName);

				result = (IStatelessRenderer)this.createInstance(rendererType, flavors);
			}
			catch (ClassNotFoundException exception)
			{
				if (!this.hasAcceptableDefaultRenderer(this.context, type, flavors))
				{
					this.context.getNotificationHandler().debugExc(this, new UnableToSetUpRendererException(rendererTypeName, exception));
				}
			}
			catch (InstantiationException | IllegalArgumentException | SecurityException exception)
			{
				this.context.getNotificationHandler().debugExc(this, new UnableToSetUpRendererException(rendererTypeName, exception), true);
			}
		}

		return result;
	}

	/**
	 * Hook that lets a subclass silence the missing-class report when the default built later is
	 * acceptable; this version never does.
	 */
	protected boolean hasAcceptableDefaultComparator(
			IContext context,
			Class<?> type,
			String... flavors)
	{
		return false;
	}

	protected boolean hasAcceptableDefaultRenderer(
			IContext context,
			Class<?> type,
			String... flavors)
	{
		return false;
	}

	@Override
	protected void initAttributes(
			IContext context)
	{
		super.initAttributes(context);

		// Both registries start empty here, which findComparator and findRenderer rely on when
		// they query them without a null check.
		this.comparators = new IndexedList<String, IComparator<?>>();
		this.renderers = new IndexedList<String, IStatelessRenderer>();
	}

	@Override
	public File selectPath(
			Object caller,
			LocationSelectionPurpose purpose,
			String purposeDescription,
			File currentPath,
			PathType pathType,
			FileTypeFilter fileFilter)
		throws IllegalArgumentException, OperationCanceledByUserException
	{
		// Always throws in this class, like editKey.
		throw new UnsupportedOperationException();
	}

	@Override
	public final synchronized <V> IComparator<V> getComparator(
			Class<V> type,
			String... flavors)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("type", type); //$NON-NLS-1$

		// The id comes from the requested type, so a comparator found on a base type, or a
		// default, is cached under the subtype's id.
		String comparatorId = TypeUtilities.toId(type, flavors);

		@SuppressWarnings("unchecked")
		IComparator<V> result = (IComparator<V>)this.findComparator(type, flavors);

		if (result == null)
		{
			// Base types are tried in the order findAllBaseTypes returns them. The type itself is
			// skipped because findComparator has already tried it, and the first non-null hit
			// wins.
			for (Class<?> superType : CollectionUtilities.toSafeCollection(TypeUtilities.findAllBaseTypes(type)))
			{
				if (superType == type)
				{
					continue;
				}

				@SuppressWarnings("unchecked")
				IComparator<V> superComparator = (IComparator<V>)this.findComparator(superType, flavors);

				result = superComparator;

				if (result != null)
				{
					break;
				}
			}

			if (result == null)
			{
				result = this.createDefaultComparator(this.context, type, flavors);
			}
		}

		// Skipped when the result came from the registry itself. Any other outcome, including a
		// default, is stored, so later calls stop at the registry lookup.
		if (!this.comparators.contains(comparatorId))
		{
			this.comparators.add(comparatorId, result);
		}

		return result;
	}

	@Override
	public final synchronized IStatelessRenderer getRenderer(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("type", type); //$NON-NLS-1$

		String rendererId = TypeUtilities.toId(type, flavors);

		// Same resolution order as getComparator: registry, derived class, base types, then a
		// default.
		IStatelessRenderer result = this.findRenderer(type, flavors);

		if (result == null)
		{
			for (Class<?> superType : CollectionUtilities.toSafeCollection(TypeUtilities.findAllBaseTypes(type)))
			{
				if (superType == type)
				{
					continue;
				}

				IStatelessRenderer superRenderer = this.findRenderer(superType, flavors);

				result = superRenderer;

				if (result != null)
				{
					break;
				}
			}

			if (result == null)
			{
				result = this.createDefaultRenderer(this.context, type, flavors);
			}
		}

		// Caching under the requested id also pins a base-type or default renderer to this type. A
		// later addRenderer for the same id then throws AlreadyExistingItemException.
		if (!this.renderers.contains(rendererId))
		{
			this.renderers.add(rendererId, result);
		}

		return result;
	}

}
