package org.lannorio.apps.openteam.service.model.v6.team.task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Ticket.
 *
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Ticket extends AbstractUuidIdentifiedEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Each constant must equal its field's name, since attributes are addressed by these strings.
	 */
	public static final String PROPERTY_ASSIGNEE = "assignee";
	public static final String PROPERTY_COMPONENTS = "components";
	public static final String PROPERTY_CREATED = "created";
	public static final String PROPERTY_EFFORT = "effort";
	public static final String PROPERTY_LABELS = "labels";
	public static final String PROPERTY_ORIGIN = "origin";
	public static final String PROPERTY_PRIORITY = "priority";
	public static final String PROPERTY_PROJECT_PHASE = "projectPhase";
	public static final String PROPERTY_REMAINING_EFFORT = "remainingEffort";
	public static final String PROPERTY_REPORTER = "reporter";
	public static final String PROPERTY_RESOLUTION = "resolution";
	public static final String PROPERTY_RESOLVED = "resolved";
	public static final String PROPERTY_SKILL_KIND = "skillKind";
	public static final String PROPERTY_SOURCE = "source";
	public static final String PROPERTY_SPRINTS = "sprints";
	public static final String PROPERTY_STATUS = "status";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_TICKET_TYPE = "ticketType";
	public static final String PROPERTY_UPDATED = "updated";

	/** Assignee property. */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee assignee;

	/** Components property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToMany)
	private List<Label> components;

	/** Created property. */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime created;

	/** Effort property. */
	@FloatValidator(minValue = 0.0f)
	@Value(defaultValue = "8", editable = true)
	private Float effort;

	/** Labels property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToMany)
	private List<Label> labels;

	/** Origin property. */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, referenceType = Label.class, relationType = RelationType.ManyToOne)
	private Label origin;

	/** Priority property. */
	@ByteValidator(maxValue = 5, minValue = 1)
	@Value(editable = true)
	private Byte priority;

	/** ProjectPhase property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ProjectPhase.class, relationType = RelationType.ManyToOne)
	private ProjectPhase projectPhase;

	/** Remaining effort property. */
	@FloatValidator(minValue = 0.0f)
	@Value(editable = true)
	private Float remainingEffort;

	/** Reporter property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee reporter;

	/** Resolution property. */
	@StringValidator(maxLength = 64)
	@Value(editable = true)
	private String resolution;

	/** Resolved property. */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime resolved;

	/**
	 * Skill kind of the ticket. Unlike assignee, origin, source and ticketType, it has no
	 * ReferenceValidator requiring a value.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = SkillKind.class, relationType = RelationType.ManyToOne)
	private SkillKind skillKind;

	/** Source property. */
	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = ILocation.class)
	private ILocation source;

	/** Sprints property. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class, relationType = RelationType.OneToMany)
	private List<Sprint> sprints;

	/** Status property. */
	@Value(editable = true)
	private TicketStatus status;
	
	/**
	 * The summary must be non-null and between 1 and 255 characters long.
	 */
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	
	/** TicketType property. */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class, relationType = RelationType.ManyToOne)
	private Label ticketType;
	
	/** Updated property. */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime updated;

	/**
	 * Default constructor.
	 */
	public Ticket() {
		// Fields start null here. The effort default of 8 declared on its @Value annotation is not
		// assigned by this constructor.
		super();
	}

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Superclass state is copied first. Most fields are then copied by reference and so shared
		// with the original. This includes the referenced employees, labels and skill kind; the
		// components and labels lists are copied into new lists.
		super.completeClone(clone);

		((Ticket) clone).assignee = this.assignee;
		((Ticket) clone).components = this.components == null ? null : new ArrayList<Label>(this.components);
		((Ticket) clone).created = this.created;
		((Ticket) clone).effort = this.effort;
		((Ticket) clone).labels = this.labels == null ? null : new ArrayList<Label>(this.labels);
		((Ticket) clone).origin = this.origin;
		((Ticket) clone).priority = this.priority;
		((Ticket) clone).projectPhase = this.projectPhase;
		((Ticket) clone).remainingEffort = this.remainingEffort;
		((Ticket) clone).reporter = this.reporter;
		((Ticket) clone).resolution = this.resolution;
		((Ticket) clone).resolved = this.resolved;
		((Ticket) clone).skillKind = this.skillKind;
		// The source is the only field cloned deeply, so the two tickets do not share one location
		// object. A null source stays null.
		if (this.source == null) {
			((Ticket) clone).source = null;
		} else {
			((Ticket) clone).source = (ILocation) this.source.clone();
		}
		// The sprints list is copied shallowly: the clone has its own list, but the Sprint objects
		// in it are shared. As with components and labels, adding or removing sprints on the clone
		// does not reach the original.
		if (this.sprints == null) {
			((Ticket) clone).sprints = null;
		} else {
			((Ticket) clone).sprints = new ArrayList<Sprint>(this.sprints);
		}
		((Ticket) clone).status = this.status;
		((Ticket) clone).summary = this.summary;
		((Ticket) clone).ticketType = this.ticketType;
		((Ticket) clone).updated = this.updated;

		/* Return back. */
		return;
	}

	/**
	 * @return assignee
	 */
	public Employee getAssignee() {
		return this.assignee;
	}

	/**
	 * @return components
	 */
	public List<Label> getComponents() {
		// Returns the stored list itself. A clone holds its own copy, so changes here do not reach it.
		return this.components;
	}

	/**
	 * @return created
	 */
	public LocalDateTime getCreated() {
		return this.created;
	}

	/**
	 * @return effort
	 */
	public Float getEffort() {
		return this.effort;
	}

	/**
	 * @return labels
	 */
	public List<Label> getLabels() {
		// As with components, this is the live list; a clone holds its own copy.
		return this.labels;
	}

	/**
	 * @return origin
	 */
	public Label getOrigin() {
		return this.origin;
	}

	/**
	 * @return priority
	 */
	public Byte getPriority() {
		return this.priority;
	}

	/**
	 * @return projectPhase
	 */
	public ProjectPhase getProjectPhase() {
		return this.projectPhase;
	}

	/**
	 * @return remainingEffort
	 */
	public Float getRemainingEffort() {
		return this.remainingEffort;
	}

	/**
	 * @return reporter
	 */
	public Employee getReporter() {
		return this.reporter;
	}

	/**
	 * @return resolution
	 */
	public String getResolution() {
		return this.resolution;
	}

	/**
	 * @return resolved
	 */
	public LocalDateTime getResolved() {
		return this.resolved;
	}

	/**
	 * @return skillKind
	 */
	public SkillKind getSkillKind() {
		return this.skillKind;
	}

	/**
	 * @return source
	 */
	public ILocation getSource() {
		return this.source;
	}

	/**
	 * @return sprints
	 */
	public List<Sprint> getSprints() {
		// Returns the stored list itself. A clone holds its own copy of the list, so adding or
		// removing entries here does not reach it.
		return this.sprints;
	}

	/**
	 * @return status
	 */
	public TicketStatus getStatus() {
		return this.status;
	}
	
	/**
	 * @return summary
	 */
	public String getSummary() {
		return this.summary;
	}
	
	/**
	 * @return ticketType
	 */
	public Label getTicketType() {
		return this.ticketType;
	}

	/**
	 * @return updated
	 */
	public LocalDateTime getUpdated() {
		return this.updated;
	}

	/**
	 * @param value the assignee to set
	 */
	public void setAssignee(final Employee value) {
		this.assignee = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the components to set
	 */
	public void setComponents(final List<Label> value) {
		// Keeps the caller's list without copying it.
		this.components = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the created to set
	 */
	public void setCreated(final LocalDateTime value) {
		this.created = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the effort to set
	 */
	public void setEffort(final Float value) {
		// No check is made here. The FloatValidator sets only a lower bound of 0, so 0 hours is
		// allowed and there is no upper limit.
		this.effort = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the labels to set
	 */
	public void setLabels(final List<Label> value) {
		this.labels = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the origin to set
	 */
	public void setOrigin(final Label value) {
		this.origin = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the priority to set
	 */
	public void setPriority(final Byte value) {
		// The range of 1 to 5 comes from the ByteValidator, not from this setter, which accepts
		// any value including null.
		this.priority = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the projectPhase to set
	 */
	public void setProjectPhase(final ProjectPhase value) {
		this.projectPhase = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the remainingEffort to set
	 */
	public void setRemainingEffort(final Float value) {
		this.remainingEffort = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the reporter to set
	 */
	public void setReporter(final Employee value) {
		this.reporter = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the resolution to set
	 */
	public void setResolution(final String value) {
		this.resolution = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the resolved to set
	 */
	public void setResolved(final LocalDateTime value) {
		this.resolved = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the skillKind to set
	 */
	public void setSkillKind(final SkillKind value) {
		this.skillKind = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the source to set
	 */
	public void setSource(final ILocation value) {
		this.source = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the sprints to set
	 */
	public void setSprints(final List<Sprint> value) {
		// Keeps the caller's list without copying it.
		this.sprints = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the status to set
	 */
	public void setStatus(final TicketStatus value) {
		this.status = value;

		/* Return back. */
		return;
	}

	/**
	 * @param value the summary to set
	 */
	public void setSummary(final String value) {
		this.summary = value;

		/* Return back. */
		return;
	}
	
	/**
	 * @param value the ticketType to set
	 */
	public void setTicketType(final Label value) {
		this.ticketType = value;

		/* Return back. */
		return;
	}
	
	/**
	 * @param value the updated to set
	 */
	public void setUpdated(final LocalDateTime value) {
		this.updated = value;

		/* Return back. */
		return;
	}




}
