/*
 * Describes a skill kind that pairs a required task type with an optional product family, usable
 * wherever an ISkillKind is expected. Both fields are plain references set and read through
 * setters and getters. completeClone copies both references into the clone, so the original and
 * the clone share the same TaskType and ProductFamily objects.
 */
package org.lannorio.apps.openteam.service.model.v4.employee;

import org.lannorio.apps.openteam.service.model.v4.team.project.TaskType;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.product.ProductFamily;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskAndProductSkillKind extends AbstractUuidIdentifiedEntity
    implements ISkillKind
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Each constant holds the exact name of the field it refers to, so a field rename must be
     * mirrored here.
     */
    public static final String PROPERTY_PRODUCT = "product";
    public static final String PROPERTY_TASK_TYPE = "taskType";

    @Relation(associationType = AssociationType.Aggregation, editable = true,
        referenceType = ProductFamily.class, relationType = RelationType.ManyToOne)
    private ProductFamily product;

    /**
     * Unlike product, the task type is declared non-nullable, but setTaskType itself does no check
     * and stores null as given.
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, editable = true,
        referenceType = TaskType.class, relationType = RelationType.ManyToOne)
    private TaskType taskType;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        // The base class fills its own fields first. The casts below succeed only when the clone
        // is a TaskAndProductSkillKind and throw ClassCastException otherwise.
        super.completeClone(clone);

        ( (TaskAndProductSkillKind) clone ).product = product;
        ( (TaskAndProductSkillKind) clone ).taskType = taskType;
    }

    public ProductFamily getProduct()
    {
        return product;
    }

    public TaskType getTaskType()
    {
        return taskType;
    }

    public void setProduct( final ProductFamily value )
    {
        product = value;
    }

    public void setTaskType( final TaskType value )
    {
        taskType = value;
    }
}
