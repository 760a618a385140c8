/*
 * Models a node in a tree of task types, linked upward by parent and downward by an indexed list
 * of subTaskTypes keyed by IKey. Its one validator, ColorValidator, reads the owner's stored
 * parent to decide whether a color is required, so a root type must carry a color while child
 * types may leave it unset. completeClone shares the parent and color references and passes the
 * child list through CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v5.team.project;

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
 * Task types constitute the units of work which may be attributed to project phases. Task types are organised
 * hierarchically.
 */
@Deprecated
@SuppressWarningsReason( reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation } )
public final class TaskType extends AbstractUuidIdentifiedEntity
{
    private static final long                                                                      serialVersionUID = 1L;

    // Attribute names for the validator annotations; each equals its field name and must be
    // changed along with it.
    public static final String                                                                     PROPERTY_ABBREVIATION = "abbreviation";
    public static final String                                                                     PROPERTY_COLOR   = "color";
    public static final String                                                                     PROPERTY_PARENT  = "parent";
    public static final String                                                                     PROPERTY_SUB_TASK_TYPES = "subTaskTypes";
    public static final String                                                                     PROPERTY_SUMMARY = "summary";

    // The abbreviation is optional, but when given it must be 1 to 8 characters with no whitespace
    // at the start or end.
    @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 8)
    @Value(editable = true)
    private String                                                                                 abbreviation;

    /**
     * The color is only mandatory for root task types.
     */
    @AttributeValidator(attributeName = PROPERTY_COLOR)
    public static final class ColorValidator implements IAttributeValidator<TaskType>
    {
        private static final long serialVersionUID = 1L;

        /**
         * Judges the candidate color together with the owner's stored parent, so whether a missing
         * color is an error depends on where the type sits in the tree.
         */
        @Override
        public Throwable check(final TaskType pOwner, final IAttributeDefinition<TaskType, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            // Example: a type with no parent and no color yields a MissingValueException; the same
            // type with a parent set passes, and any non-null color passes whatever the parent.
            if ((pValue == null) && (pOwner.parent == null))
            {
                result = new MissingValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    @Value(editable = true)
    private Color                                                                                  color;

    // parent and subTaskTypes are separate fields: setting one does not update the other, so the
    // caller has to keep both sides of the tree link in step.
    @Relation(associationType = AssociationType.Aggregation, referenceType = TaskType.class, relationType = RelationType.ManyToOne, editable = true)
    private TaskType                                                                               parent;

    @Relation(referenceType = TaskType.class, relationType = RelationType.OneToMany, editable = true)
    private IIndexedList<IKey, TaskType>                                                           subTaskTypes;

    // The summary is required, 1 to 64 characters and marked identifying; like the other strings
    // it may not start or end with whitespace.
    @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 64)
    @Value(editable = true, nullable = false, identifying = true)
    private String                                                                                 summary;


    // Runs the superclass step, then copies abbreviation, color, summary and the parent reference
    // directly; only subTaskTypes passes through CollectionUtilities.createClone.
    @Override
    protected void completeClone(final Object pClone) throws CloneNotSupportedException
    {
        super.completeClone(pClone);
        ((TaskType) pClone).abbreviation = abbreviation;
        ((TaskType) pClone).color = color;
        ((TaskType) pClone).parent = parent;
        ((TaskType) pClone).subTaskTypes = CollectionUtilities.createClone(subTaskTypes);
        ((TaskType) pClone).summary = summary;
    }


    public IIndexedList<IKey, TaskType> getSubTaskTypes()
    {
        return subTaskTypes;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public Color getColor()
    {
        return color;
    }

    public TaskType getParent()
    {
        return parent;
    }

    public String getSummary()
    {
        return summary;
    }


    public void setAbbreviation(final String pValue)
    {
        abbreviation = pValue;
    }

    public void setColor(final Color pValue)
    {
        color = pValue;
    }

    // Changing parent changes the outcome of ColorValidator: setting it to null turns a child
    // without a color into a root that fails the color check.
    public void setParent(final TaskType pValue)
    {
        parent = pValue;
    }

    public void setSubTaskTypes(final IIndexedList<IKey, TaskType> pValue)
    {
        subTaskTypes = pValue;
    }

    public void setSummary(final String pValue)
    {
        summary = pValue;
    }
}
