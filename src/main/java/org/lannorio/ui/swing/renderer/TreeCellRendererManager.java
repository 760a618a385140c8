package org.lannorio.ui.swing.renderer;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.value.Assertions;

/**
 * Tree cell renderer manager, in charge of getting the right cell renderer for
 * any cell, in charge of finding the right statless gui renderers for value
 * types.
 */
public final class TreeCellRendererManager implements IContextProvider,
		TreeCellRenderer {

	/** Default flowers for null value claim. */
	private static final String[] DEFAULT_RENDERER_FLOWERS = { "tree" };

	/** Context of application. */
	private IContext context;

	/** Default cell renderer. */
	private DefaultTreeCellRenderer defaultCellRenderer;

	/** Wrapper for null cell renderer. */
	private TreeCellRendererWrapper nullWrapper;

	/** Wrappers of type. */
	private Map<Class<?>, TreeCellRendererWrapper> wrappers;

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
	public TreeCellRendererManager(final IContext context)
			throws IllegalArgumentException {
		Assertions.assertNotNull("context", context);
		this.context = context;
		defaultCellRenderer = new DefaultTreeCellRenderer();
		// Built eagerly from the "tree" flowers; construction fails with ClassCastException if
		// that renderer is not a GUI renderer.
		nullWrapper = new TreeCellRendererWrapper(
				(IStatelessGuiRenderer) context.getUIContext().getRenderer(
						DEFAULT_RENDERER_FLOWERS));
		wrappers = new HashMap<Class<?>, TreeCellRendererWrapper>();
	}

	private TreeCellRendererWrapper getWrapper(final Class<?> type) {
		// Cached by exact class only; a subclass triggers its own lookup.
		TreeCellRendererWrapper result = wrappers.get(type);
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
				// row.
				if (renderer instanceof IStatelessGuiRenderer) {
					result = new TreeCellRendererWrapper(
							(IStatelessGuiRenderer) renderer);
					wrappers.put(type, result);
				}
			}
		}
		return result;
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean selected,
			final boolean expanded, final boolean leaf, final int row,
			final boolean hasFocus) {
		TreeCellRenderer swingRenderer = null;
		Object valueToUse = value;
		if (value == null) {
			swingRenderer = nullWrapper;
		} else {
			Class<?> type;
			// ITypeProvider takes precedence over EntityNode; only entity nodes are replaced by
			// their entity for rendering.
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
		// Placed after both branches, so a null value without a wrapper would also fall back here.
		if (swingRenderer == null) {
			// not renderer found for this type, using default
			// tree cell renderer.
			swingRenderer = defaultCellRenderer;
		}
		return swingRenderer.getTreeCellRendererComponent(tree, valueToUse,
				selected, expanded, leaf, row, hasFocus);
	}

	@Override
	public IContext getContext() {
		return context;
	}

}
