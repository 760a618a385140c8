package org.lannorio.interaction.interactor;

import java.util.List;

import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;

/**
 * Encapsulates getting a confirmation by the user to edit data.
 *
 */
public interface IEditConfirmor {
	/**
	 * Asks the user whether he really wants to modify the entity.
	 *
	 * @param model    the model
	 * @param node     the node
	 * @param entities the entities that will be affected by the change
	 *
	 * @return <code>true</code> iff the user allowed the modification; <code>false</code> otherwise
	 */
	boolean confirmEdit(final IModel model, final EntityNode<?> node, final List<EntityNode<?>> entities);
}
