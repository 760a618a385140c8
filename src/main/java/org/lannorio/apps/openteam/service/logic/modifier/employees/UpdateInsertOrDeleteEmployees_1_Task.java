package org.lannorio.apps.openteam.service.logic.modifier.employees;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.modifier.AbstractUpdateInsertOrDeleteModelModifier;
import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.service.core.logic.modifier.Modifier;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * Modifies employees. New employees are inserted, existing ones are updated.
 */
@Modifier(
		featureId = UpdateInsertOrDeleteEmployees_1_Task.FEATURE_ID)
public final class UpdateInsertOrDeleteEmployees_1_Task
	extends
	AbstractUpdateInsertOrDeleteModelModifier<Employee>
{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The feature id of the feature implemented by this task.
	 */
	public static final String FEATURE_ID = "update-insert-or-delete-employees";

	/**
	 * The only available constructor.
	 * 
	 * @param context
	 *            The app context. Must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             Thrown if the argument <code>context</code> is
	 *             <code>null</code>.
	 */
	public UpdateInsertOrDeleteEmployees_1_Task(
			final IContext context)
		throws
		IllegalArgumentException
	{
		// The entity class handed to the superclass is what fixes the type this modifier works on;
		// it matches the Employee type argument.
		super(
				context,
				Employee.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Employee findModelEntity(
			final IModel model,
			final Employee entity,
			final UpdateInsertOrDeleteParameters modificationParameters)
		throws
		IOException
	{
		// Try to find an employee by the super method implementation.
		Employee result = super.findModelEntity(
				model,
				entity,
				modificationParameters);
		// The fallback lookups run only when the superclass lookup finds nothing. The personal
		// identifier is tried before the name, so an identifier match wins even if another
		// employee has the same name.
		if (result == null)
		{
			// Not found. Try by personal identifier.
			final IFilter<IEntity> personalIdentifierFilter = new IFilter<IEntity>()
			{

				@Override
				public boolean accept(
						final IEntity value)
				{
					boolean result = false;
					if (value != null)
					{
						// An incoming employee with an empty personal identifier matches nothing,
						// so blank identifiers never pair two employees. The cast relies on the
						// list coming from model.find(Employee.class).
						result = StringUtilities.hasContent(entity.getPersonalIdentifier())
							&& StringUtilities.areEqual(
									entity.getPersonalIdentifier(),
									(
											(Employee)value).getPersonalIdentifier());
					}
					return result;
				}
			};
			// Try by name.
			final IFilter<IEntity> nameFilter = new IFilter<IEntity>()
			{

				@Override
				public boolean accept(
						final IEntity value)
				{
					boolean result = false;
					// Both surname and first name must have content, and both must be equal, so a
					// partial name never matches.
					if (value != null
						&& StringUtilities.hasContent(entity.getSurname())
						&& StringUtilities.hasContent(entity.getFirstName()))
					{
						result = StringUtilities.areEqual(
								entity.getSurname(),
								(
										(Employee)value).getSurname())
							&& StringUtilities.areEqual(
									entity.getFirstName(),
									(
											(Employee)value).getFirstName());
					}
					return result;
				}
			};

			// Get all employees.
			final IIndexedList<IKey, IEntity> employees = model.find(Employee.class);
			// Try to find by personal identifier. It is just one!
			result = (Employee) CollectionUtilities.getUnique(CollectionUtilities.filter(
					personalIdentifierFilter,
					employees));
			// The name search replaces the result only when the identifier search yielded null.
			if (result == null)
			{
				// Not found by personal identifier. Try by name.
				result = (Employee) CollectionUtilities.getUnique(CollectionUtilities.filter(
						nameFilter,
						employees));
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void insertEntity(
			final IModel model,
			final Employee entity,
			final UpdateInsertOrDeleteParameters modificationParameters)
		throws
		IOException
	{
		// Reference the given new employee.
		model.addReference(
				modificationParameters.getTeam(),
				"employees",
				entity);
	}

}
