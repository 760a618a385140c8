package org.lannorio.models.business.v5.planning.task;

import java.time.LocalDateTime;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v5.resource.IResource;
import org.lannorio.models.business.v5.resource.skill.SkillKind;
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
 * A {@link Ticket} represents an identified action item ({@link #getSource()}) - which may be
 * related to a {@link Task} and has an {@link #getOrigin() origin}.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class Ticket extends AbstractUuidIdentifiedEntity implements IActionItem {

	// Bump when the serialized field set changes, since clones and serialized copies rely on this
	// layout.
	private static final long serialVersionUID = 1L;

	/** {@link #components} */
	public static final String PROPERTY_COMPONENTS = "components";

	/** {@link #labels} */
	public static final String PROPERTY_LABELS = "labels";

	/** {@link #origin} */
	public static final String PROPERTY_ORIGIN = "origin";

	/** {@link #reporter} */
	public static final String PROPERTY_REPORTER = "reporter";

	/** {@link #resolution} */
	public static final String PROPERTY_RESOLUTION = "resolution";

	/** {@link #skillKind} */
	public static final String PROPERTY_SKILL_KIND = "skillKind";

	/** {@link #source} */
	public static final String PROPERTY_SOURCE = "source";

	/** {@link #sprints} */
	public static final String PROPERTY_SPRINTS = "sprints";

	/** {@link #ticketType} */
	public static final String PROPERTY_TICKET_TYPE = "ticketType";

	// Validation rejects a ticket without an assignee; the setter itself accepts null and does not
	// check.
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = IResource.class,
			relationType = RelationType.ManyToOne)
	private IResource assignee;

	// Labels whose names TicketComponentFilter matches against; completeClone gives the clone its
	// own list.
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
			relationType = RelationType.ManyToMany)
	private List<Label> components;

	// created, resolved and updated are kept to minute precision by this pattern.
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime created;

	/** Effort estimation. */
	@FloatValidator(minValue = 0)
	@Value(defaultValue = "8", editable = true)
	private Float effort;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
			relationType = RelationType.ManyToMany)
	private List<Label> labels;

	// Required like ticketType, but not editable, so the origin is fixed once set.
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, referenceType = Label.class,
			relationType = RelationType.ManyToOne)
	private Label origin;

	/** From 1 to 5. */
	@ByteValidator(maxValue = 5, minValue = 1)
	@Value(editable = true)
	private Byte priority;

	/** Remaining part of {@link #effort}. */
	@FloatValidator(minValue = 0)
	@Value(editable = true)
	private Float remainingEffort;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = IResource.class,
			relationType = RelationType.ManyToOne)
	private IResource reporter;

	/** E.g. "Fixed". */
	@StringValidator(maxLength = 64)
	@Value(editable = true)
	private String resolution;

	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime resolved;

	/** The {@link SkillKind} needed to resolve the {@link Ticket}. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = SkillKind.class,
			relationType = RelationType.ManyToOne)
	private SkillKind skillKind;

	/** Location of the {@link Ticket} in its ticketing system. */
	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = ILocation.class)
	private ILocation source;

	// completeClone gives the clone its own copy of this list; the Sprint instances themselves
	// stay shared.
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Sprint.class,
			relationType = RelationType.ManyToMany)
	private List<Sprint> sprints;

	// No validator here; the "must not be null" rule is stated only on setStatus and is not
	// enforced.
	@Value(editable = true)
	private ActionItemStatus status;

	// Must hold 1 to 255 characters; TicketComparator sorts by it by default and TicketRenderer
	// shows it as text.
	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	/** Optional. A {@link Task} implementing this {@link Ticket}. */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Task.class,
			relationType = RelationType.ManyToOne)
	private Task task;

	// Required; the name of this Label selects the renderer icon, e.g. "Bug" gives
	// "TicketType-Bug".
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Label.class,
			relationType = RelationType.ManyToOne)
	private Label ticketType;

	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private LocalDateTime updated;

	/** Creates a new, empty {@link Ticket} instance. */
	public Ticket() {

		super();
	}

	// Lists are copied so that adding to or removing from the clone's lists leaves this ticket
	// untouched. Aggregated entities are shared by reference, while source is cloned because its
	// relation is not an aggregation.
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// Lets the super class copy its inherited state before the fields declared here are set.
		super.completeClone(clone);

		((Ticket) clone).assignee = this.assignee;

		((Ticket) clone).components = CollectionUtilities.createCopy(this.components);

		((Ticket) clone).created = this.created;

		((Ticket) clone).effort = this.effort;

		((Ticket) clone).labels = CollectionUtilities.createCopy(this.labels);

		((Ticket) clone).origin = this.origin;

		((Ticket) clone).priority = this.priority;

		((Ticket) clone).remainingEffort = this.remainingEffort;

		((Ticket) clone).reporter = this.reporter;

		((Ticket) clone).resolution = this.resolution;

		((Ticket) clone).resolved = this.resolved;

		((Ticket) clone).skillKind = this.skillKind;

		// The null check avoids calling clone() on a missing source; the cast is needed because
		// clone() returns Object.
		if (this.source == null) {
			((Ticket) clone).source = null;
		} else {
			((Ticket) clone).source = (ILocation) this.source.clone();
		}

		((Ticket) clone).sprints = CollectionUtilities.createCopy(this.sprints);

		((Ticket) clone).status = this.status;

		((Ticket) clone).summary = this.summary;

		((Ticket) clone).task = this.task;

		((Ticket) clone).ticketType = this.ticketType;

		((Ticket) clone).updated = this.updated;
	}

	/** @return {@link #assignee}. */
	@Override
	public IResource getAssignee() {

		return this.assignee;
	}

	/** @return {@link #components}. */
	public List<Label> getComponents() {

		return this.components;
	}

	/** @return {@link #created}. */
	@Override
	public LocalDateTime getCreated() {

		return this.created;
	}

	/** @return {@link #effort}. */
	@Override
	public Float getEffort() {

		return this.effort;
	}

	/** @return {@link #labels}. */
	public List<Label> getLabels() {

		return this.labels;
	}

	/** @return {@link #origin}. */
	public Label getOrigin() {

		return this.origin;
	}

	/** @return {@link #priority}. */
	@Override
	public Byte getPriority() {

		return this.priority;
	}

	/** @return {@link #remainingEffort}. */
	@Override
	public Float getRemainingEffort() {

		return this.remainingEffort;
	}

	/** @return {@link #reporter}. */
	public IResource getReporter() {

		return this.reporter;
	}

	/** @return {@link #resolution}. */
	public String getResolution() {

		return this.resolution;
	}

	/** @return {@link #resolved}. */
	@Override
	public LocalDateTime getResolved() {

		return this.resolved;
	}

	/** @return {@link #skillKind}. */
	public SkillKind getSkillKind() {

		return this.skillKind;
	}

	/** @return {@link #source}. */
	public ILocation getSource() {

		return this.source;
	}

	/** @return {@link #sprints}. */
	public List<Sprint> getSprints() {

		return this.sprints;
	}

	/** @return {@link #status}. */
	@Override
	public ActionItemStatus getStatus() {

		return this.status;
	}

	/** @return {@link #summary}. */
	@Override
	public String getSummary() {

		return this.summary;
	}

	/** @return {@link #task}. */
	@Override
	public Task getTask() {

		return this.task;
	}

	/** @return {@link #ticketType}. */
	public Label getTicketType() {

		return this.ticketType;
	}

	/** @return {@link #updated}. */
	@Override
	public LocalDateTime getUpdated() {

		return this.updated;
	}

	/** Sets {@link #assignee}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setAssignee(IResource value) {

		this.assignee = value;
	}

	/** Sets {@link #components}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setComponents(List<Label> value) {

		this.components = value;
	}

	/** Sets {@link #created}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setCreated(LocalDateTime value) {

		this.created = value;
	}

	/** Sets {@link #effort}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setEffort(Float value) {

		this.effort = value;
	}

	/** Sets {@link #labels}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setLabels(List<Label> value) {

		this.labels = value;
	}

	/** Sets {@link #origin}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setOrigin(Label value) {

		this.origin = value;
	}

	/** Sets {@link #priority}.
	 * @param value New value. May be <code>null</code>. If the given new value is not <code>null
	 * </code>, it must be positive and not greater than 5.
	 */
	public void setPriority(Byte value) {

		this.priority = value;
	}

	/** Sets {@link #remainingEffort}.
	 * @param value New value. May be <code>null</code>. If the given new value is not <code>null
	 * </code>, it must not be negative.
	 */
	public void setRemainingEffort(Float value) {

		this.remainingEffort = value;
	}

	/** Sets {@link #reporter}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setReporter(IResource value) {

		this.reporter = value;
	}

	/** Sets {@link #resolution}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setResolution(String value) {

		this.resolution = value;
	}

	/** Sets {@link #resolved}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setResolved(LocalDateTime value) {

		this.resolved = value;
	}

	/** Sets {@link #skillKind}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setSkillKind(SkillKind value) {

		this.skillKind = value;
	}

	/** Sets the value of the {@link #source} field.
	 * @param value New value. Must not be <code>null</code>.
	 */
	public void setSource(ILocation value) {

		this.source = value;
	}

	/** Sets {@link #sprints}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setSprints(List<Sprint> value) {

		this.sprints = value;
	}

	/** Sets {@link #status}.
	 * @param value New value. Must not be <code>null</code>.
	 */
	public void setStatus(ActionItemStatus value) {

		this.status = value;
	}

	/** Sets {@link #summary}.
	 * @param value New value. Must not be <code>null</code>.
	 */
	public void setSummary(String value) {

		this.summary = value;
	}

	/** Sets {@link #task}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setTask(Task value) {

		this.task = value;
	}

	/** Sets {@link #ticketType}.
	 * @param value New value. Must not be <code>null</code>.
	 */
	public void setTicketType(Label value) {

		this.ticketType = value;
	}

	/** Sets {@link #updated}.
	 * @param value New value. May be <code>null</code>.
	 */
	public void setUpdated(LocalDateTime value) {

		this.updated = value;
	}
}
