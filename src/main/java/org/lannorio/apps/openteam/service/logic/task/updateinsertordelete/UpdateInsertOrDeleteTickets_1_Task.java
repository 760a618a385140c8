package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.v9.ModelUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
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
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.core.logic.task.Task;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * {@link Ticket} data update insert or delete handling
 */
@SuppressWarnings("nls")
@Task(featureId = "update-insert-or-delete-tickets")
public final class
UpdateInsertOrDeleteTickets_1_Task
extends
	AbstractTask<ITaskSettings, Collection<Ticket>, Void, UpdateInsertOrDeleteExecutionParameters>
{
	/** (for serialization) */
	private static final long serialVersionUID = 1L;

	/** number of inserted tickets */
	private static final int INDEX_INSERTED = 0;

	/**
	 * number of updated tickets
	 */
	private static final int INDEX_UPDATED = 1;

	/**
	 * number of deleted tickets
	 */
	private static final int INDEX_DELETED = 2;

	/** {@link Ticket} type definition */
	private TypeDefinition<Ticket> ticketTypeDefinition;

	/**
	 * (constructor)
	 * 
	 * @param context
	 *            {@link IContext} to use
	 * @throws IllegalArgumentException
	 */
	public UpdateInsertOrDeleteTickets_1_Task(final IContext context) throws IllegalArgumentException
	{
		super(ITaskSettings.class, context, UpdateInsertOrDeleteExecutionParameters.class, false);

		// The Ticket type definition is looked up once here and reused for every field comparison
		// in insertOrUpdateTicket.
		this.ticketTypeDefinition =
			context.getTypeContext().getTypeDefinition(Ticket.class);
	}

	/**
	 * Deletes all tickets of the specified team which have not an equal key within the
	 * specified collection but the same origin.
	 * 
	 * @param model
	 *            the {@link IModel} to use
	 * @param tickets
	 *            the collection of {@link Ticket}s to evaluate
	 * @param executionParameters
	 *            the {@link UpdateInsertOrDeleteExecutionParameters} to use
	 * @return the number of deleted {@link Ticket}s
	 * @throws IOException
	 */
	private int
	deleteTickets(final IModel model, final Collection<Ticket> tickets,
		final UpdateInsertOrDeleteExecutionParameters executionParameters)
		throws IOException
	{
		int result = 0;
		// Only tickets of the team whose origin equals the execution origin can be deleted, so
		// tickets from other origins are never removed by this run.
		IIndexedList<IKey, Ticket> teamTicketsIndex = ModelUtilities.findAllTickets((item) -> item.getKey(), executionParameters.getTeam());
		teamTicketsIndex = CollectionUtilities.filter((item) -> item.getOrigin() == executionParameters.getTicketOrigin(), teamTicketsIndex);

		// If the team has no tickets of this origin, nothing is deleted and 0 is returned.
		if (CollectionUtilities.hasContent(teamTicketsIndex))
		{
			// The input is indexed by key, so a team ticket is kept exactly when its key occurs in
			// the input; other field values play no part.
			final IIndexedList<IKey, Ticket> ticketsIndex =
				CollectionUtilities.toSafeIndexedList(CollectionUtilities.toIndexedList(true, tickets));

			for (final Ticket teamTicket : teamTicketsIndex)
			{
				if (!ticketsIndex.contains(teamTicket.getKey()))
				{ // remove not contained teamTicket
					model.delete(teamTicket);
					result++;

					this.context
						.getNotificationHandler()
						.info(this, teamTicket.getSource(), Notifications.TicketWasDeleted,
							new CslAttribute("ticket", executionParameters.toOriginalKeyId(teamTicket)));
				}
			}
		}
		return result;
	}

	@Override
	public Void
	execute(final ISecurityContext securityContext, final Collection<Ticket> input,
		final UpdateInsertOrDeleteExecutionParameters executionParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		Assertions.assertPrivilege(securityContext, this.getFeatureId());
		Assertions.assertNotNull("executionParameters", executionParameters);

		final IModel model = executionParameters.getModel();

		// Slots follow INDEX_INSERTED, INDEX_UPDATED and INDEX_DELETED (0, 1, 2).
		final int[] numberOfChanges = new int[3];

		// With no model or an empty model, nothing is changed and no summary is logged.
		if (model != null && model.hasContent())
		{
			// The caller's transaction is already open, so the changes join it and committing or
			// cancelling is left to the caller.
			if (model.isTransactionActive(executionParameters.getTransactionId()))
			{
				final int[] numberOfUpdatesAndInserts =
					this.insertOrUpdateTickets(model, input, executionParameters);

				// Deletion checks keys against the whole input, not only against inserted or
				// updated tickets. A ticket skipped for lacking a plan phase still keeps an
				// existing team ticket with the same key from being deleted.
				numberOfChanges[INDEX_DELETED] =
					this.deleteTickets(model, input, executionParameters);

				numberOfChanges[INDEX_INSERTED] = numberOfUpdatesAndInserts[INDEX_INSERTED];
				numberOfChanges[INDEX_UPDATED] = numberOfUpdatesAndInserts[INDEX_UPDATED];

				this.context
					.getNotificationHandler()
					.info(this, Notifications.TicketsUpdatedInsertedOrDeleted, NotificationScope.GLOBAL_LOG,
						new CslAttribute("numberOfUpdatedTickets", numberOfChanges[INDEX_UPDATED]),
						new CslAttribute("numberOfInsertedTickets", numberOfChanges[INDEX_INSERTED]),
						new CslAttribute("numberOfDeletedTickets", numberOfChanges[INDEX_DELETED]));
			}
			else
			{
				// No transaction is open for this id, so the task opens and owns its own
				// transaction under a fresh id.
				final UUID transactionId = UUID.randomUUID();

				model.startTransaction(transactionId);

				try
				{
					final int[] numberOfUpdatesAndInserts =
						this.insertOrUpdateTickets(model, input, executionParameters);

					numberOfChanges[INDEX_DELETED] =
						this.deleteTickets(model, input, executionParameters);

					numberOfChanges[INDEX_INSERTED] = numberOfUpdatesAndInserts[INDEX_INSERTED];
					numberOfChanges[INDEX_UPDATED] = numberOfUpdatesAndInserts[INDEX_UPDATED];

					// The summary below is logged only after a successful commit.
					model.commitTransaction(transactionId);

					this.context
						.getNotificationHandler()
						.info(this, Notifications.TicketsUpdatedInsertedOrDeleted, NotificationScope.GLOBAL_LOG,
							new CslAttribute("numberOfUpdatedTickets", numberOfChanges[INDEX_UPDATED]),
							new CslAttribute("numberOfInsertedTickets", numberOfChanges[INDEX_INSERTED]),
							new CslAttribute("numberOfDeletedTickets", numberOfChanges[INDEX_DELETED]));
				}
				finally
				{
					// This is only true when an exception left the transaction uncommitted;
					// cancelling then undoes partial inserts, updates and deletes.
					if (model.isTransactionActive(transactionId))
					{
						model.cancelTransaction(transactionId);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Inserts or updates a {@link Ticket}.
	 * 
	 * @param model
	 *            the {@link IModel} to use
	 * @param ticket
	 *            the {@link Ticket} to insert or update
	 * @param executionParameters
	 *            the {@link UpdateInsertOrDeleteExecutionParameters} to use
	 * @return the {@link TicketModification} which was made
	 * @throws IOException
	 */
	private TicketModification
	insertOrUpdateTicket(final IModel model, final Ticket ticket,
		final UpdateInsertOrDeleteExecutionParameters executionParameters)
		throws IOException
	{
		// The result stays Unspecified for a null ticket, a missing plan phase, or an existing
		// ticket with no differing values; the caller counts none of these.
		TicketModification result = TicketModification.Unspecified;

		if (ticket != null)
		{
			// Inserting attaches the ticket to its plan phase, so a ticket without one is skipped
			// with only a warning.
			if (ticket.getPlanPhase() == null)
			{
				this.context
					.getNotificationHandler()
					.warn(
						this,
						ticket.getSource(),
						Notifications.TicketHasNoProjectPhaseReference,
						new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
			}
			else
			{
				// Whether the ticket already exists is decided solely by its key.
				Ticket teamEntity = (Ticket) model.select(ticket.getKey());

				if (teamEntity == null)
				{
					// The new ticket enters the model through the plan phase's "tickets"
					// reference.
					model.addReference(ticket.getPlanPhase(), "tickets", ticket);
					result = TicketModification.Inserted;

					this.context
						.getNotificationHandler()
						.info(this, ticket.getSource(), Notifications.TicketWasImported,
								new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
				}
				else
				{
					// If the field differences are empty, the ticket is unchanged: nothing is
					// modified and no notification is sent.
					final List<IModelModification> modifications =
						EntityUtilities.getModifications(this.context,
							this.ticketTypeDefinition, teamEntity, ticket);
					if (CollectionUtilities.hasContent(modifications))
					{
						model.modify(modifications);
						result = TicketModification.Updated;

						this.context
							.getNotificationHandler()
							.info(this, ticket.getSource(), Notifications.TicketWasUpdated,
								new CslAttribute("ticket", executionParameters.toOriginalKeyId(ticket)));
					}
				}
			}
		}
		return result;
	}

	/**
	 * Inserts or updates all {@link Ticket}s within the specified collection.
	 * 
	 * @param model
	 *            the {@link IModel} to use
	 * @param tickets
	 *            the collection of {@link Ticket}s to insert or update
	 * @param executionParameters
	 *            the {@link UpdateInsertOrDeleteExecutionParameters} to use
	 * @return an int array which contains the 1. number of inserted {@link Ticket}s and the 2.
	 *         number of updated {@link Ticket}s (in this order)
	 * @throws IOException
	 */
	private int[]
	insertOrUpdateTickets(final IModel model, final Collection<Ticket> tickets,
		final UpdateInsertOrDeleteExecutionParameters executionParameters)
		throws IOException
	{
		// Holds [inserted, updated], using the same INDEX constants; INDEX_DELETED lies outside
		// this array.
		final int[] result = new int[2];

		if (CollectionUtilities.hasContent(tickets))
		{
			for (final Ticket ticket : tickets)
			{
				switch (this.insertOrUpdateTicket(model, ticket, executionParameters))
				{
					case Inserted : ++result[INDEX_INSERTED]; break;
					case Updated : ++result[INDEX_UPDATED]; break;
					default : break;
				}
			}
		}
		return result;
	}

	/**
	 * The modification which was made to an {@link Ticket} entity.
	 */
	private enum TicketModification
	{
		/** The {@link Ticket} entity was inserted. */
		Inserted,
		/** The {@link Ticket} entity was updated. */
		Updated,
		/** Unknown */
		Unspecified;
	}

	/**
	 * {@link INotificationTemplateOwner} implementation for {@link UpdateInsertOrDeleteTickets_1_Task}.
	 */
	@I18N
	private enum
	Notifications implements INotificationTemplateOwner
	{
		/**
		 * no project phase is available for the {@link Ticket} with the specified key
		 */
		TicketHasNoProjectPhaseReference("The ticket '${ticket}' has no project-phase reference and will not be imported!"),

		/**
		 * number of inserted, updated and deleted {@link Ticket}s
		 */
		TicketsUpdatedInsertedOrDeleted("The following changes were made to tickets: updated=${numberOfUpdatedTickets}, inserted=${numberOfInsertedTickets}, deleted=${numberOfDeletedTickets}"),

		/**
		 * an {@link Ticket} was deleted
		 */
		TicketWasDeleted("The ticket '${ticket}' was deleted."),

		/**
		 * an {@link Ticket} was inserted
		 */
		TicketWasImported("The ticket '${ticket}' was inserted."),

		/**
		 * an {@link Ticket} was updated
		 */
		TicketWasUpdated("The ticket '${ticket}' was updated.");

		/**
		 * {@link CslTemplate} to use
		 */
		private CslTemplate template;

		/**
		 * (constructor)
		 * 
		 * @param notificationTemplateSource
		 *            the CSL source string to use
		 */
		private
		Notifications(final String notificationTemplateSource)
		{
			// Each constant's template is built once, when the enum is initialized.
			this.template =
				InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate
		getNotificationTemplate()
		{
			return this.template;
		}
	}
}
