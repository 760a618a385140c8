/*
 * Models one Jira issue as an entity built on AbstractIssue. It holds plain values (texts,
 * timestamps, priority, story points) and relations to its issue type, project, components,
 * sprints, linked issues and sub-tasks. The annotations on each field declare editability, length
 * or range limits, date patterns and the kind of relation, and the PROPERTY_ constants name those
 * fields for lookup by string. Copying extends the parent's completeClone: the parent's fields are
 * copied first, then every field here. Only the linked-issue and sub-task lists go through
 * CollectionUtilities.createClone, while all other references, including the component and sprint
 * lists, are shared with the original.
 */
package org.lannorio.models.jira.v6.model.entities;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.jira.core.entities.AbstractIssue;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.DateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator;

public final class Issue extends AbstractIssue implements IJiraEntity {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_AFFECTS_VERSIONS = "affectsVersions";
	public static final String PROPERTY_ASSIGNEE = "assignee";
	public static final String PROPERTY_COMPONENTS = "components";
	public static final String PROPERTY_CREATED = "created";
	public static final String PROPERTY_DESCRIPTION = "description";
	public static final String PROPERTY_DUE_DATE = "dueDate";
	public static final String PROPERTY_END_DATE = "endDate";
	public static final String PROPERTY_EPIC_LINK = "epicLink";
	public static final String PROPERTY_FIX_VERSIONS = "fixVersions";
	public static final String PROPERTY_ID_CUSTOMER = "idCustomer";
	public static final String PROPERTY_IMAGES = "images";
	public static final String PROPERTY_ISSUE_TYPE = "issueType";
	public static final String PROPERTY_LABELS = "labels";
	public static final String PROPERTY_LAST_VIEWED = "lastViewed";
	public static final String PROPERTY_LINKED_ISSUES = "linkedIssues";
	public static final String PROPERTY_PRIORITY = "priority";
	public static final String PROPERTY_PROJECT = "project";
	public static final String PROPERTY_RANG = "rang";
	public static final String PROPERTY_REPORTER = "reporter";
	public static final String PROPERTY_RESOLUTION = "resolution";
	public static final String PROPERTY_RESOLVED = "resolved";
	public static final String PROPERTY_SECURITY_LEVEL = "securityLevel";
	public static final String PROPERTY_SPRINTS = "sprints";
	public static final String PROPERTY_START_DATE = "startDate";
	public static final String PROPERTY_STATUS = "status";
	public static final String PROPERTY_STORY_POINTS = "storyPoints";
	public static final String PROPERTY_SUB_TASKS = "subTasks";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_UPDATED = "updated";
	public static final String PROPERTY_WATCHERS = "watchers";
	public static final String PROPERTY_WORK_RATIO = "workRatio";

	/**
	 * Kept as one text of at most 1024 characters rather than as a relation to other entities; fix
	 * versions, images, labels, watchers and work ratio use the same limit.
	 */
	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_AFFECTS_VERSIONS)
	private String affectsVersions;

	/**
	 * Plain text limited to 64 characters, the same limit used for customer id, reporter,
	 * resolution and status.
	 */
	@StringValidator(maxLength = 64)
	@Value(editable = true, alternateName = Issue.PROPERTY_ASSIGNEE)
	private String assignee;

	/**
	 * A many-to-many aggregation; completeClone gives the copy this same list object, so adding a
	 * component through either issue shows up in both.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Issue.PROPERTY_COMPONENTS, referenceType = Component.class, relationType = RelationType.ManyToMany)
	private List<Component> components;

	/**
	 * Created, last viewed, resolved and updated share the year-first pattern that stops at
	 * minutes, while their lower bound is written with seconds.
	 */
	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_CREATED)
	private Timestamp created;

	@StringValidator(maxLength = 4096)
	@Value(editable = true, alternateName = Issue.PROPERTY_DESCRIPTION)
	private String description;

	/**
	 * The due date is a java.util.Date with a day-only pattern, and its lower bound is written in
	 * ISO form with a T separator and a Z zone, unlike the bounds of the timestamp fields.
	 */
	@DateValidator(pattern = "yyyy-MM-dd", minValue = "0001-12-31T23:00:00.000Z")
	@Value(editable = true, alternateName = Issue.PROPERTY_DUE_DATE)
	private Date dueDate;

	/**
	 * End and start dates use a day-first pattern, unlike the year-first pattern of the other
	 * timestamps, so a value written in one group's pattern does not fit the other's.
	 */
	@TimestampValidator(pattern = "dd.MM.yyyy HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_END_DATE)
	private Timestamp endDate;

	/**
	 * Epic link is text of up to 256 characters rather than a relation to another Issue; security
	 * level has the same limit.
	 */
	@StringValidator(maxLength = 256)
	@Value(editable = true, alternateName = Issue.PROPERTY_EPIC_LINK)
	private String epicLink;

	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_FIX_VERSIONS)
	private String fixVersions;

	@StringValidator(maxLength = 64)
	@Value(editable = true, alternateName = Issue.PROPERTY_ID_CUSTOMER)
	private String idCustomer;

	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_IMAGES)
	private String images;

	/**
	 * A required many-to-one reference: the validator rejects a null issue type, and a copy shares
	 * the same IssueType object.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Issue.PROPERTY_ISSUE_TYPE, referenceType = IssueType.class, relationType = RelationType.ManyToOne)
	private IssueType issueType;

	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_LABELS)
	private String labels;

	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_LAST_VIEWED)
	private Timestamp lastViewed;

	/**
	 * A self-referencing one-to-many list; unlike components and sprints, completeClone passes it
	 * through CollectionUtilities.createClone instead of sharing it.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Issue.PROPERTY_LINKED_ISSUES, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> linkedIssues;

	/**
	 * Priority is limited to 1 through 5; the field is a Byte wrapper and declares no nullable
	 * flag, unlike summary.
	 */
	@ByteValidator(maxValue = 5, minValue = 1)
	@Value(editable = true, alternateName = Issue.PROPERTY_PRIORITY)
	private Byte priority;

	/**
	 * A required project, checked like the issue type; setProject only stores the reference and
	 * does not add this issue to the project's issue list.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Issue.PROPERTY_PROJECT, referenceType = Project.class, relationType = RelationType.ManyToOne)
	private Project project;

	/**
	 * Rank has no validator, so the annotations shown put no range on it.
	 */
	@Value(editable = true, alternateName = Issue.PROPERTY_RANG)
	private Integer rang;

	@StringValidator(maxLength = 64)
	@Value(editable = true, alternateName = Issue.PROPERTY_REPORTER)
	private String reporter;

	@StringValidator(maxLength = 64)
	@Value(editable = true, alternateName = Issue.PROPERTY_RESOLUTION)
	private String resolution;

	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_RESOLVED)
	private Timestamp resolved;

	@StringValidator(maxLength = 256)
	@Value(editable = true, alternateName = Issue.PROPERTY_SECURITY_LEVEL)
	private String securityLevel;

	/**
	 * Shared with the copy by completeClone, like components, so changes to the list through
	 * either issue affect both.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Issue.PROPERTY_SPRINTS, referenceType = Sprint.class, relationType = RelationType.ManyToMany)
	private List<Sprint> sprints;

	@TimestampValidator(pattern = "dd.MM.yyyy HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_START_DATE)
	private Timestamp startDate;

	@StringValidator(maxLength = 64)
	@Value(editable = true, alternateName = Issue.PROPERTY_STATUS)
	private String status;

	/**
	 * Story points carry no range or precision validator.
	 */
	@Value(editable = true, alternateName = Issue.PROPERTY_STORY_POINTS)
	private Float storyPoints;

	/**
	 * A self-referencing sub-task list; unlike linked issues it declares no association type, but
	 * it is copied through CollectionUtilities.createClone in the same way.
	 */
	@Relation(editable = true, alternateName = Issue.PROPERTY_SUB_TASKS, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> subTasks;

	@StringValidator(maxLength = 255, minLength = 1)
	@Value(editable = true, alternateName = Issue.PROPERTY_SUMMARY, nullable = false)
	private String summary;

	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm", minValue = "0001-12-31 23:00:00")
	@Value(editable = true, alternateName = Issue.PROPERTY_UPDATED)
	private Timestamp updated;

	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_WATCHERS)
	private String watchers;

	@StringValidator(maxLength = 1024)
	@Value(editable = true, alternateName = Issue.PROPERTY_WORK_RATIO)
	private String workRatio;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The parent's fields are copied before these; the argument must be an Issue, and any
		// other type fails with ClassCastException at the first cast.
		super.completeClone(clone);

		((Issue) clone).affectsVersions = this.affectsVersions;
		((Issue) clone).assignee = this.assignee;
		((Issue) clone).components = this.components;
		((Issue) clone).created = this.created;
		((Issue) clone).description = this.description;
		((Issue) clone).dueDate = this.dueDate;
		((Issue) clone).endDate = this.endDate;
		((Issue) clone).epicLink = this.epicLink;
		((Issue) clone).fixVersions = this.fixVersions;
		((Issue) clone).idCustomer = this.idCustomer;
		((Issue) clone).images = this.images;
		((Issue) clone).issueType = this.issueType;
		((Issue) clone).labels = this.labels;
		((Issue) clone).lastViewed = this.lastViewed;
		((Issue) clone).linkedIssues = CollectionUtilities.createClone(this.linkedIssues);
		((Issue) clone).priority = this.priority;
		((Issue) clone).project = this.project;
		((Issue) clone).rang = this.rang;
		((Issue) clone).reporter = this.reporter;
		((Issue) clone).resolution = this.resolution;
		((Issue) clone).resolved = this.resolved;
		((Issue) clone).securityLevel = this.securityLevel;
		((Issue) clone).sprints = this.sprints;
		((Issue) clone).startDate = this.startDate;
		((Issue) clone).status = this.status;
		((Issue) clone).storyPoints = this.storyPoints;
		((Issue) clone).subTasks = CollectionUtilities.createClone(this.subTasks);
		((Issue) clone).summary = this.summary;
		((Issue) clone).updated = this.updated;
		((Issue) clone).watchers = this.watchers;
		((Issue) clone).workRatio = this.workRatio;
	}

	public String getAffectsVersions() {
		return this.affectsVersions;
	}

	public String getAssignee() {
		return this.assignee;
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it alter this issue
	 * directly.
	 */
	public List<Component> getComponents() {
		return this.components;
	}

	/**
	 * Timestamp is mutable and is returned without copying, so changing it also changes this issue
	 * and any copy that shares it.
	 */
	public java.sql.Timestamp getCreated() {
		return this.created;
	}

	public String getDescription() {
		return this.description;
	}

	public java.util.Date getDueDate() {
		return this.dueDate;
	}

	public java.sql.Timestamp getEndDate() {
		return this.endDate;
	}

	public String getEpicLink() {
		return this.epicLink;
	}

	public String getFixVersions() {
		return this.fixVersions;
	}

	public String getIdCustomer() {
		return this.idCustomer;
	}

	public String getImages() {
		return this.images;
	}

	public IssueType getIssueType() {
		return this.issueType;
	}

	public String getLabels() {
		return this.labels;
	}

	public java.sql.Timestamp getLastViewed() {
		return this.lastViewed;
	}

	public List<Issue> getLinkedIssues() {
		return this.linkedIssues;
	}

	public Byte getPriority() {
		return this.priority;
	}

	public Project getProject() {
		return this.project;
	}

	public Integer getRang() {
		return this.rang;
	}

	public String getReporter() {
		return this.reporter;
	}

	public String getResolution() {
		return this.resolution;
	}

	public java.sql.Timestamp getResolved() {
		return this.resolved;
	}

	public String getSecurityLevel() {
		return this.securityLevel;
	}

	public List<Sprint> getSprints() {
		return this.sprints;
	}

	public java.sql.Timestamp getStartDate() {
		return this.startDate;
	}

	public String getStatus() {
		return this.status;
	}

	public java.lang.Float getStoryPoints() {
		return this.storyPoints;
	}

	public java.util.List<Issue> getSubTasks() {
		return this.subTasks;
	}

	public String getSummary() {
		return this.summary;
	}

	public java.sql.Timestamp getUpdated() {
		return this.updated;
	}

	public String getWatchers() {
		return this.watchers;
	}

	public String getWorkRatio() {
		return this.workRatio;
	}

	public void setAffectsVersions(String value) {
		this.affectsVersions = value;
	}

	public void setAssignee(String value) {
		this.assignee = value;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list appear in
	 * this issue.
	 */
	public void setComponents(List<Component> value) {
		this.components = value;
	}

	public void setCreated(java.sql.Timestamp value) {
		this.created = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public void setDueDate(java.util.Date value) {
		this.dueDate = value;
	}

	public void setEndDate(java.sql.Timestamp value) {
		this.endDate = value;
	}

	public void setEpicLink(String value) {
		this.epicLink = value;
	}

	public void setFixVersions(String value) {
		this.fixVersions = value;
	}

	public void setIdCustomer(String value) {
		this.idCustomer = value;
	}

	public void setImages(String value) {
		this.images = value;
	}

	public void setIssueType(IssueType value) {
		this.issueType = value;
	}

	public void setLabels(String value) {
		this.labels = value;
	}

	public void setLastViewed(java.sql.Timestamp value) {
		this.lastViewed = value;
	}

	public void setLinkedIssues(List<Issue> value) {
		this.linkedIssues = value;
	}

	public void setPriority(Byte value) {
		this.priority = value;
	}

	public void setProject(Project value) {
		this.project = value;
	}

	public void setRang(Integer value) {
		this.rang = value;
	}

	public void setReporter(String value) {
		this.reporter = value;
	}

	public void setResolution(String value) {
		this.resolution = value;
	}

	public void setResolved(java.sql.Timestamp value) {
		this.resolved = value;
	}

	public void setSecurityLevel(String value) {
		this.securityLevel = value;
	}

	public void setSprints(List<Sprint> value) {
		this.sprints = value;
	}

	public void setStartDate(java.sql.Timestamp value) {
		this.startDate = value;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public void setStoryPoints(java.lang.Float value) {
		this.storyPoints = value;
	}

	public void setSubTasks(java.util.List<Issue> value) {
		this.subTasks = value;
	}

	public void setSummary(String value) {
		this.summary = value;
	}

	public void setUpdated(java.sql.Timestamp value) {
		this.updated = value;
	}

	public void setWatchers(String value) {
		this.watchers = value;
	}

	public void setWorkRatio(String value) {
		this.workRatio = value;
	}
}
