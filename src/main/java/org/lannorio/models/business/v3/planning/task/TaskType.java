package org.lannorio.models.business.v3.planning.task;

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

/**
 * Class describing task types.
 * 
 * <p>
 * Encapsulation type: {@link AbstractUuidIdentifiedEntity UUID identified entity}
 * <br>
 * <u>Identity attributes:</u>    
 * <ul>
 *    <li>Summary
 * </ul>
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskType extends AbstractUuidIdentifiedEntity {

    /**
     * Kept fixed so serialized task types stay readable. Changing it makes streams written earlier
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    // -----------------------------------------------------------------------------------------------------------------
    // Public types
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * The <code>abbreviation</code> property name.
     */
    public static final String PROPERTY_ABBREVIATION = "abbreviation";

    /**
     * The <code>color</code> property name.
     */
    public static final String PROPERTY_COLOR = "color";

    /**
     * The <code>parent</code> property name.
     */
    public static final String PROPERTY_PARENT = "parent";

    /**
     * The <code>subTaskTypes</code> property name.
     */
    public static final String PROPERTY_SUB_TASK_TYPES = "subTaskTypes";
    /**
     * The <code>summary</code> property name.
     */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Color validator. If there is no color value given, the task type has to have a parent.
     */
    @AttributeValidator(attributeName = PROPERTY_COLOR)
    public static final class ColorValidator implements IAttributeValidator<TaskType> {
        
        /**
         * Fixed for the same serialization reason as the entity's own version id.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Returns the failure instead of throwing it, and null means the value passes. The value
         * checked is the one being assigned, not the stored color. The parent, though, is read
         * from the object as it stands, so a type that is to have no color needs its parent set
         * first. A color with no parent passes, and so does a parent with no color.
         */
        @Override
        public Throwable check(TaskType object, IAttributeDefinition<TaskType, ?> attributeDefinition, Object value) {
            Throwable result = null;
            if (value == null && object.parent == null) {
                // The exception is named after the attribute under validation.
                result = new MissingValueException(attributeDefinition.getName());
            }
            return result;
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Private fields
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Abbreviation (<i>short format</i>) of the task type.
     */
    @StringValidator(maxLength = 8, minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true)
    private String abbreviation;

    /**
     * Display color of the task type.
     */
    @Value(editable = true)
    private Color color;

    /**
     * Reference to the parent task type, if there is any.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = TaskType.class,
        relationType = RelationType.ManyToOne)
    private TaskType parent;

    /**
     * List of referenced sub task types.
     */
    @Relation(editable = true, referenceType = TaskType.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, TaskType> subTaskTypes;

    /**
     * Summary (<i>long format</i>) of the task type.
     */
    @StringValidator(maxLength = 64, minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String summary;

    // -----------------------------------------------------------------------------------------------------------------
    // Base class overrides
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Base fields are copied first. The parent is shared with the original. The sub type list
        // is passed through CollectionUtilities.createClone instead of being assigned. Color and
        // String values are immutable, so sharing them is harmless.
        super.completeClone(clone);
        ((TaskType) clone).abbreviation = this.abbreviation;
        ((TaskType) clone).color = this.color;
        ((TaskType) clone).parent = this.parent;
        ((TaskType) clone).subTaskTypes = CollectionUtilities.createClone(this.subTaskTypes);
        ((TaskType) clone).summary = this.summary;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Accessors
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Get the abbreviation (<i>short format</i>) of the task type.
     * 
     * @return Abbreviation
     */
    public String getAbbreviation() {
        return this.abbreviation;
    }

    /**
     * Get the (display) color of the task type.
     * 
     * @return Display color
     */
    public Color getColor() {
        return this.color;
    }

    /**
     * Get the parent task type.<br>
     * Returns <code>null</code> if the type does not have a parent.
     * 
     * @return Parent task type
     */
    public TaskType getParent() {
        return this.parent;
    }

    /**
     * Get the sub task types relating to the task type.
     * 
     * @return Sub task types
     */
    public IIndexedList<IKey, TaskType> getSubTaskTypes() {
        // Returns the stored list itself, so changes made through it apply to this task type.
        return this.subTaskTypes;
    }

    /**
     * Get the summary (<i>long format</i>) of the task type.
     * 
     * @return Summary
     */
    public String getSummary() {
        return this.summary;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Mutators
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Set the abbreviation (<i>short format</i>) of the task type.
     * 
     * @param value
     *            Abbreviation
     */
    public void setAbbreviation(String value) {
        // Nothing is checked here. The field allows 1 to 8 characters with no whitespace at either
        // end: "QA" and "Q A" match the pattern, " QA" does not.
        this.abbreviation = value;
    }

    /**
     * Set the (display) color of the task type.
     * 
     * @param value
     *            Display color
     */
    public void setColor(Color value) {
        // Null is accepted here. ColorValidator rejects a missing color only when the type also
        // has no parent.
        this.color = value;
    }

    /**
     * Set the parent task type.<br>
     * The sub types list is not updated here; it must be managed separately.
     * 
     * @param value
     *            Parent task type
     */
    public void setParent(TaskType value) {
        // Clearing the parent makes a missing color fail ColorValidator.
        this.parent = value;
    }

    /**
     * Set the sub task types list relating to the task type.
     * 
     * @param value
     *            Sub task types list
     */
    public void setSubTaskTypes(IIndexedList<IKey, TaskType> value) {
        this.subTaskTypes = value;
    }

    /**
     * Set the summary (<i>long format</i>) of the task type.
     * 
     * @param value
     *            Summary
     */
    public void setSummary(String value) {
        // The summary identifies the type. It is declared non-nullable, 1 to 64 characters, with
        // the same edge rule as the abbreviation. The setter enforces none of this.
        this.summary = value;
    }
}
