/*
 * Adds facts about which entity types and relations are selected, keyed by the entity's simple
 * name or by that name plus a relation name. initInfoStore first records the copy and paste facts,
 * then sorts the selection: a single relation node records its parent entity type with the
 * relation, a single entity node records its type and the only-entities flag, several nodes set
 * that flag when all are entity nodes, and an empty selection sets nothing-selected. Subclass
 * predicates read these facts through contains.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import java.util.Collection;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.controller.IController;

public abstract class AbstractContextMenuAdjusterWithModelSupport extends AbstractContextMenuAdjuster {
	
	protected static final String KEY_ONLY_ENTITIES_SELECTED = "only-entities-selected";
	
	protected AbstractContextMenuAdjusterWithModelSupport(IController controller, IUiComponent component) throws IllegalArgumentException {
		super(controller, component);
	}

	/**
	 * True if the entity type or that relation on it was recorded, e.g. Order with "items" tests
	 * "Order" or "Order.items".
	 */
	protected final boolean contains(InfoStore infoStore, Class<? extends IEntity> entityType, String attributeName) {
		String entityKey = createKey(entityType);
		String relationKey = createKey(entityType, attributeName);
		return infoStore.disjunct(entityKey, relationKey);
	}

	/**
	 * True as soon as any given type was recorded as selected; no types give false.
	 */
	protected final boolean contains(InfoStore infoStore, Class<? extends IEntity>... entityTypes) {
		boolean result = false;
		if(ArrayUtilities.hasContent(entityTypes)) {
			String entityKey;
			for(Class<? extends IEntity> entityType : entityTypes) {
				entityKey = createKey(entityType);
				if(infoStore.disjunct(entityKey)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Simple names are used, so entity classes sharing a simple name in different packages also
	 * share a key.
	 */
	protected static String createKey(Class<? extends IEntity> entityType) {
		return entityType.getSimpleName();
	}

	protected static String createKey(Class<? extends IEntity> entityType, String attributeName) {
		return createKey(entityType) + "." + attributeName;
	}
	
	@Override
	protected final void initInfoStore(InfoStore infoStore, Collection<IContentNode> selection) {
		super.initInfoStore(infoStore, selection);
		if(CollectionUtilities.hasContent(selection)) {
			if(selection.size() == 1) {
				IContentNode selected = CollectionUtilities.getFirst(selection);
				if(selected instanceof RelationNode) {
					EntityNode<?> parentEntityNode = ContentUtilities.getNextEntityNode(selected);
					initInfoStoreWithSingleSelectedRelation(infoStore, parentEntityNode, (RelationNode)selected);
				} else if(selected instanceof EntityNode) {
					infoStore.set(KEY_ONLY_ENTITIES_SELECTED, true);
					initInfoStoreWithSingleSelectedEntity(infoStore, (EntityNode<?>)selected);
				}
			} else {
				boolean onlyEntitiesSelected = true;
				for(IContentNode selected : selection) {
					if(!(selected instanceof EntityNode)) {
						onlyEntitiesSelected = false;
						break;
					}
				}
				if(onlyEntitiesSelected) {
					infoStore.set(KEY_ONLY_ENTITIES_SELECTED, true);
				}
			}
		} else {
			infoStore.set(KEY_NOTHING_SELECTED, true);
		}
	}
	
	protected void initInfoStoreWithSingleSelectedEntity(InfoStore infoStore, EntityNode<?> selectedEntityNode) {
		infoStore.set(createKey((Class<? extends IEntity>)selectedEntityNode.getType()), true);
	}

	protected void initInfoStoreWithSingleSelectedRelation(InfoStore infoStore, EntityNode<?> parentEntityNode, RelationNode selectedRelationNode) {
		infoStore.set(createKey((Class<? extends IEntity>)parentEntityNode.getType(), selectedRelationNode.getRelationDefinition().getName()), true);
	}

}
