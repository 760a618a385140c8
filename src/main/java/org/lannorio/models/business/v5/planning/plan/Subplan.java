package org.lannorio.models.business.v5.planning.plan;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This class defines a sub-plan, holding a description, sub-plans and tasks.
 */
@SuppressWarningsReason(reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class Subplan extends LinkedPlanPeriod implements ISubplan
{
	/**
	 * This constant defines the "tasks" property.
	 */
	public static final String PROPERTY_TASKS = "tasks";
	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the description of the block of tasks.
	 * 
	 * @return The description of the block of tasks.
	 */
	@StringValidator(maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String description;

	/**
	 * Returns the sub-plans that are a sub-part of the current block.
	 * 
	 * @return The sub-plans that are a sub-part of the current block.
	 */
	@Relation(editable = true, referenceType = ISubplan.class, relationType = RelationType.OneToMany)
	private List<ISubplan> subplans;

	/**
	 * Returns the tasks of the block.
	 * 
	 * @return The tasks of the block.
	 */
	@Relation(editable = true, referenceType = Task.class, relationType = RelationType.OneToMany)
	private List<Task> tasks;

	// The description string is shared with the original. The sub-plan and task lists are passed
	// through CollectionUtilities.createClone instead of being shared, so the clone gets its own
	// list reference.
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		// Clones the attributes
		((Subplan) clone).description = this.description;

		// Clones the lists
		((Subplan) clone).subplans = CollectionUtilities.createClone(subplans);
		((Subplan) clone).tasks = CollectionUtilities.createClone(tasks);
	}

	// The getters are final, so subclasses cannot change what the ISubplan accessors return.
	@Override
	public final String getDescription()
	{
		return description;
	}

	@Override
	public final List<ISubplan> getSubplans()
	{
		return subplans;
	}

	@Override
	public final List<Task> getTasks()
	{
		return tasks;
	}

	/**
	 * Set the description of the block of tasks.
	 * 
	 * @param value The description of the block of tasks.
	 */
	public final void setDescription(final String value)
	{
		// No check happens here. The field's validator allows 1 to 4096 characters with no leading
		// or trailing whitespace. Unlike a reason's summary, the description is not declared
		// non-nullable.
		description = value;
	}

	/**
	 * Set the sub-plans that are a sub-part of the current block.
	 * 
	 * @param value The sub-plans that are a sub-part of the current block.
	 */
	public final void setSubplans(final List<ISubplan> value)
	{
		// The list is stored as given, not copied.
		subplans = value;
	}

	/**
	 * Set the tasks of the block.
	 * 
	 * @param value The tasks of the block.
	 */
	public final void setTasks(final List<Task> value)
	{
		// The list is stored as given, not copied.
		tasks = value;
	}
}
