package org.lannorio.ui.swing.renderer;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.value.Assertions;

/**
 * List cell renderer manager, in charge of getting the right cell renderer for
 * any cell.
 */
public final class ListCellRendererManager implements IContextProvider,
		ListCellRenderer<Object> {

	/** Default flowers for null value claim. */
	private static final String[] DEFAULT_RENDERER_FLOWERS = { "list" };

	/** Context of application. */
	private IContext context;

	/** Default cell renderer. */
	private DefaultListCellRenderer defaultCellRenderer;

	/** Wrapper for null cell renderer. */
	private ListCellRendererWrapper nullWrapper;

	/** Wrappers of type. */
	private Map<Class<?>, ListCellRendererWrapper> wrappers;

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
	public ListCellRendererManager(final ISwingContext context)
			throws IllegalArgumentException {
		Assertions.assertNotNull("context", context);
		this.context = context;
		defaultCellRenderer = new DefaultListCellRenderer();
		// Built eagerly from the "list" flowers; construction fails with ClassCastException if
		// that renderer is not a GUI renderer.
		nullWrapper = new ListCellRendererWrapper(
				(IStatelessGuiRenderer) context.getUIContext().getRenderer(
						DEFAULT_RENDERER_FLOWERS));
		wrappers = new HashMap<Class<?>, ListCellRendererWrapper>();
	}

	private ListCellRendererWrapper getWrapper(final Class<?> type) {
		// Cached by exact class only; a subclass triggers its own lookup.
		ListCellRendererWrapper result = wrappers.get(type);
		if (result == null) {
			IStatelessRenderer renderer = context.getUIContext().getRenderer(
					type);
			if (renderer != null) {
				try {
					// A clone gives this manager its own renderer instance, so its state is not
					// shared with other users of the registered renderer. If cloning fails, the
					// error is reported and the registered instance is used as is.
					renderer = (IStatelessRenderer) (renderer.clone());
				} catch (CloneNotSupportedException exception) {
					context.getNotificationHandler().errorExc(this, exception);
				}
				// Missing or non-GUI renderers are not cached, so their lookup is repeated on
				// every cell.
				if (renderer instanceof IStatelessGuiRenderer) {
					result = new ListCellRendererWrapper(
							(IStatelessGuiRenderer) renderer);
					wrappers.put(type, result);
				}
			}
		}
		return result;
	}

	@Override
	public Component getListCellRendererComponent(final JList<? extends Object> list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {
		ListCellRenderer<Object> swingRenderer = null;
		Object valueToUse = value;
		if (value == null) {
			swingRenderer = nullWrapper;
		} else {
			Class<?> type;
			// ITypeProvider takes precedence; a value that is also an EntityNode keeps its node as
			// the rendered value.
			if (value instanceof ITypeProvider) {
				type = ((ITypeProvider) value).getType();
			} else if (value instanceof EntityNode) {
				type = ((EntityNode) value).getType();
				// For an entity node, the entity itself is passed to the renderer, not the node.
				valueToUse = ((EntityNode) value).getEntity();
			} else {
				type = value.getClass();
			}
			swingRenderer = getWrapper(type);
			// Null values skip this fallback and always use the null wrapper.
			if (swingRenderer == null) {
				// not renderer found for this type, using default
				// list cell renderer.
				swingRenderer = defaultCellRenderer;
			}
		}
		return swingRenderer.getListCellRendererComponent(list, valueToUse,
				index, isSelected, cellHasFocus);
	}

	@Override
	public IContext getContext() {
		return context;
	}
}
