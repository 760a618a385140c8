/*
 * Marks v6 entities while adding no members to the core Jira entity interface.
 */
package org.lannorio.models.jira.v6.model.entities;

public interface IJiraEntity extends org.lannorio.models.jira.core.entities.IJiraEntity {

}
