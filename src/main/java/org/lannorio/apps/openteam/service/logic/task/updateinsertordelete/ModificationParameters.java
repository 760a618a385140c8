/*
 * Holds the model a modification works on, an optional transaction id and the location the change
 * came from. The model is fixed at construction and may not be null, while the origin can be
 * replaced later through its setter.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.privilege.ModelAccessRightProvider;
import org.lannorio.model.IModel;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * Base class for {@link UpdateInsertOrDelete_1_Task} parameters.
 */
public class ModificationParameters extends ModelAccessRightProvider {
    private IModel model = null;
    private ILocation modificationOrigin = null;
    private UUID transactionId = null;

    public ModificationParameters(final IModel model, final UUID transactionId, final ILocation modificationOrigin)
	    throws IllegalArgumentException {
	Assertions.assertNotNull("model", model);
	this.model = model;
	this.modificationOrigin = modificationOrigin;
	this.transactionId = transactionId;
    }

    public final IModel getModel() {
	return this.model;
    }

    public final ILocation getModificationOrigin() {
	return this.modificationOrigin;
    }

    /**
     * Reads the team as the entity of the model's content node. Returns null when the model has no
     * content, and throws ClassCastException if that content is not an EntityNode holding a Team.
     */
    public final Team getTeam() {
	Team result = null;

	if (!this.model.hasContent()) {
	    result = null;
	} else {
	    result = (Team) ((EntityNode) this.model.getContent()).getEntity();
	}

	return result;
    }

    public final UUID getTransactionId() {
	return this.transactionId;
    }

    public final void setModificationOrigin(final ILocation value) {
	this.modificationOrigin = value;
    }
}
