package org.lannorio.models.jira.v6.datatransfer;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.util.Locale;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator;

/**
 * Flat transfer form of one row of a Jira (v6) Excel export. The alternate names are the column
 * titles of the (German) export; columns with other titles are not read. Multi-valued columns
 * (components, labels, sprints) are kept as one comma-separated string. The link is not a column:
 * it is taken from the hyperlink of the key cell.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class JiraIssueDto implements IModelObject {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ASSIGNEE = "assignee";
	public static final String PROPERTY_COMPONENTS = "components";
	public static final String PROPERTY_CREATED = "created";
	public static final String PROPERTY_EPIC_LINK = "epicLink";
	public static final String PROPERTY_ISSUE_TYPE = "issueType";
	public static final String PROPERTY_KEY = "key";
	public static final String PROPERTY_LABELS = "labels";
	public static final String PROPERTY_LINK = "link";
	public static final String PROPERTY_PRIORITY = "priority";
	public static final String PROPERTY_REPORTER = "reporter";
	public static final String PROPERTY_RESOLUTION = "resolution";
	public static final String PROPERTY_RESOLVED = "resolved";
	public static final String PROPERTY_SPRINT = "sprint";
	public static final String PROPERTY_STATUS = "status";
	public static final String PROPERTY_STORY_POINTS = "storyPoints";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_UPDATED = "updated";

	/**
	 * "Surname, FirstName" of the assignee.
	 */
	@Value(alternateName = "Bearbeiter", editable = true)
	private String assignee;

	@Value(alternateName = "Komponente/n", editable = true)
	private String components;

	/**
	 * created, resolved and updated use "yyyy-MM-dd HH:mm", as the v6 issue entity does.
	 */
	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(alternateName = "Erstellt", editable = true)
	private LocalDateTime created;

	/**
	 * "trackingSystemId-summary" of the epic the issue belongs to.
	 */
	@Value(alternateName = "Epic Link", editable = true)
	private String epicLink;

	@Value(alternateName = "Vorgangstyp", editable = true)
	private String issueType;

	/**
	 * The issue key, e.g. "ABC-12". Its cell carries the hyperlink stored in {@link #link}.
	 */
	@Value(alternateName = "Schl\u00fcssel", editable = true)
	private String key;

	@Value(alternateName = "Stichw\u00f6rter", editable = true)
	private String labels;

	/**
	 * The address of the issue in Jira, taken from the hyperlink of the key cell.
	 */
	@Value(editable = true)
	private String link;

	/**
	 * The priority as exported: its name (e.g. "Schwer") or its number; see {@link #getPriority()}.
	 */
	@Value(alternateName = "Priorit\u00e4t", editable = true)
	private String priority;

	@Value(alternateName = "Autor", editable = true)
	private String reporter;

	@Value(alternateName = "L\u00f6sung", editable = true)
	private String resolution;

	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(alternateName = "Erledigt", editable = true)
	private LocalDateTime resolved;

	@Value(alternateName = "Sprint", editable = true)
	private String sprint;

	@Value(alternateName = "Status", editable = true)
	private String status;

	@Value(alternateName = "Story Points", editable = true)
	private Float storyPoints;

	@Value(alternateName = "Zusammenfassung", editable = true)
	private String summary;

	@LocalDateTimeValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(alternateName = "Aktualisiert", editable = true)
	private LocalDateTime updated;

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
	@Override
	public final Object clone() throws CloneNotSupportedException {
		Object result;

		try {
			// The class is final, so this always builds a JiraIssueDto through its no-argument
			// constructor before the fields are copied.
			result = this.getClass().getDeclaredConstructor().newInstance();
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
				| NoSuchMethodException | SecurityException exception) {
			throw new FatalException(exception);
		}

		this.completeClone(result);
		return result;
	}

	/**
	 * Shallow copy: all fields are immutable values.
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		final JiraIssueDto result = (JiraIssueDto) clone;

		result.assignee = this.assignee;
		result.components = this.components;
		result.created = this.created;
		result.epicLink = this.epicLink;
		result.issueType = this.issueType;
		result.key = this.key;
		result.labels = this.labels;
		result.link = this.link;
		result.priority = this.priority;
		result.reporter = this.reporter;
		result.resolution = this.resolution;
		result.resolved = this.resolved;
		result.sprint = this.sprint;
		result.status = this.status;
		result.storyPoints = this.storyPoints;
		result.summary = this.summary;
		result.updated = this.updated;
	}

	public String getAssignee() {
		return this.assignee;
	}

	public String getComponents() {
		return this.components;
	}

	public LocalDateTime getCreated() {
		return this.created;
	}

	public String getEpicLink() {
		return this.epicLink;
	}

	public String getIssueType() {
		return this.issueType;
	}

	public String getKey() {
		return this.key;
	}

	public String getLabels() {
		return this.labels;
	}

	public String getLink() {
		return this.link;
	}

	/**
	 * The priority as a number from 1 (highest) to 5 (lowest). A number in the export is taken as
	 * it is; the names of Jira's five standard priorities (German or English) give their rank.
	 * Anything else, and an empty cell, gives null.
	 *
	 * @return The priority from 1 to 5, or null.
	 */
	public Byte getPriority() {
		final Byte result;

		if (!StringUtilities.hasContent(this.priority)) {
			result = null;
		} else {
			switch (this.priority.trim().toLowerCase(Locale.ROOT)) {
				case "1":
				case "blocker":
				case "highest":
				case "h\u00f6chste":
					result = Byte.valueOf((byte) 1);
					break;
				case "2":
				case "critical":
				case "kritisch":
				case "high":
				case "hoch":
					result = Byte.valueOf((byte) 2);
					break;
				case "3":
				case "major":
				case "schwer":
				case "medium":
				case "mittel":
					result = Byte.valueOf((byte) 3);
					break;
				case "4":
				case "minor":
				case "leicht":
				case "low":
				case "niedrig":
					result = Byte.valueOf((byte) 4);
					break;
				case "5":
				case "trivial":
				case "unwesentlich":
				case "lowest":
				case "niedrigste":
					result = Byte.valueOf((byte) 5);
					break;
				default:
					result = null;
					break;
			}
		}

		return result;
	}

	public String getReporter() {
		return this.reporter;
	}

	public String getResolution() {
		return this.resolution;
	}

	public LocalDateTime getResolved() {
		return this.resolved;
	}

	public String getSprint() {
		return this.sprint;
	}

	public String getStatus() {
		return this.status;
	}

	public Float getStoryPoints() {
		return this.storyPoints;
	}

	public String getSummary() {
		return this.summary;
	}

	public LocalDateTime getUpdated() {
		return this.updated;
	}

	public void setAssignee(final String value) {
		this.assignee = value;
	}

	public void setComponents(final String value) {
		this.components = value;
	}

	public void setCreated(final LocalDateTime value) {
		this.created = value;
	}

	public void setEpicLink(final String value) {
		this.epicLink = value;
	}

	public void setIssueType(final String value) {
		this.issueType = value;
	}

	public void setKey(final String value) {
		this.key = value;
	}

	public void setLabels(final String value) {
		this.labels = value;
	}

	public void setLink(final String value) {
		this.link = value;
	}

	public void setPriority(final String value) {
		this.priority = value;
	}

	public void setReporter(final String value) {
		this.reporter = value;
	}

	public void setResolution(final String value) {
		this.resolution = value;
	}

	public void setResolved(final LocalDateTime value) {
		this.resolved = value;
	}

	public void setSprint(final String value) {
		this.sprint = value;
	}

	public void setStatus(final String value) {
		this.status = value;
	}

	public void setStoryPoints(final Float value) {
		this.storyPoints = value;
	}

	public void setSummary(final String value) {
		this.summary = value;
	}

	public void setUpdated(final LocalDateTime value) {
		this.updated = value;
	}
}
