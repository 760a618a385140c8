/*
 * Named v6 Jira entity with nothing beyond the inherited name and behavior.
 */
package org.lannorio.models.jira.v6.model.entities;

public final class Component extends AbstractNamedJiraEntity {
	private static final long serialVersionUID = 1L;
}
