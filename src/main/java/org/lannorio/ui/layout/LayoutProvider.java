package org.lannorio.ui.layout;

import java.awt.Rectangle;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.lannorio.app.client.context.usersettings.IUserSettingsAuxContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.model.settings.UnsupportedSettingsException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.faces.window.windows.frame.FrameState;
import org.lannorio.ui.faces.window.windows.frame.IFrame;
import org.lannorio.ui.settings.Column;
import org.lannorio.ui.settings.Component;
import org.lannorio.ui.settings.Divider;
import org.lannorio.ui.settings.Frame;
import org.lannorio.ui.settings.Layout;
import org.lannorio.ui.settings.Table;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.xml.xpath.XPath;

/**
 * The {@code LayoutProvider} keeps the layout of the view elements in a {@link Layout}, which is stored under
 * {@link #LAYOUT_X_PATH} in the user settings of the app (if the app has user settings). Window bounds are kept as
 * {@link Component}s, frame states as {@link Frame}s, divider locations as {@link Divider}s and column widths as
 * {@link Column}s of {@link Table}s. A view element is identified by the ids of itself and its parent elements, joined
 * by {@value #ID_SEPARATOR}.
 */
public class LayoutProvider implements ILayoutProvider {

	/**
	 * The path of the layout in the user settings.
	 */
	public static final XPath LAYOUT_X_PATH = new XPath("layout");

	/**
	 * The separator of the element ids in the layout id of a view element.
	 */
	public static final char ID_SEPARATOR = '/';

	/**
	 * The context.
	 */
	private IUIContext context;

	/**
	 * The layout, read on first use.
	 */
	private Layout layout;

	/**
	 * Indicates whether the layout is kept in the user settings; <code>false</code> if the app has no user settings
	 * or its user settings hold no layout.
	 */
	private boolean layoutStored;

	/**
	 * Creates a new layout provider.
	 * 
	 * @param context
	 *            the context.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	public LayoutProvider(final IUIContext context) throws IllegalArgumentException {
		Assertions.assertNotNull("context", context);

		this.context = context;
	}

	/*
	 * protected methods.
	 */

	/**
	 * Returns the layout id of a view element: the ids of the element and its parent elements, from the outermost to
	 * the element, joined by {@value #ID_SEPARATOR}. Elements without an id are skipped.
	 * 
	 * @param element
	 *            the view element.
	 * 
	 * @return the layout id or <code>null</code> if neither the element nor its parents have an id.
	 */
	protected String toLayoutId(final IViewElement element) {
		final StringBuilder result = new StringBuilder();
		IViewElement current = element;

		while (current != null) {
			if (StringUtilities.hasContent(current.getId())) {
				if (result.length() > 0) {
					result.insert(0, ID_SEPARATOR);
				}
				result.insert(0, current.getId());
			}
			current = current.hasParentElement() ? current.getParentElement() : null;
		}

		return result.length() == 0 ? null : result.toString();
	}

	/*
	 * private methods.
	 */

	/**
	 * Returns the layout, reading it from the user settings on first use.
	 * 
	 * @return the layout.
	 */
	private Layout getLayout() {
		if (this.layout == null) {
			Layout storedLayout = null;
			final IUserSettingsAuxContext userSettingsContext = this.context.getUserSettingsContext();

			this.layoutStored = userSettingsContext.hasUserSettings();
			if (this.layoutStored) {
				try {
					storedLayout = userSettingsContext.getUserSettings(LAYOUT_X_PATH);
				} catch (final IllegalArgumentException | UnsupportedSettingsException exception) {
					// The user settings hold no layout: the layout is kept for this session only.
					this.layoutStored = false;
					this.context.getNotificationHandler().warnExc(this, exception, true);
				}
			}
			if (storedLayout == null) {
				this.layout = createEntity(Layout.class, null);
			} else {
				// A copy is kept, so the user settings change only by storeLayout.
				this.layout = createClone(storedLayout);
			}
		}

		return this.layout;
	}

	/**
	 * Writes the layout to the user settings, if the app has user settings. The stored layout is removed and a copy
	 * of the layout is added, so that the changed relations of the layout are taken over.
	 */
	private void storeLayout() {
		final IUserSettingsAuxContext userSettingsContext = this.context.getUserSettingsContext();

		if (this.layoutStored) {
			userSettingsContext.setUserSettings(LAYOUT_X_PATH, (Layout) null);
			userSettingsContext.setUserSettings(LAYOUT_X_PATH, createClone(this.layout));
		}
	}

	/**
	 * Creates a copy of an entity.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends IEntity> E createClone(final E entity) {
		try {
			return (E) entity.clone();
		} catch (final CloneNotSupportedException exception) {
			throw new IllegalStateException(exception);
		}
	}

	/**
	 * Creates an entity with default values and a key made of {@code id} (or a new key if {@code id} is
	 * <code>null</code>).
	 */
	private <E extends IEntity> E createEntity(final Class<E> type, final String id) {
		final TypeDefinition<E> typeDefinition = this.context.getTypeContext().getTypeDefinition(type);
		final E result = typeDefinition.createInstance(true, false);

		result.setKey(id == null ? typeDefinition.createKey() : createKey(type, id));

		return result;
	}

	/**
	 * Returns the key of an entity of given type with given id. The layout entities are identified by strings, so the
	 * id is the key's id as it is.
	 */
	private static IKey createKey(final Class<? extends IEntity> type, final String id) {
		return new Key<String>(type, id);
	}

	/**
	 * Returns the item with given id of an entity list, or <code>null</code> if not found.
	 */
	private <E extends IEntity> E getItem(final IIndexedList<IKey, E> items, final Class<E> type, final String id) {
		final IKey key = createKey(type, id);

		return ((items == null) || !items.contains(key)) ? null : items.get(key);
	}

	/**
	 * Returns the item with given id of an entity list, adding a new item if not found.
	 */
	private <E extends IEntity> E getOrAddItem(
		final Supplier<IIndexedList<IKey, E>> getter,
		final Consumer<IIndexedList<IKey, E>> setter,
		final Class<E> type,
		final String id)
	{
		IIndexedList<IKey, E> items = getter.get();

		if (items == null) {
			items = new IndexedList<>();
			setter.accept(items);
		}

		E result = getItem(items, type, id);

		if (result == null) {
			result = createEntity(type, id);
			items.add(result.getKey(), result);
		}

		return result;
	}

	/*
	 * public methods.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		// The layout is written whenever it changes, so nothing is left to write here. The context is kept, because
		// the views still save their layout while they are disposed after this provider.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Rectangle getBounds(final IWindow window, final Rectangle defaultValue) {
		final String id = toLayoutId(window);
		final Component component = id == null ? null : getItem(getLayout().getComponents(), Component.class, id);
		final Rectangle result;

		if ((component == null) || (component.getWidth() == null) || (component.getHeight() == null)
			|| (component.getWidth().intValue() <= 0) || (component.getHeight().intValue() <= 0))
		{
			result = defaultValue;
		} else {
			result = new Rectangle(
				component.getX() == null ? 0 : component.getX().intValue(),
				component.getY() == null ? 0 : component.getY().intValue(),
				component.getWidth().intValue(),
				component.getHeight().intValue());
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getColumnWidth(final ITable table, final String column, final int defaultValue) {
		final String id = toLayoutId(table);
		final Table tableSettings = id == null ? null : getItem(getLayout().getTables(), Table.class, id);
		final Column columnSettings = ((tableSettings == null) || !StringUtilities.hasContent(column)) ? null
			: getItem(tableSettings.getColumns(), Column.class, column);

		if ((columnSettings == null) || (columnSettings.getWidth() == null) || (columnSettings.getWidth().intValue() <= 0)) {
			return defaultValue;
		}
		return columnSettings.getWidth().intValue();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDividerLocation(final IViewElement split, final int defaultValue) {
		final String id = toLayoutId(split);
		final Divider divider = id == null ? null : getItem(getLayout().getDividers(), Divider.class, id);

		if ((divider == null) || (divider.getLocation() == null)) {
			return defaultValue;
		}
		return divider.getLocation().intValue();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FrameState getFrameState(final IFrame frame, final FrameState defaultValue) {
		final String id = toLayoutId(frame);
		final Frame frameSettings = id == null ? null : getItem(getLayout().getFrames(), Frame.class, id);

		if ((frameSettings == null) || (frameSettings.getFrameState() == null)) {
			return defaultValue;
		}
		return frameSettings.getFrameState();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBounds(final IWindow window, final Rectangle value) {
		final String id = toLayoutId(window);

		if ((id != null) && (value != null)) {
			final Layout currentLayout = getLayout();
			final Component component = getOrAddItem(currentLayout::getComponents, currentLayout::setComponents,
				Component.class, id);

			component.setX(Integer.valueOf(value.x));
			component.setY(Integer.valueOf(value.y));
			component.setWidth(Integer.valueOf(value.width));
			component.setHeight(Integer.valueOf(value.height));
			storeLayout();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setColumnWidth(final ITable table, final String column, final int value) {
		final String id = toLayoutId(table);

		if ((id != null) && StringUtilities.hasContent(column)) {
			final Layout currentLayout = getLayout();
			final Table tableSettings = getOrAddItem(currentLayout::getTables, currentLayout::setTables, Table.class, id);
			final Column columnSettings = getOrAddItem(tableSettings::getColumns, tableSettings::setColumns,
				Column.class, column);

			columnSettings.setWidth(Integer.valueOf(Math.max(0, value)));
			storeLayout();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDividerLocation(final IViewElement split, final int value) {
		final String id = toLayoutId(split);

		if (id != null) {
			final Layout currentLayout = getLayout();
			final Divider divider = getOrAddItem(currentLayout::getDividers, currentLayout::setDividers, Divider.class, id);

			divider.setLocation(Integer.valueOf(Math.max(0, value)));
			storeLayout();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFrameState(final IFrame frame, final FrameState value) {
		final String id = toLayoutId(frame);

		if ((id != null) && (value != null)) {
			final Layout currentLayout = getLayout();
			final Frame frameSettings = getOrAddItem(currentLayout::getFrames, currentLayout::setFrames, Frame.class, id);

			frameSettings.setFrameState(value);
			storeLayout();
		}
	}
}
