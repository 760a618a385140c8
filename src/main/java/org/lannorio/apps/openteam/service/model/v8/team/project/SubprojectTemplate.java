/*
 * Describes one node of a template tree: a named entity that holds phase templates, child
 * subproject templates, or neither. The child list has this same type, so trees can nest to any
 * depth. Two attribute validators, one keyed to each list attribute, run the same test on the
 * object's two fields, so a node with both lists filled is reported against whichever list is
 * validated. The setters do no checking; the either/or rule surfaces only through these
 * validators. Cloning copies the name and passes each list through
 * CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * A node in a template tree. Each node holds either project phase templates or child subproject
 * templates, never both.
 */
@SuppressWarningsReason( reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation )
public class SubprojectTemplate
    extends AbstractUuidIdentifiedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 'name' property name
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * 'projectPhaseTemplates' property name
     */
    public static final String PROPERTY_PROJECT_PHASE_TEMPLATES = "projectPhaseTemplates";

    /**
     * 'subprojectTemplates' property name
     */
    public static final String PROPERTY_SUBPROJECT_TEMPLATES = "subprojectTemplates";



    /**
     * 1 to 128 characters, with the first and last characters non-whitespace; null is not allowed.
     */
    @Value(
        editable = true,
        identifying = true,
        nullable = false )
    @StringValidator(
        maxLength = 128,
        minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
    private String name;

    @Relation(
        editable = true,
        referenceType = ProjectPhaseTemplate.class,
        relationType = RelationType.OneToMany )
    private List<ProjectPhaseTemplate> projectPhaseTemplates;

    /**
     * This self-referencing one-to-many relation is what makes the template structure recursive.
     */
    @Relation(
        editable = true,
        referenceType = SubprojectTemplate.class,
        relationType = RelationType.OneToMany )
    private List<SubprojectTemplate> subprojectTemplates;


    /**
     * Rejects a template that has both project phase templates and subproject templates.
     */
    @SuppressWarnings( "synthetic-access" )
    @AttributeValidator(
        attributeName = PROPERTY_SUBPROJECT_TEMPLATES
    )
    public static final class SubprojectTemplatesValidator
        implements IAttributeValidator<SubprojectTemplate> {

        private static final long serialVersionUID = 1L;

        /**
         * The value argument is ignored; the test reads both lists from the object itself, so the
         * result depends on the object's fields at the time of the call.
         */
        @Override
        public Throwable check( SubprojectTemplate object, IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition, Object value ) {

            Throwable result = null;
            // Fails only when both lists pass hasContent; a node holding only phases, only
            // children, or neither yields null.
            if( CollectionUtilities.hasContent(object.projectPhaseTemplates) && CollectionUtilities.hasContent(object.subprojectTemplates) ) {
                // The exception carries the attribute name from the definition, here
                // subprojectTemplates, so the error points at the list this validator is
                // registered for.
                result = new InvalidValueException(attributeDefinition.getName());
            }

            // The problem is returned, not thrown; null means the value is accepted.
            return result;
        }
    }

    /**
     * Rejects a template that has both project phase templates and subproject templates.
     */
    @SuppressWarnings( "synthetic-access" )
    @AttributeValidator(
        attributeName = PROPERTY_PROJECT_PHASE_TEMPLATES
    )
    public static final class ProjectPhaseTemplatesValidator
        implements IAttributeValidator<SubprojectTemplate> {

        private static final long serialVersionUID = 1L;

        /**
         * Performs the same test as SubprojectTemplatesValidator but is registered on
         * projectPhaseTemplates, so the conflict is also reported when only the phase list is
         * validated.
         */
        @Override
        public Throwable check( SubprojectTemplate object, IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition, Object value ) {

            Throwable result = null;
            if( CollectionUtilities.hasContent(object.projectPhaseTemplates) && CollectionUtilities.hasContent(object.subprojectTemplates) ) {
                // Here the error names projectPhaseTemplates.
                result = new InvalidValueException(attributeDefinition.getName());
            }

            return result;
        }
    }

    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException {
        // Parent entity state is copied first. The name is assigned directly, while both lists go
        // through createClone rather than plain assignment.
        super.completeClone(clone);
        ((SubprojectTemplate)clone).name = this.name;
        ((SubprojectTemplate)clone).projectPhaseTemplates = CollectionUtilities.createClone(this.projectPhaseTemplates);
        ((SubprojectTemplate)clone).subprojectTemplates = CollectionUtilities.createClone(this.subprojectTemplates);
    }


    public final String getName() {
        return name;
    }


    public final List<ProjectPhaseTemplate> getProjectPhaseTemplates() {
        return projectPhaseTemplates;
    }


    public final List<SubprojectTemplate> getSubprojectTemplates() {
        return subprojectTemplates;
    }


    public final void setName(
        String value) {
        this.name = value;
    }


    public final void setProjectPhaseTemplates(
        List<ProjectPhaseTemplate> value) {
        // Stores the list as given, with no check that subprojectTemplates is empty.
        this.projectPhaseTemplates = value;
    }


    public final void setSubprojectTemplates(
        List<SubprojectTemplate> value) {
        // Stores the list as given, with no check that projectPhaseTemplates is empty.
        this.subprojectTemplates = value;
    }
}
