/*
 * Models one node of a project tree that holds offer dates, identifying strings, a parent
 * reference and either project phases or child subprojects. Each nested validator is bound to one
 * property name through AttributeValidator. It returns null when a value is acceptable and a
 * Throwable describing the rejection otherwise, rather than throwing. The validators read the
 * owner's current fields, so a cross-field check such as offered start against offered end has an
 * effect only once the other field holds a value. The setters assign directly without calling any
 * validator, and completeClone copies every field onto a clone.
 */
package org.lannorio.apps.openteam.service.model.v6.team.project;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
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
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A sub-project is a portion of a larger project that can be managed independently. Sub-projects may be organised
 * hierarchically or in a flat way.
 */
@Deprecated
@SuppressWarningsReason( reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation } )
public class Subproject extends AbstractUuidIdentifiedEntity
{
    private static final long               serialVersionUID = 1L;

    // These names equal the field names, and the AttributeValidator annotations below use them to
    // attach each validator to its attribute, so renaming a field without renaming its constant
    // detaches that validator.
    public static final String              PROPERTY_ABBREVIATION = "abbreviation";
    public static final String              PROPERTY_NAME = "name";
    public static final String              PROPERTY_OFFERED_END = "offeredEnd";
    public static final String              PROPERTY_OFFERED_START = "offeredStart";
    public static final String              PROPERTY_PARENT_SUB_PROJECT = "parentSubProject";
    public static final String              PROPERTY_PROJECT_PHASES = "projectPhases";
    public static final String              PROPERTY_SUBPROJECTS = "subprojects";
    public static final String              PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";

    /**
     * The abbreviation is a short identifier for the sub.
     */
    @StringValidator(regex = "^[0-9A-Z_]+$", minLength = 1, maxLength = 32)
    @Value(editable = true, identifying = true)
    private String                          abbreviation;

    /**
     * The name is a one-line identifier for the sub.
     */
    @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", minLength = 1, maxLength = 128)
    @Value(editable = true, nullable = false, identifying = true)
    private String                          name;

    /**
     * The offer end date determines the date before which the corresponding offer has to be validated.
     */
    @Value(editable = true, nullable = false)
    private LocalDate                       offeredEnd;

    /**
     * The offer start date constitutes the earliest possible offer commitment date.
     */
    @Value(editable = true, nullable = false)
    private LocalDate                       offeredStart;

    /**
     * If this value is empty, it is deemed to be a project. If it is set, then it refers to a sub-project within the
     * project.
     */
    @Relation(associationType = AssociationType.Aggregation, referenceType = Subproject.class, relationType = RelationType.ManyToOne, editable = true)
    private Subproject                      parentSubProject;

    /**
     * Project phases are organised via subs for purposes of planning and control.
     */
    @Relation(referenceType = ProjectPhase.class, relationType = RelationType.OneToMany, editable = true)
    private List<ProjectPhase>              projectPhases;

    /**
     * A sub-project is a container at any hierarchical level that may contain project phases or sub-projects, but
     * never both (see {@link SubprojectsValidator}).
     */
    @Relation(referenceType = Subproject.class, relationType = RelationType.OneToMany, editable = true)
    private List<Subproject>                subprojects;

    /**
     * The tracking system ID identifies a sub-project at the external ticket or work tracking system.
     */
    @StringValidator(regex = "^[A-Z0-9]{1,32}$", maxLength = 32)
    @Value(editable = true, identifying = true)
    private String                          trackingSystemId;


    // Accepts a null end, and any end while the start is still unset. Rejects only an end strictly
    // before the start; an end equal to the start passes because isBefore is false for equal
    // dates.
    @AttributeValidator(attributeName = PROPERTY_OFFERED_END)
    public static final class OfferedEndValidator implements IAttributeValidator<Subproject>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final Subproject pOwner, final IAttributeDefinition<Subproject, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if ((pValue == null) || (pOwner.getOfferedStart() == null))
            {
                result = null;
            }
            else
            {
                // getOfferedStart is final and returns the field, so this compares against the
                // same value that is reported in the exception below.
                if (((LocalDate) pValue).isBefore(pOwner.getOfferedStart()))
                {
                    // The reported allowed range runs from the offered start up to MAX_LOCAL_DATE.
                    // For example, an end three days before the start yields that range with the
                    // rejected end as the value. The exception is returned on its own, not wrapped
                    // in an InvalidValueException.
                    result = new ValueOutOfRangeException(pDefinition.getName(), (LocalDate) pValue, pOwner.offeredStart,
                                                          DateDefaults.MAX_LOCAL_DATE);
                }
                else
                {
                    result = null;
                }
            }

            return result;
        }
    }

    // Mirrors OfferedEndValidator from the other side. A null start or an unset end passes, and
    // only a start strictly after the end is rejected, so equal dates pass.
    @AttributeValidator(attributeName = PROPERTY_OFFERED_START)
    public static final class OfferedStartValidator implements IAttributeValidator<Subproject>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final Subproject pOwner, final IAttributeDefinition<Subproject, ?> pDefinition, final Object pValue)
        {
            Throwable result;

            if ((pValue == null) || (pOwner.offeredEnd == null))
            {
                result = null;
            }
            else
            {
                if (((LocalDate) pValue).isAfter(pOwner.offeredEnd))
                {
                    // The reported range is open at the bottom, from MIN_LOCAL_DATE up to the
                    // current offered end.
                    result = new ValueOutOfRangeException(pDefinition.getName(), (LocalDate) pValue, DateDefaults.MIN_LOCAL_DATE, pOwner.offeredEnd);
                }
                else
                {
                    result = null;
                }
            }

            return result;
        }
    }

    // Rejects a parent only when the owner is a Project instance. Any other owner may have any
    // parent or none.
    @AttributeValidator(attributeName = PROPERTY_PARENT_SUB_PROJECT)
    public static final class ParentSubProjectValidator implements IAttributeValidator<Subproject>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final Subproject pOwner, final IAttributeDefinition<Subproject, ?> pDefinition, final Object pValue)
        {
            final Throwable result;

            // A Project owner whose parent value is null passes, and so does every non-Project
            // owner, whatever the value. The returned InvalidValueException wraps a
            // MissingValueException carrying the same attribute name.
            if ((pOwner instanceof Project) && (pValue != null))
            {
                result = new InvalidValueException(pDefinition.getName(), new MissingValueException(pDefinition.getName()));
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    // Enforces that a node holds project phases or child subprojects but never both. The decision
    // comes from the owner's stored lists, not from the value handed in.
    @AttributeValidator(attributeName = PROPERTY_PROJECT_PHASES)
    public static final class ProjectPhasesValidator implements IAttributeValidator<Subproject>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final Subproject pOwner, final IAttributeDefinition<Subproject, ?> pDefinition, final Object pValue)
        {
            final Throwable result;

            // For example, two phases with a null or empty subproject list pass, while one phase
            // together with one child subproject fails. Emptiness is judged by
            // CollectionUtilities.hasContent.
            if (CollectionUtilities.hasContent(pOwner.projectPhases) && CollectionUtilities.hasContent(pOwner.subprojects))
            {
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }

    // Applies the same condition as ProjectPhasesValidator, so one conflicting state is reported
    // under both the projectPhases and the subprojects attribute names.
    @AttributeValidator(attributeName = PROPERTY_SUBPROJECTS)
    public static final class SubprojectsValidator implements IAttributeValidator<Subproject>
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(final Subproject pOwner, final IAttributeDefinition<Subproject, ?> pDefinition, final Object pValue)
        {
            final Throwable result;

            if (CollectionUtilities.hasContent(pOwner.projectPhases) && CollectionUtilities.hasContent(pOwner.subprojects))
            {
                result = new InvalidValueException(pDefinition.getName());
            }
            else
            {
                result = null;
            }

            return result;
        }
    }


    // Strings, dates and the parent are assigned as they are, so the clone refers to the same
    // parent object. Both owned lists go through CollectionUtilities.createClone instead.
    @Override
    protected void completeClone(final Object pClone) throws CloneNotSupportedException
    {
        // The superclass completes its inherited state before this class copies its own fields.
        super.completeClone(pClone);
        ((Subproject) pClone).abbreviation = abbreviation;
        ((Subproject) pClone).name = name;
        ((Subproject) pClone).offeredEnd = offeredEnd;
        ((Subproject) pClone).offeredStart = offeredStart;
        ((Subproject) pClone).parentSubProject = parentSubProject;
        ((Subproject) pClone).projectPhases = CollectionUtilities.createClone(projectPhases);
        ((Subproject) pClone).subprojects = CollectionUtilities.createClone(subprojects);
        ((Subproject) pClone).trackingSystemId = trackingSystemId;
    }


    // The getters are final, so the validators that call them, such as getOfferedStart in
    // OfferedEndValidator, always see the raw field value.
    public final String getAbbreviation()
    {
        return abbreviation;
    }

    public final String getName()
    {
        return name;
    }

    public final LocalDate getOfferedEnd()
    {
        return offeredEnd;
    }

    public final LocalDate getOfferedStart()
    {
        return offeredStart;
    }

    public final Subproject getParentSubProject()
    {
        return parentSubProject;
    }

    public final List<ProjectPhase> getProjectPhases()
    {
        return projectPhases;
    }

    public final List<Subproject> getSubprojects()
    {
        return subprojects;
    }

    public final String getTrackingSystemId()
    {
        return trackingSystemId;
    }


    // No setter runs a validator. Values outside the pattern, length or date rules stay stored
    // until a validator is invoked on them.
    public final void setAbbreviation(final String pValue)
    {
        this.abbreviation = pValue;
    }

    public final void setName(final String pValue)
    {
        this.name = pValue;
    }

    public final void setOfferedEnd(final LocalDate pValue)
    {
        this.offeredEnd = pValue;
    }

    public final void setOfferedStart(final LocalDate pValue)
    {
        this.offeredStart = pValue;
    }

    // Only this node's reference changes. The new parent's subprojects list is not updated, so
    // both sides of the relation must be kept in step by the caller.
    public final void setParentSubProject(final Subproject pValue)
    {
        this.parentSubProject = pValue;
    }

    // Setting phases on a node that already has child subprojects succeeds here. The conflict
    // shows only when ProjectPhasesValidator or SubprojectsValidator runs.
    public final void setProjectPhases(final List<ProjectPhase> pValue)
    {
        this.projectPhases = pValue;
    }

    public final void setSubprojects(final List<Subproject> pValue)
    {
        this.subprojects = pValue;
    }

    public final void setTrackingSystemId(final String pValue)
    {
        this.trackingSystemId = pValue;
    }
}
