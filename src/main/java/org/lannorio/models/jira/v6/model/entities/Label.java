/*
 * Named v6 Jira entity that adds no fields of its own.
 */
package org.lannorio.models.jira.v6.model.entities;

public final class Label extends AbstractNamedJiraEntity {
	private static final long serialVersionUID = 1L;
}
