package org.lannorio.apps.openteam.service.model.v4.team.project;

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
 * Reduction of the responsibility of a project into subunits, consisting either of 
 * lower-level subprojects or of phases of the project. 
 * <p>
 * Each property of the domain object is annotated with the {@link Value} or the {@link Relation} annotation. 
 * 
 * @see ProjectPhase
 * @see Project
 */
@Deprecated
@SuppressWarningsReason(reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation})
public class Subproject extends AbstractUuidIdentifiedEntity {
  
  // Changing this value makes previously serialized instances unreadable.
  private static final long serialVersionUID = 1L;
  
  /**
   * @see #getAbbreviation() 
   */
  public static final String PROPERTY_ABBREVIATION = "abbreviation";
  
  /**
   * @see #getName() 
   */
  public static final String PROPERTY_NAME = "name";
  
  /**
   * @see #getOfferedEnd() 
   */
  public static final String PROPERTY_OFFERED_END = "offeredEnd";
  
  /**
   * @see #getOfferedStart() 
   */
  public static final String PROPERTY_OFFERED_START = "offeredStart";
  
  /**
   * @see #getParentProject() 
   */
  public static final String PROPERTY_PARENT_PROJECT = "parentProject";
  
  /**
   * @see #getProjectPhases() 
   */
  public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
  
  /**
   * @see #getSubprojects() 
   */
  public static final String PROPERTY_SUBPROJECTS = "subprojects";
  
  /**
   * @see #getTrackingSystemId() 
   */
  public static final String PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";
  
  /**
   * Internal abbreviation of the subproject
   */
  @StringValidator(maxLength=32, minLength=1, regex="^[0-9A-Z_]+$")
  @Value(editable=true, identifying=true)
  private String abbreviation;
  
  /**
   * Name of the subproject
   * <p>
   * The name:
   * <ul>
   * <li>Begins with a non-whitespace character.
   * <li>May contain any characters in between.
   * <li>Ends with a non-whitespace character.
   * </ul>
   */
  @StringValidator(maxLength=128, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable=true, identifying=true, nullable=false)
  private String name;
  
  /**
   * Offered end date
   */
  @Value(editable=true, nullable=false)
  private LocalDate offeredEnd;
  
  /**
   * Offered start date
   */
  @Value(editable=true, nullable=false)
  private LocalDate offeredStart;
  
  /**
   * Parent project as an aggregating relationship
   */
  @Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=Subproject.class, relationType=RelationType.ManyToOne)
  private Subproject parentProject;
  
  /**
   * Phases of the project that form the subproject
   */
  @Relation(editable=true, referenceType=ProjectPhase.class, relationType=RelationType.OneToMany)
  private List<ProjectPhase> projectPhases;
  
  /**
   * Subordinated subprojects that form the parent subproject
   */
  @Relation(editable=true, referenceType=Subproject.class, relationType=RelationType.OneToMany)
  private List<Subproject> subprojects;
  
  /**
   * ID for an external tracking system
   */
  @StringValidator(maxLength=32, regex="^[A-Z0-9]{1,32}$")
  @Value(editable=true, identifying=true)
  private String trackingSystemId;
  
  /**
   * Prevents the assignment of both subprojects and project phases.
   */
  @AttributeValidator(attributeName=PROPERTY_SUBPROJECTS)
  public static final class SubprojectsValidator implements IAttributeValidator<Subproject> {
      
    private static final long serialVersionUID = 1L;

    /**
     * The value argument is ignored. Both lists are read from the stored fields, so the check
     * reflects the object's current state. SubprojectsValidator and ProjectPhasesValidator are
     * identical, so whichever attribute is validated fails when both lists have content.
     */
    @Override
    public Throwable check(final Subproject object, final IAttributeDefinition<Subproject, ?> attributeDefinition, final Object value) {
        Throwable result = null;
        if (CollectionUtilities.hasContent(object.projectPhases)) {
            if (CollectionUtilities.hasContent(object.subprojects)) {
                result = new InvalidValueException(attributeDefinition.getName());
            }
        }
        return result;
    }
  }
  
  /**
   * Prevents the assignment of both subprojects and project phases.
   */
  @AttributeValidator(attributeName=PROPERTY_PROJECT_PHASES)
  public static final class ProjectPhasesValidator implements IAttributeValidator<Subproject> {
      
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(final Subproject object, final IAttributeDefinition<Subproject, ?> attributeDefinition, final Object value) {
        Throwable result = null;
        // Same rule as SubprojectsValidator. A subproject holds either phases or subprojects,
        // never both. Keep the two validators in step when changing the rule.
        if (CollectionUtilities.hasContent(object.projectPhases)) {
            if (CollectionUtilities.hasContent(object.subprojects)) {
                result = new InvalidValueException(attributeDefinition.getName());
            }
        }
        return result;
    }
  }
  
  /**
   * Prevents the assignment of a parent project to a project.
   */
  @AttributeValidator(attributeName=PROPERTY_PARENT_PROJECT)
  public static final class ParentProjectValidator implements IAttributeValidator<Subproject> {
      
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(final Subproject object, final IAttributeDefinition<Subproject, ?> attributeDefinition, final Object value) {
        Throwable result = null;
        // The rule applies only when the object is a Project. For any other Subproject, any
        // parent, including null, passes.
        if (object instanceof Project) {
            if (value != null) {
                result = new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
            }
        }
        return result;
    }
  }
  
  /**
   * Checks if the offered start date is not after the offered end.
   */
  @AttributeValidator(attributeName=PROPERTY_OFFERED_START)
  public static final class OfferedStartValidator implements IAttributeValidator<Subproject> {
      
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(final Subproject object, final IAttributeDefinition<Subproject, ?> attributeDefinition, final Object value) {
        Throwable result = null;
        // The offeredEnd field is read directly. The result is a bare ValueOutOfRangeException,
        // not wrapped in InvalidValueException. Its reported range runs from MIN_LOCAL_DATE to
        // offeredEnd, and a start equal to the end passes.
        if ((value != null) && (object.offeredEnd != null)) {
            if (((LocalDate) value).isAfter(object.offeredEnd)) {
                result =  new ValueOutOfRangeException(attributeDefinition.getName(), ((LocalDate) value), DateDefaults.MIN_LOCAL_DATE, object.offeredEnd);
            }
        }
        return result;
    }
  }
  
  /**
   * Checks if the offered end date is not before the offered start.
   */
  @AttributeValidator(attributeName=PROPERTY_OFFERED_END)
  public static final class OfferedEndValidator implements IAttributeValidator<Subproject> {
      
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(final Subproject object, final IAttributeDefinition<Subproject, ?> attributeDefinition, final Object value) {
        Throwable result = null;
        // Fails only when the end is strictly before offeredStart. The reported range runs from
        // offeredStart to MAX_LOCAL_DATE, and the check is skipped while either date is null.
        if ((value != null) && (object.getOfferedStart() != null)) {
            if (((LocalDate) value).isBefore(object.getOfferedStart())) {
                result =  new ValueOutOfRangeException(attributeDefinition.getName(), ((LocalDate) value), object.offeredStart, DateDefaults.MAX_LOCAL_DATE);
            }
        }
        return result;
    }
  }
  
  /**
   * Copies the properties of this subproject into the given clone; the phase and subproject lists are cloned.
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // The base class state is completed first. The projectPhases and subprojects lists go through
    // createClone, while parentProject is assigned as the same reference, so the clone points to
    // the same parent.
    super.completeClone(clone);
    ((Subproject) clone).abbreviation = this.abbreviation;
    ((Subproject) clone).name = this.name;
    ((Subproject) clone).offeredEnd = this.offeredEnd;
    ((Subproject) clone).offeredStart = this.offeredStart;
    ((Subproject) clone).parentProject = this.parentProject;
    ((Subproject) clone).projectPhases = CollectionUtilities.createClone(this.projectPhases);
    ((Subproject) clone).subprojects = CollectionUtilities.createClone(this.subprojects);
    ((Subproject) clone).trackingSystemId = this.trackingSystemId;
  }
  
  // The accessors are final, so subclasses cannot override them and the validators' reads of the
  // fields and of the getters stay equivalent.
  public final String getAbbreviation () {
    return this.abbreviation;
  }
  
  public final String getName () {
    return this.name;
  }
  
  public final LocalDate getOfferedEnd () {
    return this.offeredEnd;
  }
  
  public final LocalDate getOfferedStart () {
    return this.offeredStart;
  }
  
  public final Subproject getParentProject () {
    return this.parentProject;
  }
  
  public final List<ProjectPhase> getProjectPhases () {
    return this.projectPhases;
  }
  
  public final List<Subproject> getSubprojects () {
    return this.subprojects;
  }
  
  public final String getTrackingSystemId () {
    return this.trackingSystemId;
  }
  
  public final void setAbbreviation (final String value) {
    this.abbreviation = value;
  }
  
  public final void setName (final String value) {
    this.name = value;
  }
  
  public final void setOfferedEnd (final LocalDate value) {
    this.offeredEnd = value;
  }
  
  public final void setOfferedStart (final LocalDate value) {
    this.offeredStart = value;
  }
  
  public final void setParentProject (final Subproject value) {
    this.parentProject = value;
  }
  
  // Stores the given list itself. Assigning phases here is checked against subprojects only by
  // ProjectPhasesValidator, not by this setter.
  public final void setProjectPhases (final List<ProjectPhase> value) {
    this.projectPhases = value;
  }
  
  public final void setSubprojects (final List<Subproject> value) {
    this.subprojects = value;
  }
  
  public final void setTrackingSystemId (final String value) {
    this.trackingSystemId = value;
  }
  
}
