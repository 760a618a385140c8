/*
 * Gives named entities the v6 entity interface and uses each entity's name as its string form.
 */
package org.lannorio.models.jira.v6.model.entities;

public abstract class AbstractNamedJiraEntity
		extends org.lannorio.models.jira.core.entities.AbstractNamedJiraEntity implements IJiraEntity {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return this.getName();
	}
}
