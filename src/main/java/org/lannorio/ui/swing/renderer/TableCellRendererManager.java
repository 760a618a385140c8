package org.lannorio.ui.swing.renderer;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.value.Assertions;

/**
 * Table cell renderer manager, in charge of getting the right cell renderer for
 * any cell.
 */
public final class TableCellRendererManager implements IContextProvider,
		TableCellRenderer {

	/** Default flowers for null value claim. */
	private static final String[] DEFAULT_RENDERER_FLOWERS = { "table" };

	/** Context of application. */
	private IContext context;

	/** Default cell renderer. */
	private DefaultTableCellRenderer defaultCellRenderer;

	/** Wrapper for null cell renderer. */
	private TableCellRendererWrapper nullWrapper;

	/** Wrappers of type. */
	private Map<Class<?>, TableCellRendererWrapper> wrappers;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            context of application
	 * @throws IllegalArgumentException
	 *             thrown if context is null
	 * @throws ClassCastException
	 *             thrown if default null renderer is not a gui renderer.
	 */
	public TableCellRendererManager(final IContext context)
			throws IllegalArgumentException {
		Assertions.assertNotNull("context", context);
		this.context = context;
		defaultCellRenderer = new DefaultTableCellRenderer();
		// Built eagerly from the "table" flowers; construction fails with ClassCastException if
		// that renderer is not a GUI renderer.
		nullWrapper = new TableCellRendererWrapper(
				(IStatelessGuiRenderer) context.getUIContext().getRenderer(
						DEFAULT_RENDERER_FLOWERS));
		wrappers = new HashMap<Class<?>, TableCellRendererWrapper>();
	}

	private TableCellRendererWrapper getWrapper(final Class<?> type) {
		// Cached by exact class only; a subclass triggers its own lookup.
		TableCellRendererWrapper result = wrappers.get(type);
		if (result == null) {
			IStatelessRenderer renderer = context.getUIContext().getRenderer(
					type);
			if (renderer != null) {
				try {
					// Cloning keeps this manager's renderer state apart from the registered
					// instance. If cloning fails, the error is reported and the registered
					// instance is used as is.
					renderer = (IStatelessRenderer) (renderer.clone());
				} catch (CloneNotSupportedException exception) {
					context.getNotificationHandler().errorExc(this, exception);
				}
				// Missing or non-GUI renderers are not cached, so their lookup repeats for each
				// cell.
				if (renderer instanceof IStatelessGuiRenderer) {
					result = new TableCellRendererWrapper(
							(IStatelessGuiRenderer) renderer);
					wrappers.put(type, result);
				}
			}
		}
		return result;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		TableCellRenderer swingRenderer = null;
		Object valueToUse = value;
		if (value == null) {
			swingRenderer = nullWrapper;
		} else {
			Class<?> type;
			// ITypeProvider takes precedence over EntityNode; only entity nodes are replaced by
			// their entity.
			if (value instanceof ITypeProvider) {
				type = ((ITypeProvider) value).getType();
			} else if (value instanceof EntityNode) {
				type = ((EntityNode) value).getType();
				valueToUse = ((EntityNode) value).getEntity();
			} else {
				type = value.getClass();
			}
			swingRenderer = getWrapper(type);
		}
		// Placed after both branches, so it covers null values too.
		if (swingRenderer == null) {
			// not renderer found for this type, using default
			// table cell renderer.
			swingRenderer = defaultCellRenderer;
		}
		return swingRenderer.getTableCellRendererComponent(table, valueToUse,
				isSelected, hasFocus, row, column);
	}

	@Override
	public IContext getContext() {
		return context;
	}

}
