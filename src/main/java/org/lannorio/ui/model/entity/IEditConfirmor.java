package org.lannorio.ui.model.entity;

import java.util.List;

import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;

/**
 * Called before editing, with the model, the root node and the selected descendants.
 */
public interface IEditConfirmor {
	/**
	 * Returns true if edition of specified entity nodes can be processed. Returns false otherwise.
	 */
	public boolean confirmEdit(IModel operation, EntityNode<?> rootNode, List<EntityNode<?>> selectedDescendantNodes);
}
