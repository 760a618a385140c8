/*
 * Describes a task type with a summary, an abbreviation, a display color, a parent and a keyed
 * list of sub types, so types form a tree. The one validator requires a color only on types
 * without a parent, which lets child types leave it unset. Parent and subTaskTypes are independent
 * fields: setting one never updates the other, so keeping the tree consistent is up to the caller.
 * Cloning gives the clone its own sub type list but keeps the same parent and color.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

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
 * Task types help identifying a group of tasks
 * <p>
 * Each property of the domain object is annotated with the {@link Value} or the {@link Relation} annotation. 
 */
@Deprecated
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public final class TaskType extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * @see #getAbbreviation() 
     */
    public static final String PROPERTY_ABBREVIATION = "abbreviation";
    
    /**
     * @see #getColor() 
     */
    public static final String PROPERTY_COLOR = "color";
    
    /**
     * @see #getParent() 
     */
    public static final String PROPERTY_PARENT = "parent";
    
    /**
     * @see #getSubTaskTypes() 
     */
    public static final String PROPERTY_SUB_TASK_TYPES = "subTaskTypes";
    
    /**
     * @see #getSummary() 
     */
    public static final String PROPERTY_SUMMARY = "summary";
    
    /**
     * Abbreviation for the work package name
     */
    @StringValidator(maxLength=8, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable=true)
    private String abbreviation;
    
    /**
     * Displayed color of the work package
     */
    @Value(editable=true)
    private Color color;
    
    /**
     * Parent task type
     */
    @Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=TaskType.class, relationType=RelationType.ManyToOne)
    private TaskType parent;
    
    /**
     * Children of the task type
     */
    @Relation(editable=true, referenceType=TaskType.class, relationType=RelationType.OneToMany)
    private IIndexedList<IKey, TaskType> subTaskTypes;
    
    /**
     * Name of the work package
     */
    @StringValidator(maxLength=64, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable=true, identifying=true, nullable=false)
    private String summary;
    
    /**
     * Color of the work package is obligatory if the type has no parent.
     */
    @AttributeValidator(attributeName=PROPERTY_COLOR)
    public static final class ColorValidator implements IAttributeValidator<TaskType> {
        
        private static final long serialVersionUID = 1L;

        /**
         * Returns a MissingValueException when both the candidate color and the parent are null; a
         * color on a root type, or any color including null on a child type, returns null.
         */
        @Override
        public Throwable check(final TaskType object, final IAttributeDefinition<TaskType, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            // Reads the parent field directly, so the result depends on parent being set before
            // color is checked: a child with no color passes, but the same type fails once its
            // parent is cleared.
            if ((value == null) && (object.parent == null)) {
                result = new MissingValueException(attributeDefinition.getName());
            }
            return result;
        }
    }
    
    /**
     * Copies the properties of this task type into the given clone; the sub task type list is cloned.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Base class state is completed first; subTaskTypes then gets its own list via
        // createClone, while parent and color stay shared references, so a cloned child still
        // points to the same parent.
        super.completeClone(clone);
        ((TaskType) clone).abbreviation = this.abbreviation;
        ((TaskType) clone).color = this.color;
        ((TaskType) clone).parent = this.parent;
        ((TaskType) clone).subTaskTypes = CollectionUtilities.createClone(this.subTaskTypes);
        ((TaskType) clone).summary = this.summary;
    }

    public String getAbbreviation () {
        return this.abbreviation;
    }
    
    public Color getColor () {
        return this.color;
    }
    
    public TaskType getParent () {
        return this.parent;
    }
    
    // Returns the held keyed list itself; it is null until setSubTaskTypes assigns one.
    public IIndexedList<IKey, TaskType> getSubTaskTypes () {
        return this.subTaskTypes;
    }
    
    public String getSummary () {
        return this.summary;
    }

    public void setAbbreviation (final String value) {
        this.abbreviation = value;
    }

    public void setColor (final Color value) {
        this.color = value;
    }
    
    // Does not add this type to the parent's subTaskTypes, and removing the parent makes
    // ColorValidator require a color.
    public void setParent (final TaskType value) {
        this.parent = value;
    }
    
    public void setSubTaskTypes (final IIndexedList<IKey, TaskType> value) {
        this.subTaskTypes = value;
    }
    
    public void setSummary (final String value) {
        this.summary = value;
    }
    
}
