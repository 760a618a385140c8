package org.lannorio.apps.openteam.service.logic.task.updateinsertordelete;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.apps.openteam.service.model.v9.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v9.team.project.CustomerComparator;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.service.logic.task.AbstractTask;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * {@link Customer} data update or insert handling
 */
@SuppressWarnings("nls")
@Deprecated
public final class
UpdateOrInsertCustomersIntoTeam_1_Task
extends
	AbstractTask<ITaskSettings, Collection<Customer>, Void, UpdateInsertOrDeleteExecutionParameters>
{
	/** (for serialization) */
	private static final long serialVersionUID = 1L;

	/**
	 * {@link INotificationTemplateOwner} implementation for {@link UpdateOrInsertCustomersIntoTeam_1_Task}.
	 */
	@I18N
	private enum
	Notifications implements INotificationTemplateOwner
	{
		/**
		 * a {@link Customer} already exists
		 */
		CustomerAlreadyExists("The customer '${customer}' already exists!"),

		/**
		 * {@link Customer} was imported
		 */
		CustomerWasImported("The customer '${customer}' was imported."),

		/**
		 * {@link Customer} was updated
		 */
		CustomerWasUpdated("The customer '${customer}' was updated."),

		/**
		 * no {@link Customer}s was imported
		 */
		NoCustomerWasImported("No customer was imported.");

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

	/** constructor */
	public UpdateOrInsertCustomersIntoTeam_1_Task(final IContext context) throws IllegalArgumentException
	{
		super(ITaskSettings.class, context, UpdateInsertOrDeleteExecutionParameters.class, false);
	}

	@Override
	public Void
	execute(final ISecurityContext securityContext, final Collection<Customer> input,
		final UpdateInsertOrDeleteExecutionParameters executionParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException
	{
		// The privilege is checked before the input, so an empty input is still refused without
		// the privilege.
		Assertions.assertPrivilege(securityContext, this.getFeatureId());

		// With no input content the task returns without any notification.
		if (CollectionUtilities.hasContent(input))
		{
			final IModel model = executionParameters.getModel();
			final Team team = executionParameters.getTeam();

			// Without a team there is nothing to attach customers to, so nothing is done.
			if (team != null)
			{
				// A transaction is opened here unless the caller's transaction is already active.
				if (executionParameters == null || !model.isTransactionActive(executionParameters.getTransactionId()))
				{
					final UUID transactionId = UUID.randomUUID();

					model.startTransaction(transactionId);

					try
					{
						this.insertOrUpdateCustomers(model, team, input);
						model.commitTransaction(transactionId);
					}
					finally
					{
						// Still active only if an exception came before the commit; cancelling
						// discards partial inserts and updates.
						if (model.isTransactionActive(transactionId))
						{
							model.cancelTransaction(transactionId);
						}
					}
				}
				else
				{
					// This joins the caller's transaction; committing it is left to the caller.
					this.insertOrUpdateCustomers(model, team, input);
				}
			}
		}
		return null;
	}

	/**
	 * Inserts or updates a {@link Customer} within the specified team and returns the resulting
	 * {@link Customer} - if the result is not <code>null</code> it will have a valid key.
	 * 
	 * @param team
	 *            the {@link Team} to insert or update the customer into
	 * @param customer
	 *            the {@link Customer} to be inserted or updated
	 * @return the possibly inserted or updated {@link Customer}
	 * @throws IOException
	 */
	private Customer
	insertOrUpdateCustomer(final IModel model, final Team team, final Customer customer)
		throws IOException
	{
		Customer result;

		if (customer == null)
		{
			result = null;
			this.context.getNotificationHandler().info(this, Notifications.NoCustomerWasImported);
		}
		else
		{
			// Key matching is done on a clone from the type definition, not on the input customer.
			final Customer updateableCustomer = toUpdateableCustomer(this.context, team, customer);
			// Because the key may have been replaced, a customer whose name matches an existing
			// team customer is updated instead of inserted.
			Customer teamCustomer = (Customer) model.select(updateableCustomer.getKey());

			if (teamCustomer == null)
			{
				// The new customer enters the model through the team's "customers" reference.
				model.addReference(team, "customers", updateableCustomer);
				this.context.getNotificationHandler().info(this, Notifications.CustomerWasImported,
					new CslAttribute("customer", customer.getName()));
			}
			else
			{ // update teamCustomer from our updateableCustomer
				model.updateValues(teamCustomer, updateableCustomer);
				this.context.getNotificationHandler().info(this, Notifications.CustomerWasUpdated,
					new CslAttribute("customer", customer.getName()));
			}

			// Selected again so the result is the model's instance under the final key after
			// either an insert or an update.
			teamCustomer = (Customer) model.select(updateableCustomer.getKey());
			result = teamCustomer;
		}
		return result;
	}

	/**
	 * Inserts or updates all {@link Customer}s within the specified team.
	 * 
	 * @param team
	 *            the {@link Team} to insert or update the customers into
	 * @param customers
	 *            the collection of {@link Customer}s to be inserted or updated
	 * @throws IOException
	 */
	private void
	insertOrUpdateCustomers(final IModel model, final Team team, final Collection<Customer> customers)
		throws IOException
	{
		// Empty input gives a notification; a missing team or model returns silently.
		if (!CollectionUtilities.hasContent(customers))
		{
			this.context.getNotificationHandler().info(this, Notifications.NoCustomerWasImported);
		}
		else if (team == null || model == null)
		{
			return;
		}
		else
		{
			for (final Customer customer : customers)
			{
				this.insertOrUpdateCustomer(model, team, customer);
			}
		}
	}

	/**
	 * If an equal entity can be found within the specified collection of entities,
	 * its key replaces the existing key of the specified entity.
	 * 
	 * @param entityComparator
	 *            a {@link Comparator} to compare the entities
	 * @param modelEntities
	 *            the collection of {@link IEntity}s to search for equal entities
	 * @param entity
	 *            the {@link IEntity} to evaluate
	 */
	private static <E extends IEntity>
	void
	replaceEntityKey(final Comparator<E> entityComparator, final Collection<E> modelEntities, final E entity)
	{
		// With no match the entity keeps its own key.
		if (CollectionUtilities.hasContent(modelEntities))
		{
			for (final E modelProject : modelEntities)
			{
				// Every match overwrites the key, so with several equal entities the last one in
				// iteration order wins.
				if (entityComparator.compare(modelProject, entity) == 0)
				{
					entity.setKey(modelProject.getKey());
				}
			}
		}
	}

	/**
	 * Returns an updateable {@link Customer} from the specified {@link Customer}.
	 * 
	 * @param context
	 *            the {@link IContext} to use
	 * @param team
	 *            the {@link Team} to update
	 * @param customer
	 *            the {@link Customer} to use
	 * @return an updateable instance of {@link Customer}
	 */
	private static Customer
	toUpdateableCustomer(final IContext context, final Team team, final Customer customer)
	{
		final Customer result;
		try
		{
			result =
				(Customer) context.getTypeContext().getTypeDefinition(Customer.class)
					.createClone(customer, false);
		}
		catch (CloneNotSupportedException exception)
		{
			// A type that cannot be cloned stops the task with a FatalException instead of a
			// checked exception.
			throw new FatalException(exception);
		}
		// Customers are matched by "name" only, so two customers with the same name map to one
		// key.
		UpdateOrInsertCustomersIntoTeam_1_Task.replaceEntityKey(new CustomerComparator(
			context, "name"), team.getCustomers(), result);
		return result;
	}
}
