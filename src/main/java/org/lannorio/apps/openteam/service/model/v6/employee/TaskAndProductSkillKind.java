package org.lannorio.apps.openteam.service.model.v6.employee;

import org.lannorio.apps.openteam.service.model.v6.team.project.TaskType;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.product.ProductFamily;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

/**
 * A skill kind made of a task type and an optional product family.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskAndProductSkillKind extends AbstractUuidIdentifiedEntity implements ISkillKind {

	/**
	 * SVUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property name
	 */
	public static final String PROPERTY_PRODUCT = "product";

	/**
	 * Property name
	 */
	public static final String PROPERTY_TASK_TYPE = "taskType";

	/**
	 * Product family of the skill; may be null.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ProductFamily.class, relationType = RelationType.ManyToOne)
	private ProductFamily product;

	/**
	 * Attribute: taskType
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = TaskType.class, relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private TaskType taskType;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(final Object clone) throws java.lang.CloneNotSupportedException {

		// Base state is copied first. product and taskType are then shared by reference, not
		// cloned, because both are ManyToOne aggregation relations.
		super.completeClone(clone);

		((TaskAndProductSkillKind) clone).product = this.product;
		((TaskAndProductSkillKind) clone).taskType = this.taskType;

	}

	/**
	 * Get the product.
	 *
	 * @return the product
	 */
	public ProductFamily getProduct() {

		// May return null, since a skill kind can name a task type without any product family.
		return this.product;
	}

	/**
	 * Get the taskType.
	 *
	 * @return the taskType
	 */
	public TaskType getTaskType() {

		return this.taskType;
	}

	/**
	 * Set the product.
	 *
	 * @param product
	 *         the product to set
	 */
	public void setProduct(final ProductFamily product) {

		this.product = product;
	}

	/**
	 * Set the taskType.
	 *
	 * @param taskType
	 *         the taskType to set
	 */
	public void setTaskType(final TaskType taskType) {

		// The setter accepts null. The non-null rule for taskType comes only from the
		// ReferenceValidator annotation on the field.
		this.taskType = taskType;
	}

}
