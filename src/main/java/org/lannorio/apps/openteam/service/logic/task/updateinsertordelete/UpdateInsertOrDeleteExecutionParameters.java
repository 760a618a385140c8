package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.util.UUID;

import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.jira.JiraUtilities;
import org.lannorio.system.location.ILocation;

/**
 * Class for {@link UpdateInsertOrDelete_1_Task} parameters.
 */
public final class UpdateInsertOrDeleteExecutionParameters extends ModificationParameters {
    private Label ticketOrigin = null;

    public UpdateInsertOrDeleteExecutionParameters(final IModel model, final UUID transactionId,
	    final ILocation modificationOrigin) throws IllegalArgumentException {
	super(model, transactionId, modificationOrigin);
    }

    /** Returns the Jira key among the original keys of the given ticket; or, if there is none, the entity's encoded key */
    public String toOriginalKeyId(final IEntity entity) {
	// Only a Ticket (of model v5 or v4) is searched for a Jira key. Non-tickets, and tickets without
	// one, fall back to the encoded key. A null entity or a keyless entity gives null.
	String result = null;
	if (entity != null && (entity instanceof Ticket || entity instanceof org.lannorio.models.business.v4.planning.task.Ticket)) {
	    result = JiraUtilities.findJiraKey(entity.getOriginalKeys());
	}
	if (result == null && entity != null) {
	    result = entity.hasKey() ? entity.getKey().encode() : null;
	}
	return result;
    }

    public Label getTicketOrigin() {
	return this.ticketOrigin;
    }

    public void setTicketOrigin(final Label value) {
	this.ticketOrigin = value;
    }
}
