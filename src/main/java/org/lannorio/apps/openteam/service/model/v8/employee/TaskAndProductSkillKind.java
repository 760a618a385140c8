package org.lannorio.apps.openteam.service.model.v8.employee;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v3.person.skill.ISkillKind;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.product.Product;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

/**
 * A skill for a specific task type and product.
 *
 * <p>
 * This class has two data fields:
 * <ul>
 * <li>
 * [taskType] a reference to an instance of "TaskType", specifying the class of tasks associated with the skill.
 * <li>
 * [product] an optional reference to an instance of "Product", specifying the product the skill applies to for the associated
 * type of task.
 * </ul>
 *
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskAndProductSkillKind
        extends AbstractUuidIdentifiedEntity
        implements ISkillKind
{
    // constants

    public static final String PROPERTY_PRODUCT = "product"; //$NON-NLS-1$
    /**
     * These names must stay equal to the field names product and taskType, since references are
     * set by these strings.
     */
    public static final String PROPERTY_TASK_TYPE = "taskType"; //$NON-NLS-1$

    //  instance data

    private static final long serialVersionUID = 1L;

    /**
     * No ReferenceValidator here, so product may be null.
     */
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Product.class,
            relationType = RelationType.ManyToOne
            )
    private Product product;

    /**
     * taskType must be set: validation fails while it is null.
     */
    @ReferenceValidator(nullable = false)
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = TaskType.class,
            relationType = RelationType.ManyToOne
            )
    private TaskType taskType;

    /**
     * Both references are assigned as they are, not cloned, so the clone and the original point to
     * the same Product and TaskType instances.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        super.completeClone(clone);

        ((TaskAndProductSkillKind) clone).product = this.product;
        ((TaskAndProductSkillKind) clone).taskType = this.taskType;
    }

    //  public methods

    public Product getProduct()
    {
        return this.product;
    }

    public TaskType getTaskType()
    {
        return this.taskType;
    }

    public void setProduct(final Product value)
    {
        this.product = value;
    }

    public void setTaskType(final TaskType value)
    {
        this.taskType = value;
    }

}
