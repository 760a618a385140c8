/*
 * Synchronizes a team's tickets with an incoming ticket collection. insertOrUpdateTickets takes
 * each incoming ticket. If its key is not in the model, the ticket is added under its task's
 * "actionItems". Otherwise the field differences are applied to the existing entity. After that,
 * deleteTickets removes team tickets of the same ticket origin whose keys are missing from the
 * input. Both steps run in the caller's active transaction, or else in a new transaction that
 * execute starts, commits, and cancels on failure. The insert, update, and delete counts are kept
 * in an int array indexed by the INDEX_ constants and reported in one global-log notification.
 */
package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.tickets;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.UpdateInsertOrDeleteExecutionParameters;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

@LogicTask(featureId = "update-insert-or-delete-tickets")
public final class UpdateInsertOrDeleteTickets_1_Task extends
AbstractLogicTask<Object, Collection<Ticket>, Void, UpdateInsertOrDeleteExecutionParameters>
{
    /**
     * Unspecified covers a null ticket, a ticket without a task reference, and an existing ticket
     * with no field changes; none of these is counted.
     */
    private enum TicketModification
    {
        Inserted, Updated, Unspecified;
    }

    @I18N
    private enum Notifications implements INotificationTemplateOwner
    {
        TicketHasNoProjectTaskReference("The ticket '${ticket}' has no project-task reference and will not be imported!"),
        TicketsUpdatedInsertedOrDeleted("The following changes were made to tickets: updated=${numberOfUpdatedTickets}, inserted=${numberOfInsertedTickets}, deleted=${numberOfDeletedTickets}"),
        TicketWasDeleted("The ticket '${ticket}' was deleted."),
        TicketWasImported("The ticket '${ticket}' was inserted."),
        TicketWasUpdated("The ticket '${ticket}' was updated.");

        private CslTemplate template;

        Notifications(final String notificationTemplateSource)
        {
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate()
        {
            return this.template;
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * These indexes are shared by the 3-element totals array in execute and the 2-element array
     * from insertOrUpdateTickets, so INDEX_INSERTED and INDEX_UPDATED must stay 0 and 1, and
     * INDEX_DELETED must be used only with the 3-element array.
     */
    private static final int INDEX_DELETED = 2;

    private static final int INDEX_INSERTED = 0;

    private static final int INDEX_UPDATED = 1;

    private TypeDefinition<Ticket> ticketTypeDefinition;

    public UpdateInsertOrDeleteTickets_1_Task(final IContext context) throws IllegalArgumentException
    {
        super(Object.class, context, UpdateInsertOrDeleteExecutionParameters.class, false);

        // The ticket type definition is fetched once and reused to compute field modifications for
        // every existing ticket.
        this.ticketTypeDefinition = context.getTypeContext().getTypeDefinition(Ticket.class);
    }

    private int deleteTickets(final IModel model, final Collection<Ticket> tickets,
            final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException
    {
        int result = 0;

        // Every team ticket is indexed by its key so that it can be compared with the incoming
        // tickets.
        IIndexedList<IKey, Ticket> teamTicketsIndex = ModelUtilities.findAllTickets(item -> item.getKey(),
                executionParameters.getTeam());
        // Only tickets whose origin is the parameters' ticket origin are kept, so tickets from
        // other origins are never deleted here.
        teamTicketsIndex = CollectionUtilities.filter(item -> item.getOrigin() == executionParameters.getTicketOrigin(),
                teamTicketsIndex);

        if (CollectionUtilities.hasContent(teamTicketsIndex))
        {
            // The incoming tickets are indexed by key so that each team ticket can be looked up in
            // the input.
            final IIndexedList<IKey, Ticket> ticketsIndex = CollectionUtilities.toSafeIndexedList(
                    CollectionUtilities.toIndexedList(true, tickets));
            for (final Ticket teamTicket : teamTicketsIndex)
            {
                // A team ticket whose key is absent from the input is deleted: with team tickets
                // A, B and C of the same origin and input A and C, only B is deleted and 1 is
                // returned.
                if (!ticketsIndex.contains(teamTicket.getKey()))
                {
                    model.delete(teamTicket);
                    ++result;

                    context.getNotificationHandler().info(this, teamTicket.getSource(), Notifications.TicketWasDeleted,
                            new CslAttribute("ticket", executionParameters.toOriginalKeyId(teamTicket)));
                }
            }
        }

        return result;
    }

    @Override
    public Void execute(IAuthContext authContext, final Collection<Ticket> input,
            final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IllegalArgumentException,
    InsufficientPrivilegesException, IOException
    {
        Assertions.assertCanExecute(this.context, authContext, getFeatureId());
        Assertions.assertNotNull("executionParameters", executionParameters);

        final IModel model = executionParameters.getModel();
        // The totals array holds the inserted, updated, and deleted counts at the INDEX_
        // positions.
        final int[] numberOfChanges = new int[3];

        if (model != null && model.hasContent())
        {
            // With the caller's transaction active, changes join it and nothing is committed or
            // cancelled here; committing is left to the caller.
            if (model.isTransactionActive(executionParameters.getTransactionId()))
            {
                final int[] numberOfUpdatesAndInserts = insertOrUpdateTickets(model, input, executionParameters);

                // Deleting runs after inserting, so every incoming ticket, including one skipped
                // for a missing task, keeps any team ticket with the same key from being deleted.
                numberOfChanges[INDEX_DELETED] = deleteTickets(model, input, executionParameters);
                numberOfChanges[INDEX_INSERTED] = numberOfUpdatesAndInserts[INDEX_INSERTED];
                numberOfChanges[INDEX_UPDATED] = numberOfUpdatesAndInserts[INDEX_UPDATED];

                context.getNotificationHandler().info(this, Notifications.TicketsUpdatedInsertedOrDeleted, NotificationScope.GLOBAL_LOG,
                        new CslAttribute("numberOfUpdatedTickets", numberOfChanges[INDEX_UPDATED]),
                        new CslAttribute("numberOfInsertedTickets", numberOfChanges[INDEX_INSERTED]),
                        new CslAttribute("numberOfDeletedTickets", numberOfChanges[INDEX_DELETED]));
            }
            else
            {
                final UUID transactionId = UUID.randomUUID();

                // A transaction is started only on this branch, so only this branch commits or
                // cancels.
                model.startTransaction(transactionId);
                try
                {
                    final int[] numberOfUpdatesAndInserts = insertOrUpdateTickets(model, input, executionParameters);

                    numberOfChanges[INDEX_DELETED] = deleteTickets(model, input, executionParameters);
                    numberOfChanges[INDEX_INSERTED] = numberOfUpdatesAndInserts[INDEX_INSERTED];
                    numberOfChanges[INDEX_UPDATED] = numberOfUpdatesAndInserts[INDEX_UPDATED];

                    // The commit comes before the summary notification, so the counts are reported
                    // only after a successful commit.
                    model.commitTransaction(transactionId);

                    context.getNotificationHandler().info(this, Notifications.TicketsUpdatedInsertedOrDeleted,
                            NotificationScope.GLOBAL_LOG,
                            new CslAttribute("numberOfUpdatedTickets", numberOfChanges[INDEX_UPDATED]),
                            new CslAttribute("numberOfInsertedTickets", numberOfChanges[INDEX_INSERTED]),
                            new CslAttribute("numberOfDeletedTickets", numberOfChanges[INDEX_DELETED]));
                }
                finally
                {
                    // After an exception the transaction is still active and is cancelled, which
                    // discards any partial inserts, updates, or deletes.
                    if (model.isTransactionActive(transactionId))
                    {
                        model.cancelTransaction(transactionId);
                    }
                }
            }
        }

        return null;
    }

    private TicketModification insertOrUpdateTicket(final IModel model, final Ticket ticket,
            final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException
    {
        TicketModification result = TicketModification.Unspecified;

        if (ticket != null)
        {
            // A ticket without a task has no parent to attach to, so it only produces a warning
            // and stays Unspecified.
            if (ticket.getTask() == null)
            {
                context.getNotificationHandler().warn(this, ticket.getSource(), Notifications.TicketHasNoProjectTaskReference,
                        new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
            }
            else
            {
                // Whether the key already selects an entity decides between inserting and
                // updating.
                final Ticket teamEntity = (Ticket) model.select(ticket.getKey());

                if (teamEntity == null)
                {
                    // A new ticket is attached to its own task's "actionItems" reference instead
                    // of being stored on its own.
                    model.addReference(ticket.getTask(), "actionItems", ticket);

                    result = TicketModification.Inserted;

                    context.getNotificationHandler().info(this, ticket.getSource(), Notifications.TicketWasImported,
                            new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
                }
                else
                {
                    // The modifications are the differences between the existing entity and the
                    // incoming ticket, as worked out from the ticket type definition.
                    final List<IModelModification> modifications = EntityUtilities.getModifications(this.context,
                            this.ticketTypeDefinition, null, teamEntity, ticket);

                    // When there are no differences, nothing is modified, no notification is sent,
                    // and the result stays Unspecified.
                    if (CollectionUtilities.hasContent(modifications))
                    {
                        model.modify(modifications);

                        result = TicketModification.Updated;

                        context.getNotificationHandler().info(this, ticket.getSource(), Notifications.TicketWasUpdated,
                                new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
                    }
                }
            }
        }

        return result;
    }

    private int[] insertOrUpdateTickets(final IModel model, final Collection<Ticket> tickets,
            final UpdateInsertOrDeleteExecutionParameters executionParameters) throws IOException
    {
        // Only the inserted and updated counts are kept here; deletions are counted separately by
        // deleteTickets.
        final int[] result = new int[2];

        if (CollectionUtilities.hasContent(tickets))
        {
            for (final Ticket ticket : tickets)
            {
                final TicketModification modification = insertOrUpdateTicket(model, ticket, executionParameters);
                switch (modification)
                {
                case Inserted:
                    ++(result[INDEX_INSERTED]);
                    break;
                case Updated:
                    ++(result[INDEX_UPDATED]);
                    break;
                case Unspecified:
                    break;
                }
            }
        }

        return result;
    }
}
