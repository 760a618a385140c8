/*
 * Defines a task type entity arranged in a tree: each type may point to a parent through a
 * many-to-one aggregation and hold its children in an indexed list, with a short abbreviation, a
 * required summary and an optional colour. Field annotations declare lengths, patterns and
 * editability, while the nested validator adds the one cross-field rule that a colour is required
 * on root types only. Cloning copies every field, creating a fresh sub-type list through the
 * collection utilities and sharing the parent reference.
 */
package org.lannorio.models.business.v5.planning.task;

import java.awt.Color;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.MissingValueException;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskType extends AbstractUuidIdentifiedEntity {

    /**
     * Registered for the colour attribute; it returns a MissingValueException rather than throwing
     * it, and returns null to signal that the value passes.
     */
    @AttributeValidator(attributeName = PROPERTY_COLOR)
    public static final class ColorValidator implements IAttributeValidator<TaskType> {

        private static final long serialVersionUID = 1L;

        @Override
        @SuppressWarnings("nls")
        public Throwable check(TaskType object, IAttributeDefinition<TaskType, ?> attributeDefinition, Object value) {
            Throwable result = null;

            // Only a type without a parent must carry a colour: a child type with a null colour
            // yields null here, whereas a root type with a null colour yields the exception named
            // after the attribute.
            if ((value == null) && (object.parent == null)) {
                result = new MissingValueException(attributeDefinition.getName());
            }

            return result;
        }
    }

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_ABBREVIATION = "abbreviation";
    public static final String PROPERTY_COLOR = "color";
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_SUB_TASK_TYPES = "subTaskTypes";
    public static final String PROPERTY_SUMMARY = "summary";

    @StringValidator(maxLength = 8,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String abbreviation;

    @Value(editable = true)
    private Color color;

    /**
     * setParent and setSubTaskTypes each touch only their own field, so the two sides of the tree
     * link are not kept in step by this class.
     */
    @Relation(associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = TaskType.class,
            relationType = RelationType.ManyToOne)
    private TaskType parent;

    @Relation(editable = true,
            referenceType = TaskType.class,
            relationType = RelationType.OneToMany)
    private IIndexedList<IKey, TaskType> subTaskTypes;

    /**
     * The identifying value of a type and the only string attribute marked non-nullable; allowed
     * lengths are 1 to 64, against 1 to 8 for the abbreviation.
     */
    @StringValidator(maxLength = 64,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String summary;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((TaskType) clone).abbreviation = this.abbreviation;
        ((TaskType) clone).color = this.color;
        ((TaskType) clone).parent = this.parent;
        ((TaskType) clone).subTaskTypes = CollectionUtilities.createClone(this.subTaskTypes);
        ((TaskType) clone).summary = this.summary;
    }

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public Color getColor() {
        return this.color;
    }

    public TaskType getParent() {
        return this.parent;
    }

    public IIndexedList<IKey, TaskType> getSubTaskTypes() {
        return this.subTaskTypes;
    }

    @SuppressWarnings("nls")
    public String getSummary() {
        return this.summary;
    }

    public void setAbbreviation(String value) {
        this.abbreviation = value;
    }

    public void setColor(Color value) {
        this.color = value;
    }

    public void setParent(TaskType value) {
        this.parent = value;
    }

    public void setSubTaskTypes(IIndexedList<IKey, TaskType> value) {
        this.subTaskTypes = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

}
