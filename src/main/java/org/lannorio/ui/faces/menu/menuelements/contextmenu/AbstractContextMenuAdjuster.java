/*
 * Base context menu adjuster that sets the enabled and viewable state of a context menu's actions
 * from the current selection of a selector component. adjust turns the selection into content
 * nodes, lets initInfoStore record boolean facts such as whether copy or paste is possible, then
 * walks the menu tree asking isActionEnabled and isActionViewable for each Action. A fresh
 * InfoStore is built on each adjust call, so facts never carry over between calls.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.client.IDesktopApp;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.system.clipboard.IClipboard;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.IMenuElement;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

public abstract class AbstractContextMenuAdjuster implements IContextMenuAdjuster, IContextProvider {

	/**
	 * Keys under which initInfoStore records its facts; KEY_NOTHING_SELECTED is defined here but
	 * set by the model-support subclass.
	 */
	protected static final String KEY_CAN_COPY = "can-copy";
	protected static final String KEY_CAN_PASTE = "can-paste";
	protected static final String KEY_NOTHING_SELECTED = "nothing-selected";
	
	protected IUiComponent component;
	protected IController controller;
	
	/**
	 * Both references are required; the component must also be an ISelectorControl because adjust
	 * casts it without a check.
	 */
	protected AbstractContextMenuAdjuster(IController controller, IUiComponent component) throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("controller", controller);
		Assertions.assertNotNull("component", component);
		this.component = component;
		this.controller = controller;
	}

	/**
	 * @see org.lannorio.ui.faces.menu.menuelements.contextmenu.IContextMenuAdjuster#adjust(org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
	 */
	@Override
	public final void adjust(ContextMenu contextMenu) {
		if(contextMenu != null) {
			InfoStore infoStore = new InfoStore();
			// Selection entries pass through toContentNode, which turns anything that is not an
			// IContentNode into null.
			initInfoStore(infoStore,
				CollectionUtilities.filterAndMap(null, this::toContentNode, ((ISelectorControl)component).getSelection()));
			adjustActions(controller.getContext(), contextMenu, infoStore);
		}
	}
	
	/**
	 * Depth-first walk: an Action gets both flags recomputed, and every other child is cast to
	 * IMenuElement and descended into, so menus may nest to any depth.
	 */
	private void adjustActions(IUIContext context, IMenuElement element, InfoStore infoStore) {
		if(element.hasChildren()) {
			for(IActionElement child : element.getChildren()) {
				if(child instanceof Action) {
					((Action)child).setEnabled(isActionEnabled(context, (Action)child, infoStore));
					((Action)child).setViewable(isActionViewable(context, (Action)child, infoStore));					
				} else {
					adjustActions(context, (IMenuElement)child, infoStore);					
				}
			}
		}
	}
	
	/**
	 * True only for exactly one selected entity node whose entity the application model allows to
	 * copy; empty, multiple or non-entity selections give false.
	 */
	protected boolean canCopy(Collection<IContentNode> selection) {
		boolean result = false;
		if(CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
			IContentNode selected = CollectionUtilities.getFirst(selection);
			if(selected instanceof EntityNode) {
				result = controller.getContext().getApp().getModel().canCopy(((EntityNode<?>)selected).getEntity());
			}
		}
		return result;
	}
	
	/**
	 * True only for a single selected node when the clipboard holds composition nodes and the
	 * model accepts pasting each one into the entity getNextEntity returns for the selection, with
	 * the relation name as target attribute for a relation node and null otherwise. The loop stops
	 * at the first refusal: with three clipboard nodes where the second is refused, the result is
	 * false and the third is never tested.
	 */
	protected boolean canPaste(Collection<IContentNode> selection) {
		boolean result = false;
		if(CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
			IContentNode selected = CollectionUtilities.getFirst(selection);
			IEntity destination = ContentUtilities.getNextEntity(selected);
			String attributeName;
			if(selected instanceof RelationNode) {
				attributeName = ((RelationNode)selected).getRelationDefinition().getName();
			} else {
				attributeName = null;
			}
			IClipboard clipboard = ((IDesktopApp)controller.getContext().getApp()).getClipboard();
			Collection<CompositionNode<?>> clipboardContent;
			// The unchecked cast below relies on this exact value-type check.
			if(clipboard.hasContent() && (clipboard.getValueType() == CompositionNode.class)) {
				clipboardContent = (Collection<CompositionNode<?>>)clipboard.getContent();
			} else {
				clipboardContent = null;
			}
			if(CollectionUtilities.hasContent(clipboardContent)) {
				IModel model = controller.getContext().getApp().getModel();
				result = true;
				for(CompositionNode<?> nodeToInsert : clipboardContent) {
					if(!(result = model.canPaste(destination, attributeName, nodeToInsert.getEntity()))) {
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Override point for more facts; the model-support subclass calls this first so the copy and
	 * paste keys stay set.
	 */
	protected void initInfoStore(InfoStore infoStore, Collection<IContentNode> selection) {
		infoStore.set(KEY_CAN_COPY, canCopy(selection));
		infoStore.set(KEY_CAN_PASTE, canPaste(selection));
	}
	
	/**
	 * The defaults keep each action's current enabled state and always show it, so without
	 * overrides adjusting changes nothing.
	 */
	protected boolean isActionEnabled(IUIContext context, Action action, InfoStore infoStore) {
		return action.isEnabled();
	}
	
	protected boolean isActionViewable(IUIContext context, Action action, InfoStore infoStore) {
		return true;
	}
	
	protected IContentNode toContentNode(Object element) {
		IContentNode result = null;
		if(element != null) {
			result = (element instanceof IContentNode) ? (IContentNode)element : null;
		}
		return result;
	}
	
	@Override
	public final IContext getContext() {
		IContext result = controller.getContext();
		return result;
	}
	
	public final IController getController() {
		return controller;
	}
	
	public final IUiComponent getComponent() {
		return component;
	}
	
	/**
	 * Per-call store of boolean facts keyed by string; the map is created on the first set, and
	 * reads before any set give false.
	 */
	public static final class InfoStore {
		
		private Map<String, Boolean> values = null;
		
		private InfoStore() {
			// nothing
		}

		/**
		 * AND over the keys, stopping at the first false; no keys or an empty store give false,
		 * not true. A null key throws only once the loop reaches it.
		 */
		public boolean conjunct(String... keys) throws IllegalArgumentException {
			boolean result = false;
			if((values != null) && ArrayUtilities.hasContent(keys)) {
				for(String key : keys) {
					Assertions.assertNotNull("keys", key);
					result = ValueUtilities.toBoolean(values.get(key));
					if(!result) {
						break;
					}
				}
			}
			return result;
		}
		
		/**
		 * OR over the keys, stopping at the first true; no keys or an empty store give false.
		 */
		public boolean disjunct(String... keys) throws IllegalArgumentException {
			boolean result = false;
			if((values != null) && ArrayUtilities.hasContent(keys)) {
				for(String key : keys) {
					Assertions.assertNotNull("keys", key);
					result = ValueUtilities.toBoolean(values.get(key));
					if(result) {
						break;
					}
				}
			}
			return result;
		}
		
		/**
		 * Unlike conjunct and disjunct, this rejects an empty key as well as null.
		 */
		public boolean get(String key) throws IllegalArgumentException {
			Assertions.assertHasContent("key", key);
			if(values == null) {
				return false;
			} else {
				return ValueUtilities.toBoolean(values.get(key));
			}
		}
		
		public void set(String key, boolean value) throws IllegalArgumentException {
			Assertions.assertHasContent("key", key);
			if(values == null) {
				values = new HashMap<>();
			}
			values.put(key, value);
		}

	}

}
