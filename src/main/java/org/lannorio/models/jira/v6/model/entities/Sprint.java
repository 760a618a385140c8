/*
 * Named v6 Jira entity with start and end timestamps in a year-first, minute-precision pattern and
 * an aggregated list of issues. Neither timestamp declares a lower bound, and nothing here checks
 * that start comes before end.
 */
package org.lannorio.models.jira.v6.model.entities;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator;

public final class Sprint extends AbstractNamedJiraEntity {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_END = "end";
	public static final String PROPERTY_ISSUES = "issues";
	public static final String PROPERTY_START = "start";

	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private Timestamp end;

	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	@TimestampValidator(pattern = "yyyy-MM-dd HH:mm")
	@Value(editable = true)
	private Timestamp start;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((Sprint) clone).end = this.end;

		// The null check keeps a missing list missing, because new ArrayList(null) would throw
		// NullPointerException. Otherwise the copy gets its own list holding the same Issue
		// objects, so adding or removing entries is independent while the issues themselves stay
		// shared.
		if (this.issues == null) {
			((Sprint) clone).issues = null;
		} else {
			((Sprint) clone).issues = new ArrayList<>(this.issues);
		}

		((Sprint) clone).start = this.start;
	}

	public Timestamp getEnd() {
		return this.end;
	}

	public List<Issue> getIssues() {
		return this.issues;
	}

	public Timestamp getStart() {
		return this.start;
	}

	public void setEnd(Timestamp value) {
		this.end = value;
	}

	public void setIssues(List<Issue> value) {
		this.issues = value;
	}

	public void setStart(Timestamp value) {
		this.start = value;
	}
}
