/*
 * Named v6 Jira entity that holds a one-to-many list of its issues. completeClone runs the parent
 * copy first and then sets the copy's list from CollectionUtilities.createClone instead of sharing
 * it.
 */
package org.lannorio.models.jira.v6.model.entities;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

public final class Project extends AbstractNamedJiraEntity {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ISSUES = "issues";

	@Relation(editable = true, referenceType = Issue.class, relationType = RelationType.OneToMany)
	private List<Issue> issues;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((Project) clone).issues = CollectionUtilities.createClone(this.issues);
	}

	public List<Issue> getIssues() {
		return this.issues;
	}

	/**
	 * Stores the given list as it is and does not set the project on each issue.
	 */
	public void setIssues(List<Issue> value) {
		this.issues = value;
	}
}
