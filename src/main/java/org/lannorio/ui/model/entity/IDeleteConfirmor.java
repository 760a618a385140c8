package org.lannorio.ui.model.entity;

import java.util.List;

import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;

/**
 * Two deletion checks: one gets the model, root node and selected descendants, the other only the
 * final list of nodes.
 */
public interface IDeleteConfirmor {
	/**
	 * Returns true if deletion of specified entity nodes can be processed. Returns false otherwise.
	 */
	public boolean confirmDeletion(IModel operation, EntityNode<?> rootNode, List<EntityNode<?>> selectedDescendantNodes);
	
	/**
	 * Returns true if deletion of specified entity nodes is confirmed. Returns false otherwise.
	 */
	public boolean confirmDeletion(List<EntityNode<?>> nodesToDelete);
}
